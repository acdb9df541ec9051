/*
 * Carries a wallpaper id and type into the settings screen as a Parcelable under the "model" key
 * of a Bundle.
 */
package com.briletec.liveart.presentation.dialogs

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.utils.bundle
import kotlinx.parcelize.Parcelize

@Parcelize
data class SettingsIn(val wallpaperId: Int, val type: WallpaperType) : Parcelable {
    fun toBundle(): Bundle = bundle("model" to this)
    companion object {
        // The !! throws if the bundle has no SettingsIn under "model".
        fun from(bundle: Bundle): SettingsIn = BundleCompat.getParcelable(bundle, "model", SettingsIn::class.java)!!
    }
}
