/*
 * Builds Intents in three forms: explicit ones for this app's classes using Utils.context, ones
 * that carry only extras, and action intents.
 */
package com.briletec.utils

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import kotlin.reflect.KClass

/**
 * An explicit intent for cls in this app, with the given extras and flags.
 */
fun intent(cls: KClass<*>, extras: Bundle? = null, flags: Int = 0): Intent =
    Intent(Utils.context, cls.java).apply {
        extras?.let { putExtras(it) }
        // Replaces every flag, so the default 0 leaves none set.
        this.flags = flags
    }

/**
 * An explicit intent for the activity T in this app, with the given extras. Its JVM name keeps it
 * apart from intent(Bundle), which has the same JVM signature.
 */
@JvmName("intentOf")
inline fun <reified T : Any> intent(extras: Bundle? = null): Intent = intent(T::class, extras)

/**
 * An intent that carries only extras, such as an activity's result.
 */
fun intent(extras: Bundle): Intent = Intent().putExtras(extras)

/**
 * An implicit intent; when data is null, only the action is set.
 */
fun intent(action: String, data: Uri? = null): Intent = Intent(action, data)
