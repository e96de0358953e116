package app.billing.flow

import myqmhomm.BillingResult
import myqmhomm.ProductDetails
import myqmhomm.ProductDetailsResponseListener

// Hands the queried product details to the purchase listener
class ProductDetailsCallback(private val listener: ConfigStore) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(result: BillingResult, list: List<ProductDetails>) {
        listener.onProductDetails(list)
    }
}
