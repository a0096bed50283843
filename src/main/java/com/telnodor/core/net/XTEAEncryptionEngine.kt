/*
 * Each 8-byte block is read as two big-endian Ints, run through 32 rounds and printed as sixteen
 * hex digits; blocks are encrypted independently with the same fixed key.
 */
package com.telnodor.core.net

/**
 * XTEA 分组加密 (64 位分组, 128 位密钥, 32 轮): 明文 (UTF-8) 按 PKCS#7 补齐到 8 字节, 加密后以小写十六进制输出
 */
object XTEAEncryptionEngine {

    private val KEY = intArrayOf(0x74656c6e, 0x6f646f72, 0x2e636f72, 0x652e7874)
    private const val DELTA = -0x61c88647 // 0x9E3779B9

    @JvmStatic
    fun encrypt(data: String): String {
        val bytes = data.toByteArray()
        // Padding is 1 to 8 bytes: 5 bytes get pad 3, and 16 bytes get a full extra block of 8.
        val pad = 8 - bytes.size % 8
        val block = bytes.copyOf(bytes.size + pad)
        for (k in bytes.size until block.size) block[k] = pad.toByte()
        val sb = StringBuilder()
        for (off in block.indices step 8) {
            var v0 = readInt(block, off)
            var v1 = readInt(block, off + 4)
            var sum = 0
            repeat(32) {
                v0 += (((v1 shl 4) xor (v1 ushr 5)) + v1) xor (sum + KEY[sum and 3])
                sum += DELTA
                v1 += (((v0 shl 4) xor (v0 ushr 5)) + v0) xor (sum + KEY[(sum ushr 11) and 3])
            }
            // %08x prints each Int unsigned, so -1 becomes ffffffff.
            sb.append(String.format("%08x%08x", v0, v1))
        }
        return sb.toString()
    }

    /**
     * Example: bytes 01 02 03 04 read as 0x01020304; the masks stop sign extension.
     */
    private fun readInt(b: ByteArray, off: Int): Int =
        (b[off].toInt() and 0xff shl 24) or (b[off + 1].toInt() and 0xff shl 16) or
            (b[off + 2].toInt() and 0xff shl 8) or (b[off + 3].toInt() and 0xff)
}
