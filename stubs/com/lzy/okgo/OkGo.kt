// Stand-in for OkGo 3 (com.lzy.net:okgo, not served): a small HTTP client over OkHttp.
// Callbacks run on the main thread; a bad address, a failed call or an HTTP error goes to onError.
package com.lzy.okgo

import android.os.Handler
import android.os.Looper
import com.lzy.okgo.callback.Callback
import com.lzy.okgo.model.Response
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.IOException

/**
 * Enqueues an OkHttp call built from the url, headers and JSON body, and re-enqueues a clone on
 * I/O failure while retries remain; without retryCount this stub never retries, unlike OkGo 3,
 * whose default retry count is 3.
 */
object OkGo {
    private val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    fun <T> get(url: String) = Request<T>(url, null)

    fun <T> post(url: String) = Request<T>(url, "{}")

    class Request<T>(private val url: String, private var json: String?) {
        private val headers = LinkedHashMap<String, String>()
        private var retries = 0

        fun headers(key: String, value: String) = apply { headers[key] = value }

        fun retryCount(count: Int) = apply { retries = count }

        fun upJson(data: JSONObject) = apply { json = data.toString() }

        fun execute(callback: Callback<T>) {
            try {
                val builder = okhttp3.Request.Builder().url(url)
                headers.forEach { (key, value) -> builder.header(key, value) }
                json?.let { builder.post(it.toRequestBody("application/json; charset=utf-8".toMediaType())) }
                enqueue(client.newCall(builder.build()), retries, callback)
            } catch (e: IllegalArgumentException) {
                main.post { callback.onError(Response(null, false)) }
            }
        }

        private fun enqueue(call: Call, retriesLeft: Int, callback: Callback<T>) {
            call.enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (retriesLeft > 0) enqueue(call.clone(), retriesLeft - 1, callback)
                    else main.post { callback.onError(Response(null, false)) }
                }

                override fun onResponse(call: Call, response: okhttp3.Response) {
                    val result = Response(response.use { callback.convertResponse(it) }, response.isSuccessful)
                    main.post { if (result.isSuccessful) callback.onSuccess(result) else callback.onError(result) }
                }
            })
        }
    }
}
