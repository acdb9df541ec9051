/*
 * Stores a wallpaper's loaded settings in the presenter and pushes them into that wallpaper's
 * observable item in the view model.
 */
package com.briletec.liveart.presentation.presenters

import com.briletec.databinding.observable.value
import com.briletec.liveart.domain.models.settings.WallpaperSettings
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel

class WallpaperSettingsApplier(
    private val presenter: PreviewsPresenter,
    private val model: WallpaperProductModel
) : suspend (WallpaperSettings?) -> Unit {

    override suspend fun invoke(ws: WallpaperSettings?) {
        // Null means no saved settings, so defaults are used, and the item gets this same
        // instance.
        presenter.wallpaperSettings = ws ?: WallpaperSettings()
        // If no item matches the id, only the presenter field changes.
        presenter.viewModel.items.find {
            it.id == model.data.id
        }?.wallpaperSettings?.value = presenter.wallpaperSettings
    }
}
