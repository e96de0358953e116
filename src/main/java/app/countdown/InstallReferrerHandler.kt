package app.countdown

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.tencent.mmkv.MMKV
import strings.StringDecoder

/**
 * Install referrer 监听器
 */
class InstallReferrerHandler(
    private val client: InstallReferrerClient
) : InstallReferrerStateListener {

    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        runCatching {
            when (responseCode) {
                InstallReferrerClient.InstallReferrerResponse.OK -> {
                    val raw = client.installReferrer.installReferrer
                    val details = client.installReferrer

                    // 上报归因数据
                    RemoteConfig.fetchToken(ReferrerTrackTask(details))

                    // 缓存 referrer
                    val cached = MMKV.defaultMMKV().decodeString(StringDecoder.decode("", ""))
                    if ((cached ?: "").isEmpty()) {
                        MMKV.defaultMMKV().encode(StringDecoder.decode("", ""), raw)
                    }
                }
                else -> {
                    // 无归因数据
                    RemoteConfig.fetchToken(ReferrerTrackTask(null))
                }
            }
        }
        // 断开与 referrer 服务的连接
        runCatching {
            val impl = client as oyoy.qu4e28y_2
            impl.q丨y = 3
            if (impl.qh丨丨mymy != null) {
                myqo.myqqyu4e28mmu4e28_2.q丨y("InstallReferrerClient", "Unbinding from service.")
                impl.myqqy丨mm丨.unbindService(impl.qh丨丨mymy)
                impl.qh丨丨mymy = null
            }
            impl.yohqomy = null
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
