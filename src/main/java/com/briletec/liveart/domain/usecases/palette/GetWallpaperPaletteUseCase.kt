/*
 * Builds a three-colour palette for a wallpaper and emits it once as a local AppResult. Built-in
 * art types take fixed colour resources through ResourcesRepository. MONET and the parallax types
 * instead read a palette stored for their wallpaper id from PaletteRepository.
 */
package com.briletec.liveart.domain.usecases.palette

import com.briletec.liveart.R
import com.briletec.liveart.data.mappers.of
import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.Source
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domain.repositories.PaletteRepository
import com.briletec.liveart.domain.repositories.ResourcesRepository
import com.briletec.liveart.domainandroid.models.PaletteModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

class GetWallpaperPaletteUseCase @Inject constructor(
    private val paletteRepository: PaletteRepository,
    private val resourcesRepository: ResourcesRepository
) {

    /**
     * channelFlow runs this body again for each collector, so every collection resolves the
     * palette afresh.
     */
    operator fun invoke(wallpaperId: Int, type: WallpaperType): Flow<AppResult<PaletteModel>> = channelFlow {

        // The when is used as a value and has no else branch, so any new WallpaperType constant
        // needs its own branch here or the code no longer compiles.
        val result = when (type) {

            // For the fixed types wallpaperId is ignored, and each slot comes from a colour
            // resource named after the type.
            WallpaperType.KANDINSKY -> PaletteModel(
                primaryColor = resourcesRepository.color(R.color.kandinsky_primary),
                secondaryColor = resourcesRepository.color(R.color.kandinsky_secondary),
                tertiaryColor = resourcesRepository.color(R.color.kandinsky_tertiary)
            )
            WallpaperType.SEVERAL_CIRCLES -> PaletteModel(
                primaryColor = resourcesRepository.color(R.color.several_circles_primary),
                secondaryColor = resourcesRepository.color(R.color.several_circles_secondary),
                tertiaryColor = resourcesRepository.color(R.color.several_circles_tertiary)
            )
            WallpaperType.KANAGAWA_WAVE -> PaletteModel(
                primaryColor = resourcesRepository.color(R.color.kanagawa_primary),
                secondaryColor = resourcesRepository.color(R.color.kanagawa_secondary),
                tertiaryColor = resourcesRepository.color(R.color.kanagawa_tertiary)
            )
            WallpaperType.PROUN -> PaletteModel(
                primaryColor = resourcesRepository.color(R.color.proun_primary),
                secondaryColor = resourcesRepository.color(R.color.proun_secondary),
                tertiaryColor = resourcesRepository.color(R.color.proun_tertiary)
            )
            WallpaperType.SUPREMATISM -> PaletteModel(
                primaryColor = resourcesRepository.color(R.color.suprematism_primary),
                secondaryColor = resourcesRepository.color(R.color.suprematism_secondary),
                tertiaryColor = resourcesRepository.color(R.color.suprematism_tertiary)
            )
            WallpaperType.TWO_SQUARES -> PaletteModel(
                primaryColor = resourcesRepository.color(R.color.two_squares_primary),
                secondaryColor = resourcesRepository.color(R.color.two_squares_secondary),
                tertiaryColor = resourcesRepository.color(R.color.two_squares_tertiary)
            )

            // These three types share one branch that uses the palette stored for wallpaperId.
            // When getOrNull gives null, every slot is set to -1 instead of failing the flow.
            WallpaperType.MONET,
            WallpaperType.PARALLAX,
            WallpaperType.PARALLAX_3D -> paletteRepository.getLocalStore(wallpaperId).getOrNull() ?: PaletteModel(
                primaryColor = -1,
                secondaryColor = -1,
                tertiaryColor = -1
            )

        }
        // Exactly one value is sent before the flow ends, and Source.Local is reported for the
        // resource-based palettes as well as the stored ones.
        send(AppResult.of(
            value = result,
            source = Source.Local
        ))
    }
}
