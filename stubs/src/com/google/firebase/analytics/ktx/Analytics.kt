// Stand-in for the Firebase Analytics Kotlin extensions (firebase-analytics-ktx), which no
// registry serves. A replacement written for this project: only the members the app calls.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

/** The one FirebaseAnalytics of the process. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance
