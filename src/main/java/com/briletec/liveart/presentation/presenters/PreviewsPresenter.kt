/*
 * Runs a paged wallpaper preview screen. It loads the play list, the applied wallpaper link and
 * the wallpaper products, then rebuilds PreviewsViewModel items from them through updateViewModel.
 * When the pager settles on a new page, it loads layers and settings for that wallpaper, stops
 * music and schedules a download. Per-wallpaper actions (permissions, purchase, download, apply)
 * are chosen by a use case and dispatched from onActionClick. Mutable fields such as wallpapers,
 * playList, loadInfo, appliedWallpaper, wallpaperLayers and wallpaperSettings are shared with the
 * result handlers, which take the presenter as an argument and write back into it.
 */
package com.briletec.liveart.presentation.presenters

import androidx.viewpager2.widget.ViewPager2
import com.briletec.databinding.observable.value
import com.briletec.liveart.R
import com.briletec.liveart.data.mappers.AndroidPermissionToPermissionMapper
import com.briletec.liveart.data.mappers.PermissionToAndroidPermissionMapper
import com.briletec.liveart.domain.models.LoadInfo
import com.briletec.liveart.domain.models.apply.ApplyWallpaperResult
import com.briletec.liveart.domain.models.playlist.PlayListElement
import com.briletec.liveart.domain.models.settings.WallpaperSettings
import com.briletec.liveart.domain.models.wallpapers.WallpaperAction
import com.briletec.liveart.domain.models.wallpapers.WallpaperLink
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.models.wallpapers.WallpaperProductModel
import com.briletec.liveart.domain.models.wallpapers.WallpaperType
import com.briletec.liveart.domain.repositories.SettingsRepository
import com.briletec.liveart.domain.usecases.GetPermissionDeniedMessageUseCase
import com.briletec.liveart.domain.usecases.SendAnalyticsEventUseCase
import com.briletec.liveart.domain.usecases.apply.ApplyRequestedWallpaperUseCase
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase
import com.briletec.liveart.domain.usecases.apply.RequestToApplyWallpaperUseCase
import com.briletec.liveart.domain.usecases.billing.SendStartBillingFlowUseCase
import com.briletec.liveart.domain.usecases.billing.UpdatePurchasesUseCase
import com.briletec.liveart.domain.usecases.layers.DownloadWallpaperToCacheUseCase
import com.briletec.liveart.domain.usecases.playlist.GetPlayListElementsUseCase
import com.briletec.liveart.domain.usecases.playlist.RequestAddToPlayListUseCase
import com.briletec.liveart.domain.usecases.previews.GetAvailableWallpaperActionUseCase
import com.briletec.liveart.domain.usecases.settings.GetWallpaperSettingsUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperPermissionsUseCase
import com.briletec.liveart.domain.usecases.wallpapers.GetWallpaperProductsUseCase
import com.briletec.liveart.domainandroid.models.AnalyticsEvent
import com.briletec.liveart.domainandroid.models.WallpaperLayers
import com.briletec.liveart.domainandroid.usecases.layers.GetAnyLocalLayersUseCase
import com.briletec.liveart.domainandroid.usecases.playlist.PutWallpaperToPlayListUseCase
import com.briletec.liveart.presentation.activities.PreviewsIn
import com.briletec.liveart.presentation.mappers.ViewModelLoadStateUpdater
import com.briletec.liveart.presentation.mappers.WallpaperProductToPreviewViewModelMapper
import com.briletec.liveart.presentation.mappers.WallpaperToLargePreviewOptionMapper
import com.briletec.liveart.presentation.models.PreviewViewModel
import com.briletec.liveart.presentation.models.PreviewsViewModel
import com.briletec.liveart.presentation.utils.transferTo
import com.briletec.liveart.presentation.views.PreviewsView
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.utils.ImageLoaderContainer
import com.briletec.liveart.utils.OneTaskExecutor
import com.briletec.ui.controls.ProgressMode
import com.briletec.ui.utils.string
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.single
import moxy.presenterScope

