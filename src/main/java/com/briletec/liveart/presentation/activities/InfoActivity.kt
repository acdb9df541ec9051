/*
 * Shows the info screen as the Moxy view of InfoPresenter, which is built from the injected
 * Provider. In onCreate it sets edge-to-edge insets and gives the RecyclerView an adapter that
 * maps AppViewModel items to the item_app layout. After that, the presenter only calls back into
 * the view: init binds the model, and other calls open the app, open a URL or send an email
 * through a chooser.
 */
package com.briletec.liveart.presentation.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.briletec.databinding.adapterlayout.Adapter
import com.briletec.databinding.adapterlayout.AdapterLayoutGlobalSettings
import com.briletec.databinding.adapterlayout.HolderBuilder
import com.briletec.databinding.adapterlayout.viewTypeOf
import com.briletec.liveart.R
import com.briletec.liveart.databinding.ActivityInfoBinding
import com.briletec.liveart.presentation.models.AppViewModel
import com.briletec.liveart.presentation.models.InfoViewModel
import com.briletec.liveart.presentation.presenters.InfoPresenter
import com.briletec.liveart.presentation.views.InfoView
import com.briletec.liveart.utils.plusAssign
import com.briletec.ui.utils.cAttrColor
import com.briletec.ui.utils.setupEdgeToEdgeAsGeneral
import com.briletec.ui.utils.string
import com.briletec.utils.Utils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import moxy.ktx.moxyPresenter

@AndroidEntryPoint
class InfoActivity : Hilt_InfoActivity<ActivityInfoBinding>(R.layout.activity_info), InfoView {

    @Inject
    lateinit var provider: Provider<InfoPresenter>

    private val presenter by moxyPresenter { provider.get() }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        // Must follow super.onCreate, because binding is assigned there.
        window.setupEdgeToEdgeAsGeneral(
            binding.root,
            binding.appbar,
            binding.content,
            cAttrColor(R.attr.background_elevated_blur))

        // Only AppViewModel items have a registered holder. Each item_app row receives its item
        // through the variable id from AdapterLayoutGlobalSettings.
        binding.rvItems.adapter = Adapter {
            val viewModelVariableId = AdapterLayoutGlobalSettings.viewModelVariableId
            holders += viewTypeOf(AppViewModel::class) to HolderBuilder.of(
                R.layout.item_app,
                viewModelVariableId)
        }
    }

    //#region InfoView
    override fun init(model: InfoViewModel) {
        // executePendingBindings pushes the model into the views immediately.
        binding.model = model
        binding.executePendingBindings()
    }

    override fun openApp() {
        Utils.openApp(this)
    }

    override fun openUrl(url: String) {
        Utils.openUrl(this, url)
    }

    override fun sendEmail(receiver: String, subject: String) {
        // ACTION_SENDTO with a mailto URI limits the choice to apps that handle mailto. The
        // subject goes both in the URI query and in EXTRA_SUBJECT.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$receiver?subject=$subject")
            this += Intent.EXTRA_SUBJECT to subject
        }
        // The chooser is always shown, titled with select_email_client, even when only one app
        // matches.
        startActivity(Intent.createChooser(intent, string(R.string.select_email_client)))
    }
    //#endregion
}
