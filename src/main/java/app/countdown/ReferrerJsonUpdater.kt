/*
 * A callback that uploads the given JSONObject through RemoteConfig. It passes MmkvFlagInit when
 * referrer details exist and MmkvFlagMark when they are null.
 */
package app.countdown

import app.baseinfo.MmkvFlagInit
import app.baseinfo.MmkvFlagMark
import com.android.installreferrer.api.ReferrerDetails
import com.tencent.mmkv.MMKV
import org.json.JSONObject
import strings.StringDecoder

/**
 * Referrer 事件装饰器（按 referrer 是否存在及 MMKV 标记上报 JSONObject）
 *
 * 用法:
 *   ReferrerJsonUpdater(details)(json) → 按条件上报 JSONObject
 */
class ReferrerJsonUpdater(
    private val details: ReferrerDetails?
) : (JSONObject) -> Unit {
    override fun invoke(obj: JSONObject) {
        val hasDetails = details != null
        runCatching {
            // Each branch uploads only while its MMKV int is still 0, and a missing key also reads
            // as 0. Exceptions are swallowed by runCatching.
            if (hasDetails && MMKV.defaultMMKV().decodeInt(StringDecoder.decode("", ""), 0) == 0)
                RemoteConfig.uploadEvent(obj, MmkvFlagInit)
            if (!hasDetails && MMKV.defaultMMKV().decodeInt(StringDecoder.decode("", ""), 0) == 0)
                RemoteConfig.uploadEvent(obj, MmkvFlagMark)
        }
    }
}
