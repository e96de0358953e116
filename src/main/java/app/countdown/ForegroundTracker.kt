/*
 * Counts started activities to tell foreground from background, and keeps the counts in AppState.
 * When the count goes from zero to one, the app is marked active. If needsMainLaunch was set and
 * ActivityUtils lists a HomePage, ad loading is also turned off and MainActivity is opened. When
 * the count drops to zero, startLoadCoroutine is scheduled after 600 ms, and any start within that
 * window cancels it.
 */
package app.countdown

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import com.garmerex.fast.tool.page.HomePage
import com.garmerex.fast.tool.page.MainActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.blankj.utilcode.util.ActivityUtils

/**
 * 前后台状态追踪器
 *
 * 全局维护应用前后台状态：
 * - startedCount 代表可见 Activity 数
 * - 回到前台时，若 needsMainLaunch 为 true 且 ActivityUtils 持有 HomePage，则启动 MainActivity
 * - 所有 Activity 停止后 isActive = false，并启动 pendingJob
 */
class ForegroundTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // 无需处理
    }

    override fun onActivityStarted(activity: Activity) {
        // Cancelling on every start keeps the delayed background job from running once any
        // activity becomes visible again.
        AppState.startedCount++
        AppState.pendingJob?.cancel()
        AppState.pendingJob = null

        if (AppState.startedCount == 1) {
            AppState.isActive = true

            // 仅当 ActivityUtils 持有 HomePage 时进入 MainActivity
            if (AppState.needsMainLaunch) {
                val hasHome = ActivityUtils.getActivityList().any { HomePage::class.java == it.javaClass }
                if (hasHome) {
                    AdConfig.allowLoad = false
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                }
            }
            // The flag is cleared on each return to the foreground, whether or not MainActivity
            // was started.
            AppState.needsMainLaunch = false
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // 无需处理
    }

    override fun onActivityPaused(activity: Activity) {
        // 无需处理
    }

    override fun onActivityStopped(activity: Activity) {
        AppState.startedCount--
        if (AppState.startedCount <= 0) {
            AppState.isActive = false
            AppState.pendingJob = GlobalScope.launch {
                kotlinx.coroutines.delay(600)
                startLoadCoroutine()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // 无需处理
    }

    override fun onActivityDestroyed(activity: Activity) {
        // 无需处理
    }
}
