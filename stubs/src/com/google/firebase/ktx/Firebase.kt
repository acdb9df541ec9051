// Stand-in for Firebase's Kotlin entry point (com.google.firebase:firebase-common-ktx), which no
// registry serves. A replacement written for this project: only what the app calls.
package com.google.firebase.ktx

/** Receiver of the Firebase.* extensions. */
object Firebase
