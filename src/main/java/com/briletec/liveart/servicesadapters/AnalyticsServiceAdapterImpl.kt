/*
 * Sends each event and its optional extras straight to Firebase Analytics, with no filtering or
 * buffering.
 */
package com.briletec.liveart.servicesadapters

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object AnalyticsServiceAdapterImpl : AnalyticsServiceAdapter {

    override fun logEvent(name: String, extra: Bundle?) =
        Firebase.analytics.logEvent(name, extra)

}
