/*
 * Looks up one product by id and, once details come back, launches a purchase flow for the first
 * returned product, then watches purchase updates for an auto-renewing purchase.
 * queryProductDetails stores the calling activity in currentActivity and builds a one-product
 * query. It then either hands that query to BillingClientImpl together with a
 * ProductDetailsCallback built from purchaseListener, or passes an immediate error result to that
 * callback. purchaseListener.onProductDetails assembles BillingFlowParams and runs a chain of
 * capability checks, each of which can end in a logged error result. It then sends a buy request,
 * waits up to 5000 ms for the reply and starts ProxyBillingActivity with the returned intent. When
 * the result code is 0, the listener stores itself as BillingManager's listener;
 * onPurchasesUpdated can then set hasAutoRenewingPurchase, after which queryProductDetails returns
 * at once.
 */
package app.billing.flow

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import app.countdown.EventLogger
import strings.StringDecoder
import base.BaseActivity as HostActivity
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import hmhommooq.mmhh_2
import hmhommooq.myhoyyy_2
import hmhommooq.ooy_2
import java.util.Arrays
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import myqmhomm.BillingClientImpl
import myqmhomm.BillingFlowParams
import myqmhomm.BillingResult
import myqmhomm.ProductDetails
import myqmhomm.QueryProductDetailsParams
import myqmhomm.hmoqu4e28qyhm_2
import myqmhomm.mqymu4e28o_2
import myqmhomm.qhu4e28u4e28mymy_2
import myqmhomm.yu4e28u4e28_2
import yyhhu4e28.mhmqqoyy_2

object BillingFlowManager {

    val sessionState = BillingHelper()


    @JvmField
    var hasAutoRenewingPurchase: Boolean = false

