/*
 * Global settings screen: Moxy creates GlobalSettingsPresenter, which fills the binding model
 * through init and drives navigation through showPlayList and showInfo. On each resume the
 * presenter refreshes the play-list status, which also runs on coming back from the play-list
 * screen.
 */
package com.briletec.liveart.screens

import android.content.Intent
import android.os.Bundle

import com.briletec.liveart.R
import com.briletec.liveart.databinding.ActivityGlobalSettingsBinding
import com.briletec.liveart.presenters.GlobalSettingsPresenter
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.utils.setupBlurBackground
import com.briletec.liveart.viewmodels.GlobalSettingsViewModel
import com.briletec.liveart.views.GlobalSettingsView
import com.briletec.ui.utils.color
import com.briletec.ui.utils.setupEdgeToEdgeAsGeneral
import com.briletec.ui.utils.showActivity

import moxy.ktx.moxyPresenter

class GlobalSettingsActivity : BaseActivity<ActivityGlobalSettingsBinding>(R.layout.activity_global_settings), GlobalSettingsView {

    private val presenter by moxyPresenter { GlobalSettingsPresenter() }

    /**
     * Registered as a field initializer so it exists before the activity starts, as the result API
     * requires; the returned result is not read here.
     */
    private val playListLauncher = registerForActivityResult(PlayListContract()) {
    }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Logged only on a fresh start, not when recreated with saved state such as after
        // rotation.
        if (inState == null) {
            AppUtils.logEvent("globalSettingsEnter")
        }
        window.setupEdgeToEdgeAsGeneral(binding.root, binding.appbar, binding.content, color(R.color.ebony_80))
        binding.appbar.setupBlurBackground(binding.scrollFrame, binding.scrollView)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        presenter.updatePlayListStatus()
    }

    override fun init(model: GlobalSettingsViewModel) {
        binding.model = model
        // Applies the new model to the views at once instead of on the next frame.
        binding.executePendingBindings()
    }

    override fun showPlayList() {
        AppUtils.logEvent("playListEnter")
        playListLauncher.launch(Unit)
    }

    override fun showInfo() {
        AppUtils.logEvent("aboutUsEnter")
        // CLEAR_TOP reuses an InfoActivity already in the task and drops anything above it.
        showActivity(this, InfoActivity::class, null, Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
