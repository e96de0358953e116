/*
 * Checks that when the app returns to the foreground with HomePage still open, MainActivity is
 * started again.
 */
package app.countdown

import com.garmerex.fast.tool.page.HomePage
import com.garmerex.fast.tool.page.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForegroundTrackerTest {
    @Test
    fun backToForegroundWithHomeOpenShowsTheSplashAgain() {
        // Starting from a count of zero lets the pause and stop bring the app to the inactive
        // state.
        AppState.startedCount = 0
        val home = Robolectric.buildActivity(HomePage::class.java).setup()
        home.pause().stop()
        assertFalse(AppState.isActive)
        // Waiting for the pending job means its background work is finished before the page starts
        // again.
        runBlocking { AppState.pendingJob!!.join() }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Clearing earlier starts leaves only the start caused by the return to the foreground.
        app.clearNextStartedActivities()
        home.start()
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
