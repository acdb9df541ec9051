/*
 * Drives a swipeable gallery of wallpaper previews. It loads the wallpaper list, showing the
 * cached copy first and then the server response, and maps each wallpaper to a PreviewViewModel
 * that holds a live drawable, a button label and click handlers. Changing currentPosition stops
 * every other preview and starts the current one. The apply button goes through doAction, which
 * checks billing state and permissions and then buys, downloads or applies; applyAfterDownloadId
 * carries that request across an async purchase or download so the wallpaper is applied when it
 * finishes. Almost every state change ends in updateItems, which rebuilds the view models and
 * copies their values into the existing items.
 */
package com.briletec.liveart.presenters

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.airbnb.lottie.LottieDrawable
import com.briletec.databinding.observable.value
import com.briletec.liveart.R
import com.briletec.liveart.drawables.Initializable
import com.briletec.liveart.drawables.KanagawaDrawable
import com.briletec.liveart.drawables.MonetDrawable
import com.briletec.liveart.drawables.Parallax3DDrawable
import com.briletec.liveart.drawables.ParallaxDrawable
import com.briletec.liveart.drawables.ProunDrawable
import com.briletec.liveart.drawables.SuprematismDrawable
import com.briletec.liveart.drawables.Touchable
import com.briletec.liveart.drawables.TwoSquaresDrawable
import com.briletec.liveart.drawables.kandinsky.KandinskyDrawable
import com.briletec.liveart.drawables.severalcircles.SeveralCirclesDrawable
import com.briletec.liveart.models.ApiResult
import com.briletec.liveart.models.LayersCleaner
import com.briletec.liveart.models.Settings
import com.briletec.liveart.models.WallpaperApply
import com.briletec.liveart.models.WallpaperModel
import com.briletec.liveart.models.WallpaperPreview
import com.briletec.liveart.models.WallpaperType
import com.briletec.liveart.models.playlist.PlayList
import com.briletec.liveart.models.playlist.PlayListElement
import com.briletec.liveart.models.playlist.SettingsPlayList
import com.briletec.liveart.screens.PreviewsIn
import com.briletec.liveart.server.DataService
import com.briletec.liveart.services.LiveArtWallpaper
import com.briletec.liveart.servicesadapters.BillingServiceAdapter
import com.briletec.liveart.servicesadapters.BillingServiceAdapterImpl
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.utils.SingleImageProvider
import com.briletec.liveart.viewmodels.PreviewViewModel
import com.briletec.liveart.viewmodels.PreviewsViewModel
import com.briletec.liveart.views.PreviewsView
import com.briletec.requests.smart
import com.briletec.requests.http.imageloader.ImageLoaderFactory
import com.briletec.requests.http.imageloader.ImageRangeLoader
import com.briletec.ui.utils.drawable
import com.briletec.ui.utils.hasPermission
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import com.briletec.utils.bundle
import com.briletec.utils.launchHere
import com.briletec.utils.launchUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import moxy.InjectViewState
import moxy.presenterScope

@InjectViewState
class PreviewsPresenter(private val args: PreviewsIn) : AppPresenter<PreviewsView>() {

    /**
     * Shared with the view through viewState.init, so the view observes the items, add icon and
     * image loader held here.
     */
    val model = PreviewsViewModel()

    /**
     * Server wallpapers with a non-null type, or null until the first load; most handlers return
     * early while it is null.
     */
    private var wallpapers: List<WallpaperModel>? = null
    /**
     * Local copy of the stored playlist, used for membership checks without reloading; null until
     * loadWallpapers or reloadPlayListInfo fills it.
     */
    private var playList: MutableList<PlayListElement>? = null
    private var startCurrentJob: Job? = null
    private var musicIsRunning = false
    /**
     * Set by applyWallpaper and read back in onApplyResult and onSave once the system preview
     * returns.
     */
    private var lastRequestedWallpaper: WallpaperModel? = null