  /**
   * Handles both halves of a purchase: it turns product details into a launched buy flow, then
   * reacts to the purchases that flow produces. Both callbacks read currentActivity, so
   * queryProductDetails must have run first.
   */
  val purchaseListener = object : ConfigStore {
    // Does nothing when the list is null or empty or when no activity has been stored. Only index
    // 0 is used, so any further products in the list are ignored.
    override fun onProductDetails(skuDetailsList: List<ProductDetails?>?) {
        if (!skuDetailsList.isNullOrEmpty()) {
            val activity = currentActivity
            if (activity != null) {
            val skuDetails = skuDetailsList[0]

            // This event is logged for every non-empty list once an activity is present, before
            // the first entry is checked for null.
            EventLogger.logEvent(StringDecoder.decode("", ""), Bundle())

            if (skuDetails != null){

                // Build the product details params for the selected product
                val productDetailsParamsList = ArrayList<BillingFlowParams.ProductDetailsParams>()
                val paramsBuilder = BillingFlowParams.ProductDetailsParams.Builder()
                // The builder gets the product itself. When a one-time offer exists, its q丨y is
                // copied into myqqy丨mm丨, the field the second message below names offerToken;
                // without such an offer, myqqy丨mm丨 is still unset when it reaches that call.
                paramsBuilder.q丨y = skuDetails
                if (skuDetails.oneTimePurchaseOfferDetails != null) {
                    Objects.requireNonNull(skuDetails.oneTimePurchaseOfferDetails)
                    paramsBuilder.myqqy丨mm丨 = skuDetails.oneTimePurchaseOfferDetails!!.q丨y
                }
                // Each builder field is passed to ooy_2.yohqomy together with a message stating
                // that the field is required.
                ooy_2.yohqomy(paramsBuilder.q丨y,
                    "ProductDetails is required for constructing ProductDetailsParams.")
                ooy_2.yohqomy(paramsBuilder.myqqy丨mm丨,
                    "offerToken is required for constructing ProductDetailsParams.")
                productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams(paramsBuilder))

                // Build the billing flow params
                val detailsParamsList = ArrayList(productDetailsParamsList)
                val hasProducts = !detailsParamsList.isEmpty()
                if (!hasProducts) {
                    throw IllegalArgumentException("Details of the products must be provided.")
                }
                val firstProductParams = detailsParamsList[0]
                // The list built above always holds exactly one entry, so these loops compare the
                // first entry with itself. The rules still describe what a longer list would have
                // to satisfy.
                for (i in 0 until detailsParamsList.size) {
                    val productParams = detailsParamsList[i]
                    if (productParams == null) {
                        throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                    }
                    // Every entry after the first must have the same qh丨丨mymy as the first, unless
                    // it is "play_pass_subs".
                    if (i != 0 && productParams.q丨y.qh丨丨mymy != firstProductParams.q丨y.qh丨丨mymy
                        && productParams.q丨y.qh丨丨mymy != "play_pass_subs") {
                        throw IllegalArgumentException("All products should have same ProductType.")
                    }
                }
                val packageName = firstProductParams.q丨y.myqqy丨mm丨()
                // The package names from myqqy丨mm丨() must all match, but the check is skipped
                // whenever either side is "play_pass_subs".
                for (productParams in detailsParamsList) {
                    if (firstProductParams.q丨y.qh丨丨mymy != "play_pass_subs"
                        && productParams.q丨y.qh丨丨mymy != "play_pass_subs"
                        && packageName != productParams.q丨y.myqqy丨mm丨()) {
                        throw IllegalArgumentException("All products must have the same package name.")
                    }
                }
                val billingFlowParams = BillingFlowParams()
                // This flag is true when the first product's myqqy丨mm丨() is non-empty. It later
                // counts toward hasExtraParams, which then requires billingClient.qho.
                billingFlowParams.q丨y = hasProducts && !detailsParamsList[0].q丨y.myqqy丨mm丨().isEmpty()
                billingFlowParams.myqqy丨mm丨 = null
                billingFlowParams.yohqomy = null
                val hasOldPurchase = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
                val hasExternalTransactionId = !TextUtils.isEmpty(null)
                if (hasOldPurchase && hasExternalTransactionId) {
                    throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                }
                // The update params are zeroed. A yohqomy of 0 later means no "prorationMode" key
                // is written, and a null q丨y or myqqy丨mm丨 means the old-token and external-id keys
                // are skipped.
                val subscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams()
                subscriptionUpdateParams.q丨y = null
                subscriptionUpdateParams.yohqomy = 0
                subscriptionUpdateParams.myqqy丨mm丨 = null
                billingFlowParams.qh丨丨mymy = subscriptionUpdateParams
                // qqmm is an empty list, so skuDetailsToBuy ends up empty and every SkuDetails
                // path below is bypassed in favour of the ProductDetails path.
                billingFlowParams.qqmm = ArrayList<SkuDetails>()
                billingFlowParams.h丨qhoyyy = false
                billingFlowParams.yyhh丨 = mmhh_2.yyoyyohhm(detailsParamsList)

                // The unchecked cast throws if BillingManager's client is not a BillingClientImpl.
                // Unlike queryProductDetails, nothing here checks the client for null first.
                val  billingClient = BillingManager.getInstance().billingClient as BillingClientImpl

                // Launch the billing flow; every path yields the BillingResult that is logged below
                val billingResult: BillingResult = run launchFlow@{
                    if (!billingClient.isReady) {
                        val errorResult = yu4e28u4e28_2.oymo丨h
                        mhmqqoyy_2.yyhh丨(2, 2, errorResult)
                        billingClient.yohqomy(errorResult)
                        return@launchFlow errorResult
                    }
                    val skuDetailsToBuy = ArrayList<Any?>()
                    skuDetailsToBuy.addAll(billingFlowParams.qqmm)
                    val productDetailsParams = billingFlowParams.yyhh丨
                    val skuIterator = skuDetailsToBuy.iterator()
                    // With skuDetailsToBuy empty, details is null and buyParams is the first
                    // ProductDetailsParams. The product id and type for the request come from that
                    // entry.
                    val details = (if (skuIterator.hasNext()) skuIterator.next() else null) as SkuDetails?
                    val paramsIterator = productDetailsParams.iterator()
                    val buyParams = (if (paramsIterator.hasNext()) paramsIterator.next() else null)
                            as BillingFlowParams.ProductDetailsParams?
                    if (details != null) {
                        throw NullPointerException()
                    }
                    val buyProductDetails = buyParams!!.q丨y
                    val productId = buyProductDetails.yohqomy
                    val productType = buyProductDetails.qh丨丨mymy
                    // Buying a "subs" product requires billingClient.oymo丨h; otherwise the block
                    // returns qho.
                    if (productType == "subs" && !billingClient.oymo丨h) {
                        myhoyyy_2.yyhh丨("BillingClient", "Current client doesn't support subscriptions.")
                        val errorResult = yu4e28u4e28_2.qho
                        mhmqqoyy_2.yyhh丨(9, 2, errorResult)
                        billingClient.yohqomy(errorResult)
                        return@launchFlow errorResult
                    }
                    // True as soon as any listed field is set. For example, a first product with a
                    // non-empty myqqy丨mm丨() sets billingFlowParams.q丨y, so hasExtraParams becomes
                    // true and the client must have qho, or the block returns yyhh丨.
                    val hasExtraParams = !(billingFlowParams.myqqy丨mm丨 == null && billingFlowParams.yohqomy == null
                            && billingFlowParams.qh丨丨mymy.myqqy丨mm丨 == null
                            && billingFlowParams.qh丨丨mymy.yohqomy == 0 && !billingFlowParams.q丨y
                            && !billingFlowParams.h丨qhoyyy)
                    if (hasExtraParams && !billingClient.qho) {
                        myhoyyy_2.yyhh丨("BillingClient",
                            "Current client doesn't support extra params for buy intent.")
                        val errorResult = yu4e28u4e28_2.yyhh丨
                        mhmqqoyy_2.yyhh丨(18, 2, errorResult)
                        billingClient.yohqomy(errorResult)
                        return@launchFlow errorResult
                    }
                    if (skuDetailsToBuy.size > 1 && !billingClient.mqym丨o) {
                        myhoyyy_2.yyhh丨("BillingClient",
                            "Current client doesn't support multi-item purchases.")
                        val errorResult = yu4e28u4e28_2.mqq
                        mhmqqoyy_2.yyhh丨(19, 2, errorResult)
                        billingClient.yohqomy(errorResult)
                        return@launchFlow errorResult
                    }
                    // productDetailsParams is never empty in this flow, so billingClient.丨m丨qyqqoq
                    // is always required here.
                    if (!productDetailsParams.isEmpty() && !billingClient.丨m丨qyqqoq) {
                        myhoyyy_2.yyhh丨("BillingClient",
                            "Current client doesn't support purchases with ProductDetails.")
                        val errorResult = yu4e28u4e28_2.hmoq丨qyhm
                        mhmqqoyy_2.yyhh丨(20, 2, errorResult)
                        billingClient.yohqomy(errorResult)
                        return@launchFlow errorResult
                    }
                    val future: Future<*>
                    // Clients with qho get the full request, carrying an options bundle and an
                    // apiVersion. Other clients get an hmoqu4e28qyhm_2 holding only the id and
                    // type. Both requests are scheduled through qqmm with 5000L.
                    if (billingClient.qho) {
                        val pendingPurchasesSupported = billingClient.mqq
                        val pendingSubscriptionsSupported = billingClient.oqmmomhm
                        val pendingPurchasesEnabled = billingClient.yyoyyohhm
                        val pendingSubscriptionsEnabled = billingClient.hoo
                        val alternativeBillingEnabled = billingClient.y丨丨
                        // The bundle starts from the library-version entry. Each key below is
                        // added only when its source value is non-empty or true, so unset options
                        // leave no key behind.
                        val bundle = qhu4e28u4e28mymy_2.q丨y("playBillingLibraryVersion",
                            billingClient.myqqy丨mm丨)
                        val prorationMode = billingFlowParams.qh丨丨mymy.yohqomy
                        if (prorationMode != 0) {
                            bundle.putInt("prorationMode", prorationMode)
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.myqqy丨mm丨)) {
                            bundle.putString("accountId", billingFlowParams.myqqy丨mm丨)
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.yohqomy)) {
                            bundle.putString("obfuscatedProfileId", billingFlowParams.yohqomy)
                        }
                        if (billingFlowParams.h丨qhoyyy) {
                            bundle.putBoolean("isOfferPersonalizedByDeveloper", true)
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putStringArrayList("skusToReplace",
                                ArrayList(Arrays.asList<String?>(null)))
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.qh丨丨mymy.q丨y)) {
                            bundle.putString("oldSkuPurchaseToken", billingFlowParams.qh丨丨mymy.q丨y)
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("oldSkuPurchaseId", null)
                        }
                        if (!TextUtils.isEmpty(billingFlowParams.qh丨丨mymy.myqqy丨mm丨)) {
                            bundle.putString("originalExternalTransactionId",
                                billingFlowParams.qh丨丨mymy.myqqy丨mm丨)
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("paymentsPurchaseParams", null)
                        }
                        // A pending-purchase key is written only when the client both supports and
                        // enables that feature.
                        if (pendingPurchasesSupported && pendingPurchasesEnabled) {
                            bundle.putBoolean("enablePendingPurchases", true)
                        }
                        if (pendingSubscriptionsSupported && pendingSubscriptionsEnabled) {
                            bundle.putBoolean("enablePendingPurchaseForSubscriptions", true)
                        }
                        if (alternativeBillingEnabled) {
                            bundle.putBoolean("enableAlternativeBilling", true)
                        }
                        if (!skuDetailsToBuy.isEmpty()) {
                            val skuDetailsTokens = ArrayList<String>()
                            ArrayList<String>()
                            ArrayList<String>()
                            ArrayList<String>()
                            ArrayList<String>()
                            val tokenIterator = skuDetailsToBuy.iterator()
                            if (tokenIterator.hasNext()) {
                                Objects.requireNonNull(tokenIterator.next() as SkuDetails?)
                                throw NullPointerException()
                            }
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                            }
                            if (skuDetailsToBuy.size > 1) {
                                val additionalSkus = ArrayList<String>(skuDetailsToBuy.size - 1)
                                val additionalSkuTypes = ArrayList<String>(skuDetailsToBuy.size - 1)
                                if (1 < skuDetailsToBuy.size) {
                                    Objects.requireNonNull(skuDetailsToBuy[1] as SkuDetails?)
                                    throw NullPointerException()
                                }
                                bundle.putStringArrayList("additionalSkus", additionalSkus)
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                            }
                        } else {
                            // Builds parallel lists over all params. Index 0 is the primary item,
                            // so only later entries go into additionalSkus and additionalSkuTypes.
                            // With two params, each of those two lists holds one value taken from
                            // the second entry, while offerIdTokens gets one entry per param, null
                            // included.
                            val additionalSkus = ArrayList<String>(productDetailsParams.size - 1)
                            val additionalSkuTypes = ArrayList<String>(productDetailsParams.size - 1)
                            val skuDetailsTokens = ArrayList<String>()
                            val offerIdTokens = ArrayList<String>()
                            val serializedDocIds = ArrayList<String>()
                            for (i in 0 until productDetailsParams.size) {
                                val productParams = productDetailsParams[i] as BillingFlowParams.ProductDetailsParams
                                val productDetails = productParams.q丨y
                                // Only non-empty qqmm tokens and non-empty h丨qhoyyy ids are
                                // collected, so these lists can be shorter than offerIdTokens.
                                if (!productDetails.qqmm.isEmpty()) {
                                    skuDetailsTokens.add(productDetails.qqmm)
                                }
                                offerIdTokens.add(productParams.myqqy丨mm丨)
                                if (!TextUtils.isEmpty(productDetails.h丨qhoyyy)) {
                                    serializedDocIds.add(productDetails.h丨qhoyyy)
                                }
                                if (i > 0) {
                                    additionalSkus.add((productDetailsParams[i] as BillingFlowParams.ProductDetailsParams).q丨y.yohqomy)
                                    additionalSkuTypes.add((productDetailsParams[i] as BillingFlowParams.ProductDetailsParams).q丨y.qh丨丨mymy)
                                }
                            }
                            // This key is always written on this branch. That is why the check
                            // that follows applies to every ProductDetails purchase.
                            bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens)
                            if (!skuDetailsTokens.isEmpty()) {
                                bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens)
                            }
                            if (!serializedDocIds.isEmpty()) {
                                bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds)
                            }
                            if (!additionalSkus.isEmpty()) {
                                bundle.putStringArrayList("additionalSkus", additionalSkus)
                                bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes)
                            }
                        }
                        // Sending offer-id tokens requires billingClient.mhmqqoyy; otherwise the
                        // block returns the preset mhmqqoyy result.
                        if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.mhmqqoyy) {
                            val errorResult = yu4e28u4e28_2.mhmqqoyy
                            mhmqqoyy_2.yyhh丨(21, 2, errorResult)
                            billingClient.yohqomy(errorResult)
                            return@launchFlow errorResult
                        }
                        if (details != null) {
                            throw NullPointerException()
                        }
                        val hasSkuPackageName: Boolean
                        // hasSkuPackageName records whether "skuPackageName" was written. It is
                        // one input to the apiVersion choice.
                        if (!TextUtils.isEmpty(buyParams.q丨y.myqqy丨mm丨())) {
                            bundle.putString("skuPackageName", buyParams.q丨y.myqqy丨mm丨())
                            hasSkuPackageName = true
                        } else {
                            hasSkuPackageName = false
                        }
                        if (!TextUtils.isEmpty(null)) {
                            bundle.putString("accountName", null)
                        }
                        // A "PROXY_PACKAGE" extra on the host activity's intent is passed along
                        // together with that package's versionName. If the package manager does
                        // not know the package, the literal "package not found" is sent instead.
                        val activityIntent = activity.intent
                        if (activityIntent == null) {
                            myhoyyy_2.yyhh丨("BillingClient", "Activity's intent is null.")
                        } else if (!TextUtils.isEmpty(activityIntent.getStringExtra("PROXY_PACKAGE"))) {
                            val proxyPackage = activityIntent.getStringExtra("PROXY_PACKAGE")
                            bundle.putString("proxyPackage", proxyPackage)
                            try {
                                bundle.putString("proxyPackageVersion",
                                    billingClient.yyhh丨.packageManager
                                        .getPackageInfo(proxyPackage!!, 0).versionName)
                            } catch (e: PackageManager.NameNotFoundException) {
                                bundle.putString("proxyPackageVersion", "package not found")
                            }
                        }
                        // The first matching capability wins: 丨m丨qyqqoq with params gives 17,
                        // hmoq丨qyhm with a package name gives 15, mqq gives 9, and anything else
                        // gives 6. Since 丨m丨qyqqoq was already required above and params are
                        // present, this flow always gets 17.
                        val apiVersion = if (billingClient.丨m丨qyqqoq && !productDetailsParams.isEmpty()) 17
                            else if (billingClient.hmoq丨qyhm && hasSkuPackageName) 15
                            else if (billingClient.mqq) 9 else 6
                        future = billingClient.qqmm(myqmhomm.mhmqqoyy_2(billingClient, apiVersion, productId,
                            productType, billingFlowParams, bundle), 5000L, null, billingClient.yohqomy)
                    } else {
                        future = billingClient.qqmm(hmoqu4e28qyhm_2(billingClient, productId, productType),
                            5000L, null, billingClient.yohqomy)
                    }
                    try {
                        // Blocks the calling thread for up to 5000 ms waiting for the reply
                        // bundle.
                        val resultBundle = future.get(5000L, TimeUnit.MILLISECONDS) as Bundle?
                        val responseCode = myhoyyy_2.q丨y(resultBundle, "BillingClient")
                        val debugMessage = myhoyyy_2.yohqomy(resultBundle, "BillingClient")
                        // A non-zero response code read from the bundle becomes a fresh
                        // BillingResult carrying that code and the bundle's debug message.
                        if (responseCode != 0) {
                            myhoyyy_2.yyhh丨("BillingClient",
                                "Unable to buy item, Error response code: " + responseCode)
                            val errorResult = BillingResult()
                            errorResult.q丨y = responseCode
                            errorResult.myqqy丨mm丨 = debugMessage
                            mhmqqoyy_2.yyhh丨(3, 2, errorResult)
                            billingClient.yohqomy(errorResult)
                            return@launchFlow errorResult
                        }
                        // With code 0, the PendingIntent stored under "BUY_INTENT" is forwarded to
                        // ProxyBillingActivity. Any exception thrown in these steps, including one
                        // from the !! on a null bundle, lands in the generic catch below.
                        val proxyIntent = Intent(activity, ProxyBillingActivity::class.java)
                        proxyIntent.putExtra("BUY_INTENT",
                            resultBundle!!.getParcelable<Parcelable>("BUY_INTENT") as PendingIntent?)
                        activity.startActivity(proxyIntent)
                    } catch (e: TimeoutException) {
                        myhoyyy_2.qqmm("BillingClient",
                            "Time out while launching billing flow. Try to reconnect", e)
                        val errorResult = yu4e28u4e28_2.mqmo
                        mhmqqoyy_2.yyhh丨(4, 2, errorResult)
                        billingClient.yohqomy(errorResult)
                        return@launchFlow errorResult
                    } catch (e: CancellationException) {
                        myhoyyy_2.qqmm("BillingClient",
                            "Time out while launching billing flow. Try to reconnect", e)
                        val errorResult = yu4e28u4e28_2.mqmo
                        mhmqqoyy_2.yyhh丨(4, 2, errorResult)
                        billingClient.yohqomy(errorResult)
                        return@launchFlow errorResult
                    } catch (e: Exception) {
                        myhoyyy_2.qqmm("BillingClient",
                            "Exception while launching billing flow. Try to reconnect", e)
                        val errorResult = yu4e28u4e28_2.oymo丨h
                        mhmqqoyy_2.yyhh丨(5, 2, errorResult)
                        billingClient.yohqomy(errorResult)
                        return@launchFlow errorResult
                    }
                    // Reached only after startActivity returns; h丨qhoyyy is the block's result.
                    yu4e28u4e28_2.h丨qhoyyy
                }

                // Log the result
                val resultCode = billingResult.q丨y
                // The event name is the StringDecoder.decode output with the result code appended,
                // so each code produces a distinct event.
                EventLogger.logEvent(StringDecoder.decode("", "") + resultCode, Bundle())

                // The listener becomes BillingManager's listener only when the result's q丨y is 0.
                // Failed launches leave the existing listener in place.
                if(resultCode == 0)
                    BillingManager.getInstance().listener = this


            }
            }
        }
    }

    // A null or empty purchase list logs one event and leaves the flag alone. Otherwise the first
    // purchase whose yohqomy has "autoRenewing" set to true sets the flag; optBoolean yields false
    // when the key is missing.
    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        if(purchases == null || purchases.isEmpty()){
            EventLogger.firebaseAnalytics(StringDecoder.decode("", ""))
        }else{
            for (purchase in purchases) {
                if (purchase.yohqomy.optBoolean("autoRenewing")) {
                    hasAutoRenewingPurchase = true
                    break
                }
            }

            // The event name combines StringDecoder.decode output with the purchase count and the
            // current flag value.
            EventLogger.firebaseAnalytics(StringDecoder.decode("", "") + purchases.size + StringDecoder.decode("", "") + hasAutoRenewingPurchase)

            // The dialog is posted to the UI thread only when the flag is set and an activity is
            // stored. Because the flag is never cleared, any later non-empty update shows it
            // again.
            if(hasAutoRenewingPurchase && currentActivity!= null)
                currentActivity?.runOnUiThread(DialogRunner.INSTANCE)
        }
    }
  }


  /**
   * Written by queryProductDetails and read by both callbacks to launch the flow and to post the
   * dialog.
   */
  @JvmField
  var currentActivity: HostActivity? = null


    /**
     * Stores the activity and queries details for a single product id. The product type comes from
     * StringDecoder.decode. When BillingManager has no client, nothing happens beyond storing the
     * activity.
     */
    @JvmStatic
    fun queryProductDetails(context: HostActivity , productId : String) {
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")

        if(hasAutoRenewingPurchase){
            return
        }

        currentActivity = context
        val listener = purchaseListener

        val productType = StringDecoder.decode("", "")


        val productIds: MutableList<String> = mutableListOf()

        productIds.add(productId)

        if (BillingManager.getInstance().billingClient != null) {
            // Create a list of QueryProductDetailsParams.Product objects
            val products = ArrayList<QueryProductDetailsParams.Product>()

            for (id in productIds) {
                val productBuilder = QueryProductDetailsParams.Product.Builder()
                productBuilder.q丨y = id
                productBuilder.myqqy丨mm丨 = productType
                // A "first_party" type is rejected outright, and a missing id or type also throws
                // before the product is added.
                if ("first_party" == productType) {
                    throw IllegalArgumentException("Serialized doc id must be provided for first party products.")
                }
                if (productBuilder.q丨y == null) {
                    throw IllegalArgumentException("Product id must be provided.")
                }
                if (productBuilder.myqqy丨mm丨 == null) {
                    throw IllegalArgumentException("Product type must be provided.")
                }
                products.add(QueryProductDetailsParams.Product(productBuilder))
            }

            // Query the product details
            val paramsBuilder = QueryProductDetailsParams.Builder()
            if (products.isEmpty()) {
                throw IllegalArgumentException("Product list cannot be empty.")
            }
            // "play_pass_subs" is left out of the type set, so it may be mixed with one other
            // type. Two other distinct types throw; with the single id used here, the set holds at
            // most one.
            val productTypes = HashSet<String?>()
            for (product in products) {
                if ("play_pass_subs" != product.myqqy丨mm丨) {
                    productTypes.add(product.myqqy丨mm丨)
                }
            }
            if (productTypes.size > 1) {
                throw IllegalArgumentException("All products should be of the same product type.")
            }
            paramsBuilder.q丨y = mmhh_2.yyoyyohhm(products)
            val queryProductDetailsParams = QueryProductDetailsParams(paramsBuilder)

            val  billingClient = BillingManager.getInstance().billingClient
            val productDetailsCallback = ProductDetailsCallback(listener)
            val billingClientImpl = billingClient as BillingClientImpl
            // Exactly one outcome reaches the callback up front. A client that is not ready gives
            // oymo丨h with an empty list, and a client without 丨m丨qyqqoq gives hmoq丨qyhm. Otherwise
            // the query is scheduled with 30000L and an mqymu4e28o_2 built from the callback. Only
            // if qqmm returns null does the callback get qh丨丨mymy() with an empty list.
            if (!billingClientImpl.isReady) {
                productDetailsCallback.onProductDetailsResponse(yu4e28u4e28_2.oymo丨h, ArrayList())
            } else if (!billingClientImpl.丨m丨qyqqoq) {
                myhoyyy_2.yyhh丨("BillingClient", "Querying product details is not supported.")
                productDetailsCallback.onProductDetailsResponse(yu4e28u4e28_2.hmoq丨qyhm, ArrayList())
            } else if (billingClientImpl.qqmm(hmoqu4e28qyhm_2(billingClientImpl, queryProductDetailsParams, productDetailsCallback),
                    30000L, mqymu4e28o_2(productDetailsCallback), billingClientImpl.myqqy丨mm丨()) == null) {
                productDetailsCallback.onProductDetailsResponse(billingClientImpl.qh丨丨mymy(), ArrayList())
            }
        }

    }


}
