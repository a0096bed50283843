/*
 * RC4-encrypts a string's UTF-8 bytes under a fixed key into two hex digits per byte; the state is
 * rebuilt on each call, so equal inputs give equal outputs.
 */
package com.telnodor.core.net

/**
 * RC4 流加密: 明文 (UTF-8) 加密后以小写十六进制输出
 */
object RC4 {

    private val KEY = "telnodor.core.rc4".toByteArray()

    @JvmStatic
    fun encrypt(data: String): String {
        val s = IntArray(256) { it }
        var j = 0
        for (i in 0 until 256) {
            j = (j + s[i] + (KEY[i % KEY.size].toInt() and 0xff)) and 0xff
            s[i] = s[j].also { s[j] = s[i] }
        }
        var i = 0
        j = 0
        val sb = StringBuilder()
        for (b in data.toByteArray()) {
            i = (i + 1) and 0xff
            j = (j + s[i]) and 0xff
            s[i] = s[j].also { s[j] = s[i] }
            // The masks keep bytes unsigned: byte -1 XOR keystream 0 prints as ff, not ffffffff.
            sb.append(String.format("%02x", (b.toInt() xor s[(s[i] + s[j]) and 0xff]) and 0xff))
        }
        return sb.toString()
    }
}
