package app.billing.flow

import myqmhomm.ProductDetails

// The purchase flow's listener: the queried product details, then the purchase updates
interface ConfigStore : BillingListener {
    fun onProductDetails(skuDetailsList: List<ProductDetails?>?)
}