    /**
     * The lambdas read wallpapers and model.items each time they are called, so the loader always
     * sees the latest list rather than a snapshot.
     */
    private val imageLoader: ImageRangeLoader = ImageLoaderFactory.imageProvidersAndConsumersLoader(
        scope = presenterScope,
        providers = {
            val list = wallpapers
            list?.map { SingleImageProvider(it.largeImageOption) } ?: emptyList()
        },
        consumers = { model.items }
    )
    /**
     * Billing reports purchase changes and confirmed purchases back into this presenter through
     * these two callbacks.
     */
    private val billingService: BillingServiceAdapter =
        BillingServiceAdapterImpl({ onPurchasesUpdate() }, { onPurchaseConfirmSuccess() })
    private val playListManager: PlayList = SettingsPlayList()

    internal var showProgressJob: Job? = null
    /**
     * At most one download job per wallpaper id; finished jobs are pruned by cleanupJobs.
     */
    internal val downloadJobs = mutableMapOf<Int, Job>()
    /**
     * Id of a wallpaper to apply once its purchase or download completes; -1 means nothing is
     * pending.
     */
    private var applyAfterDownloadId = -1
    /**
     * Stop jobs keyed by wallpaper id; an active one keeps hasPreview true in mapToViewModel while
     * that drawable is shutting down.
     */
    private var stopJobs = mutableMapOf<Int, Job>()
    private val playLottie: LottieDrawable = AppUtils.buildLottieDrawable("music.json")
    private val pauseIcon = drawable(R.drawable.ic_pause_with_padding)
    private val addedToPlayListIcon = drawable(R.drawable.ic_added_to_playlist)
    private val addToPlayListIcon = drawable(R.drawable.ic_add_to_playlist)
    private var addToPlayListJob: Job? = null

    /**
     * -1 means no page has been selected yet, and hasInPlayList treats it as not in the playlist.
     */
    var currentPosition = -1
        set(value) {
            val changed = field != value
            field = value
            // Runs only on a real change: it refreshes the add icon, starts the new page's
            // drawable (which stops the others), stops sample music and drops a pending apply that
            // belongs to another page.
            if (changed) {
                updateCurrentAddIcon()
                startCurrent()
                stopMusic()
                val wallpaper = model.items.getOrNull(value)
                if (wallpaper != null) {
                    AppUtils.logEvent("wallpaperPageChange", bundle("wallpaperId" to wallpaper.id.toString()))
                }
                updateApplyAfterDownload(value)
            }
        }

