/*
 * Sets the activity's theme to the dynamic-color style only when the device supports dynamic
 * colors and the flag allows it, otherwise to the fixed app style.
 */
package com.briletec.liveart.presentation.utils.theme

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.color.DynamicColors
import com.briletec.liveart.R

object MaterialYouApplier {
    operator fun invoke(activity: AppCompatActivity, isMaterialYouEnabled: Boolean) {
        if (DynamicColors.isDynamicColorAvailable() && isMaterialYouEnabled) {
            activity.setTheme(R.style.YouTheme)
        } else {
            activity.setTheme(R.style.ArtTheme)
        }
    }
}
