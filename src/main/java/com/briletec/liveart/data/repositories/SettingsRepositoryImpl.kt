/*
 * Persists app-wide and per-wallpaper settings in the shared Settings object and the applied-info
 * data source, and publishes per-wallpaper changes as flows. Every setter writes its value and
 * then calls save. Per-wallpaper settings sit in the preferences map keyed by wallpaper id;
 * putWallpaperSettings stores or removes the entry, saves, then emits the new value, null after a
 * removal, on that id's shared flow if one was requested through onWallpaperSettingsChanged.
 */
package com.briletec.liveart.data.repositories

import com.briletec.liveart.data.datasources.Settings
import com.briletec.liveart.data.datasources.local.AppliedInfoLocalDataSource
import com.briletec.liveart.domain.models.settings.ThemeType
import com.briletec.liveart.domain.models.settings.WallpaperSettings
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domain.repositories.SettingsRepository
import com.briletec.mvp.BaseRepository
import com.briletec.utils.launchUI
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class SettingsRepositoryImpl @Inject constructor(
    private val appSettings: Settings,
    private val appliedInfo: AppliedInfoLocalDataSource
) : BaseRepository(), SettingsRepository {

    /**
     * One shared flow per wallpaper id, created on first request; this plain map has no
     * synchronization and this class never removes its entries.
     */
    private val onPreferencesChanged: MutableMap<Int, MutableSharedFlow<WallpaperSettings?>> =
        mutableMapOf()

    override fun getFps(): Int = appSettings.fps

    override fun putFps(fps: Int) {
        appSettings.fps = fps
        appSettings.save()
    }

    override fun isWallpaperApplied(): Boolean = appliedInfo.get()

    override fun putWallpaperApplied(isApplied: Boolean) {
        appliedInfo.put(isApplied)
        appSettings.save()
    }

    override fun getAppliedWallpaperId(): Int = appSettings.wallpaperId

    override fun putAppliedWallpaperId(id: Int) {
        appSettings.wallpaperId = id
        appSettings.save()
    }

    override fun getAppliedWallpaperType(): WallpaperType? {
        // The type is kept as an ordinal; -1, or any other index outside the entries, maps to null
        // through getOrNull.
        return WallpaperType.entries.getOrNull(appSettings.wallpaperType)
    }

    override fun putAppliedWallpaperType(type: WallpaperType?) {
        appSettings.wallpaperType = type?.ordinal ?: -1
        appSettings.save()
    }

    /**
     * The flow has no replay, so a subscriber only sees changes made after it starts collecting,
     * and puts for an id never requested here emit nothing.
     */
    override fun onWallpaperSettingsChanged(wallpaperId: Int): Flow<WallpaperSettings?> = onPreferencesChanged.getOrPut(wallpaperId) { MutableSharedFlow() }

    override fun getWallpaperSettings(wallpaperId: Int): WallpaperSettings? =
        appSettings.preferences[wallpaperId]

    override fun putWallpaperSettings(wallpaperId: Int, settings: WallpaperSettings?) {
        if (settings != null) {
            appSettings.preferences[wallpaperId] = settings
        } else {
            appSettings.preferences.remove(wallpaperId)
        }
        appSettings.save()

        // Emission happens in a coroutine on GlobalScope after the save, so the setter returns
        // without waiting for collectors to take the value.
        launchUI(GlobalScope) {
            onPreferencesChanged[wallpaperId]?.emit(settings)
        }
    }

    override fun getTheme(): ThemeType = appSettings.theme

    override fun putTheme(theme: ThemeType) {
        appSettings.theme = theme
        appSettings.save()
    }

    override fun isMaterialYouEnabled(): Boolean {
        return appSettings.isMaterialYouEnabled
    }

    override fun putMaterialYouEnabled(enabled: Boolean) {
        appSettings.isMaterialYouEnabled = enabled
        appSettings.save()
    }
}
