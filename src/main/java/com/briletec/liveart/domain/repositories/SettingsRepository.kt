/*
 * Contract for app settings: theme, Material You flag, frame rate, whether a wallpaper is applied,
 * and the applied wallpaper's id and type. Settings for each wallpaper are keyed by its id and can
 * be read once, written with null allowed, or observed as a Flow.
 */
package com.briletec.liveart.domain.repositories

import com.briletec.liveart.domain.models.settings.ThemeType
import com.briletec.liveart.domain.models.settings.WallpaperSettings
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import kotlinx.coroutines.flow.Flow

interface SettingsRepository {

    fun getTheme(): ThemeType

    fun putTheme(theme: ThemeType)

    fun isMaterialYouEnabled(): Boolean

    fun putMaterialYouEnabled(enabled: Boolean)

    fun getWallpaperSettings(wallpaperId: Int): WallpaperSettings?

    fun putWallpaperSettings(wallpaperId: Int, settings: WallpaperSettings?)

    /**
     * Emitted values can be null, so collectors must handle that case.
     */
    fun onWallpaperSettingsChanged(wallpaperId: Int): Flow<WallpaperSettings?>

    fun isWallpaperApplied(): Boolean

    fun putWallpaperApplied(isApplied: Boolean)

    fun getAppliedWallpaperId(): Int

    fun putAppliedWallpaperId(id: Int)

    /**
     * The applied type is nullable, both when read and when written.
     */
    fun getAppliedWallpaperType(): WallpaperType?

    fun putAppliedWallpaperType(type: WallpaperType?)

    fun getFps(): Int

    fun putFps(fps: Int)
}
