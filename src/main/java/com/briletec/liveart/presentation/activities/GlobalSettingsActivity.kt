/*
 * Runs the global settings screen as the Moxy view of GlobalSettingsPresenter. The presenter comes
 * from the injected Provider through moxyPresenter and drives the screen through the view
 * callbacks. Those callbacks bind the model, launch the play list screen or the info screen, or
 * apply a theme and rebuild the task. On each resume the presenter is asked to refresh the play
 * list status, which also covers coming back from the play list screen.
 */
package com.briletec.liveart.presentation.activities

import android.content.Intent
import android.os.Bundle
import com.briletec.liveart.R
import com.briletec.liveart.databinding.ActivityGlobalSettingsBinding
import com.briletec.liveart.domain.models.settings.ThemeType
import com.briletec.liveart.presentation.models.GlobalSettingsViewModel
import com.briletec.liveart.presentation.presenters.GlobalSettingsPresenter
import com.briletec.liveart.presentation.utils.theme.ThemeApplier
import com.briletec.liveart.presentation.views.GlobalSettingsView
import com.briletec.ui.utils.cAttrColor
import com.briletec.ui.utils.setupEdgeToEdgeAsGeneral
import com.briletec.ui.utils.showActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import moxy.ktx.moxyPresenter

@AndroidEntryPoint
class GlobalSettingsActivity :
    Hilt_GlobalSettingsActivity<ActivityGlobalSettingsBinding>(R.layout.activity_global_settings),
    GlobalSettingsView {

    @Inject
    lateinit var provider: Provider<GlobalSettingsPresenter>

    /**
     * moxyPresenter keeps the presenter across configuration changes, so provider.get() runs only
     * when Moxy needs a new instance.
     */
    private val presenter by moxyPresenter { provider.get() }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Must follow super.onCreate, because binding is assigned there.
        window.setupEdgeToEdgeAsGeneral(
            binding.root,
            binding.appbar,
            binding.content,
            cAttrColor(R.attr.background_elevated_blur))
    }

    override fun onResume() {
        super.onResume()
        presenter.updatePlayListStatus()
    }

    /**
     * Registered as a property initializer so registration happens before the activity starts. The
     * result callback is empty, and refreshing relies on onResume instead.
     */
    private val playListLauncher = registerForActivityResult(PlayListContract()) {
    }

    //#region GlobalSettingsView
    override fun init(model: GlobalSettingsViewModel) {
        binding.model = model
        // Applies the new model at once instead of on the next frame.
        binding.executePendingBindings()
    }

    override fun showPlayList() {
        playListLauncher.launch(Unit)
    }

    override fun showInfo() {
        // CLEAR_TOP reuses an existing InfoActivity in the task and finishes anything above it.
        showActivity(InfoActivity::class, flags = Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }

    override fun applyTheme(type: ThemeType) {
        // The theme is applied first, then the screens are rebuilt so it takes effect.
        ThemeApplier(type)
        restart()
    }

    override fun restart() {
        // Starts MainActivity in a cleared task, then puts a new settings screen on top. This
        // instance goes away with the old task, and the user lands back on settings without
        // animation.
        showActivity(
            MainActivity::class,
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
        )
        showActivity(GlobalSettingsActivity::class, flags = Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }
    //#endregion
}
