// Stand-in for OkGo 3's response (com.lzy.net:okgo, not served).
package com.lzy.okgo.model

class Response<T>(private val body: T?, val isSuccessful: Boolean) {
    fun body() = body
}
