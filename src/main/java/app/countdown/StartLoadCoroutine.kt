/*
 * After waiting three seconds, this function resets ad readiness, asks for MainActivity to be
 * launched again, and closes both the main screen and the ad screen.
 */
package app.countdown

import com.blankj.utilcode.util.ActivityUtils
import app.ads.AdReadyState
import com.garmerex.fast.tool.page.MainActivity
import com.google.android.gms.ads.AdActivity
import kotlinx.coroutines.delay

suspend fun startLoadCoroutine() {
    // If the coroutine is cancelled during this delay, none of the steps below run.
    delay(3_000)
    AppState.needsMainLaunch = true
    AdReadyState.isReady = false
    ActivityUtils.finishActivity(MainActivity::class.java)
    ActivityUtils.finishActivity(AdActivity::class.java)
}
