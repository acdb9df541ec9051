package com.briletec.utils

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import java.io.Serializable

/**
 * A Bundle of the given pairs, typed by each value as bundleOf does.
 */
fun bundle(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)

/**
 * The Serializable T under key, or null when the key is missing or holds another type.
 */
inline fun <reified T : Serializable> Bundle.getObject(key: String): T? = BundleCompat.getSerializable(this, key, T::class.java)

/**
 * The Parcelable T under key, or null when the key is missing or holds another type.
 */
inline fun <reified T : Parcelable> Bundle.getParcelableCompat(key: String): T? = BundleCompat.getParcelable(this, key, T::class.java)
