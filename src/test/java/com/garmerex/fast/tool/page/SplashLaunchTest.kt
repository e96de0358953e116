/*
 * Drives MainActivity, the splash screen, on its way to HomePage: its progress animation, the
 * launch ad shown in AdActivity, the countDown helper, and the auto-connect flag it passes to
 * home. splash() builds the activity and clears whatever it started during setup, so each test
 * sees only what it triggers itself, and started pops the next intent the application started.
 * Tests pick a branch by setting AdReadyState and AdConfig fields directly.
 */
package com.garmerex.fast.tool.page

import android.animation.ValueAnimator
import android.widget.TextView
import app.ads.AdReadyState
import app.ads.TimedResult
import app.countdown.AdConfig
import app.countdown.countDown
import app.home.ProgressAnimatorListener
import com.google.android.gms.ads.AdActivity
import com.garmerex.fast.tool.MyApp
import com.garmerex.fast.tool.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import strings.StringDecoder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@RunWith(RobolectricTestRunner::class)
class SplashLaunchTest {
    private val app = RuntimeEnvironment.getApplication() as MyApp

    private fun splash() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { shadowOf(app).clearNextStartedActivities() }

    private fun progressText(splash: MainActivity) = splash.findViewById<TextView>(R.id.tv_progress).text.toString()

    private fun started() = shadowOf(app).nextStartedActivity

    @Test
    fun launcherSplashShowsTheLaunchAdThenOpensHome() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS)
        // After 11 s of looper time the progress stands between 20% and 90% while the launch ad is
        // open.
        assertTrue(progressText(splash).removeSuffix("%").toInt() in 20..90)
        val ad = Robolectric.buildActivity(AdActivity::class.java, started()).setup()
        ad.get().finish()
        // Destroying the finished ad makes AdActivity's onDestroy report closed, and that lets the
        // splash start HomePage and finish.
        ad.destroy()
        assertEquals(HomePage::class.java.name, started().component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun progressTakesACachedLaunchResultFromTwentyPercentAndLeavesAtHundred() {
        val splash = splash()
        // The running animator is cancelled so that only the updates fed in by hand move the
        // progress.
        splash.cancelProgressAnimator()
        val listener = ProgressAnimatorListener(splash)
        // ofInt(p, p) at fraction 0 has p as its animated value, so each call hands the listener
        // exactly one chosen percentage.
        val at = { percent: Int -> listener.onAnimationUpdate(ValueAnimator.ofInt(percent, percent).apply { setCurrentFraction(0f) }) }
        // With a cached launch result, 10% only updates the text and 50% opens HomePage. With
        // none, HomePage opens at 100%.
        AdReadyState.lastResult = TimedResult()
        at(10)
        assertEquals("10%", progressText(splash))
        assertNull(started())
        at(50)
        assertEquals(HomePage::class.java.name, started().component!!.className)
        AdReadyState.lastResult = null
        at(100)
        assertEquals("100%", progressText(splash))
        assertEquals(HomePage::class.java.name, started().component!!.className)
    }

    @Test
    fun splashCountdownTicksOncePerSecond() {
        val seconds = mutableListOf<Int>()
        var finished = false
        // The seconds 2, 1 and 0 come a second apart. By 2.9 s only 2 and 1 have arrived; 0 and
        // the finish callback arrive by 3.1 s.
        GlobalScope.launch(Dispatchers.Main) { countDown(2, {}, { finished = true }) { seconds += it } }
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS)
        assertEquals(listOf(2, 1), seconds)
        assertFalse(finished)
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertEquals(listOf(2, 1, 0), seconds)
        assertTrue(finished)
    }

    @Test
    fun autoConnectIsSampledOnlyWhileLoadIsAllowed() {
        val splash = splash()
        val key = StringDecoder.decode("", "")
        AdConfig.apiKey = "100"
        AdConfig.allowLoad = false
        AdConfig.pendingLoad = true
        // While loading is not allowed, navigation leaves pendingLoad set and passes false in the
        // extra named by key.
        splash.checkAndNavigate()
        assertTrue(AdConfig.pendingLoad)
        assertFalse(started().getBooleanExtra(key, true))
        AdConfig.allowLoad = true
        splash.checkAndNavigate()
        AdConfig.apiKey = key
        assertTrue(started().getBooleanExtra(key, false))
    }
}
