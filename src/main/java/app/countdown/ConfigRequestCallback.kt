/*
 * Handles the config request result. On success it logs the body, sets RemoteConfig.enabled only
 * when the body equals a decoded value, and stores the body in the default MMKV. On error it only
 * logs.
 */
package app.countdown

import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.tencent.mmkv.MMKV
import strings.StringDecoder

/**
 * 配置请求回调
 */
class ConfigRequestCallback : StringCallback() {

    override fun onSuccess(response: Response<String>?) {
        FlagResources.logTagged(StringDecoder.decode("", "") + response?.body(), StringDecoder.decode("", ""))
        val body = response?.body()
        RemoteConfig.enabled = body == StringDecoder.decode("", "")
        MMKV.defaultMMKV().encode(StringDecoder.decode("", ""), body)
    }

    override fun onError(response: Response<String>?) {
        super.onError(response)
        FlagResources.logTagged(StringDecoder.decode("", "") + response?.body(), StringDecoder.decode("", ""))
    }

}
