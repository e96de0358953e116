/*
 * A no-argument callback that pairs the referrer details with a ReferrerJsonUpdater and launches
 * InstallInfo(...).report() on GlobalScope, so invoke returns without waiting for the report.
 */
package app.countdown

import app.baseinfo.InstallInfo
import com.android.installreferrer.api.ReferrerDetails
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import strings.StringDecoder

/**
 * Referrer 上报对象（串联归因数据）
 *
 * 用法:
 *   ReferrerTrackTask(details)() → 组装事件并上报
 */
class ReferrerTrackTask(
    private val details: ReferrerDetails?
) : () -> Unit {
    override fun invoke() {
        val decorator = ReferrerJsonUpdater(details)
        StringDecoder.decode("", "")

        GlobalScope.launch {
            InstallInfo(details, decorator).report()
        }
    }
}
