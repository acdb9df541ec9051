/*
 * Extracts three colours from a bitmap with the AndroidX Palette library and emits them once as a
 * palette model.
 */
package com.briletec.liveart.domainandroid.usecases.palette

import android.graphics.Bitmap
import android.graphics.Color

import androidx.palette.graphics.Palette

import com.briletec.liveart.domainandroid.models.PaletteModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ComputeBitmapPaletteUseCae @Inject constructor() {
    operator fun invoke(
        bitmap: Bitmap,
    ): Flow<PaletteModel> = flow {
        val builder = Palette.Builder(bitmap)
        val palette = builder.generate()
        val swatches = palette.swatches

        // The fallbacks form a chain: each missing swatch reuses the colour before it, and the
        // chain ends at white. For example, with one swatch, all three values equal that swatch's
        // colour.
        val dominant = swatches.getOrNull(0)?.rgb ?: Color.WHITE
        val onDominant = swatches.getOrNull(1)?.rgb ?: dominant
        val primaryContainer = swatches.getOrNull(2)?.rgb ?: onDominant

        // Named swatches take priority, and each positional colour is used only when its named
        // swatch is null.
        val colors = PaletteModel(
            primaryColor = palette.dominantSwatch?.rgb ?: dominant,
            secondaryColor = palette.vibrantSwatch?.rgb ?: onDominant,
            tertiaryColor = palette.mutedSwatch?.rgb ?: primaryContainer,
        )
        emit(colors)
    }
}
