/*
 * Checks that building a ThemeApplier for each ThemeType sets the matching AppCompat default night
 * mode, read back through AppCompatDelegate.
 */
package com.briletec.liveart.presentation.utils.theme

import androidx.appcompat.app.AppCompatDelegate
import com.briletec.liveart.domain.models.settings.ThemeType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeApplierTest {

    @Test
    fun eachThemeTypeSetsItsNightMode() {
        // Construction alone applies the mode and the object is dropped; each step moves to a
        // different mode, so each assert sees a fresh change.
        ThemeApplier(ThemeType.DARK)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        ThemeApplier(ThemeType.LIGHT)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        ThemeApplier(ThemeType.FOLLOW_SYSTEM)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
    }
}
