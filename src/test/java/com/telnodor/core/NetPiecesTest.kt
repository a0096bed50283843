/*
 * Tests the module's network pieces on hand-built OkHttp responses, with no server involved.
 * answer builds a Response with any body and status code for the converter and for the fake end of
 * the client chain. The header test puts HeaderInterceptor ahead of a recording interceptor that
 * answers itself, so requests never leave the process. The cipher test checks Fibonacci.sendData
 * against RC4 and XTEA output computed here with Bouncy Castle.
 */
package com.telnodor.core

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.syvenia.photoeditor.bean.LoginBean
import com.syvenia.photoeditor.bean.ProductBean
import com.syvenia.photoeditor.net.Fibonacci
import com.syvenia.photoeditor.net.GlobalErrorHandler
import com.syvenia.photoeditor.net.GsonConverter
import com.syvenia.photoeditor.net.HeaderInterceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.bouncycastle.crypto.engines.RC4Engine
import org.bouncycastle.crypto.engines.XTEAEngine
import org.bouncycastle.crypto.params.KeyParameter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The core module's network pieces: the converter, the error handler, the header interceptor and the request ciphers. */
@RunWith(RobolectricTestRunner::class)
class NetPiecesTest {
    /**
     * The request URL and message only satisfy Response.Builder; the tests look only at body and
     * status code.
     */
    private fun answer(body: String, http: Int = 200) = Response.Builder().request(Request.Builder().url("http://core.test/").build())
        .protocol(Protocol.HTTP_1_1).code(http).message("x").body(body.toResponseBody()).build()

    @Test
    fun converterGivesDataOnSuccessAndDrakeExceptionsOtherwise() {
        val conv = GsonConverter()
        // A numeric code 0 and a string "0" both count as success, and data is decoded into the
        // requested type.
        val product = conv.onConvert<ProductBean>(ProductBean::class.java,
            answer("""{"code":0,"msg":"","data":{"title":"年度会员","value":"58","des":"d","isSlect":true}}"""))
        assertEquals(ProductBean("年度会员", "58", "d", true), product)
        assertEquals(LoginBean("0", "tok", "ok"), conv.onConvert<LoginBean>(LoginBean::class.java, answer("""{"code":"0","msg":"ok","data":"tok"}""")))
        // A non-success code becomes a ResponseException carrying the server's msg.
        val refused = assertThrows(ResponseException::class.java) {
            conv.onConvert<LoginBean>(LoginBean::class.java, answer("""{"code":"1","msg":"密码错误","data":null}"""))
        }
        assertEquals("密码错误", refused.message)
        // Body that is not JSON gives ServerResponseException; an empty 404 gives
        // RequestParamsException and an empty 502 gives ServerResponseException.
        assertThrows(ServerResponseException::class.java) { conv.onConvert<LoginBean>(LoginBean::class.java, answer("<html>")) }
        assertThrows(RequestParamsException::class.java) { conv.onConvert<LoginBean>(LoginBean::class.java, answer("", 404)) }
        assertThrows(ServerResponseException::class.java) { conv.onConvert<LoginBean>(LoginBean::class.java, answer("", 502)) }

        // The handler's toast needs an initialized module, and the idle runs the posted toast so
        // it can be read.
        CoreManager.init(RuntimeEnvironment.getApplication()) { _, _ -> }
        GlobalErrorHandler().onError(refused)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun headerInterceptorAddsAppIdToPostsOnly() {
        val seen = ArrayList<Request>()
        // The recorder returns answer("{}") without calling proceed, so it sees each request as
        // HeaderInterceptor left it and nothing goes to the network.
        val client = OkHttpClient.Builder().addInterceptor(HeaderInterceptor()).addInterceptor { chain ->
            seen.add(chain.request())
            answer("{}")
        }.build()
        client.newCall(Request.Builder().url("http://core.test/a").post("{}".toRequestBody()).build()).execute().close()
        client.newCall(Request.Builder().url("http://core.test/b").build()).execute().close()
        // Only the POST gets Client-AppId; the GET has none.
        assertEquals("123", seen[0].header("Client-AppId"))
        assertNull(seen[1].header("Client-AppId"))
    }

    @Test
    fun sendDataUsesRc4ForFibonacciAbove55ElseXtea() {
        val text = "弹幕hello"
        // Base64 is decoded to text: an 8-digit hex version prefix, then the cipher output as hex.
        fun sent(version: Int) = String(java.util.Base64.getDecoder().decode(Fibonacci.sendData(version, text)))
        // The prefix is the version in hex (89 is 0x59, 55 is 0x37, 100 is 0x64); 89 is a
        // Fibonacci number above 55 and gets RC4, 55 is not above and 100 is not Fibonacci, so
        // both get XTEA.
        assertEquals("00000059" + rc4(text.toByteArray()), sent(89))
        assertEquals("00000037" + xtea(text.toByteArray()), sent(55))
        assertEquals("00000064" + xtea(text.toByteArray()), sent(100))
    }

    /** Bouncy Castle's RC4 with the module's key, as lower-case hex. */
    private fun rc4(data: ByteArray): String {
        // RC4 is a stream cipher, so the output is exactly as long as the input.
        val out = ByteArray(data.size)
        RC4Engine().apply { init(true, KeyParameter("telnodor.core.rc4".toByteArray())) }.processBytes(data, 0, data.size, out, 0)
        return out.joinToString("") { "%02x".format(it) }
    }

    /** Bouncy Castle's XTEA (key "telnodor.core.xt") over PKCS#7-padded blocks, as lower-case hex. */
    private fun xtea(data: ByteArray): String {
        // pad runs from 1 to 8, so an exact multiple of 8 still gains a whole block; the 11 UTF-8
        // bytes of the test text get 5 bytes of value 5, making 16.
        val pad = 8 - data.size % 8
        val block = data + ByteArray(pad) { pad.toByte() }
        val out = ByteArray(block.size)
        val engine = XTEAEngine().apply { init(true, KeyParameter("telnodor.core.xt".toByteArray())) }
        // Each 8-byte block is enciphered on its own, with no chaining between blocks.
        for (off in block.indices step 8) engine.processBlock(block, off, out, off)
        return out.joinToString("") { "%02x".format(it) }
    }
}
