/*
 * Collects install and referrer data into the device-info JSON from DeviceInfo.buildDeviceInfo and
 * passes it to the callback, all in one synchronous report call. It adds the OS release, the
 * default WebView user agent, the package's first-install and last-update times, and the
 * ReferrerDetails fields. All keys, and some fixed values, come from StringDecoder.decode.
 */
package app.baseinfo

import android.os.Build
import android.webkit.WebSettings
import com.android.installreferrer.api.ReferrerDetails
import appcontext.AppContextHolder
import org.json.JSONObject
import strings.StringDecoder

/**
 * App安装渠道信息
 */
class InstallInfo(
    private val referrerDetails: ReferrerDetails?,
    private val callback: (JSONObject) -> Unit
) {

    fun report() {
        val urlParams = DeviceInfo.buildDeviceInfo()
        urlParams.put(StringDecoder.decode("", ""), StringDecoder.decode("", "") + Build.VERSION.RELEASE)
        urlParams.put(StringDecoder.decode("", ""), WebSettings.getDefaultUserAgent(AppContextHolder.context))
        urlParams.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // If the package lookup throws, the current time in milliseconds is stored instead, so
        // this key is always present.
        urlParams.put(StringDecoder.decode("", ""), runCatching {
            val packageName = AppContextHolder.context.packageName
            AppContextHolder.context.packageManager.getPackageInfo(packageName, 0).firstInstallTime
        }.getOrElse {
            System.currentTimeMillis()
        })
        urlParams.put(StringDecoder.decode("", ""), runCatching {
            val packageName = AppContextHolder.context.packageName
            AppContextHolder.context.packageManager.getPackageInfo(packageName, 0).lastUpdateTime
        }.getOrElse {
            System.currentTimeMillis()
        })
        // Referrer timestamps are in seconds, unlike the install times above, which are in
        // milliseconds. The elvis branch runs only when referrerDetails is null, because apply
        // returns its non-null receiver. It writes empty strings and four zeros under the same
        // keys, so the payload shape does not depend on whether a referrer was obtained.
        referrerDetails?.apply {
            urlParams.put(StringDecoder.decode("", ""), installReferrer)
            urlParams.put(StringDecoder.decode("", ""), installVersion)
            urlParams.put(StringDecoder.decode("", ""), referrerClickTimestampSeconds)
            urlParams.put(StringDecoder.decode("", ""), installBeginTimestampSeconds)
            urlParams.put(StringDecoder.decode("", ""), referrerClickTimestampServerSeconds)
            urlParams.put(StringDecoder.decode("", ""), installBeginTimestampServerSeconds)
        } ?: apply {
            urlParams.put(StringDecoder.decode("", ""), "")
            urlParams.put(StringDecoder.decode("", ""), "")
            urlParams.put(StringDecoder.decode("", ""), 0)
            urlParams.put(StringDecoder.decode("", ""), 0)
            urlParams.put(StringDecoder.decode("", ""), 0)
            urlParams.put(StringDecoder.decode("", ""), 0)
        }
        urlParams.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // The callback runs on the caller's thread, after every key has been written.
        callback(urlParams)
    }

}