    private fun updateCurrentAddIcon() {
        // The icon depends on both playList and currentPosition, so it is refreshed whenever
        // either of them changes.
        model.addIcon.value = if (hasInPlayList(currentPosition)) addedToPlayListIcon else addToPlayListIcon
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Billing is created before loadWallpapers, so updateProducts at the end of the load has a
        // live service.
        billingService.create()
        updateCurrentAddIcon()
        // The view gets the model before any items exist and fills in as updateItems adds them.
        viewState.init(model)
        loadWallpapers()
        if (args.showPlayListHint) {
            viewState.showPlayListHint()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        billingService.destroy()
        // Stopping every preview cancels their download jobs and shuts down the running drawables.
        stopAll()
    }

    fun onSave(outState: Bundle) {
        // Stores null when nothing was sent to the system preview yet.
        outState.putSerializable("model", lastRequestedWallpaper)
    }

    /**
     * Runs after the system preview returns with success for lastRequestedWallpaper.
     */
    fun onApplyResult() = presenterScope.launchHere {
        val wallpaper = lastRequestedWallpaper ?: return@launchHere
        // Falls back to loading the stored playlist when the local copy is not ready yet.
        val playList = playList ?: playListManager.enqueueLoad()
        val applyWallpaperIsInPlaylist = playList.any { it.wallpaper.id == wallpaper.id }
        // Applying a playlist wallpaper only restarts the playlist timer; applying any other
        // wallpaper switches the playlist off.
        if (applyWallpaperIsInPlaylist) {
            playListManager.refreshTimer()
        } else {
            playListManager.source.setPlayListEnabled(false)
        }
        WallpaperApply(wallpaper).submit()
        wallpaper.saveLayersFromCacheAsApplied()
        LayersCleaner.clean(playListManager)
        // Rebuilds the items so the applied wallpaper shows the applied label and a disabled
        // button.
        updateItems()
        if (wallpaper.isMusicWallpaper) {
            viewState.showRestartHelp()
        }
        AppUtils.logEvent("wallpaperApply", bundle("wallpaperId" to wallpaper.id.toString()))
    }

    /**
     * The checks run in order: payment, then existing membership, then a confirmation prompt. For
     * example, a paid wallpaper whose purchase is recorded but still awaiting confirmation gets
     * showNeedPay.
     */
    fun onAddToPlayListClick() {
        val wallpaper = model.items.getOrNull(currentPosition) ?: return
        // The page item only carries an id, so the full model, which holds productId, is looked up
        // in wallpapers.
        val wallpapers = wallpapers ?: return
        val realWallpaper = wallpapers.find { it.id == wallpaper.id } ?: return
        val purchase = billingService.purchases?.find { it.id == realWallpaper.productId }
        val isNeedPay = !isTestMode() && (!realWallpaper.productId.isNullOrEmpty())
                && (purchase == null || !purchase.purchased || purchase.awaitConfirm)
        if (isNeedPay) {
            viewState.showNeedPay()
            return
        }
        if (hasInPlayList(currentPosition)) {
            viewState.showAlreadyAddedToPlayList()
            return
        }
        viewState.askAddToPlayList()
    }

    fun cancelAddingToPlayList() {
        addToPlayListJob?.cancel()
    }

    /**
     * Waits until the wallpaper is downloaded, updates the local playlist at once so the icon
     * changes, then stores the change and rolls the local copy back if the store refuses.
     */
    fun addCurrentToPlayList() = presenterScope.launchHere {
        val wallpaperId = model.items[currentPosition].id
        val wallpaper = wallpapers?.find { it.id == wallpaperId } ?: return@launchHere
        // Starting a new add cancels the previous one. cancelAddingToPlayList uses the same job,
        // so cancelling drops the wait for the download and the add itself.
        addToPlayListJob?.cancel()
        addToPlayListJob = presenterScope.launchHere {
            downloadWallpaper(wallpaperId)
            downloadJobs[wallpaperId]?.join()
        }
        val addJob = addToPlayListJob
        // Joining keeps the add from running until the download job tracked in downloadJobs has
        // finished.
        addJob?.join()
        // A cancel from cancelAddingToPlayList or a newer add stops here before anything is
        // changed.
        if (addJob?.isCancelled == true) return@launchHere
        // The local list is updated before enqueueAdd, so hasInPlayList shows the added icon while
        // the store is still working.
        playList?.add(PlayListElement(wallpaper, true))
        updateCurrentAddIcon()
        val added = playListManager.enqueueAdd(wallpaper)
        if (added) {
            viewState.setResultChanged()
            viewState.showAddToPlayListSuccess()
            LayersCleaner.clean(playListManager)
            AppUtils.logEvent("addToPlayList", bundle("wallpaperId" to wallpaper.id.toString()))
        } else {
            // Undoes the local add from above when the store did not accept the wallpaper.
            playList?.removeAll { it.wallpaper.id == wallpaperId }
            updateCurrentAddIcon()
        }
    }

    /**
     * Called by billing after a purchase is confirmed; it applies the pending wallpaper only when
     * that wallpaper is paid and its purchase is both purchased and no longer awaiting
     * confirmation.
     */
    internal fun onPurchaseConfirmSuccess() {
        if (applyAfterDownloadId == -1) {
            return
        }
        val wallpapers = wallpapers ?: return
        val wallpaper = wallpapers.find { it.id == applyAfterDownloadId } ?: return
        if (wallpaper.productId == null) {
            return
        }
        val purchases = billingService.purchases ?: return
        val purchase = purchases.find { it.id == wallpaper.productId } ?: return
        if (purchase.purchased && !purchase.awaitConfirm) {
            applyWallpaper(wallpaper)
        }
        // Cleared once the purchase was found, whether or not it applied; the earlier returns
        // leave the pending id in place.
        applyAfterDownloadId = -1
    }

    internal fun onPurchasesUpdate() {
        updateItems()
    }

    /**
     * Compares by id the item at position with the local playlist; an empty or null playlist gives
     * false.
     */
    private fun hasInPlayList(position: Int): Boolean {
        if (position == -1) {
            return false
        }
        val wallpapersId = playList?.map { it.wallpaper.id } ?: emptyList()
        return wallpapersId.contains(model.items[position].id)
    }

    /**
     * Records the wallpaper for onApplyResult and onSave, submits it for the system preview, then
     * asks the view to open that preview.
     */
    private fun applyWallpaper(wallpaper: WallpaperModel) {
        lastRequestedWallpaper = wallpaper
        WallpaperPreview(wallpaper).submit()
        viewState.applyWallpaper()
        AppUtils.logEvent(
            "wallpaperSystemPreviewEnter",
            bundle("wallpaperId" to wallpaper.id.toString())
        )
    }

    fun typeById(wallpaperId: Int): WallpaperType? {
        return wallpapers?.find { it.id == wallpaperId }?.type
    }

    /**
     * Returns -1 when the id is not found and null only when the list is not loaded.
     */
    private fun indexById(wallpaperId: Int): Int? {
        val wallpapers = wallpapers ?: return null
        return wallpapers.indexOfFirst { it.id == wallpaperId }
    }

    fun startMusic() {
        musicIsRunning = true
        viewState.startMusic()
        // updateItems swaps each item's music icon and play text to match musicIsRunning.
        updateItems()
    }

    fun stopMusic() {
        val oldVal = musicIsRunning
        musicIsRunning = false
        viewState.stopMusic()
        updateItems()
        // The stop event is logged only when music was actually playing, since page changes call
        // this every time.
        if (oldVal) {
            AppUtils.logEvent("stopSampleMusic")
        }
    }

    fun toggleMusic() {
        if (musicIsRunning) {
            stopMusic()
        } else {
            startMusic()
        }
    }

    /**
     * Chooses the starting page in this order: an explicit scrollToId, then with the playlist hint
     * the first wallpaper not yet in the playlist, otherwise the first page. For example, playlist
     * ids {3, 5} and item ids [3, 5, 7] give index 2; if every item is already in the playlist the
     * result is -1 and the view scrolls to 0.
     */
    private fun scrollToDefault() {
        val scrollId = args.scrollToId
        if (scrollId != null) {
            val value =
                model.items.indexOfFirst { it.id == scrollId }
            viewState.scrollTo(if (value == -1) 0 else value)
        } else if (args.showPlayListHint) {
            val value = playList
                ?.map { it.wallpaper.id }
                ?.let {
                    model.items.indexOfFirst { wallpaper ->
                        !it.contains(wallpaper.id)
                    }
                } ?: -1
            viewState.scrollTo(if (value == -1) 0 else value)
        } else {
            viewState.scrollTo(0)
        }
    }

    // Shows the cached list first, then replaces it with the fresh server response
    private fun loadWallpapers() = presenterScope.launchHere {
        // The playlist is loaded before the wallpapers, so the first updateItems can already show
        // the right add icons.
        playList = playListManager.enqueueLoad().toMutableList()
        smart<ApiResult<Array<WallpaperModel>>>(DataService.wallpapers(0), this@PreviewsPresenter).withProgress().let {
            var shownFromCache = false
            // Wallpapers without a type have no drawable in mapToViewModel and are dropped from
            // both the cached and fresh lists.
            wallpapers = it.cached?.await()?.data?.data?.filter { wallpaper -> wallpaper.type != null }
            if (wallpapers != null) {
                updateItems()
                scrollToDefault()
                shownFromCache = true
            }
            // The cached list stays on screen for at least this long before the fresh response
            // replaces it.
            delay(500)
            it.requested.await().data?.data?.filter { wallpaper -> wallpaper.type != null }?.let { loaded ->
                wallpapers = loaded
                updateItems()
                // Scrolls only once, so a fresh response does not move a user who is already
                // browsing the cached list.
                if (!shownFromCache) {
                    scrollToDefault()
                }
            }
        }
        // Product details are requested only for paid wallpapers; they fill prices and the isPaid
        // check in doAction.
        billingService.updateProducts(wallpapers?.mapNotNull { it.productId } ?: return@launchHere)
    }

    fun reloadPlayListInfo() = presenterScope.launchHere {
        // Refreshes the local playlist copy and the add icon after the playlist may have changed
        // elsewhere.
        playList = playListManager.enqueueLoad().toMutableList()
        updateCurrentAddIcon()
    }

    /**
     * A pending apply survives only while the page at position is the pending wallpaper; any other
     * page, or no page, clears it.
     */
    fun updateApplyAfterDownload(position: Int) {
        if (applyAfterDownloadId == -1) {
            return
        }
        val wallpaper = model.items.getOrNull(position)
        if (wallpaper == null || wallpaper.id != applyAfterDownloadId) {
            applyAfterDownloadId = -1
        }
    }

    fun queryPurchases(): Job = billingService.updatePurchases()

    fun processBillingFlowResult(responseCode: Int) {
        billingService.processStartBillingFlowResult(responseCode) { message -> viewState.showError(message) }
    }

    fun onBillingResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The result is passed to billing with an empty callback, so this presenter does nothing
        // more with it.
        billingService.onResult(requestCode, resultCode, data) { }
    }

