package com.fensazo.barrage.bean

/**
 * Holds two nullable strings, resource_url and local_url, each defaulting to null.
 */
class ResourceBean {
    var resource_url: String? = null
    var local_url: String? = null
}
