package com.fensazo.barrage.bean

/**
 * Holds a nullable code and a nested Data carrying openStatus.
 */
class AuthBean {
    var code: String? = null
    var data: Data? = null

    class Data {
        var openStatus: String? = null
    }
}
