/*
 * Each test runs BackendServer on a free port (0) and stops it afterwards. post sends a JSON body
 * with an optional token header and returns the answer's JSON. sendCode reads codes from the
 * server's standard output, and login chains sendCode with /login/sms to get a token. The tests
 * cover refused codes, tokens dropped by logout or cancel, and orders that leave the account
 * unpaid.
 */
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.HttpURLConnection
import java.net.URL

class BackendServerTest {
    private var server = BackendServer.start(0)
    private val phone = "13800138000"

    @After
    fun stop() = server.stop()

    private fun post(path: String, body: Map<String, Any> = emptyMap(), token: String? = null): JsonObject {
        val conn = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        token?.let { conn.setRequestProperty("token", it) }
        conn.outputStream.use { it.write(com.google.gson.Gson().toJson(body).toByteArray()) }
        return JsonParser.parseString(conn.inputStream.bufferedReader().readText()).asJsonObject
    }

    /** The code exists only on the server's console. */
    private fun sendCode(): String {
        val console = ByteArrayOutputStream()
        val out = System.out
        // Autoflush puts the printed code into the buffer before it is searched, and the finally
        // restores System.out even when the assertion fails.
        System.setOut(PrintStream(console, true))
        try {
            assertEquals(200, post("/sms/send", mapOf("phone" to phone))["code"].asInt)
        } finally {
            System.setOut(out)
        }
        // The !! fails the test when no six-digit code line was printed for this phone.
        return Regex("SMS code for $phone: (\\d{6})").find(console.toString())!!.groupValues[1]
    }

    private fun login(): String = post("/login/sms", mapOf("phone" to phone, "code" to sendCode()))["data"].asJsonObject["token"].asString

    @Test
    fun wrongStaleOrUsedCodeIsRefused() {
        val code = sendCode()
        // The wrong code is always chosen to differ from the real one.
        val wrong = if (code == "000000") "000001" else "000000"
        assertEquals(400, post("/login/sms", mapOf("phone" to phone, "code" to wrong))["code"].asInt)
        assertEquals(200, post("/login/sms", mapOf("phone" to phone, "code" to code))["code"].asInt)
        // A code that has already logged in is refused the second time.
        assertEquals(400, post("/login/sms", mapOf("phone" to phone, "code" to code))["code"].asInt)
        server.stop()
        server = BackendServer.start(0, -1) // codes are stale at once
        val stale = sendCode()
        assertEquals("验证码已过期，请重新获取", post("/login/sms", mapOf("phone" to phone, "code" to stale))["msg"].asString)
    }

    @Test
    fun unknownOrLoggedOutTokenIsRefused() {
        assertEquals(401, post("/user/center", token = "not-a-token")["code"].asInt)
        val token = login()
        // The nickname ends with the phone's last four digits, 8000.
        assertEquals("用户8000", post("/user/center", token = token)["data"].asJsonObject["nickname"].asString)
        post("/user/logout", token = token)
        assertEquals(401, post("/user/center", token = token)["code"].asInt)
    }

    @Test
    fun cancelledAccountIsGone() {
        val token = login()
        val password = mapOf("oldPassword" to "", "newPassword" to "secret1", "confirmPassword" to "secret1")
        assertEquals(200, post("/user/changePassword", password, token)["code"].asInt)
        assertEquals(200, post("/user/cancel", token = token)["code"].asInt)
        // Cancel invalidates the token just as logout does.
        assertEquals(401, post("/user/center", token = token)["code"].asInt)
        // The same phone now makes a new account, without the old password.
        assertEquals(200, post("/user/changePassword", password, login())["code"].asInt)
    }

    @Test
    fun orderStaysUnpaid() {
        val token = login()
        val pay = post("/vip/order", mapOf("comboId" to "month", "payType" to "wechat"), token)["data"].asJsonObject
        // Only the length of sign is checked, not its content.
        assertEquals(32, pay["sign"].asString.length)
        val ali = post("/vip/order", mapOf("comboId" to "year", "payType" to "alipay"), token)["data"].asString
        assertTrue(ali.contains("total_amount"))
        // An unknown comboId gives 404 rather than an order.
        assertEquals(404, post("/vip/order", mapOf("comboId" to "none", "payType" to "wechat"), token)["code"].asInt)
        val center = post("/user/center", token = token)["data"].asJsonObject
        // Creating orders alone leaves paid false and adds no member.
        assertFalse(center["paid"].asBoolean)
        assertFalse(center.has("member"))
    }
}
