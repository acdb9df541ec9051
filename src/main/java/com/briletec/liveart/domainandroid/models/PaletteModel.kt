/*
 * Holds three colour ints; toString shows each in hexadecimal, separated by tabs, instead of the
 * default decimal data-class output.
 */
package com.briletec.liveart.domainandroid.models

import okhttp3.internal.toHexString

data class PaletteModel(
    val primaryColor: Int,
    val secondaryColor: Int,
    val tertiaryColor: Int
) {
    override fun toString() =
        "PaletteModel(\tprimary = ${primaryColor.toHexString()}" +
            "\tsecondary = ${secondaryColor.toHexString()}" +
            "\ttertiary = ${tertiaryColor.toHexString()})"
}
