package com.briletec.liveart.presentation.presenters

import com.briletec.liveart.domain.models.LoadInfo
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel

class WallpaperLoadProgressHandler(
    private val presenter: PreviewsPresenter,
    private val model: WallpaperModel
) : (Float) -> Unit {

    /**
     * Each progress tick replaces loadInfo with the download's latest fraction for this wallpaper,
     * as a percent, then refreshes the view.
     */
    override fun invoke(p: Float) {
        presenter.loadInfo = LoadInfo(
            wallpaperId = model.id,
            percent = p * 100f
        )
        presenter.updateLoadState()
    }
}