    /**
     * Branch order: product details not loaded yet for an unpurchased paid wallpaper shows a
     * loading error; missing permissions are requested; an unpurchased paid wallpaper starts the
     * purchase flow; an uncached wallpaper downloads; otherwise it applies. For example, productId
     * "p" with no purchase and product details loaded goes to the purchase flow and sets
     * applyAfterDownloadId.
     */
    fun doAction(id: Int) {
        val wallpapers = wallpapers ?: return
        val wallpaper = wallpapers.find { it.id == id } ?: return
        // Any purchase record with a matching id counts as free here, even one still awaiting
        // confirmation; onPurchaseConfirmSuccess and the download completion check confirmation
        // later.
        val isFree = wallpaper.productId == null || isTestMode() || billingService.purchases?.any { purchase -> purchase.id == wallpaper.productId } == true
        val productDetails = billingService.products?.find { product -> product.id == wallpaper.productId }
        val isPaid = productDetails != null
        val permissions = WallpaperType.permissionsOf(wallpaper.type)
        if (!isFree && !isPaid) {
            viewState.showError(string(R.string.loading))
        } else if (!permissions.isNullOrEmpty() && permissions.any { !hasPermission(Utils.context, it) }) {
            viewState.requestPermissionsAndDoAction(permissions)
        } else if (!isFree && isPaid) {
            // productDetails is non-null in this branch because isPaid is true.
            val productId = productDetails!!.id
            presenterScope.launchHere {
                billingService.purchaseFlow(productId)?.let { flow ->
                    billingService.purchasingId = productId
                    viewState.launchPurchaseFlow(flow)
                    AppUtils.logEvent("purchaseFlowEnter", bundle("sku" to productId))
                    // Set only when a purchase flow was actually returned, so
                    // onPurchaseConfirmSuccess can apply this wallpaper after confirmation.
                    applyAfterDownloadId = id
                }
            }
        } else if (!wallpaper.hasCache()) {
            downloadWallpaperWithProgressInternal(wallpaper)
            // The download completion handler applies the wallpaper when this pending id still
            // matches.
            applyAfterDownloadId = id
        } else {
            applyWallpaper(wallpaper)
        }
    }

