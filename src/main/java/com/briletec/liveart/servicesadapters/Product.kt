/*
 * Holds one product's id, title, formatted price, currency code and description for display.
 */
package com.briletec.liveart.servicesadapters

data class Product(
    var id: String? = null,
    var name: String? = null,
    var price: String? = null,
    var currency: String? = null,
    var descr: String? = null
)
