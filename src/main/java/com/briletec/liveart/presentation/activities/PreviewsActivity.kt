/*
 * Shows wallpaper previews in a swipeable pager and serves as the view of a Moxy presenter. The
 * presenter calls the view methods to show dialogs, hints, snackbars and music, and the activity
 * hands user input back to it: menu clicks, dialog results, permission and wallpaper results, and
 * page scrolling. Dialog results reach the activity through listeners keyed by the request-key
 * strings in the companion object. The presenter is told that the window is focused in onStart and
 * unfocused in onStop and finish, and the fields settingsAnim and musicPlayer hold the only state
 * the activity keeps across calls.
 */
package com.briletec.liveart.presentation.activities

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar
import com.briletec.databinding.adapterlayout.Adapter
import com.briletec.databinding.adapterlayout.holder
import com.briletec.liveart.R
import com.briletec.liveart.presentation.contracts.WallpaperContract
import com.briletec.liveart.presentation.dialogs.LiveArtDialog
import com.briletec.liveart.presentation.dialogs.SettingsDialog
import com.briletec.liveart.presentation.dialogs.SettingsIn
import com.briletec.liveart.presentation.dialogs.builders.RestartHelpDialogArgsBuilder
import com.briletec.liveart.presentation.models.PreviewViewModel
import com.briletec.liveart.presentation.models.PreviewsViewModel
import com.briletec.liveart.presentation.presenters.PreviewsPresenter
import com.briletec.liveart.presentation.utils.createTopShadow
import com.briletec.liveart.presentation.utils.observeAndGetCurrent
import com.briletec.liveart.presentation.utils.showLiveArtSnackbar
import com.briletec.liveart.presentation.views.PreviewsView
import com.briletec.liveart.services.LiveArtWallpaper
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.utils.DoOnce
import com.briletec.ui.dialogs.setAlertResultListener
import com.briletec.ui.dialogs.DialogResult
import com.briletec.ui.discovery.DiscoveryView
import com.briletec.ui.utils.MultiplePermissionContract
import com.briletec.ui.utils.PermissionState
import com.briletec.ui.utils.buildTag
import com.briletec.ui.utils.cAttr
import com.briletec.ui.utils.cAttrColor
import com.briletec.ui.utils.cColorStateListOrNull
import com.briletec.ui.utils.cString
import com.briletec.ui.utils.collectEvents
import com.briletec.ui.utils.color
import com.briletec.ui.utils.findDialog
import com.briletec.ui.utils.launch
import com.briletec.ui.utils.navigationBars
import com.briletec.ui.utils.recycler
import com.briletec.ui.utils.rootInsets
import com.briletec.ui.utils.setPaddingBottomCompat
import com.briletec.ui.utils.setPaddingTopCompat
import com.briletec.ui.utils.setupEdgeToEdge
import com.briletec.ui.utils.showDialog
import com.briletec.ui.utils.statusBar
import com.briletec.ui.utils.totalTop
import com.briletec.utils.dp
import com.briletec.utils.launchUI

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject
import javax.inject.Provider

import kotlin.math.abs

import kotlinx.coroutines.GlobalScope

import moxy.ktx.moxyPresenter

import com.briletec.liveart.databinding.ActivityPreviewsBinding

@AndroidEntryPoint
class PreviewsActivity : Hilt_PreviewsActivity<ActivityPreviewsBinding>(R.layout.activity_previews), PreviewsView {

    /**
     * The one running translation animation of the coordinator, shared by onSettingsClick and
     * onSettingsDismissed, so that each can cancel the other before starting its own.
     */
    private var settingsAnim: Animator? = null

    @Inject
    lateinit var provider: Provider<PreviewsPresenter>

    /**
     * The action runs again only if every requested permission came back GRANTED; it uses the id
     * of the item on the page shown at that moment. If any permission is denied, nothing happens
     * here, and the denial message comes from the contract's onPermissionDenied.
     */
    private val doActionPermissionLauncher = registerForActivityResult(getPermissionContract()) { results ->
        if (results.all { it.state == PermissionState.GRANTED }) {
            with(presenter) {
                onPermissionsGranted()

                onActionClick(viewModel.items[binding.viewpager.currentItem].id)
            }
        }
    }

    /**
     * Same check as above, but after the grant the presenter toggles music instead of repeating
     * the page action.
     */
    private val playMusicPermissionLauncher = registerForActivityResult(getPermissionContract()) { results ->
        if (results.all { it.state == PermissionState.GRANTED }) {
            with(presenter) {
                onPermissionsGranted()
                toggleMusic()
            }
        }
    }

