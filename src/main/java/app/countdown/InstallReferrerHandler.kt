/*
 * Receives the install referrer setup result. It passes the referrer details, or null when the
 * response is not OK, to RemoteConfig.fetchToken inside a ReferrerTrackTask, and caches the raw
 * referrer string in MMKV. The connection is ended in its own runCatching, so it is still closed
 * if handling the response threw.
 */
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
                    // Only the first referrer is kept: a stored non-empty value is never
                    // overwritten.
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
            client.endConnection()
        }
    }

    override fun onInstallReferrerServiceDisconnected() {
    }
}
