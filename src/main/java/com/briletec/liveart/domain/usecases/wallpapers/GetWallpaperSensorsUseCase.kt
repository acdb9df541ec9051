/*
 * Maps a wallpaper type to the motion sensors it reads: gravity, gyroscope, both or none. A null
 * or unlisted type gets an empty list.
 */
package com.briletec.liveart.domain.usecases.wallpapers

import com.briletec.liveart.domain.models.SensorType
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import javax.inject.Inject

class GetWallpaperSensorsUseCase @Inject constructor() {

    operator fun invoke(type: WallpaperType?): List<SensorType> =
        when (type) {
            WallpaperType.PARALLAX,
            WallpaperType.TWO_SQUARES,
            WallpaperType.KANAGAWA_WAVE -> listOf(SensorType.GRAVITY)

            WallpaperType.KANDINSKY,
            WallpaperType.PARALLAX_3D,
            WallpaperType.MONET -> listOf(SensorType.GYROSCOPE)

            // PROUN is the only type that needs two sensors, so it counts as supported only on a
            // device with both.
            WallpaperType.PROUN -> listOf(SensorType.GYROSCOPE, SensorType.GRAVITY)

            WallpaperType.SUPREMATISM -> emptyList()

            else -> emptyList()
        }
}
