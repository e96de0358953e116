// Stand-in for Play Billing's BillingResult, ProductDetails, BillingFlowParams, QueryProductDetailsParams,
// ProductDetailsResponseListener and its result constants (shipped as myqmhomm; billing.BillingResult is
// the same class).
package myqmhomm

import android.os.Bundle
import com.android.billingclient.api.SkuDetails

/**
 * Its code and message stay mutable here, unlike Play Billing's result, which cannot change once
 * built.
 */
class BillingResult() {
    @JvmField var responseCode = 0
    var myqqy丨mm丨 = ""
    var q丨y: Int
        get() = responseCode
        set(value) {
            responseCode = value
        }

    constructor(code: Int, message: String) : this() {
        responseCode = code
        myqqy丨mm丨 = message
    }
}

object yu4e28u4e28_2 {
    val oymo丨h = BillingResult(-1, "")
    val qho = BillingResult(-2, "")
    val yyhh丨 = BillingResult(-2, "")
    val mqq = BillingResult(-2, "")
    val hmoq丨qyhm = BillingResult(-2, "")
    val mhmqqoyy = BillingResult(-2, "")
    val mqmo = BillingResult(-3, "")
    val h丨qhoyyy = BillingResult(0, "")
}

object qhu4e28u4e28mymy_2 {
    fun q丨y(key: String, value: String) = Bundle().apply { putString(key, value) }
}

interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(result: BillingResult, list: List<ProductDetails>)
}

class ProductDetails(val yohqomy: String, val qh丨丨mymy: String, private val packageName: String, offerToken: String?) {
    val qqmm = ""
    val h丨qhoyyy = ""
    val oneTimePurchaseOfferDetails = offerToken?.let { OneTimePurchaseOfferDetails(it) }

    fun myqqy丨mm丨() = packageName

    class OneTimePurchaseOfferDetails(val q丨y: String)
}

class BillingFlowParams {
    var q丨y = false
    var myqqy丨mm丨: String? = null
    var yohqomy: String? = null
    lateinit var qh丨丨mymy: SubscriptionUpdateParams
    lateinit var qqmm: ArrayList<SkuDetails>
    var h丨qhoyyy = false
    lateinit var yyhh丨: List<ProductDetailsParams>

    class ProductDetailsParams(builder: Builder) {
        val q丨y = builder.q丨y!!
        val myqqy丨mm丨 = builder.myqqy丨mm丨!!

        class Builder {
            var q丨y: ProductDetails? = null
            var myqqy丨mm丨: String? = null
        }
    }

    class SubscriptionUpdateParams {
        var q丨y: String? = null
        var yohqomy = 0
        var myqqy丨mm丨: String? = null
    }
}

/**
 * Play Billing's builder rejects an empty product list or mixed product types, but this stub takes
 * any list unchecked.
 */
class QueryProductDetailsParams(builder: Builder) {
    val q丨y = builder.q丨y

    class Builder {
        lateinit var q丨y: List<Product>
    }

    class Product(builder: Builder) {
        val q丨y = builder.q丨y
        val myqqy丨mm丨 = builder.myqqy丨mm丨

        class Builder {
            var q丨y: String? = null
            var myqqy丨mm丨: String? = null
        }
    }
}
