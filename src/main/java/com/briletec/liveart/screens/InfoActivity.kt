/*
 * About screen: the presenter supplies an InfoViewModel through init and asks the view to open the
 * store page, a URL or an email client. The list of apps is shown by an Adapter that maps item
 * types to layouts.
 */
package com.briletec.liveart.screens

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.briletec.liveart.R
import com.briletec.liveart.databinding.ActivityInfoBinding
import com.briletec.liveart.presenters.InfoPresenter
import com.briletec.liveart.utils.Adapter
import com.briletec.liveart.utils.AppUtils
import com.briletec.liveart.utils.Holder
import com.briletec.liveart.utils.plusAssign
import com.briletec.liveart.utils.setupBlurBackground
import com.briletec.liveart.viewmodels.AppViewModel
import com.briletec.liveart.viewmodels.InfoViewModel
import com.briletec.liveart.views.InfoView
import com.briletec.ui.utils.color
import com.briletec.ui.utils.setupEdgeToEdgeAsGeneral
import com.briletec.ui.utils.string
import com.briletec.utils.Utils

import moxy.ktx.moxyPresenter

class InfoActivity : BaseActivity<ActivityInfoBinding>(R.layout.activity_info), InfoView {

    private val presenter by moxyPresenter { InfoPresenter() }

    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)

        window.setupEdgeToEdgeAsGeneral(binding.root, binding.appbar, binding.content, color(R.color.ebony_80))
        binding.appbar.setupBlurBackground(binding.scrollFrame, binding.scrollView)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Items whose key is the AppViewModel class hash code are drawn with item_app; no other
        // item type gets a holder here.
        binding.rvItems.adapter = Adapter(this) {
            holders[AppViewModel::class.java.hashCode()] = Holder(R.layout.item_app)
        }
    }

    override fun init(model: InfoViewModel) {
        binding.model = model
        binding.executePendingBindings()
    }

    override fun openApp() {
        // Only this path logs rateUsEnter; openUrl logs nothing.
        AppUtils.logEvent("rateUsEnter")
        Utils.openApp(this)
    }

    override fun openUrl(url: String) {
        Utils.openUrl(this, url)
    }

    override fun sendEmail(receiver: String, subject: String) {
        AppUtils.logEvent("contactUsEnter")
        // SENDTO with a mailto URI limits the choice to email apps; the subject goes in the query
        // and is also paired with EXTRA_SUBJECT.
        val emailIntent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:$receiver?subject=$subject")
            this += Intent.EXTRA_SUBJECT to subject
        }
        // The chooser lets the user pick a client each time, titled by select_email_client.
        startActivity(Intent.createChooser(emailIntent, string(R.string.select_email_client)))
    }
}
