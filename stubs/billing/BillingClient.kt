// Stand-in for Play Billing (com.android.billingclient.api) under the names the app's callers use:
// the client's base type, the purchases query and its timeout, the setup listener and result constants.
package billing

import com.android.billingclient.api.Purchase
import myqmhomm.BillingClientImpl
import myqmhomm.BillingResult
import myqmhomm.yu4e28u4e28_2
import java.util.concurrent.Callable

abstract class BillingClient

interface RequestCallback {
    fun handleRequest(billingResult: BillingResult)
}

interface PurchasesResponseListener {
    fun handleResult(billingResult: BillingResult, list: List<Purchase>)
}

// queryPurchasesAsync's task: the purchases the client holds.
class QueryAction(private val client: BillingClientImpl, productType: String,
                  private val listener: PurchasesResponseListener) : Callable<Any?> {
    override fun call(): Any? {
        listener.handleResult(yu4e28u4e28_2.h丨qhoyyy, client.purchases)
        return null
    }
}

class TimeoutAction(private val listener: PurchasesResponseListener) : Runnable {
    override fun run() = listener.handleResult(yu4e28u4e28_2.mqmo, emptyList())
}

object ResultConstants {
    @JvmField val CLIENT_NOT_READY = yu4e28u4e28_2.oymo丨h
    @JvmField val INVALID_PRODUCT_TYPE = BillingResult(5, "")
}