    /**
     * The contract yields a Boolean, and only true reaches the presenter; the call is launched on
     * GlobalScope, which is not tied to this activity's lifecycle.
     */
    private val applyWallpaperLauncher =
        registerForActivityResult(WallpaperContract()) {
            if (it) GlobalScope.launchUI {
                presenter.onApplyResult()
            }
        }

    /**
     * The result value of the playlist screen is ignored; on return the playlist info is reloaded
     * and focus is reported again.
     */
    private val playListLauncher =
        registerForActivityResult(PlayListContract()) {
            presenter.reloadPlayListInfo()
            presenter.onWindowFocusedChanged(true)
        }

    /**
     * Moxy creates the presenter from the injected Provider on first access, so nothing may read
     * it before Hilt injection in onCreate.
     */
    private val presenter by moxyPresenter { provider.get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The shadow's height is set later in the insets callback, where it becomes twice the
        // status bar inset.
        val shadow = window.createTopShadow(cAttrColor(R.attr.background_primary))

        // The root is padded by the status bar top and navigation bar bottom, and the insets are
        // returned so they keep propagating.
        window.setupEdgeToEdge(binding.root) { insets, _ ->
            binding.root.setPaddingTopCompat(insets.statusBar().top)
            binding.root.setPaddingBottomCompat(insets.navigationBars().bottom)

            shadow.updateLayoutParams<ViewGroup.LayoutParams> {
                height = insets.statusBar().top * 2
            }
            insets
        }
        window.statusBarColor = color(R.color.ebony_80)

        setAlertResultListener(REQ_MUSIC_SAMPLE) { result ->
            when (result.dialogResult) {
                DialogResult.POSITIVE -> {
                    // The wallpaper id is read from the result extras under "id"; without extras
                    // the result is ignored.
                    val id = result.extras?.getInt("id") ?: return@setAlertResultListener
                    presenter.onPlayMusicClick(id)
                }
                else -> Unit
            }
        }

        // The positive answer of the add-to-playlist question arrives as this event, while the
        // listener below handles only the other outcomes.
        collectEvents({
            presenter.onAddToPlayListClick()
        }, REQ_ASK_ADD_TO_PLAYLIST)

        setAlertResultListener(REQ_ASK_ADD_TO_PLAYLIST) {
            // Any non-positive result, such as cancel or a touch outside, counts as a cancel.
            if (it.dialogResult != DialogResult.POSITIVE) {
                presenter.onCancelAddingToPlayListClick()
            }
        }

        setAlertResultListener(REQ_ALREADY_ADDED_TO_PLAY_LIST) {
            when (it.dialogResult) {
                DialogResult.POSITIVE -> {
                    // The positive button ("to settings") opens the playlist screen.
                    playListLauncher.launch(Unit)
                }
                else -> Unit
            }
        }

        // The settings dialog reports its dismissal through this event, which slides the content
        // back down.
        collectEvents({
            onSettingsDismissed()
        }, "com.briletec.liveart.ACTION_SETTINGS_DISMISSED")

        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_add -> {
                    // The menu item and the hint's click share one DoOnce instance to wrap the
                    // same presenter request.
                    addToPlayListDoOnce.tryInvoke { presenter.onRequestAddToPlayListClick() }
                }
                R.id.action_edit -> onSettingsClick()
            }
            // Returning true marks every menu click as handled.
            true
        }

        binding.viewpager.adapter = Adapter {
            holder<PreviewViewModel>(R.layout.item_preview)
        }

        // Keeps one page attached on each side so that the transformer can show the neighbours at
        // the edges.
        binding.viewpager.offscreenPageLimit = 1

        binding.viewpager.setPageTransformer { page, position ->
            val smallerSize = .8812f
            val absPosition = abs(position)
            val restScale = 1f - absPosition

            // Scale runs linearly from 1 at the centre to 0.8812 at one page away; for example,
            // position 0.5 gives 0.5*0.8812 + 0.5 = 0.9406.
            page.scaleX = absPosition * smallerSize + restScale
            page.scaleY = page.scaleX

            // move position to next/prev page by the width
            // at the same time scaling shrinks the width of the view in 0.88 times

            val margin = 17f.dp * 2
            // For example, 31dp/0.8812 ≈ 35.18dp plus a margin of 34dp gives about 69.18dp, so a
            // page at position 1 is pulled left by about 69dp.
            val width = 31f.dp / smallerSize + margin
            page.translationX = -width * position

            // restScale is the alpha factor: 1 for the centred page, falling to 0 at one page
            // away. The adapter position comes from the pager's inner RecyclerView and is -1 if
            // the page is not bound to a position.
            presenter.updateControlsAlpha(binding.viewpager.recycler().getChildAdapterPosition(page), restScale)
        }
    }

    override fun onStart() {
        super.onStart()
        // Focus is reported before the applied wallpaper is loaded.
        presenter.onWindowFocusedChanged(true)
        presenter.loadAppliedWallpaper()
    }

    override fun onResume() {
        super.onResume()
        // Purchases are queried again on every resume.
        presenter.queryPurchases()
    }

    override fun onStop() {
        // Before super, which detaches the view: a command to a detached view waits for its return.
        presenter.stopMusic()
        super.onStop()
        // Reported after super, so the presenter sees the window as unfocused once the activity is
        // stopped.
        presenter.onWindowFocusedChanged(false)
    }

    override fun finish() {
        super.finish()
        // finish also reports focus lost, so the presenter can hear false both here and again from
        // onStop.
        presenter.onWindowFocusedChanged(false)
    }

    /**
     * Each launcher gets its own contract; the activity is passed as a lambda and the denial text
     * is asked of the presenter per permission.
     */
    private fun getPermissionContract() =
        MultiplePermissionContract(onPermissionDenied = { presenter.getPermissionDeniedMessage(it) },
            activity = { this })

    override fun showError(message: String?) {
        showLiveArtSnackbar(message, binding.vSnackbarAnchor)
    }

    override fun init(model: PreviewsViewModel) {
        binding.model = model
        // Applies the bound model at once, before the observer below starts.
        binding.executePendingBindings()

        // keeps the checked state of the add icon in sync with the model
        model.addIconChecked.observeAndGetCurrent(lifecycleScope) { chk ->
            binding.toolbar.menu.findItem(R.id.action_add)?.run {
                // The toolbar has no add item in some cases, and then the update is skipped.
                isChecked = chk
            }
        }
    }

    override fun scrollTo(index: Int) {
        // Jumps without a smooth scroll animation.
        binding.viewpager.setCurrentItem(index, false)
    }

    override fun activateLiveArtWallpaper() {
        applyWallpaperLauncher.launch(LiveArtWallpaper::class)
    }

    override fun showRestartHelp() {
        showDialog(LiveArtDialog::class, RestartHelpDialogArgsBuilder(REQ_RESTART_APP).build(),
            LiveArtDialog::class.buildTag())
    }

    override fun requestPermissionsAndDoAction(permissions: List<String>) {
        // The list is copied into a MutableList, which is the type the launcher is given.
        doActionPermissionLauncher.launch(permissions.toMutableList())
    }

    override fun requestPermissionsAndPlayMusic(permissions: List<String>) {
        playMusicPermissionLauncher.launch(permissions.toMutableList())
    }

    private var musicPlayer: MediaPlayer? = null

    override fun stopMusic() {
        // Releasing and clearing the field makes a second stopMusic call do nothing.
        musicPlayer?.release()
        musicPlayer = null
    }

    override fun startMusic() {
        musicPlayer = AppUtils.playTestMusic()
    }

    override fun showMusicHelp(wallpaperId: Int) {
        showDialog(LiveArtDialog::class,
            LiveArtDialog.args(
                message = cString(R.string.play_any_music),
                positiveText = cString(R.string.play_sample),
                positiveIconId = R.drawable.ic_music_note_center,
                positiveIconTint = cAttrColor(R.attr.control_primary),
                requestKey = REQ_MUSIC_SAMPLE
            ).apply {
                // The listener registered in onCreate for REQ_MUSIC_SAMPLE reads this int under
                // the same "id" key.
                putInt("id", wallpaperId)
            }, LiveArtDialog::class.buildTag())
    }

    private val addToPlayListDoOnce: DoOnce = DoOnce()

    override fun showPlayListHint() {
        // Only one discovery hint is shown at a time; the hint is anchored to the add menu item.
        if (DiscoveryView.isDisplayedNow(this)) return
        DiscoveryView(this,
            0,
            hint = cString(R.string.add_to_play_list_hint),
            dimAlpha = 1f,
            backgroundColor = cColorStateListOrNull(cAttr(R.attr.background_elevated_blur))?.defaultColor
                ?: cAttrColor(R.attr.background_elevated_blur),
            foregroundColor = cAttrColor(R.attr.text_primary),
            textSize = 20,
            style = R.font.roboto_bold,
            clickableContent = { addToPlayListDoOnce.tryInvoke { presenter.onRequestAddToPlayListClick() } }).show(binding.toolbar,
            R.id.action_add)
    }

    /**
     * With positiveAutoDismiss false the dialog stays open after the positive click, until
     * dismissAskAddToPlayList closes it.
     */
    override fun askAddToPlayList() {
        showDialog(LiveArtDialog::class,
            LiveArtDialog.args(title = cString(R.string.do_you_want_to_add_to_playlist),
                message = cString(R.string.auto_change_hint),
                positiveText = cString(R.string.add),
                negativeText = cString(android.R.string.cancel),
                hasNegative = true,
                canceledOnTouchOutside = true,
                requestKey = REQ_ASK_ADD_TO_PLAYLIST,
                positiveAutoDismiss = false), LiveArtDialog::class.buildTag())
    }

    override fun dismissAskAddToPlayList() {
        // Every LiveArtDialog uses the same tag, so the request key is checked before dismissing,
        // leaving other dialogs open. Dismissing with state loss allowed also works after the
        // state has been saved.
        findDialog<LiveArtDialog>(LiveArtDialog::class.buildTag())?.let {
            if (it.requestKey == REQ_ASK_ADD_TO_PLAYLIST)
                it.dismissAllowingStateLoss()
        }
    }

    override fun setResultChanged() {
        // Tells the activity that started this one that something changed here.
        setResult(Activity.RESULT_OK)
    }

    override fun showAlreadyAddedToPlayList() {
        showDialog(LiveArtDialog::class,
            LiveArtDialog.args(title = cString(R.string.already_added_to_play_list),
                message = cString(R.string.change_list_hint),
                positiveText = cString(R.string.to_settings),
                negativeText = cString(android.R.string.cancel),
                hasNegative = true,
                canceledOnTouchOutside = true,
                requestKey = REQ_ALREADY_ADDED_TO_PLAY_LIST), LiveArtDialog::class.buildTag())
    }

    override fun showAddToPlayListSuccess() {
        Snackbar.make(binding.coordinator, cString(R.string.added_to_play_list), Snackbar.LENGTH_LONG)
            .apply {
                anchorView = binding.vSnackbarAnchor
                setAction(cString(R.string.to_settings)) {
                    playListLauncher.launch(Unit)
                }
            }
            .show()
    }

    /**
     * No result listener is registered for REQ_NEED_PAY, so the OK button only closes the dialog.
     */
    override fun showNeedPay() {
        showDialog(LiveArtDialog::class,
            LiveArtDialog.args(message = cString(R.string.paid_add_to_play_list_descr),
                positiveText = cString(android.R.string.ok),
                requestKey = REQ_NEED_PAY), LiveArtDialog::class.buildTag())
    }

    private fun onSettingsClick() {
        // Returns quietly if the current page has no item or the presenter knows no type for its
        // id.
        val model = presenter.viewModel.items.getOrNull(binding.viewpager.currentItem) ?: return
        val type = presenter.typeById(model.id) ?: return

        showDialog(SettingsDialog::class, SettingsIn(model.id, type).toBundle(), SettingsDialog::class.buildTag())

        // shift the content up so that the current card ends up right below the status bar
        try {
            val holder = binding.viewpager.recycler().findViewHolderForAdapterPosition(binding.viewpager.currentItem)
            val childView: View = holder?.itemView?.findViewById(R.id.card_preview) ?: return

            // The target is statusBar - cardTop; for example, a card top of 300px and a status bar
            // of 60px give -240px.
            val cardTop = childView.totalTop().toFloat()
            val statusBarHeight = binding.root.rootInsets()?.statusBar()?.top?.toFloat() ?: 0f

            // The new animation starts from the current translationY, so cutting off a running one
            // does not make the content jump.
            settingsAnim?.cancel()

            settingsAnim = ObjectAnimator.ofFloat(binding.coordinator,
                "translationY",
                binding.coordinator.translationY,
                (-cardTop) + statusBarHeight).apply {
                duration = 400L
            }
            settingsAnim?.start()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun onSettingsDismissed() {
        try {
            settingsAnim?.cancel()

            // Animates the coordinator from wherever it is back to no offset.
            settingsAnim = ObjectAnimator.ofFloat(binding.coordinator,
                "translationY",
                binding.coordinator.translationY,
                0f).apply {
                duration = 400L
            }
            settingsAnim?.start()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Request keys tie each dialog to its result listener; REQ_RESTART_APP and REQ_NEED_PAY have
     * no listener in this class.
     */
    companion object {
        private const val REQ_MUSIC_SAMPLE = "REQ_MUSIC_SAMPLE"
        private const val REQ_NEED_PAY = "REQ_NEED_PAY"
        private const val REQ_ASK_ADD_TO_PLAYLIST = "REQ_ASK_ADD_TO_PLAYLIST"
        private const val REQ_ALREADY_ADDED_TO_PLAY_LIST = "REQ_ALREADY_ADDED_TO_PLAY_LIST"
        private const val REQ_RESTART_APP = "REQ_RESTART_APP"
    }
}