    /**
     * An uncached wallpaper is only downloaded; a cached one runs the same checks as the apply
     * button.
     */
    fun doPreview(id: Int) {
        val wallpapers = wallpapers ?: return
        val wallpaper = wallpapers.find { it.id == id } ?: return
        if (!wallpaper.hasCache()) {
            downloadWallpaperWithProgressInternal(wallpaper)
        } else {
            doAction(wallpaper.id)
        }
    }

    fun downloadWallpaperWithProgress(wallpaperId: Int) {
        val wallpapers = wallpapers ?: return
        val wallpaper = wallpapers.find { it.id == wallpaperId } ?: return
        // A plain download cancels an apply that was pending for a different wallpaper but keeps
        // one for this wallpaper.
        if (applyAfterDownloadId != wallpaperId) {
            applyAfterDownloadId = -1
        }
        downloadWallpaperWithProgressInternal(wallpaper)
    }

    /**
     * Turns on the item's progress flag before the download starts; mapToViewModel carries
     * showProgress over from the old item, so the flag survives updateItems.
     */
    private fun downloadWallpaperWithProgressInternal(wallpaper: WallpaperModel) {
        if (wallpaper.hasCache()) {
            return
        }
        val item = model.items.find { it.id == wallpaper.id } ?: return
        if (!item.showProgress.value) {
            item.showProgress.value = true
            updateItems()
        }
        downloadWallpaper(wallpaper)
    }

