/*
 * Exercises the home page and the pages around it through helpers from HomeTestSupport: reset
 * before each test, home to open the page, idle to move the looper, and lastStarted and
 * buttonImage to read what the page started and shows. Connection state comes from the in-memory
 * Core, which posts each state change to the main looper, so every check made after a connect or a
 * disconnect follows an idle call. The tests cover the shown server and buttons, a full connect
 * and a full disconnect ending on ResultPage, choosing another server in ChooseServerPage, and
 * ResultPage's colours, duration and listener registration.
 */
package com.garmerex.fast.tool.page

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.connect.ConnectCallback
import app.connect.ConnectTime
import app.countdown.AdConfig
import app.home.HomeServiceLoop
import app.home.HomeTestSupport.buttonImage
import app.home.HomeTestSupport.home
import app.home.HomeTestSupport.idle
import app.home.HomeTestSupport.lastStarted
import app.home.HomeTestSupport.reset
import app.home.HomeTestSupport.server
import app.model.AdItem
import com.garmerex.fast.tool.R
import com.github.shadowsocks.Core
import com.github.shadowsocks.preference.DataStore
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeJobsTest {
    /**
     * These tests change process-wide objects such as Core, AdConfig.loadedItems and ConnectTime,
     * so each one starts with reset.
     */
    @Before
    fun setUp() = reset()

    private fun connectedHome(): HomePage {
        // The fixture server's profile is selected and the service started before the page opens,
        // so the page comes up connected once the posted Connecting and Connected changes are
        // idled through.
        DataStore.profileId = server.profileId()
        Core.startService()
        return home().also { idle(0) }
    }

    @Test
    fun homeShowsServerAndStateAndOpensPages() {
        val page = home()
        idle(0)
        assertEquals("A", page.findViewById<TextView>(R.id.tv_server_name).text.toString())
        assertEquals(R.drawable.icon_home_connect_btn, buttonImage(page))
        page.findViewById<View>(R.id.iv_play).performClick()
        assertEquals(SubscribePage::class.java.name, lastStarted(page)!!.component!!.className)
        page.findViewById<View>(R.id.ll_privacy).performClick()
        assertEquals(WebPage::class.java.name, lastStarted(page)!!.component!!.className)
    }

    @Test
    fun connectReachesConnectedAndResultPage() {
        val page = home()
        // The connect is run by HomeServiceLoop in the page's lifecycle scope rather than by a
        // click; that scope is cancelled if the page is destroyed.
        page.lifecycleScope.launch { HomeServiceLoop(true, page).run(this) }
        idle(4)
        assertTrue(ConnectCallback.isConnected())
        assertEquals(R.drawable.icon_home_connected_btn, buttonImage(page))
        val result = lastStarted(page)!!
        assertEquals(ResultPage::class.java.name, result.component!!.className)
        // This extra is read with default false here and with default true in the disconnect test,
        // so a missing extra fails both tests.
        assertTrue(result.getBooleanExtra("", false))
    }

    @Test
    fun disconnectReachesStoppedAndResultPage() {
        val page = connectedHome()
        assertTrue(ConnectCallback.isConnected())
        page.findViewById<View>(R.id.iv_connect_btn).performClick()
        // The connecting image shows straight after the click, before the posted Stopping and
        // Stopped changes are delivered.
        assertEquals(R.drawable.icon_home_connecting_btn, buttonImage(page))
        idle(4)
        assertTrue(ConnectCallback.isStopped())
        val result = lastStarted(page)!!
        assertEquals(ResultPage::class.java.name, result.component!!.className)
        assertFalse(result.getBooleanExtra("", true))
    }

    @Test
    fun chooseAnotherServerWhileConnectedReturnsKind2AndHomeDisconnects() {
        val other = AdItem("B", "2", "10.0.0.2", "p", "m", 8388)
        AdConfig.loadedItems.add(other)
        val page = connectedHome()
        page.findViewById<View>(R.id.iv_choose_server).performClick()
        val request = shadowOf(page).nextStartedActivityForResult
        // 300 is the request code the home page uses for the chooser, and the chooser answers with
        // the same number as its result code.
        assertEquals(300, request.requestCode)
        val chooser = Robolectric.buildActivity(ChooseServerPage::class.java, request.intent).setup().get()
        idle(0)
        // Clicking the row at adapter position 2 picks the added server B, as the assertSame below
        // confirms.
        chooser.findViewById<RecyclerView>(R.id.recycler_view).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The connect click raises a confirmation dialog, taken here as the latest AlertDialog,
        // and its positive button sets the result.
        chooser.findViewById<View>(R.id.iv_connect_btn).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(0)
        val chosen = shadowOf(chooser)
        assertEquals(300, chosen.resultCode)
        assertEquals(2, chosen.resultIntent.getIntExtra("", 0))
        assertSame(other, ConnectCallback.selectedProfile)
        // Robolectric does not pass a result between two separately built activities, so it is
        // handed back here. The home page then starts to disconnect, shown by busy and the
        // connecting image.
        shadowOf(page).receiveResult(request.intent, chosen.resultCode, chosen.resultIntent)
        assertTrue(page.busy)
        assertEquals(R.drawable.icon_home_connecting_btn, buttonImage(page))
    }

    @Test
    fun resultPageShowsStateColourAndDuration() {
        // 3725 s is 1 h, 2 min and 5 s, so the time reads 01:02:05.
        ConnectTime.elapsedSeconds = 3725
        val stoppedPage = Robolectric.buildActivity(ResultPage::class.java, Intent().putExtra("", false)).setup()
        val stopped = stoppedPage.get()
        val time = stopped.findViewById<TextView>(R.id.tv_connect_time)
        assertEquals("01:02:05", time.text.toString())
        assertEquals(stopped.getColor(R.color.color_df3634), time.currentTextColor)
        val connected = Robolectric.buildActivity(ResultPage::class.java, Intent().putExtra("", true)).setup().get()
        assertEquals(connected.getColor(R.color.color_1b8e0e), connected.findViewById<TextView>(R.id.tv_connect_state).currentTextColor)
        // A connected result page is registered in ConnectTime.listeners, and once the stopped
        // page is destroyed it must not be among them.
        assertTrue(ConnectTime.listeners.contains(connected))
        stoppedPage.destroy()
        assertFalse(ConnectTime.listeners.contains(stopped))
    }
}
