/*
 * Robolectric tests of SubscribePage and the billing flow run through BillingManager's client,
 * which the test casts to BillingClientImpl and sets up through isReady, products, purchases and
 * its subscription switch. Outcomes are read from three places: the events logged to
 * FirebaseAnalytics, whose first element is a billing result code as text; BillingFlowManager's
 * hasAutoRenewingPurchase and currentActivity; and the activities the page starts. Because these
 * are shared singletons, unpaid resets the purchase flag, the manager's listener and the event
 * list before each test.
 */
package app.billing.flow

import android.os.Looper
import android.view.View
import app.payment.PayDialogFragment
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.garmerex.fast.tool.R
import com.garmerex.fast.tool.page.ResultPage
import com.garmerex.fast.tool.page.SubscribePage
import com.google.firebase.analytics.FirebaseAnalytics
import myqmhomm.BillingClientImpl
import myqmhomm.BillingResult
import myqmhomm.ProductDetails
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SubscribeBillingTest {
    /**
     * Getters, so every use reads the current singleton state rather than a copy taken at
     * construction.
     */
    private val events get() = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events
    private val client get() = BillingManager.getInstance().billingClient as BillingClientImpl
    /**
     * A purchase whose JSON carries autoRenewing true, which is what sets the paid flag.
     */
    private val autoRenewing = Purchase("{\"autoRenewing\":true}")

    @Before
    fun unpaid() {
        BillingFlowManager.hasAutoRenewingPurchase = false
        BillingManager.getInstance().listener = null
        events.clear()
    }

    // The hidden product id and type are "": the test's product carries that id
    private fun product(type: String) = ProductDetails("", type, "com.garmerex.fast.tool", "offer-token")

    private fun page() = Robolectric.buildActivity(SubscribePage::class.java).setup().get()

    /**
     * Builds a fresh ResultPage and reads the visibility of its default ad view, which is how
     * tests see whether the paid flag hides ads.
     */
    private fun resultAdView() =
        Robolectric.buildActivity(ResultPage::class.java).setup().get().findViewById<View>(R.id.iv_ad_default).visibility

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun buttonsReachTheUnpaidStandInAndCancelClosesThePage() {
        // The client is not ready here, so each button only records the page as currentActivity
        // and launches nothing.
        val page = page()
        for (id in intArrayOf(R.id.ll_month, R.id.ll_year, R.id.ll_try)) page.findViewById<View>(id).performClick()
        assertSame(page, BillingFlowManager.currentActivity)
        assertNull(shadowOf(page).nextStartedActivity)
        assertFalse(BillingFlowManager.hasAutoRenewingPurchase)
        page.findViewById<View>(R.id.iv_cancel).performClick()
        assertTrue(page.isFinishing)
        // Cancel finishes the page, and ads stay visible because no purchase was made.
        assertEquals(View.VISIBLE, resultAdView())
    }

    @Test
    fun productAndAutoRenewingPurchaseLaunchTheFlowHideAdsAndShowPayDialog() {
        client.isReady = true
        client.products = listOf(product("inapp"))
        client.purchases = listOf(autoRenewing)
        val page = page()
        page.findViewById<View>(R.id.ll_month).performClick()
        val launched = shadowOf(page).nextStartedActivity
        assertEquals(ProxyBillingActivity::class.java.name, launched.component!!.className)
        // Code 0 is logged as the flow is launched.
        assertEquals("0", events.last().first)

        // Creating ProxyBillingActivity from the launched intent and idling the looper lets the
        // purchase result reach the app, which sets the flag and shows the pay dialog.
        Robolectric.buildActivity(ProxyBillingActivity::class.java, launched).create()
        idle()
        assertTrue(BillingFlowManager.hasAutoRenewingPurchase)
        val dialog = page.supportFragmentManager.fragments.single() as PayDialogFragment
        dialog.requireView().findViewById<View>(R.id.tv_cancel).performClick()
        idle()
        // The dialog's cancel button removes it from the page's fragments.
        assertTrue(page.supportFragmentManager.fragments.isEmpty())

        // With the flag set, the result page hides its default ad.
        assertEquals(View.GONE, resultAdView())
    }

    @Test
    fun connectedClientQueriesPurchasesAndAnAutoRenewingOneSetsTheFlag() {
        client.isReady = true
        client.startConnection(BillingRequestHandler(BillingManager.getInstance()))
        // setup code 0, then the hidden product type ("") is refused with code 5
        assertEquals(listOf("0", "05"), events.map { it.first })
        // A list without an auto-renewing purchase leaves the flag false; adding one auto-renewing
        // purchase to the list sets it.
        PurchaseResultHandler.INSTANCE.handleResult(BillingResult(0, ""), listOf(Purchase("{}")))
        assertFalse(BillingFlowManager.hasAutoRenewingPurchase)
        PurchaseResultHandler.INSTANCE.handleResult(BillingResult(0, ""), listOf(Purchase("{}"), autoRenewing))
        assertTrue(BillingFlowManager.hasAutoRenewingPurchase)
    }

    @Test
    fun notReadyClientLogsItsCodeAndLaunchesNothing() {
        val page = page()
        BillingFlowManager.currentActivity = page
        // The client was never made ready, so handing product details straight in logs code -1,
        // starts nothing and clears the manager's listener.
        BillingFlowManager.purchaseListener.onProductDetails(listOf(product("inapp")))
        assertEquals("-1", events.last().first)
        assertNull(shadowOf(page).nextStartedActivity)
        assertNull(BillingManager.getInstance().listener)
    }

    @Test
    fun subscriptionOnClientWithoutSubscriptionsIsRefused() {
        client.isReady = true
        // With client.oymo丨h false and a subs product, the year button logs -2 and starts nothing.
        client.oymo丨h = false
        client.products = listOf(product("subs"))
        val page = page()
        page.findViewById<View>(R.id.ll_year).performClick()
        assertEquals("-2", events.last().first)
        assertNull(shadowOf(page).nextStartedActivity)
    }

    @Test
    fun paidUserIsNotOfferedTheFlow() {
        // A paid user's click leaves currentActivity null and starts nothing, so the flow is never
        // entered.
        BillingFlowManager.hasAutoRenewingPurchase = true
        BillingFlowManager.currentActivity = null
        client.isReady = true
        client.products = listOf(product("inapp"))
        val page = page()
        page.findViewById<View>(R.id.ll_try).performClick()
        assertNull(BillingFlowManager.currentActivity)
        assertNull(shadowOf(page).nextStartedActivity)
    }
}