    fun downloadWallpaper(id: Int) {
        val wallpapers = wallpapers ?: return
        val wallpaper = wallpapers.find { it.id == id } ?: return
        downloadWallpaper(wallpaper)
    }

    /**
     * Starts at most one download per wallpaper; finished or cancelled jobs are pruned first so a
     * failed download can be started again.
     */
    fun downloadWallpaper(wallpaper: WallpaperModel) {
        if (wallpaper.hasCache()) {
            return
        }
        cleanupJobs()
        if (downloadJobs[wallpaper.id] == null) {
            downloadJobs[wallpaper.id] = downloadWallpaperInternal(wallpaper)
        }
    }

    private fun cleanupJobs() {
        downloadJobs.filter { !it.value.isActive }.keys.toList().forEach { downloadJobs.remove(it) }
    }

    /**
     * Downloads on the IO dispatcher and shows an error when download returns false.
     */
    private fun downloadWallpaperInternal(wallpaper: WallpaperModel): Job {
        val job = presenterScope.launchUI {
            if (!withContext(Dispatchers.IO) { wallpaper.download() }) {
                viewState.showError(string(R.string.error_common))
            }
        }
        // The handler also runs on cancellation and failure; it always clears progress, but acts
        // further only when the wallpaper ended up cached.
        job.invokeOnCompletion {
            model.items.find { it.id == wallpaper.id }?.showProgress?.value = false
            if (wallpaper.hasCache()) {
                updateItems()
                if (applyAfterDownloadId == wallpaper.id) {
                    val purchase = billingService.purchases?.find { it.id == wallpaper.productId }
                    val isPurchased = purchase != null && purchase.purchased
                    val isAwaitPay = purchase?.awaitConfirm == true
                    val isNeedPay = wallpaper.productId != null
                    // For example, a paid wallpaper with a purchase that is purchased but awaiting
                    // confirmation gives canApply false, while a free wallpaper always gives true;
                    // the pending id is cleared either way.
                    val canApply = !isNeedPay || (isPurchased && !isAwaitPay)
                    if (canApply) {
                        applyWallpaper(wallpaper)
                    }
                    applyAfterDownloadId = -1
                } else {
                    // Restarts the current preview, because startCurrent cannot initialise an
                    // async drawable until its files are cached.
                    startCurrent()
                }
            }
        }
        return job
    }

    /**
     * Cancels any earlier start, stops every other page, then initialises the current drawable.
     * Sync drawables init at once; async ones init after a 400 ms delay only when cached,
     * otherwise they just show progress until the download completion calls this again.
     */
    fun startCurrent() {
        startCurrentJob?.cancel()
        startCurrentJob = presenterScope.launchUI {
            stopAllExceptAt(currentPosition)
            updateItems()
            val playerFrame = model.items.getOrNull(currentPosition) ?: return@launchUI
            // Indexes wallpapers by the page position, relying on the items being built in the
            // same order by mapToViewModels.
            val wallpaper = wallpapers?.get(currentPosition) ?: return@launchUI
            val wallpaperDrawable = playerFrame.wallpaper.value
            val initable = wallpaperDrawable as? Initializable ?: return@launchUI
            // Cancels progress left over from a previous start before this page may begin a new
            // one.
            showProgressJob?.cancel()
            if (initable.hasAsync && !wallpaper.hasCache()) {
                showProgressJob = presenterScope.launchUI {
                    playerFrame.showProgress.value = true
                    updateItems()
                }
            }
            if (initable.hasAsync && wallpaper.hasCache()) {
                delay(400)
                initable.initAsync()
                showProgressJob?.cancel()
                updateItems()
            } else if (!initable.hasAsync) {
                initable.init()
                updateItems()
            }
        }
    }

