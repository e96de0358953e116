package app.billing.flow

import com.android.billingclient.api.Purchase
import myqmhomm.BillingResult

// Receives the billing client's purchase updates (BillingManager.listener)
interface BillingListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?)
}
