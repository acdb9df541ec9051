/*
 * Shows a horizontally paged set of wallpaper previews and passes user actions and lifecycle steps
 * to a PreviewsPresenter, which calls back through the PreviewsView methods implemented here.
 * LiveArtDialog instances all share one fragment tag and report back by request key. Listeners
 * registered in onCreate turn each key's result into presenter calls, such as adding to the play
 * list or starting sample music. Two permission launchers, once every requested permission is
 * granted, restart the current preview and then either run the page's action or toggle music. The
 * toolbar's settings action slides the coordinator up towards the current card until a dismissal
 * event slides it back, while previews start in onStart and stop in onStop and finish.
 */
package com.briletec.liveart.screens

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.briletec.liveart.R
import com.briletec.liveart.contracts.WallpaperContract
import com.briletec.liveart.databinding.ActivityPreviewsBinding
import com.briletec.liveart.databinding.ItemPreviewBinding
import com.briletec.liveart.adapters.holders.PreviewHolder
import com.briletec.liveart.dialogs.LiveArtDialog
import com.briletec.liveart.dialogs.SettingsDialog
import com.briletec.liveart.models.WallpaperType
import com.briletec.liveart.presenters.PreviewsPresenter
import com.briletec.liveart.services.LiveArtWallpaper
import com.briletec.liveart.servicesadapters.BillingFlowServiceAdapter
import com.briletec.liveart.utils.Adapter
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.utils.DoOnce
import com.briletec.liveart.utils.HolderBuilder
import com.briletec.liveart.utils.SwipeHandler
import com.briletec.liveart.utils.createTopShadow
import com.briletec.liveart.utils.setupBlurBackground
import com.briletec.liveart.utils.observeAndGetCurrent
import com.briletec.liveart.viewmodels.PreviewViewModel
import com.briletec.liveart.viewmodels.PreviewsViewModel
import com.briletec.liveart.views.PreviewsView
import com.briletec.databinding.BindingHolder
import com.briletec.databinding.observable.value
import com.briletec.ui.dialogs.setAlertResultListener
import com.briletec.ui.discovery.DiscoveryView
import com.briletec.ui.utils.MultiplePermissionContract
import com.briletec.ui.utils.PermissionState
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.cAttr
import com.briletec.ui.utils.collectEvents
import com.briletec.ui.utils.color
import com.briletec.ui.utils.findDialog
import com.briletec.ui.utils.hasPermission
import com.briletec.ui.utils.launch
import com.briletec.ui.utils.navigationBars
import com.briletec.ui.utils.recycler
import com.briletec.ui.utils.rootInsets
import com.briletec.ui.utils.setPaddingBottomCompat
import com.briletec.ui.utils.setPaddingTopCompat
import com.briletec.ui.utils.setupEdgeToEdge
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.statusBar
import com.briletec.ui.utils.string
import com.briletec.ui.utils.text
import com.briletec.ui.utils.totalTop
import com.briletec.utils.bundle
import com.briletec.utils.dp
import com.briletec.utils.launchUI
import com.briletec.liveart.utils.showLiveArtSnackbar
import moxy.ktx.moxyPresenter
import kotlin.math.abs

class PreviewsActivity : BaseActivity<ActivityPreviewsBinding>(R.layout.activity_previews), PreviewsView {

    /**
     * The presenter is built lazily from the launching intent through PreviewsIn.fromIntent.
     */
    private val presenter by moxyPresenter {
        PreviewsPresenter(PreviewsIn.fromIntent(intent))
    }

    /**
     * Player for the sample track, held so stopMusic can release it; it is null while nothing
     * plays.
     */
    private var musicPlayer: MediaPlayer? = null
    /**
     * Last coordinator slide animation, kept so that a new slide can cancel one still running.
     */
    private var settingsAnim: Animator? = null

