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
        this.flags = flags
    }

fun intent(action: String, data: Uri? = null): Intent = Intent(action, data)
