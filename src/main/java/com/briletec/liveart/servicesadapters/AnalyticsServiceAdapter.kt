/*
 * Declares the contract for logging a named analytics event with optional extras.
 */
package com.briletec.liveart.servicesadapters

import android.os.Bundle

interface AnalyticsServiceAdapter {

    fun logEvent(name: String, extra: Bundle? = null)

}