    fun stopAll() {
        stopAllExceptAt(-1)
    }

    /**
     * Cancels earlier stop jobs, then, for every Initializable item except position, cancels its
     * download and launches a stop. stopAsync is used for an async drawable that has not finished
     * initialising; otherwise stop is used.
     */
    private fun stopAllExceptAt(position: Int) {
        stopJobs.values.forEach { it.cancel() }
        stopJobs.clear()
        for (i in model.items.indices) {
            if (i != position) {
                val wallpaper = model.items[i].wallpaper.value
                val initable = wallpaper as? Initializable
                if (initable != null) {
                    downloadJobs[model.items[i].id]?.cancel()
                    stopJobs[model.items[i].id] = presenterScope.launchHere {
                        if (initable.hasAsync && !initable.isInit) {
                            initable.stopAsync()
                        } else {
                            initable.stop()
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds fresh view models and lets transferTo match them to the existing items by id, copying
     * the listed fields into the existing objects so the view keeps its bindings.
     */
    private fun updateItems() {
        val items = model.items
        val wallpapers = wallpapers ?: return
        val newItems = mapToViewModels(wallpapers)
        items.transferTo(newItems, { a, b ->
            a.id == b.id
        }, { a, b ->
            a.wallpaper.value = b.wallpaper.value
            a.action.value = b.action.value
            a.actionEnabled.value = b.actionEnabled.value
            a.previewEnabled.value = b.previewEnabled.value
            a.hasPreview.value = b.hasPreview.value
            a.showProgress.value = b.showProgress.value
            a.downloaded.value = b.downloaded.value
            a.isMusicWallpaper.value = b.isMusicWallpaper.value
            a.musicDrawable.value = b.musicDrawable.value
            a.playText.value = b.playText.value
            a.helpText.value = b.helpText.value
            a.hasHelp.value = b.hasHelp.value
            a.isApplied.value = b.isApplied.value
            a.musicIsRunning.value = b.musicIsRunning.value
            a.onActionClick = b.onActionClick
            a.onPlayClick = b.onPlayClick
            a.onPreviewClick = b.onPreviewClick
            a.touchable.value = b.touchable.value
        })
        // The shared image loader is handed to the model once, after the first list of items
        // exists.
        if (model.imageLoader.value == null) {
            model.imageLoader.value = imageLoader
        }
    }

    private fun mapToViewModels(wallpapers: List<WallpaperModel>): List<PreviewViewModel> {
        return wallpapers.map { wallpaper ->
            val oldViewModel: PreviewViewModel? = model.items.find { it.id == wallpaper.id }
            mapToViewModel(wallpaper, oldViewModel)
        }
    }

    private fun mapToViewModel(wallpaper: WallpaperModel, oldViewModel: PreviewViewModel?): PreviewViewModel {
        // True for any wallpaper with a product id, since isTestMode always returns false.
        val defferedOrInApp = !isTestMode() && !wallpaper.productId.isNullOrEmpty()
        val price =
            if (defferedOrInApp) billingService.products?.find { it.id == wallpaper.productId }?.price else null
        val isDownloaded = wallpaper.hasCache()
        val showProgress = oldViewModel?.showProgress?.value ?: false
        val purchase = billingService.purchases?.find { it.id == wallpaper.productId }
        val isAwaitConfirm = purchase?.awaitConfirm == true
        val isPurchased = purchase?.purchased == true
        val isAwaitPay = purchase != null && !isPurchased
        // Granted when the wallpaper needs no purchase, or its purchase is purchased and not
        // awaiting confirmation.
        val isPurchaseGranted = !defferedOrInApp || (!isAwaitConfirm && isPurchased)
        val isApplied = LiveArtWallpaper.isApplied() && wallpaper.id == Settings.wallpaperId
        // The button is enabled only for a supported, unapplied wallpaper with no download in
        // progress that is either free, or purchased or priced with no pending purchase.
        val actionEnabled = !isApplied && wallpaper.isSupported && !showProgress &&
                (!defferedOrInApp || (!isAwaitConfirm && !isAwaitPay && (isPurchased || !price.isNullOrEmpty())))
        // A new drawable is built only when no old one exists, so each wallpaper keeps one
        // instance for its lifetime; unknown types get null.
        val wallpaperInstance: Drawable? = oldViewModel?.wallpaper?.value ?: when (wallpaper.type) {
            WallpaperType.KANDINSKY -> KandinskyDrawable()
            WallpaperType.SUPREMATISM -> SuprematismDrawable(true)
            WallpaperType.TWO_SQUARES -> TwoSquaresDrawable().apply { needShowPreview = true }
            WallpaperType.PARALLAX -> ParallaxDrawable(true) { wallpaper }
            WallpaperType.SEVERAL_CIRCLES -> SeveralCirclesDrawable()
            WallpaperType.PARALLAX_3D -> Parallax3DDrawable(true) { wallpaper }
            WallpaperType.MONET -> MonetDrawable(true) { wallpaper }
            WallpaperType.PROUN -> ProunDrawable()
            WallpaperType.KANAGAWA_WAVE -> KanagawaDrawable()
            else -> null
        }
        // Only drawables that opt into touch in preview are exposed; those items get no preview
        // click handler.
        val touchable = (wallpaperInstance as? Touchable)?.takeIf { it.touchableInPreview }

        val playerFrame = PreviewViewModel(wallpaper.id).apply {
            author.value = wallpaper.title
            name.value = wallpaper.description
            this.wallpaper.value = wallpaperInstance
            // The first matching case wins; for example, a wallpaper that is downloading shows the
            // loading label even when its price is known, and a missing price shows loading until
            // products are fetched, then the error label.
            action.value = when {
                isApplied -> string(R.string.applied)
                !wallpaper.isSupported -> string(R.string.unavailable)
                showProgress -> string(R.string.loading);
                isPurchaseGranted -> string(R.string.apply_to_desktop);
                isAwaitConfirm -> string(R.string.processing);
                isAwaitPay -> string(R.string.await_pay);
                price.isNullOrEmpty() -> if (billingService.products == null) string(R.string.loading) else string(R.string.error);
                else -> price;
            }
            this.actionEnabled.value = actionEnabled
            // The static image stays visible while the drawable is not initialised or its stop job
            // is still running.
            this.hasPreview.value = !wallpaper.largeImage.isNullOrEmpty() && ((wallpaperInstance is Initializable && !wallpaperInstance.isInit) || stopJobs[wallpaper.id]?.isActive == true)
            this.previewEnabled.value = !isApplied && ((!isDownloaded && !showProgress) || actionEnabled)
            this.showProgress.value = showProgress
            this.downloaded.value = isDownloaded
            this.isMusicWallpaper.value = wallpaper.isMusicWallpaper
            // While music plays, every page shows the pause icon, whatever its type; otherwise
            // only music wallpapers get the Lottie play icon.
            this.musicDrawable.value = if (this@PreviewsPresenter.musicIsRunning) pauseIcon else if (wallpaper.isMusicWallpaper) playLottie else null
            this.playText.value = if (this@PreviewsPresenter.musicIsRunning) "" else string(R.string.play_music)
            this.helpText.value = wallpaper.helpText
            this.hasHelp.value = !wallpaper.helpText.isNullOrEmpty()
            this.isApplied.value = isApplied
            this.musicIsRunning.value = this@PreviewsPresenter.musicIsRunning
            onActionClick = { doAction(wallpaper.id) }
            onPlayClick = {
                if (!this@PreviewsPresenter.musicIsRunning) {
                    viewState.showMusicHelp(wallpaper.id)
                } else {
                    stopMusic()
                }
            }
            // Tapping previews only the current page, so taps on neighbouring pages as they scroll
            // in are ignored.
            onPreviewClick = if (touchable == null) {{
                if (indexById(id) == currentPosition) {
                    doPreview(id)
                }
            }} else null
            this.touchable.value = touchable
        }
        return playerFrame
    }

    /**
     * Always false, so every test-mode branch above stays inactive.
     */
    private fun isTestMode() = false
}
