package com.fensazo.barrage.bean

/**
 * Holds a nullable mutable list of names, which App stores as JSON.
 */
class boardType {
    var names: MutableList<String>? = null
}
