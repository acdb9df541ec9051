/*
 * Mutable purchase record with an optional id plus confirmation-pending and purchased flags, both
 * false by default.
 */
package com.briletec.liveart.servicesadapters

data class Purchase(
    var id: String? = null,
    var awaitConfirm: Boolean = false,
    var purchased: Boolean = false,
)
