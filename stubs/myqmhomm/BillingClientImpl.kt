// Stand-in for Play Billing's BillingClientImpl (shipped as myqmhomm; billing.BillingClientImpl is the same
// class). There is no Play Store here: the client is not ready and sells nothing, so the app stays unpaid.
// Only a test's own call makes it ready or gives it products and purchases. It runs the tasks it is handed
// at once and hands on their results.
package myqmhomm

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import billing.BillingClient
import billing.RequestCallback
import com.android.billingclient.api.Purchase
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.FutureTask

class BillingClientImpl(@JvmField val yyhh丨: Context,
                        private val listener: (BillingResult, List<Purchase>?) -> Unit) : BillingClient() {
    var isReady = false
    var products = listOf<ProductDetails>()
    var purchases = listOf<Purchase>()

    // Features of a connected Play Store
    var oymo丨h = true
    var qho = true
    var mqym丨o = true
    var 丨m丨qyqqoq = true
    var mqq = true
    var oqmmomhm = true
    var yyoyyohhm = true
    var hoo = true
    var y丨丨 = false
    var hmoq丨qyhm = true
    var mhmqqoyy = true
    val myqqy丨mm丨 = "7.0.0"
    @JvmField val yohqomy = Handler(Looper.getMainLooper())

    init {
        current = this
    }

    fun startConnection(callback: RequestCallback) =
        callback.handleRequest(if (isReady) yu4e28u4e28_2.h丨qhoyyy else BillingResult(3, ""))

    fun yohqomy(result: BillingResult) = listener(result, null)

    fun qqmm(task: Callable<*>, timeout: Long, onTimeout: Runnable?, handler: Handler): Future<*> =
        FutureTask(task).apply { run() }

    fun myqqy丨mm丨() = yohqomy

    fun qh丨丨mymy() = if (isReady) yu4e28u4e28_2.h丨qhoyyy else yu4e28u4e28_2.oymo丨h

    fun runAsync(task: Callable<*>, timeout: Long, onTimeout: Runnable?, handler: Handler) = qqmm(task, timeout, onTimeout, handler)

    fun getHandler() = myqqy丨mm丨()

    fun getFailureResult() = qh丨丨mymy()

    internal fun buyIntent(productId: String) =
        Bundle().apply { putInt("RESPONSE_CODE", if (products.any { it.yohqomy == productId }) 0 else 4) }

    internal fun completePurchase() =
        if (purchases.isEmpty()) listener(BillingResult(1, ""), null) else listener(yu4e28u4e28_2.h丨qhoyyy, purchases)

    companion object {
        internal var current: BillingClientImpl? = null
    }
}

// The buy-intent task, and the product details query task (one merged lambda class)
class hmoqu4e28qyhm_2 private constructor(private val client: BillingClientImpl, private val productId: String?,
                                          private val params: QueryProductDetailsParams?,
                                          private val callback: ProductDetailsResponseListener?) : Callable<Any?> {
    constructor(client: BillingClientImpl, productId: String, productType: String) : this(client, productId, null, null)

    constructor(client: BillingClientImpl, params: QueryProductDetailsParams, callback: ProductDetailsResponseListener) :
            this(client, null, params, callback)

    override fun call(): Any? {
        if (callback == null) return client.buyIntent(productId!!)
        val ids = params!!.q丨y.map { it.q丨y }
        callback.onProductDetailsResponse(yu4e28u4e28_2.h丨qhoyyy, client.products.filter { it.yohqomy in ids })
        return null
    }
}

// The buy-intent task with extra params
class mhmqqoyy_2(private val client: BillingClientImpl, apiVersion: Int, private val productId: String,
                 productType: String, params: BillingFlowParams, extras: Bundle) : Callable<Bundle> {
    override fun call() = client.buyIntent(productId)
}

// The product details query's timeout
class mqymu4e28o_2(private val callback: ProductDetailsResponseListener) : Runnable {
    override fun run() = callback.onProductDetailsResponse(yu4e28u4e28_2.mqmo, emptyList())
}
