/*
 * Robolectric tests of HomePage and ChooseServerPage rules, using HomeTestSupport to reset the
 * shared connection state before each test and to run the main looper in one-second steps. The
 * tests check the connect button image, the page's busy flag, the activities a page starts and the
 * result the chooser returns. lastStarted drains a page's started activities and returns the
 * newest, so calling it once before acting makes a later null mean nothing new was started.
 */
package app.home

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.connect.ConnectCallback
import app.countdown.AdConfig
import app.home.HomeTestSupport.buttonImage
import app.home.HomeTestSupport.home
import app.home.HomeTestSupport.idle
import app.home.HomeTestSupport.lastStarted
import app.home.HomeTestSupport.reset
import app.model.AdItem
import com.garmerex.fast.tool.R
import com.garmerex.fast.tool.page.ChooseServerPage
import com.github.shadowsocks.bg.BaseService
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {
    @Before
    fun setUp() = reset()

    @Test
    fun serviceLoopPollsTenSecondsThenTakesTheFailurePath() {
        // A server with no saved profile: the service stops instead of connecting
        ConnectCallback.selectedProfile = AdItem("C", "3", "10.0.0.3", "p", "m", 1)
        val page = home()
        lastStarted(page)
        // busy is set by hand, as the connect button would, so the loop's end can be seen when it
        // clears.
        page.busy = true
        page.lifecycleScope.launch { HomeServiceLoop(true, page).run(this) }
        // Still busy after ten seconds of polling; one more second ends the loop on the failure
        // path.
        idle(10)
        assertTrue(page.busy)
        idle(1)
        assertFalse(page.busy)
        // The button goes back to the connect image and no result page is started.
        assertEquals(R.drawable.icon_home_connect_btn, buttonImage(page))
        assertNull(lastStarted(page))
    }

    @Test
    fun withNoServerLoadedChooseServerStillOpensAndConnectStartsNothing() {
        AdConfig.loadedItems.clear()
        val page = home()
        lastStarted(page)
        page.findViewById<View>(R.id.iv_choose_server).performClick()
        idle(2)
        val request = lastStarted(page)!!
        assertEquals(ChooseServerPage::class.java.name, request.component!!.className)
        val chooser = Robolectric.buildActivity(ChooseServerPage::class.java, request).setup().get()
        // With no servers loaded the chooser still opens but hides its connect button.
        assertEquals(View.GONE, chooser.findViewById<View>(R.id.iv_connect_btn).visibility)
        page.findViewById<View>(R.id.iv_connect_btn).performClick()
        idle(2)
        // Connecting with nothing loaded leaves the button unchanged and starts nothing.
        assertEquals(R.drawable.icon_home_connect_btn, buttonImage(page))
        assertNull(lastStarted(page))
    }

    @Test
    fun inAFlaggedRegionConnectingAfterAChosenServerShowsTheNoticeThatClosesTheApp() {
        AdConfig.showRegionNotice = true
        val page = home()
        // The flag is reset right after the toggle, which shows the notice needs it only at the
        // moment of connecting.
        page.toggleVpn(false)
        AdConfig.showRegionNotice = false
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(notice.isShowing)
        assertFalse(page.busy)
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The positive button closes the app, so the home page finishes.
        idle(0)
        assertTrue(page.isFinishing)
    }

    @Test
    fun chooseServerKindsWithoutDialog() {
        // Sets the connection state, opens a chooser, taps a row and then connect, and returns the
        // int result extra, with -1 when it is absent.
        fun choose(connected: Boolean, position: Int): Int {
            ConnectCallback.setState(if (connected) BaseService.State.Connected else BaseService.State.Idle)
            val chooser = Robolectric.buildActivity(ChooseServerPage::class.java).setup().get()
            idle(0)
            chooser.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            chooser.findViewById<View>(R.id.iv_connect_btn).performClick()
            return shadowOf(chooser).resultIntent.getIntExtra("", -1)
        }
        // A row tapped while connected returns 0; while idle, both rows tried return 1.
        assertEquals(0, choose(true, 1))
        assertEquals(1, choose(false, 1))
        assertEquals(1, choose(false, 0))
    }
}
