/*
 * post captures the full generic type of T through a TypeToken, so types such as List<Foo>
 * deserialize intact, and hands it to request, which does blocking HTTP on Dispatchers.IO. Any
 * exception, whether from a timeout, an error status, bad JSON or a missing field, collapses to
 * Failure with code -1 and a fixed message.
 */
package unnamed

import com.cssq.base.net.ApiResult
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL

/** Calls the backend: JSON POST to [baseUrl] + path, answer `{code, msg, data}`, code 200 = success. */
open class BaseRepository {
    protected suspend inline fun <reified T> post(path: String, params: Map<String, Any> = emptyMap()): ApiResult<T> =
        request(path, params, object : TypeToken<T>() {}.type)

    @PublishedApi
    internal suspend fun <T> request(path: String, params: Map<String, Any>, type: Type): ApiResult<T> = withContext(Dispatchers.IO) {
        try {
            val conn = URL(baseUrl() + path).openConnection() as HttpURLConnection
            conn.connectTimeout = 5000
            conn.readTimeout = 10000
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            // The token header is sent only while logged in; calls made while logged out go
            // without it.
            AppSettings.getToken()?.let { conn.setRequestProperty("token", it) }
            conn.outputStream.use { it.write(gson.toJson(params).toByteArray()) }
            val body = JsonParser.parseString(conn.inputStream.bufferedReader().use { it.readText() }).asJsonObject
            val code = body["code"].asInt
            // Codes other than 200 keep the server's own code and msg for the caller.
            if (code == 200) ApiResult.Success(gson.fromJson<T>(body["data"], type)) else ApiResult.Failure(code, body["msg"].asString)
        } catch (e: Exception) {
            ApiResult.Failure(-1, "网络异常，请稍后重试")
        }
    }

    companion object {
        /** The server's base URL: system property `sweety.api.url`, else the stand-in's default port on this machine. */
        fun baseUrl(): String = System.getProperty("sweety.api.url") ?: "http://localhost:8790"

        @PublishedApi
        internal val gson = Gson()
    }
}
