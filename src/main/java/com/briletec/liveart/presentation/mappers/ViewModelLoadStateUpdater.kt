/*
 * Refreshes an existing preview view model in place from the current load state. Two use cases get
 * the same product, applied wallpaper and load info, and decide the action name and whether that
 * action is enabled. The progress fields come straight from the load info.
 */
package com.briletec.liveart.presentation.mappers

import com.briletec.databinding.observable.value
import com.briletec.liveart.domain.models.LoadInfo
import com.briletec.liveart.domain.models.wallpapers.WallpaperLink
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel
import com.briletec.liveart.domain.usecases.previews.GetAvailableWallpaperActionNameUseCase
import com.briletec.liveart.domain.usecases.previews.IsActionEnabledUseCase
import com.briletec.liveart.presentation.models.PreviewViewModel
import javax.inject.Inject

class ViewModelLoadStateUpdater @Inject constructor(
    private val getAvailableWallpaperActionUseCase: GetAvailableWallpaperActionNameUseCase,
    private val isActionEnabledUseCase: IsActionEnabledUseCase
) {

    operator fun invoke(
        viewModel: PreviewViewModel,
        loadInfo: LoadInfo?,
        model: WallpaperProductModel,
        appliedWallpaper: WallpaperLink?
    ) {
        viewModel.apply {
            action.value = getAvailableWallpaperActionUseCase.invoke(model, appliedWallpaper, loadInfo)
            actionEnabled.value = isActionEnabledUseCase.invoke(model, appliedWallpaper, loadInfo)
            // Progress shows whenever load info is present. With none, the percent resets to 0 so
            // an old value does not linger.
            showProgress.value = loadInfo != null
            progressPercent.value = loadInfo?.run { percent } ?: 0f
        }
    }
}
