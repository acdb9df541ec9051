/*
 * Implements Logger by forwarding each level's tag and message straight to android.util.Log.
 */
package com.briletec.utils

import android.annotation.SuppressLint
import android.util.Log

/**
 * Silences the lint check that flags direct Log calls instead of Timber.
 */
@SuppressLint("LogNotTimber")
class AndroidLogger : Logger {
    /**
     * Each method returns Log's result, the number of bytes written.
     */
    override fun verbose(tag: String?, msg: String): Int {
        return Log.v(tag, msg)
    }

    override fun debug(tag: String?, msg: String): Int {
        return Log.d(tag, msg)
    }

    override fun info(tag: String?, msg: String): Int {
        return Log.i(tag, msg)
    }

    override fun warning(tag: String?, msg: String): Int {
        return Log.w(tag, msg)
    }

    override fun error(tag: String?, msg: String): Int {
        return Log.e(tag, msg)
    }
}
