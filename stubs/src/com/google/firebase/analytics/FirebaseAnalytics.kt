// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry
// serves. A replacement written for this project: only the members the app calls. It sends
// nothing anywhere: each event is written to the log (tag "FirebaseAnalytics") and not kept.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {

    fun logEvent(name: String, params: Bundle?) {
        @Suppress("DEPRECATION")
        val text = params?.keySet()?.joinToString(", ") { "$it=${params.get(it)}" }.orEmpty()
        // Firebase drops badly named events; this stub logs every name as given.
        Log.i(TAG, "logEvent $name {$text}")
    }

    internal companion object {
        const val TAG = "FirebaseAnalytics"
        val instance by lazy { FirebaseAnalytics() }
    }
}
