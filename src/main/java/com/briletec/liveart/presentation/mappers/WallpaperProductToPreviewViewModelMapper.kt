/*
 * Turns a wallpaper product and the screen's state (loaded layers, cached images, settings, focus,
 * applied wallpaper, load info, music state) into a PreviewViewModel ready for binding. Each
 * callback is wrapped in a lambda that captures the product. Some fields are derived from fields
 * set earlier, so the order of assignments matters. ViewModelLoadStateUpdater gets the finished
 * model last.
 */
package com.briletec.liveart.presentation.mappers

import com.briletec.databinding.observable.value
import com.briletec.liveart.R
import com.briletec.liveart.domain.models.LoadInfo
import com.briletec.liveart.domain.models.settings.WallpaperSettings
import com.briletec.liveart.domain.models.wallpapers.WallpaperLink
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel
import com.briletec.liveart.domain.usecases.GetMusicTitleUseCase
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase
import com.briletec.liveart.domain.usecases.previews.IsWallpaperTouchableInPreviewUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperHelpTextByTypeUseCase
import com.briletec.liveart.domain.usecases.wallpapers.IsMusicWallpaperUseCase
import com.briletec.liveart.domainandroid.models.AnalyticsEvent
import com.briletec.liveart.domainandroid.models.WallpaperLayer
import com.briletec.liveart.presentation.models.PreviewViewModel
import com.briletec.liveart.utils.ImageContainer
import com.briletec.ui.utils.string
import javax.inject.Inject

class WallpaperProductToPreviewViewModelMapper @Inject constructor(
    private val isMusicWallpaperUseCase: IsMusicWallpaperUseCase,
    private val getWallpaperHelpTextByTypeUseCase: GetWallpaperHelpTextByTypeUseCase,
    private val isWallpaperTouchableInPreviewUseCase: IsWallpaperTouchableInPreviewUseCase,
    private val getMusicTitleUseCase: GetMusicTitleUseCase,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    private val viewModelLoadStateUpdater: ViewModelLoadStateUpdater
) {
    operator fun invoke(
        model: WallpaperProductModel,
        layers: List<WallpaperLayer>?,
        images: ImageContainer,
        settings: WallpaperSettings?,
        focused: Boolean,
        appliedWallpaper: WallpaperLink?,
        loadInfo: LoadInfo?,
        musicIsRunning: Boolean,
        onActionClick: ((WallpaperProductModel) -> Unit),
        onPreviewClick: ((WallpaperProductModel) -> Unit),
        onPlayMusicClick: ((WallpaperProductModel) -> Unit),
        onMusicTextClick: ((WallpaperProductModel) -> Unit)
    ): PreviewViewModel {
        val vm = PreviewViewModel(model.data.id)
        vm.author.value = model.data.title
        vm.name.value = model.data.description
        vm.wallpaperType.value = model.data.type
        vm.wallpaperLayers.value = layers
        // Counts as running only when focused and its layers are available: a model with no layers
        // is always ready, but one that lists layers needs a non-empty layers argument, so focused
        // with two model layers and null layers gives false.
        vm.wallpaperIsRunning.value = focused && (model.data.layers.isNullOrEmpty() || !layers.isNullOrEmpty())
        // Images are keyed by the id as text; with no entry, preview and previewAnimEnabled are
        // not set here.
        val image = images[model.data.id.toString()]
        if(image != null) {
            vm.previewAnimEnabled = image.needAnim
            vm.preview.value = image.drawable
        }
        vm.wallpaperSettings.value = settings
        // Depends on wallpaperIsRunning set above: the static preview shows only when a large
        // image exists and the wallpaper is not running.
        vm.hasPreview.value = model.data.largeImage?.isNotEmpty() == true && !vm.wallpaperIsRunning.value
        // Copies whatever actionEnabled holds at this point, before viewModelLoadStateUpdater runs
        // at the end.
        vm.previewEnabled.value = vm.actionEnabled.value
        vm.isMusicWallpaper.value = isMusicWallpaperUseCase(model.data.type)
        vm.playText.value = if (!musicIsRunning) string(R.string.play_music) else ""
        vm.helpText.value = getWallpaperHelpTextByTypeUseCase(model.data.type)
        vm.hasHelp.value = !getWallpaperHelpTextByTypeUseCase(model.data.type).isNullOrEmpty()
        // Applied only when an applied wallpaper exists and its id equals this product's id.
        vm.isApplied.value = appliedWallpaper != null && appliedWallpaper.id == model.data.id
        vm.musicIsRunning.value = musicIsRunning
        vm.onActionClick.value = { onActionClick(model) }
        // A touchable type gets a null handler, so its preview clicks never reach onPreviewClick.
        vm.onPreviewClick.value = if (isWallpaperTouchableInPreviewUseCase(model.data.type)) null else { { onPreviewClick(model) } }
        vm.onPlayClick.value = { onPlayMusicClick(model) }
        // The help click only reports an analytics event and calls no caller callback.
        vm.onHelpClick.value = { sendAnalyticsEventUseCase(AnalyticsEvent.MusicHelpEnter) }
        vm.onMusicTextClick.value = { onMusicTextClick(model) }
        vm.musicText.value = getMusicTitleUseCase()

        vm.controlsAlpha.value = if (focused) 1F else 0F
        // Runs last so it works on a fully filled model.
        viewModelLoadStateUpdater(vm, loadInfo, model, appliedWallpaper)
        return vm
    }
}
