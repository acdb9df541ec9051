/*
 * Four network kinds; @Keep stops code shrinking from removing or renaming them.
 */
package com.briletec.utils

import androidx.annotation.Keep

@Keep
enum class NetworkType {
    ETHERNET, WIFI, MOBILE, NONE
}