    /**
     * A getter, so each read builds a fresh contract and each launcher below gets its own
     * instance. The rationale callback returns the record-denied text only when a requested
     * permission is RECORD_AUDIO and not yet held: an ungranted [RECORD_AUDIO] yields the message,
     * while a list without it yields null.
     */
    private val permissionContract get() = MultiplePermissionContract(
        nextRationaleMessageWith = {
            if (it.any { permission ->
                    !hasPermission(permission) && when (permission) {
                        Manifest.permission.RECORD_AUDIO -> true
                        else -> false
                    }
                }) text(R.string.record_denied_msg) else null
        },
        messageRequester = { this },
    )

    /**
     * Goes on only when every returned permission is GRANTED, and a single denial ends it
     * silently. The id comes from the page now shown, so items must still hold an entry at
     * currentItem.
     */
    private val doActionLauncher = registerForActivityResult(permissionContract) { permissions ->
        val permissionsDenied = permissions.any { it.state != PermissionState.GRANTED }
        if (permissionsDenied) return@registerForActivityResult
        onPermissionGranted()
        val id = presenter.model.items[binding.viewpager.currentItem].id
        presenter.doAction(id)
    }

    /**
     * Same grant check as above, but it ends by toggling music; it is started from
     * requestPermissionsFor after the sample-music dialog.
     */
    private val playMusicLauncher = registerForActivityResult(permissionContract) { permissions ->
        val permissionsDenied = permissions.any { it.state != PermissionState.GRANTED }
        if (permissionsDenied) return@registerForActivityResult
        onPermissionGranted()
        presenter.toggleMusic()
    }

    /**
     * The presenter hears about the apply step only when the contract reports true; applyWallpaper
     * starts this launcher.
     */
    private val wallpaperLauncher = registerForActivityResult(WallpaperContract()) { result ->
        if (result) lifecycleScope.launchUI { presenter.onApplyResult() }
    }

    /**
     * Play-list info is reloaded on every return, whatever the result.
     */
    private val playListLauncher = registerForActivityResult(PlayListContract()) {
        presenter.reloadPlayListInfo()
    }

    /**
     * The toolbar add action and the discovery hint both use this one instance, so they share a
     * single guard.
     */
    private val addToPlayListDoOnce = DoOnce()

    private var wasPermissions = false

