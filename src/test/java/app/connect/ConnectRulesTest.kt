/*
 * Tests how ConnectCallback saves server profiles and how ConnectTime adds and removes tick
 * listeners on its shared timer.
 */
package app.connect

import android.os.Looper
import app.listener.TimeListener
import app.model.AdItem
import com.github.shadowsocks.database.ProfileManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ConnectRulesTest {
    @Test
    fun saveProfileCreatesOncePerHostAndPortThenUpdates() {
        // Counts are taken relative to the profiles that exist before the test.
        val count = ProfileManager.getAllProfiles()!!.size
        ConnectCallback.saveProfile(AdItem("A", "1", "10.1.1.1", "p", "m", 1))
        val id = AdItem(host = "10.1.1.1", port = 1).profileId()
        // Same host and port as the first save, so the existing profile is updated with the new
        // password rather than duplicated.
        ConnectCallback.saveProfile(AdItem("A", "1", "10.1.1.1", "q", "m", 1))
        assertEquals(count + 1, ProfileManager.getAllProfiles()!!.size)
        assertEquals("q", ProfileManager.getProfile(id)!!.password)
        // A different port on the same host makes a second profile.
        ConnectCallback.saveProfile(AdItem("A", "1", "10.1.1.1", "p", "m", 2))
        assertEquals(count + 2, ProfileManager.getAllProfiles()!!.size)
    }

    @Test
    fun toggledListenerTicksUntilToggledAgain() {
        var ticks = 0
        val listener = object : TimeListener {
            override fun onTick() { ticks++ }
        }
        // Clearing timerJob first makes start launch a new timer in this test.
        ConnectTime.timerJob = null
        ConnectTime.toggleListener(listener)
        ConnectTime.start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val counted = ticks
        assertTrue(counted > 0)
        // Toggling the same listener again removes it, so the tick count stays fixed while the
        // timer keeps running.
        ConnectTime.toggleListener(listener)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(counted, ticks)
        // Cancelling and clearing the shared timer keeps it from ticking into later tests.
        ConnectTime.timerJob?.cancel()
        ConnectTime.timerJob = null
    }
}
