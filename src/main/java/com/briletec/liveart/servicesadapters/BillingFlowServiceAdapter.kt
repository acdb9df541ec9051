/*
 * Declares the contract for launching a billing flow that returns a response code.
 */
package com.briletec.liveart.servicesadapters

import androidx.appcompat.app.AppCompatActivity

interface BillingFlowServiceAdapter {
    fun show(activity: AppCompatActivity): Int
}
