/*
 * Launches one billing flow with prebuilt parameters and returns the client's response code, the
 * kind of code processStartBillingFlowResult maps to error messages.
 */
package com.briletec.liveart.servicesadapters

import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams

class BillingFlowServiceAdapterImpl(
    private val client: BillingClient,
    private val params: BillingFlowParams
) : BillingFlowServiceAdapter {

    override fun show(activity: AppCompatActivity): Int =
        client.launchBillingFlow(activity, params).responseCode

}
