package com.briletec.liveart.domainandroid.models

import okhttp3.internal.toHexString

data class PaletteModel(
    val primary: Int,
    val secondary: Int,
    val tertiary: Int
) {
    /**
     * Shows each colour as hex, so 0xFF112233 prints as ff112233 rather than -15654349.
     */
    override fun toString() =
        "PaletteModel(\tprimary = ${primary.toHexString()}" +
            "\tsecondary = ${secondary.toHexString()}" +
            "\ttertiary = ${tertiary.toHexString()})"
}
