/*
 * Each value maps in ProgressView to one WindowInsetsCompat type mask.
 */
package com.briletec.ui.controls

/**
 * System bars whose insets a ProgressView keeps its indicator out of.
 */
enum class ProgressViewInsetsType {
    STATUS_BARS, NAVIGATION_BARS, IME
}
