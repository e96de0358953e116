// Stand-in for Play Billing's Purchase, SkuDetails and ProxyBillingActivity. There is no Play Store
// purchase screen: ProxyBillingActivity hands the client the outcome at once (the purchases a test
// has given it, else cancelled by the user) and closes.
package com.android.billingclient.api

import android.app.Activity
import android.os.Bundle
import myqmhomm.BillingClientImpl
import org.json.JSONObject

class Purchase(json: String) {
    @JvmField val yohqomy = JSONObject(json)
}

class SkuDetails

class ProxyBillingActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BillingClientImpl.current?.completePurchase()
        finish()
    }
}
