// Stand-in for OkGo 3's callbacks (com.lzy.net:okgo, not served).
package com.lzy.okgo.callback

import com.lzy.okgo.model.Response

interface Callback<T> {
    fun onSuccess(response: Response<T>?)
    fun onError(response: Response<T>?)
    fun convertResponse(response: okhttp3.Response): T?
}

abstract class StringCallback : Callback<String> {
    /**
     * OkGo's AbsCallback logs the exception; this does nothing.
     */
    override fun onError(response: Response<String>?) {}

    override fun convertResponse(response: okhttp3.Response) = response.body?.string()
}
