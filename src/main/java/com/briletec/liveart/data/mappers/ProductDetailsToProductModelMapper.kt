/*
 * Converts a Play Billing product details object into the app's product model.
 */
package com.briletec.liveart.data.mappers

import com.android.billingclient.api.ProductDetails
import com.briletec.liveart.domain.models.billing.ProductModel
import javax.inject.Inject

class ProductDetailsToProductModelMapper @Inject constructor() {
    /**
     * Price and currency both come from the one-time purchase offer, so both are null when the
     * product has no such offer.
     */
    operator fun invoke(model: ProductDetails) = model.run {
        ProductModel(
            id = productId,
            name = title,
            price = oneTimePurchaseOfferDetails?.formattedPrice,
            currency = oneTimePurchaseOfferDetails?.priceCurrencyCode,
            descr = description,
        )
    }
}
