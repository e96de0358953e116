/*
 * Sets up the process at start. It stores the application in AppContextHolder, initialises MMKV,
 * Firebase and the utils library, and starts foreground tracking and region detection. It then
 * creates the billing client, stores it on BillingManager and starts its connection.
 */
package com.garmerex.fast.tool

import android.app.Application
import app.billing.flow.BillingManager
import app.billing.flow.BillingRequestHandler
import app.countdown.ForegroundTracker
import app.countdown.RegionDetector
import appcontext.AppContextHolder
import com.blankj.utilcode.util.Utils
import com.google.firebase.FirebaseApp
import com.tencent.mmkv.MMKV
import myqmhomm.BillingClientImpl

class MyApp : Application() {
    override fun onCreate() {
        super.onCreate()
        // This runs first, so the code below can already read AppContextHolder.context.
        AppContextHolder.app = this
        MMKV.initialize(this)
        FirebaseApp.initializeApp(this)
        Utils.init(this)
        registerActivityLifecycleCallbacks(ForegroundTracker())
        RegionDetector()
        val billingManager = BillingManager.getInstance()
        // Each purchase update goes to the listener BillingManager holds when the update arrives,
        // not when the client is made.
        val billingClient = BillingClientImpl(this) { result, purchases -> billingManager.listener?.onPurchasesUpdated(result, purchases) }
        billingManager.billingClient = billingClient
        billingClient.startConnection(BillingRequestHandler(billingManager))
    }
}
