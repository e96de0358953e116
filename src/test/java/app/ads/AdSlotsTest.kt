/*
 * Robolectric tests for the five ad slot objects, driven through the real splash, home, result and
 * server pages. Every slot keeps a cachedAd, a pendingRequest and a listener, and several also
 * keep a result field; setUp clears all of them so loads from one test do not leak into the next.
 * RemoteConfig.enabled is switched off for each test and back on in tearDown, together with the
 * purchase flag. When a slot shows a full-screen ad, the page waits for that AdActivity to close,
 * which closeAd does, before it goes on.
 */
package app.ads

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.billing.flow.BillingFlowManager
import app.connect.ConnectCallback
import app.countdown.AdConfig
import app.countdown.RemoteConfig
import app.home.HomeServiceLoop
import app.home.HomeTestSupport
import app.home.HomeTestSupport.idle
import app.home.HomeTestSupport.lastStarted
import com.garmerex.fast.tool.R
import com.garmerex.fast.tool.page.ChooseServerPage
import com.garmerex.fast.tool.page.HomePage
import com.garmerex.fast.tool.page.MainActivity
import com.garmerex.fast.tool.page.ResultPage
import com.github.shadowsocks.bg.BaseService
import com.google.android.gms.ads.AdActivity
import com.google.android.gms.ads.nativead.NativeAdView
import kotlinx.coroutines.launch
import nativeads.NativeAdHandle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdSlotsTest {
    /**
     * The same list serves for resetting every slot and for checking that every slot reloads.
     */
    private val slots = listOf(AdReadyState, MainDispatcher, PendingAdHolderState, AdPlaceholderState, AdResultState)

    @Before
    fun setUp() {
        HomeTestSupport.reset()
        slots.forEach { it.cachedAd = null; it.pendingRequest = null; it.listener = null }
        AdReadyState.lastResult = null
        AdResultState.lastResult = null
        MainDispatcher.pendingResult = null
        // The hidden storage key leaves the connect and back ads to RemoteConfig.enabled.
        RemoteConfig.enabled = false
    }

    @After
    fun tearDown() {
        RemoteConfig.enabled = true
        BillingFlowManager.hasAutoRenewingPurchase = false
    }

    /**
     * Opening and finishing the started AdActivity plays the user closing the ad, which releases
     * the page's next step.
     */
    private fun closeAd(started: Intent?) {
        assertEquals(AdActivity::class.java.name, started!!.component!!.className)
        val ad = Robolectric.buildActivity(AdActivity::class.java, started).setup()
        ad.get().finish()
        ad.destroy()
    }

    /**
     * The test ad shows up as a TextView in the first child of the native ad view.
     */
    private fun renderedAd(page: Activity) =
        (page.findViewById<NativeAdView>(R.id.nv_native_view).getChildAt(0) as TextView).text.toString()

    @Test
    fun subscriberSeesNoLaunchAd() {
        // With an auto-renewing purchase the splash goes straight to HomePage within three seconds
        // and the launch slot is never ready.
        BillingFlowManager.hasAutoRenewingPurchase = true
        val splash = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(3)
        assertEquals(HomePage::class.java.name, lastStarted(splash)!!.component!!.className)
        assertFalse(AdReadyState.isReady)
    }

    @Test
    fun connectAdIsShownAfterConnectThenResultOpens() {
        val page = HomeTestSupport.home()
        // Loading the connect slot first means an ad is cached when the service loop reaches the
        // connected state.
        MainDispatcher.load(MainDispatcher)
        page.lifecycleScope.launch { HomeServiceLoop(true, page).run(this) }
        idle(4)
        val ad = lastStarted(page)
        assertTrue(ConnectCallback.isConnected())
        // Once the ad is shown, pendingResult is cleared while cachedAd still holds the loaded
        // entry.
        assertNull(MainDispatcher.pendingResult)
        assertNotNull(MainDispatcher.cachedAd)
        closeAd(ad)
        assertEquals(ResultPage::class.java.name, lastStarted(page)!!.component!!.className)
    }

    @Test
    fun homeNativeAdIsRenderedOnResume() {
        val home = HomeTestSupport.home()
        idle(1)
        assertEquals("Ad", renderedAd(home))
        val shown = PendingAdHolderState.pendingAd as NativeAdHandle
        // The page renders a handle that is not the object held in the cache.
        assertNotSame(shown, PendingAdHolderState.cachedAd!!.value)
    }

    @Test
    fun resultNativeAdIsRenderedByLoadResultAd() {
        val result = Robolectric.buildActivity(ResultPage::class.java, Intent().putExtra("", true)).setup().get()
        idle(1)
        assertEquals("Ad", renderedAd(result))
        assertNotSame(AdPlaceholderState.pendingAd, AdPlaceholderState.cachedAd!!.value)
    }

    @Test
    fun backAdIsShownBeforeLeavingChooseServerPage() {
        val page = Robolectric.buildActivity(ChooseServerPage::class.java).setup().get()
        assertNotNull(AdResultState.lastResult!!.value)
        page.findViewById<View>(R.id.iv_back).performClick()
        // The back press does not finish the page by itself; it waits for the back ad to be
        // closed.
        assertFalse(page.isFinishing)
        closeAd(lastStarted(page))
        assertTrue(page.isFinishing)
        // The back slot's cache is empty after its ad has been shown.
        assertNull(AdResultState.cachedAd)
    }

    @Test
    fun slotsReloadWhenMissingOrExpiredAndServeFreshAdsFromCache() {
        val page = HomeTestSupport.home()
        page.toggleVpn(true)
        val first = AdResultState.cachedAd!!
        val connectAd = MainDispatcher.pendingResult!!.value
        page.toggleVpn(true)
        // A second toggle with a fresh cache keeps the same objects, so nothing is reloaded.
        assertSame(first, AdResultState.cachedAd)
        assertSame(connectAd, MainDispatcher.pendingResult!!.value)
        // Moving both timestamps back two hours is enough for isExpired, so the next toggle must
        // fetch new ads.
        first.timestamp -= 2 * 60 * 60 * 1000L
        MainDispatcher.cachedAd!!.timestamp -= 2 * 60 * 60 * 1000L
        assertTrue(AdResultState.isExpired())
        page.toggleVpn(true)
        assertNotSame(first, AdResultState.cachedAd)
        assertNotSame(connectAd, MainDispatcher.pendingResult!!.value)
    }

    @Test
    fun connectingReloadsEverySlotAndEachListenerIsClearedAfterItsResult() {
        slots.forEach { it.load(null) }
        val before = slots.map { it.cachedAd!! }
        // Both flags must be true for the Connected state change to reload the slots, and they are
        // reset straight after so later tests see defaults.
        ConnectCallback.autoConnected = true
        AdConfig.pendingLoad = true
        ConnectCallback.stateChanged(BaseService.State.Connected, null, null)
        ConnectCallback.autoConnected = false
        AdConfig.pendingLoad = false
        slots.forEachIndexed { i, slot -> assertNotSame(before[i], slot.cachedAd!!) }
        // Each slot's result field points at its new cached entry, and the listener of each of
        // these three slots is cleared once its result arrives.
        assertSame(AdReadyState.cachedAd, AdReadyState.lastResult)
        assertSame(MainDispatcher.cachedAd, MainDispatcher.pendingResult)
        listOf(AdReadyState, MainDispatcher, AdResultState).forEach { assertNull(it.listener) }
    }
}
