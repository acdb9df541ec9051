/*
 * Maps each ThemeType value onto AppCompat's process-wide default night mode, which AppCompat then
 * applies to its activities, so one call changes light or dark for the whole app.
 */
package com.briletec.liveart.presentation.utils.theme

import androidx.appcompat.app.AppCompatDelegate
import com.briletec.liveart.domain.models.settings.ThemeType

object ThemeApplier {
    operator fun invoke(type: ThemeType) {
        when(type) {
            ThemeType.FOLLOW_SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            ThemeType.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            ThemeType.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }
}
