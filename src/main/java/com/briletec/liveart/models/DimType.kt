/*
 * Enumerates the dimming modes: none, a vignette or a gradient.
 */
package com.briletec.liveart.models

enum class DimType {
    NONE,
    VIGNETTE,
    GRADIENT
}
