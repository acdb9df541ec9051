/*
 * Lists the animated wallpaper kinds and links each drawable class to its kind and to the runtime
 * permissions it needs. typeOf resolves a drawable to its constant. permissionsOf turns a constant
 * or a drawable into a permission array, and isMusic reads that array to detect audio recording.
 * usePrefsByType and hasGeneralSettings split the constants into two disjoint groups.
 */
package com.briletec.liveart.models

import android.Manifest
import android.graphics.drawable.Drawable

import com.google.gson.annotations.JsonAdapter
import com.briletec.liveart.drawables.KanagawaDrawable
import com.briletec.liveart.drawables.MonetDrawable
import com.briletec.liveart.drawables.Parallax3DDrawable
import com.briletec.liveart.drawables.ParallaxDrawable
import com.briletec.liveart.drawables.ProunDrawable
import com.briletec.liveart.drawables.SuprematismDrawable
import com.briletec.liveart.drawables.TwoSquaresDrawable
import com.briletec.liveart.drawables.kandinsky.KandinskyDrawable
import com.briletec.liveart.drawables.severalcircles.SeveralCirclesDrawable
import com.briletec.requests.serializers.EnumJsonAdapter

import java.io.Serializable

@JsonAdapter(EnumJsonAdapter::class)
enum class WallpaperType : Serializable {
    PARALLAX,
    KANDINSKY,
    TWO_SQUARES,
    SUPREMATISM,
    SEVERAL_CIRCLES,
    PARALLAX_3D,
    KANAGAWA_WAVE,
    MONET,
    PROUN;

    /**
     * True only for SUPREMATISM, the one type whose array holds RECORD_AUDIO; the null array of
     * every other type compares unequal to true.
     */
    val isMusic: Boolean
        get() = permissionsOf(this)?.contains(Manifest.permission.RECORD_AUDIO) == true

    /**
     * True for the six types outside PARALLAX, PARALLAX_3D and MONET, the exact complement of
     * hasGeneralSettings.
     */
    val usePrefsByType: Boolean
        get() = this != PARALLAX && this != PARALLAX_3D && this != MONET


    val hasGeneralSettings: Boolean
        get() = this == PARALLAX || this == PARALLAX_3D || this == MONET

    companion object {
        /**
         * A drawable of none of the listed classes yields null rather than a default type.
         */
        fun typeOf(drawable: Drawable): WallpaperType? {
            return when (drawable) {
                is ParallaxDrawable -> PARALLAX
                is KandinskyDrawable -> KANDINSKY
                is TwoSquaresDrawable -> TWO_SQUARES
                is SuprematismDrawable -> SUPREMATISM
                is SeveralCirclesDrawable -> SEVERAL_CIRCLES
                is Parallax3DDrawable -> PARALLAX_3D
                is KanagawaDrawable -> KANAGAWA_WAVE
                is MonetDrawable -> MONET
                is ProunDrawable -> PROUN
                else -> null
            }
        }


        /**
         * Gives null, not an empty array, for a null type and for every type except SUPREMATISM.
         */
        fun permissionsOf(type: WallpaperType?): Array<String>? {
            return when (type) {
                SUPREMATISM -> arrayOf(Manifest.permission.RECORD_AUDIO)
                else -> null
            }
        }

        /**
         * An unrecognised drawable passes null to the type overload, which returns null.
         */
        fun permissionsOf(drawable: Drawable): Array<String>? {
            return permissionsOf(typeOf(drawable))
        }
    }

}
