/*
 * Bundles a minimum, maximum and default frame rate as one value.
 */
package com.briletec.liveart.domain.models.settings

data class FpsDefaults(
    val min: Int,
    val max: Int,
    val default: Int
)