/**
 * The fields below are read together by updateViewModel and mapToViewModel. The handler objects
 * created here (WallpapersLoadedHandler, DownloadWallpaperTask, WallpaperSettingsApplier and the
 * play-list handlers) receive this presenter, which is why several fields are internal.
 */
class PreviewsPresenter @Inject constructor(
    private val args: PreviewsIn,
    private val settingsRepository: SettingsRepository,
    private val getWallpaperProductsUseCase: GetWallpaperProductsUseCase,
    private val updatePurchasesUseCase: UpdatePurchasesUseCase,
    private val getWallpaperPermissionsUseCase: GetWallpaperPermissionsUseCase,
    internal val sendStartBillingFlowUseCase: SendStartBillingFlowUseCase,
    internal val downloadWallpaperToCacheUseCase: DownloadWallpaperToCacheUseCase,
    private val putWallpaperToPlayListUseCase: PutWallpaperToPlayListUseCase,
    private val requestAddToPlayListUseCase: RequestAddToPlayListUseCase,
    private val getAppliedWallpaperLinkUseCase: GetAppliedWallpaperLinkUseCase,
    private val getPermissionDeniedMessageUseCase: GetPermissionDeniedMessageUseCase,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    private val getAnyLocalLayersUseCase: GetAnyLocalLayersUseCase,
    private val getWallpaperSettingsUseCase: GetWallpaperSettingsUseCase,
    private val requestToApplyWallpaperUseCase: RequestToApplyWallpaperUseCase,
    private val applyRequestedWallpaperUseCase: ApplyRequestedWallpaperUseCase,
    private val getAvailableWallpaperActionUseCase: GetAvailableWallpaperActionUseCase,
    private val getPlayListElementsUseCase: GetPlayListElementsUseCase,
    private val wallpaperToLargePreviewOptionMapper: WallpaperToLargePreviewOptionMapper,
    private val wallpaperProductToViewModelMapper: WallpaperProductToPreviewViewModelMapper,
    private val viewModelLoadStateUpdater: ViewModelLoadStateUpdater,
    private val permissionToAndroidPermissionMapper: PermissionToAndroidPermissionMapper,
    private val androidPermissionToPermissionMapper: AndroidPermissionToPermissionMapper
) : AppPresenter<PreviewsView>() {

    // Items in this view model are built from wallpapers with mapIndexed, so item index and
    // wallpaper index match; page holds the selected index.
    val viewModel = PreviewsViewModel()
    // Stays null until products arrive; most handlers return early while it is null.
    internal var wallpapers: List<WallpaperProductModel>? = null
    // The one coroutine that loads layers and settings for the current page; it is cancelled when
    // the page moves to a different wallpaper.
    private var startCurrentJob: Job? = null
    // This field carries no wallpaper id. mapToViewModel only gives it to the item at the current
    // page position.
    internal var wallpaperSettings: WallpaperSettings? = null
    // Carries its wallpaperId, which lets loadLayersToMemoryForCurrent skip a reload for the same
    // wallpaper.
    private var wallpaperLayers: WallpaperLayers? = null
    // Kept so onCancelAddingToPlayListClick can cancel the running add flow.
    private var addToPlayListJob: Job? = null
    // Only one load info is held, and it is applied only to the item whose id equals its
    // wallpaperId.
    internal var loadInfo: LoadInfo? = null
    internal var playList: MutableList<PlayListElement>? = null
    // Starts at -1, so the first onCurrentItemChanged call for page 0 is not skipped as a repeat.
    private var lastSelectedIndex = -1
    private var musicIsRunning = false
    private var appliedWallpaper: WallpaperLink? = null
    // An item is active only while the window has focus and the item is on the current page.
    private var focusEnabled = true
    // Finished image loads call updateViewModel, so items are remapped with the new images.
    private val imagesContainer: ImageLoaderContainer = ImageLoaderContainer(presenterScope) { updateViewModel() }
    private var downloadExecutor: OneTaskExecutor = OneTaskExecutor(presenterScope)

    // The view model callbacks are installed before the wallpapers are loaded, so scroll and
    // visible-range events are handled once items appear.
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewModel.onVisibleRangeChanged.value = { imagesContainer.loader.loadRange(it) }
        viewState.init(viewModel)
        setupViewModel()
        loadWallpapers()
        sendAnalyticsEventUseCase(AnalyticsEvent.PreviewEnter, AnalyticsEvent.PreviewEnter.Params(args.scrollToId))
        if (args.showPlayListHint) {
            viewState.showPlayListHint()
        }
    }

    // Looks the wallpaper up by id rather than by index; an unknown id does nothing. The use case
    // decides which single action applies to it.
    fun onActionClick(id: Int) {
        val wallpaper = wallpapers?.firstOrNull { it.data.id == id } ?: return
        val action = getAvailableWallpaperActionUseCase(wallpaper)
        when (action) {
            is WallpaperAction.Error -> viewState.showError(action.message)
            is WallpaperAction.RequestPermissions -> {
                // Domain permissions are mapped to Android permission strings before the view
                // requests them.
                val androidPermissions =
                    action.permissions.map { permissionToAndroidPermissionMapper(it) }
                viewState.requestPermissionsAndDoAction(androidPermissions)
            }
            is WallpaperAction.Purchase -> presenterScope.launchHere { sendStartBillingFlow(wallpaper.data.productId) }
            is WallpaperAction.Download -> downloadWallpaper(wallpaper.data)
            is WallpaperAction.ApplyWallpaper -> requestToApplyWallpaper(wallpaper.data)
            is WallpaperAction.Nothing -> Unit // Do nothing
        }
    }

    // Takes only the first apply result. A restart notice is shown when needed, and the applied
    // link is then reloaded so items show the new applied state.
    fun onApplyResult() = withProgress(presenterScope.launchHere {
        val result = applyRequestedWallpaperUseCase().first()
        if (result is ApplyWallpaperResult.PhoneRestartRequired) {
            viewState.showRestartHelp()
        }
        loadAppliedWallpaper()
    }, mode = ProgressMode.ACTION)

    // isActive in mapToViewModel depends on focusEnabled, so every change remaps all items.
    fun onWindowFocusedChanged(enabled: Boolean) {
        focusEnabled = enabled
        updateViewModel()
    }

    // The selected wallpaper comes from the item at the current page and is then found again in
    // wallpapers by its id.
    fun onAddToPlayListClick() {
        addToPlayListJob = presenterScope.launchHere {
            val selectedId = viewModel.items[viewModel.page.value.toInt()].id
            val wallpaper = wallpapers?.firstOrNull { it.data.id == selectedId } ?: return@launchHere
            // onCancelAddingToPlayListClick cancels this whole job through addToPlayListJob.
            putWallpaperToPlayListUseCase(wallpaper.data).collectLatest(AddToPlayListResultHandler(this@PreviewsPresenter, wallpaper))
        }
    }

    // Only requests the permissions for the wallpaper's type; the private overload below is the
    // one that toggles music or shows help.
    fun onPlayMusicClick(wallpaperId: Int) {
        val wallpaper = wallpapers?.firstOrNull { it.data.id == wallpaperId } ?: return
        val androidPermissions = getWallpaperPermissionsUseCase(wallpaper.data.type)
            .map { permissionToAndroidPermissionMapper(it) }
        viewState.requestPermissionsAndPlayMusic(androidPermissions)
    }

    fun onCancelAddingToPlayListClick() {
        addToPlayListJob?.cancel()
    }

    // getOrNull makes this a no-op when the page has no item. The progress uses ACTION mode, and
    // actionDelay is 1000.
    fun onRequestAddToPlayListClick() = withProgress(presenterScope.launchHere {
        val selectedId = viewModel.items.getOrNull(viewModel.page.value.toInt())?.id ?: return@launchHere
        val wallpaper = wallpapers?.firstOrNull { it.data.id == selectedId } ?: return@launchHere
        requestAddToPlayListUseCase(wallpaper).collectLatest(RequestAddToPlayListResultHandler(this@PreviewsPresenter))
    }, mode = ProgressMode.ACTION, actionDelay = 1000)

    // Runs when the pager goes idle and after scrollToDefault. Settling again on the same index
    // returns early, so the work below runs once per page change.
    private fun onCurrentItemChanged() {
        val currentIndex = viewModel.page.value.toInt()
        if (lastSelectedIndex == currentIndex) return
        lastSelectedIndex = currentIndex
        updateAddIcon()
        loadLayersToMemoryForCurrent()

        // Stop music
        stopMusic()

        // The download is scheduled with a 2000 ms start delay. Indexing wallpapers by the page
        // works because items were mapped from wallpapers in the same order.
        wallpapers?.getOrNull(currentIndex)?.data?.let { downloadWallpaper(it, 2000) }
        viewModel.items.getOrNull(currentIndex)?.let {
            sendAnalyticsEventUseCase(AnalyticsEvent.WallpaperPageChange, AnalyticsEvent.WallpaperPageChange.Params(it.id))
        }
    }

    // Stops the music when it is running; otherwise it opens the music help for this wallpaper
    // instead of starting playback.
    private fun onPlayMusicClick(wallpaper: WallpaperProductModel) {
        if (musicIsRunning) {
            stopMusic()
        } else {
            sendAnalyticsEventUseCase(AnalyticsEvent.MusicDialogEnter)
            viewState.showMusicHelp(wallpaper.data.id)
        }
    }

    // The play list and applied link are fetched before products are collected, so the first
    // mapping already has the add icon and applied state.
    private fun loadWallpapers() = presenterScope.launchHere {
        playList = getPlayListElementsUseCase().first().toMutableList()
        appliedWallpaper = getAppliedWallpaperLinkUseCase()

        val source = getWallpaperProductsUseCase().handleErrors()
        source.collectLatest(WallpapersLoadedHandler(this@PreviewsPresenter))
    }

    // Refreshes only the applied link, then remaps every item.
    fun loadAppliedWallpaper() = presenterScope.launchHere {
        appliedWallpaper = getAppliedWallpaperLinkUseCase()
        updateViewModel()
    }

    private fun downloadWallpaper(wallpaper: WallpaperModel, startDelay: Long = 0) {
        // The wallpaper id is the task key passed to OneTaskExecutor, with an optional delay in
        // milliseconds before it starts.
        // Only the latest load info is kept, for a single wallpaper; items with another id get null
        // load info in updateLoadState and mapToViewModel.
        downloadExecutor.doTask(wallpaper.id.toString(), startDelay, DownloadWallpaperTask(wallpaper, this))
    }

    // Only the add icon depends on the play list here, so the items are not remapped.
    fun reloadPlayListInfo() = presenterScope.launchHere {
        playList = getPlayListElementsUseCase().first().toMutableList()
        updateAddIcon()
    }

    // Does nothing before wallpapers load. single() waits for the purchase update flow's one
    // emission before remapping.
    fun queryPurchases() = presenterScope.launchHere {
        wallpapers?.let {
            updatePurchasesUseCase(it).single()
            updateViewModel()
        }
    }

    // Skips the work when the layers held already belong to the current wallpaper. Otherwise the
    // old job is cancelled and the old values are cleared. Because wallpaperSettings has no id,
    // clearing it keeps one wallpaper's settings off another page.
    internal fun loadLayersToMemoryForCurrent() {
        val wallpaper = wallpapers?.get(viewModel.page.value.toInt()) ?: return
        val previousId = wallpaperLayers?.wallpaperId

        if (previousId == wallpaper.data.id) return
        startCurrentJob?.cancel()

        wallpaperSettings = null
        wallpaperLayers = null

        // Load layers to show previews
        startCurrentJob = presenterScope.launchUI {
            wallpaperSettings = getWallpaperSettingsUseCase(wallpaper.data.id)
            wallpaperLayers = getAnyLocalLayersUseCase(wallpaper.data.id).first()
            updateViewModel()

            // Follow settings changes of this wallpaper
            val wallpaperSettingsFlow = settingsRepository.onWallpaperSettingsChanged(wallpaper.data.id)
            // collectLatest keeps this job alive for the rest of the page's lifetime, until the
            // next page change cancels it through startCurrentJob.
            wallpaperSettingsFlow.collectLatest(WallpaperSettingsApplier(this@PreviewsPresenter, wallpaper))
        }
    }

    // Android permission strings that do not map to a domain permission are dropped by mapNotNull.
    fun getPermissionDeniedMessage(permissions: List<String>): CharSequence? {
        val mappedPermissions = permissions.mapNotNull { androidPermissionToPermissionMapper(it) }
        return getPermissionDeniedMessageUseCase(mappedPermissions)
    }

    // The system preview is opened and the event is sent only when the request reports success.
    private fun requestToApplyWallpaper(wallpaper: WallpaperModel) = withProgress(presenterScope.launchHere {
        val success = requestToApplyWallpaperUseCase(wallpaper).first()

        if (success) {
            viewState.activateLiveArtWallpaper()
            sendAnalyticsEventUseCase(AnalyticsEvent.WallpaperSystemPreviewEnter,
                AnalyticsEvent.WallpaperSystemPreviewEnter.Params(wallpaper.id))
        }
    }, mode = ProgressMode.ACTION, actionDelay = 500)

    // Returns null both before loading and when the id is absent.
    fun typeById(wallpaperId: Int): WallpaperType? {
        val wallpaperModel = wallpapers?.firstOrNull { it.data.id == wallpaperId }
        return wallpaperModel?.data?.type
    }

    // Returns null before loading and -1 when the id is absent.
    private fun indexById(wallpaperId: Int) = wallpapers?.indexOfFirst { it.data.id == wallpaperId }

    private fun startMusic() {
        musicIsRunning = true
        viewState.startMusic()
        // The low-volume warning does not stop playback; the music stays started.
        if (!AppUtils.musicVolumeIsNormal()) {
            viewState.showError(string(R.string.make_it_louder))
            sendAnalyticsEventUseCase(AnalyticsEvent.NeedMakeItLouder)
        }
        sendAnalyticsEventUseCase(AnalyticsEvent.PlayMusic, AnalyticsEvent.PlayMusic.Params(AnalyticsEvent.PlayMusic.MusicType.SAMPLE))
        updateViewModel()
    }

    // The flag is captured before it is reset, so StopSampleMusic is sent only when music was
    // actually playing. Calls made from page changes therefore send no event when nothing played.
    fun stopMusic() {
        val needSendEvent = musicIsRunning
        musicIsRunning = false
        viewState.stopMusic()
        updateViewModel()
        if (needSendEvent) {
            sendAnalyticsEventUseCase(AnalyticsEvent.StopSampleMusic)
        }
    }

    fun toggleMusic() {
        if (musicIsRunning) {
            stopMusic()
        } else {
            startMusic()
        }
    }

    // Picks the start page. An explicit scrollToId comes first. Otherwise, with the play-list
    // hint, the first item not yet in the play list is chosen. Otherwise page 0 is used. For
    // example, item ids [5, 7, 9] with play list [5, 7] give position 2. Any miss falls back to 0.
    internal fun scrollToDefault() {
        args.scrollToId?.let { scrollToId ->
            val position = viewModel.items.indexOfFirst { it.id == scrollToId }
            viewState.scrollTo(if (position == -1) {
                0 // Set default if not found
            } else {
                position
            })
        } ?: if (args.showPlayListHint) {
            val playListIds = playList?.map { it.wallpaper.id }
            val position = playListIds?.let { ids ->
                viewModel.items.indexOfFirst { !ids.contains(it.id) }
            } ?: -1
            viewState.scrollTo(if (position == -1) {
                0 // Set default if not found
            } else {
                position
            })
        } else {
            viewState.scrollTo(0)
        }
        // After the scroll, the current-item work runs for the chosen page.
        presenterScope.launchHere {
            onCurrentItemChanged()
        }
    }

    fun onPermissionsGranted() {
        sendAnalyticsEventUseCase(AnalyticsEvent.PermissionHasBeenGrant)
        restartWallpaperAnimations()
    }

    // Remaps the items as inactive and then as active again, 1 ms apart, so the current preview is
    // rebuilt after permissions change.
    private fun restartWallpaperAnimations() = presenterScope.launchHere {
        onWindowFocusedChanged(false)
        delay(1) // Some delay for reload view
        onWindowFocusedChanged(true)
    }

    private fun setupViewModel() {
        // Intermediate drag and settling states are ignored; only the idle state counts as a page
        // change.
        viewModel.onScrollStateChanged.value = {
            if (it.toInt() == ViewPager2.SCROLL_STATE_IDLE) {
                onCurrentItemChanged()
            }
        }
    }

    // Rebuilds every item from current state, with transferTo updating the view model's item list.
    // Nothing is mapped and hasItems stays unchanged until wallpapers are set.
    internal fun updateViewModel() {
        // Update add to play list icon
        updateAddIcon()

        // Map wallpapers to preview view model
        val items = viewModel.items
        wallpapers?.let {
            items.transferTo(it.mapIndexed { index, wallpaper -> mapToViewModel(wallpaper, index) })

            // Set images container options
            val options = viewModel.items.map { item ->
                val wallpaper = it.firstOrNull { it.data.id == item.id }?.data
                wallpaperToLargePreviewOptionMapper(wallpaper)
            }
            imagesContainer.options = options

            // Update viewModel
            viewModel.hasItems.value = true
        }
    }

    fun updateControlsAlpha(index: Int, alpha: Float) {
        viewModel.items.getOrNull(index)?.controlsAlpha?.value = alpha
    }

    // With no item on the page, -1 is used as the id, so the icon stays unchecked unless the play
    // list holds an id of -1.
    internal fun updateAddIcon() {
        val selectedId = viewModel.items.getOrNull(viewModel.page.value.toInt())?.id ?: -1
        val playListIds = playList?.map { it.wallpaper.id } ?: emptyList()
        viewModel.addIconChecked.value = playListIds.contains(selectedId)
    }

    // Updates existing items in place instead of remapping them. Every item except the one
    // matching loadInfo's wallpaperId receives null load info.
    internal fun updateLoadState() {
        viewModel.items.forEach { item ->
            val wallpaperLoadInfo = loadInfo?.takeIf { it.wallpaperId == item.id }
            wallpapers?.firstOrNull { it.data.id == item.id }?.let {
                viewModelLoadStateUpdater(item, wallpaperLoadInfo, it, appliedWallpaper)
            }
        }
    }

    // Layers go only to the wallpaper they were loaded for. Settings and the active flag go only
    // to the item at the current page position. For example, on page 2 only position 2 receives
    // wallpaperSettings, and it is active only while the window has focus.
    private fun mapToViewModel(wallpaperProduct: WallpaperProductModel, position: Int) : PreviewViewModel {
        val layers = wallpaperLayers?.takeIf { wallpaperProduct.data.id == it.wallpaperId }?.layers
        val imagesMap = imagesContainer.images
        val settings = if (viewModel.page.value.toInt() == position) { wallpaperSettings } else { null }
        val isActive = focusEnabled && viewModel.page.value.toInt() == position
        val wallpaperLoadInfo = loadInfo?.takeIf { wallpaperProduct.data.id == it.wallpaperId }
        return wallpaperProductToViewModelMapper(wallpaperProduct, layers, imagesMap, settings, isActive,
                appliedWallpaper, wallpaperLoadInfo, musicIsRunning, { onActionClick(it.data.id) },
                { wallpaper ->
                    val wallpaperId = wallpaper.data.id
                    // This callback acts only when the wallpaper is on the current page. An action
                    // from a partly visible neighbouring page, for example index 3 while page is
                    // 2, is ignored.
                    val index = indexById(wallpaperId)
                    if (index != null && index == viewModel.page.value.toInt()) {
                        onActionClick(wallpaperId)
                    }
                }, { onPlayMusicClick(wallpaperProduct) },
                { model -> viewModel.items.firstOrNull { it.id == model.data.id }?.showHelpPopup?.value = true })
    }
}