    /**
     * Stops every preview and then starts the current one again, now that permissions are granted.
     */
    private fun onPermissionGranted() {
        if (!wasPermissions) AppUtils.logEvent("permissionHasBeenGrant")
        presenter.stopAll()
        presenter.startCurrent()
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // The returned shadow view is later sized to twice the status-bar inset, so a 24px inset
        // gives 48px.
        val statusBarSpace = createTopShadow(window)
        // Root padding follows the status and navigation insets so content clears both system bars
        // while drawing edge to edge.
        window.setupEdgeToEdge(
            binding.root,
            color(R.color.ebony_80)
        ) { insets, _ ->
            binding.root.setPaddingTopCompat(insets.statusBar().top)
            binding.root.setPaddingBottomCompat(insets.navigationBars().bottom)
            statusBarSpace.updateLayoutParams {
                height = insets.statusBar().top * 2
            }
            insets
        }
        // On OK from the sample-music dialog, the "id" extra is matched against the pages. A
        // missing id or no matching page does nothing; otherwise permissions for that page's
        // wallpaper are requested.
        setAlertResultListener(REQ_MUSIC_SAMPLE) { result ->
            if (result.id == Activity.RESULT_OK) {
                val id = result.extras?.getInt("id")
                val model = presenter.model.items.firstOrNull { id == it.id }
                model?.let(::requestPermissionsFor)
            }
        }
        // The ask dialog is built with dismissOnPositive false, so its positive action arrives
        // here as an event and starts the add; dismissAskAddToPlayList closes the dialog later.
        collectEvents({
            presenter.addCurrentToPlayList()
        }, REQ_ASK_ADD_TO_PLAYLIST)
        // Any result other than OK, cancel included, tells the presenter to drop the pending add.
        setAlertResultListener(REQ_ASK_ADD_TO_PLAYLIST) {
            if (it.id != Activity.RESULT_OK) presenter.cancelAddingToPlayList()
        }
        // OK on the already-added dialog opens the play-list screen.
        setAlertResultListener(REQ_ALREADY_ADDED_TO_PLAY_LIST) {
            if (it.id == Activity.RESULT_OK) playListLauncher.launch(Unit)
        }
        // A SettingsDialog dismissal arrives as this action event and slides the coordinator back
        // down.
        collectEvents({
            onSettingsDismissed()
        }, "com.briletec.liveart.ACTION_SETTINGS_DISMISSED")
        // Every item click returns true, so each one counts as consumed.
        binding.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_edit -> onSettingsClick()
                R.id.action_add -> addToPlayListDoOnce.tryInvoke { presenter.onAddToPlayListClick() }
            }
            return@setOnMenuItemClickListener true
        }
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.appbar.setupBlurBackground(
            binding.viewpager,
            binding.viewpager,
        )
        // Registers PreviewHolder for PreviewViewModel items, keyed by the hash code of that class
        // object.
        binding.viewpager.adapter = Adapter(this) {
            holders[PreviewViewModel::class.java.hashCode()] = object : HolderBuilder<ItemPreviewBinding>() {
                override fun build(parent: ViewGroup): BindingHolder<ItemPreviewBinding> = PreviewHolder(parent)
            }
        }
        // Keeps one page on each side attached, so neighbours exist for the transformer to scale
        // and shift.
        binding.viewpager.offscreenPageLimit = 1
        // Scale works out to 1 − 0.1188·|position|: 1 at the centre, 0.8812 one page away, and
        // 0.9406 at position 0.5. translationX moves side pages towards the centre by
        // position·(31dp/0.8812 + 34dp), about 69dp for a full neighbour. A SwipeHandler holder,
        // found through the pager's inner RecyclerView at child index 0, gets the visible
        // fraction: 1 at the centre and 0 one page away.
        binding.viewpager.setPageTransformer { page, position ->
            val absPos = abs(position)
            val visibleFraction = 1f - absPos
            page.scaleX = absPos * 0.8812f + visibleFraction
            page.scaleY = page.scaleX
            page.translationX = -(31f.dp / 0.8812f + 17f.dp * 2) * position
            val holder = (binding.viewpager[0] as RecyclerView).getChildViewHolder(page)
            if (holder is SwipeHandler) {
                holder.onSwipe(visibleFraction, position)
            }
        }
        // The presenter tracks the current preview from each selected page.
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                presenter.setCurrentPosition(position)
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter adds its own state to the saved bundle.
        presenter.onSave(outState)
    }

    override fun onStart() {
        super.onStart()
        // Pairs with stopAll in onStop, so a preview runs only while the screen is started.
        presenter.startCurrent()
    }

    override fun onResume() {
        super.onResume()
        // Purchases are queried again on every resume.
        presenter.queryPurchases()
    }

    override fun onStop() {
        super.onStop()
        presenter.stopMusic()
        presenter.stopAll()
    }

    override fun finish() {
        super.finish()
        // Stops previews as soon as the activity finishes, before onStop runs.
        presenter.stopAll()
    }

    override fun showError(message: String?) {
        showLiveArtSnackbar(message, binding.vSnackbarAnchor)
    }

    override fun init(model: PreviewsViewModel) {
        binding.model = model
        binding.executePendingBindings()
        // Keeps the toolbar add icon in step with the model; if the menu lacks the item, nothing
        // changes.
        model.addIcon.observeAndGetCurrent(lifecycleScope) {
            binding.toolbar.menu.findItem(R.id.action_add)?.icon = it
        }
    }

    override fun scrollTo(index: Int) {
        binding.viewpager.setCurrentItem(index, false)
        // Position 0 is also reported directly, so the presenter gets it even if the pager fires
        // no onPageSelected for that move.
        if (index == 0) presenter.setCurrentPosition(0)
    }

    override fun applyWallpaper() {
        wallpaperLauncher.launch(LiveArtWallpaper::class)
    }

    override fun showRestartHelp() {
        val args = LiveArtDialog.args(
            description = string(R.string.restart_msg),
            positiveBtn = string(R.string.understood),
            requestKey = REQ_RESTART_APP
        )
        showDialog(LiveArtDialog::class, args, buildTag(LiveArtDialog::class))
    }

    override fun launchPurchaseFlow(flow: BillingFlowServiceAdapter) {
        // The flow's result goes straight to the presenter, and onActivityResult forwards results
        // that arrive later by request code.
        val result = flow.show(this)
        presenter.processBillingFlowResult(result)
    }

    override fun requestPermissionsAndDoAction(permissions: Array<String>) {
        // The grant outcome lands in doActionLauncher, which then runs the current page's action.
        doActionLauncher.launch(permissions.toMutableList())
    }

    override fun stopMusic() {
        // Releasing and then nulling the player makes a repeated call do nothing.
        if (musicPlayer != null) {
            musicPlayer?.release()
            musicPlayer = null
        }
    }

    override fun startMusic() {
        musicPlayer = AppUtils.playTestMusic()
        // When the volume check fails, a warning snackbar is shown and the event is logged.
        if (!AppUtils.musicVolumeIsNormal()) {
            showLiveArtSnackbar(string(R.string.make_it_louder))
            AppUtils.logEvent("needMakeItLouder")
        }
        AppUtils.logEvent("playMusic", bundle("musicType" to "SAMPLE"))
    }

    override fun showMusicHelp(wallpaperId: Int) {
        val args = LiveArtDialog.args(
            description = string(R.string.play_any_music),
            positiveBtn = string(R.string.play_sample),
            imageId = R.drawable.ic_blue_note_center,
            requestKey = REQ_MUSIC_SAMPLE,
        )
        // Stored as "id" in the args; the REQ_MUSIC_SAMPLE listener in onCreate looks for the same
        // key in the result extras.
        args.putInt("id", wallpaperId)
        showDialog(LiveArtDialog::class, args, buildTag(LiveArtDialog::class))
        AppUtils.logEvent("musicDialogEnter")
    }

    override fun showPlayListHint() {
        // Skipped while a discovery view is already on screen, so hints never stack. Its action
        // runs the same guarded add as the toolbar button.
        if (DiscoveryView.isDisplayedNow(this)) return
        DiscoveryView(
            this,
            titleRes = 0,
            message = string(R.string.add_to_play_list_hint),
            alpha = 1f,
            // colour taken from a theme attribute
            actionRes = cAttr(2130903327),
            backColor = R.color.white,
            textSize = 20,
            fontRes = R.font.roboto_bold,
            onAction = {
                addToPlayListDoOnce.tryInvoke { presenter.onAddToPlayListClick() }
            }
        ).show(
            binding.toolbar,
            R.id.action_add
        )
    }

    override fun askAddToPlayList() {
        val args = LiveArtDialog.args(
            title = string(R.string.do_you_want_to_add_to_playlist),
            description = string(R.string.auto_change_hint),
            positiveBtn = string(R.string.add),
            negativeBtn = string(android.R.string.cancel),
            cancellable = true,
            requestKey = REQ_ASK_ADD_TO_PLAYLIST,
            dismissOnPositive = false
        )
        showDialog(LiveArtDialog::class, args, buildTag(LiveArtDialog::class))
    }

    override fun dismissAskAddToPlayList() {
        // Every LiveArtDialog uses the same tag, so the request-key check closes only the
        // add-to-play-list question; dismissAllowingStateLoss allows this after the state has been
        // saved.
        val dialog = findDialog(buildTag(LiveArtDialog::class)) as LiveArtDialog?
        if (dialog != null && dialog.requestKey == REQ_ASK_ADD_TO_PLAYLIST) {
            dialog.dismissAllowingStateLoss()
        }
    }

    override fun setResultChanged() {
        setResult(Activity.RESULT_OK)
    }

    override fun showAlreadyAddedToPlayList() {
        val args = LiveArtDialog.args(
            title = string(R.string.already_added_to_play_list),
            description = string(R.string.change_list_hint),
            positiveBtn = string(R.string.to_settings),
            negativeBtn = string(android.R.string.cancel),
            cancellable = true,
            requestKey = REQ_ALREADY_ADDED_TO_PLAY_LIST
        )
        showDialog(LiveArtDialog::class, args, buildTag(LiveArtDialog::class))
    }

    override fun showAddToPlayListSuccess() {
        Snackbar.make(binding.coordinator, string(R.string.added_to_play_list), Snackbar.LENGTH_LONG)
            .apply {
                anchorView = binding.vSnackbarAnchor
                // The snackbar action opens the play-list screen, whose return reloads the
                // play-list info.
                setAction(string(R.string.to_settings)) {
                    playListLauncher.launch(Unit)
                }
                show()
            }
    }

    override fun showNeedPay() {
        val args = LiveArtDialog.args(
            description = string(R.string.paid_add_to_play_list_descr),
            positiveBtn = string(android.R.string.ok),
            requestKey = REQ_NEED_PAY
        )
        showDialog(LiveArtDialog::class, args, buildTag(LiveArtDialog::class))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        presenter.onBillingResult(requestCode, resultCode, data)
    }

    private fun onSettingsClick() {
        // With no page at currentItem, for example an empty list, neither the dialog nor the
        // animation happens.
        val model = presenter.model.items.getOrNull(binding.viewpager.currentItem) ?: return
        val id = model.id
        val type = presenter.typeById(id)
        val args = bundle(
            "id" to id,
            "type" to type,
        )
        showDialog(SettingsDialog::class, args, buildTag(SettingsDialog::class))
        // The dialog is already shown here; any failure while measuring or animating is printed
        // and does not propagate.
        try {
            val holderView = binding.viewpager
                .recycler()
                .findViewHolderForAdapterPosition(binding.viewpager.currentItem)
                ?.itemView
                ?.findViewById<View>(R.id.card_preview)
                ?: return
            // Target translationY is −totalTop + statusBar: with totalTop 300px and a 60px status
            // bar, the coordinator moves to −240.
            val anchorTopAbsPos = holderView.totalTop()
            val statusBarHeight = binding.root.rootInsets()?.statusBar()?.top?.toFloat() ?: 0f
            // Cancelling first keeps two animators from driving translationY at the same time.
            settingsAnim?.cancel()
            settingsAnim = ObjectAnimator.ofFloat(
                binding.coordinator, "translationY", binding.coordinator.translationY,
                -anchorTopAbsPos + statusBarHeight
            )
                .apply {
                    duration = 400
                }
            settingsAnim?.start()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Animates from the current translationY, even mid-slide, back to 0 over 400 ms.
     */
    private fun onSettingsDismissed() {
        try {
            settingsAnim?.cancel()
            settingsAnim = ObjectAnimator.ofFloat(
                binding.coordinator, "translationY", binding.coordinator.translationY, 0f
            )
                .apply {
                    duration = 400
                }
            settingsAnim?.start()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private fun requestPermissionsFor(model: PreviewViewModel) {
        // A null from permissionsOf means there is nothing to request, so music is not toggled.
        val permissions = WallpaperType.permissionsOf(
            model.wallpaper.value
        ) ?: return
        playMusicLauncher.launch(permissions.toMutableList(), true)
    }

    /**
     * Request keys tell apart the results of LiveArtDialogs that share one tag.
     */
    companion object {
        private const val REQ_MUSIC_SAMPLE = "REQ_MUSIC_SAMPLE"
        private const val REQ_NEED_PAY = "REQ_NEED_PAY"
        private const val REQ_RESTART_APP = "REQ_RESTART_APP"
        private const val REQ_ASK_ADD_TO_PLAYLIST = "REQ_ASK_ADD_TO_PLAYLIST"
        private const val REQ_ALREADY_ADDED_TO_PLAY_LIST = "REQ_ALREADY_ADDED_TO_PLAY_LIST"
    }
}
