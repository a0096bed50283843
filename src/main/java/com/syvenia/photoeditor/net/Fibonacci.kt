/*
 * Builds an encoded payload from a version number and plaintext. The version becomes an
 * eight-digit lowercase hex prefix. The body is encrypted with RC4 when the version is a Fibonacci
 * number above 55, and with XTEA otherwise. XTEA output is re-emitted two hex digits at a time,
 * and the joined string is Base64 encoded.
 */
package com.syvenia.photoeditor.net

import android.util.Base64
import android.util.Log
import com.telnodor.core.net.RC4
import com.telnodor.core.net.XTEAEncryptionEngine

class Fibonacci {

    /**
     * 对明文进行加密
     * @param encrypt 需要加密的明文
     */
 companion object{ fun sendData(version: Int, encrypt: String): String {

        val sb = StringBuilder()

        var encrypted = ""

        // Example: 89 is Fibonacci and above 55, so it takes RC4; 55, 60 and 0 all take XTEA.
        if (isFibonacci(version) && version > 55) {

            Log.e("devtag", "sendData : RC4：")

            //rc4 加密
            encrypted = RC4.encrypt(encrypt)
            // Example: version 89 gives the prefix 00000059.
            sb.append(String.format("%08x", version))
            sb.append(encrypted)

        } else {

            Log.e("devtag", "sendData : xtea：")

            //xtea加密加密
            encrypted = XTEAEncryptionEngine.encrypt(encrypt)
            sb.append(String.format("%08x", version))
            sb.append(merge2String(encrypted))

        }

        return base64(sb.toString())
    }

    private fun base64(encrypt: String): String {

        // Kotlin's toByteArray uses UTF-8 by default; NO_WRAP keeps the output on a single line.
        val bytes = encrypt.toByteArray()

        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    /**
     * Walks the terms 2, 3, 5, 8 and so on until one reaches num. For example, 8 returns true,
     * while 1 returns false because c starts at 2.
     */
    private fun isFibonacci(num: Int): Boolean {

        var a = 1
        var b = 1
        var c = 2
        while (c < num) {
            a = b
            b = c
            c = a + b
        }
        return c == num
    }


    private fun merge2String(encrypt: String): String {

        val sb = StringBuilder()

        var i = 0

        while (i < encrypt.length) {

            // The input length must be even and every pair valid hex, or substring or toInt
            // throws; for example, the pair A0 is rewritten as a0.
            val substring = encrypt.substring(i, i + 2)
            val format = String.format("%02x", substring.toInt(16))
            sb.append(format)

            i += 2
        }
        return sb.toString()
    }
}
}
