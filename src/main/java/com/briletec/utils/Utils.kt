/*
 * Extension helpers and a shared singleton for Android app code: Base64 encoding of bitmaps and
 * strings, date parsing and age from a Calendar, dp/sp scaling from system display metrics, color
 * formatting and parsing, finding the AppCompatActivity behind a wrapped context, single-callback
 * lifecycle observers, and JobIntentService enqueueing. The Utils object holds a process-wide
 * context that setContext must fill before appVersion reads it. It also holds the date formats
 * that toDateOrNull uses by default.
 */
package com.briletec.utils

import android.app.Service
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.JobIntentService
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.io.ByteArrayOutputStream
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

fun Bitmap.toBase64(
    format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
    quality: Int = 50
): String {
    // compress writes the encoded image into the stream given by also, and the collected bytes are
    // then Base64-encoded; with DEFAULT flags the output is wrapped with line breaks.
    return ByteArrayOutputStream()
        .also { compress(format, quality, it) }
        .toByteArray()
        .let { Base64.encodeToString(it, Base64.DEFAULT) }
}

fun String.toBase64(charsetName: String = "UTF-8"): String? {
    return try {
        val charset = Charset.forName(charsetName)
        val bytes = toByteArray(charset)
        Base64.encodeToString(bytes, Base64.DEFAULT)
    } catch (e: UnsupportedEncodingException) {
        e.printStackTrace()
        null
    }
}

/**
 * Age in whole years from this birth date to now, by comparing full instants. Example: born in
 * June, now is March 34 years later, so diffYear is 34; now moved back to the birth year is March,
 * birth is later, so the age is 33. On the birthday itself the age also drops by one when the
 * birth time of day is later than now.
 */
val Calendar.age: Int
    get() {
        val today = Calendar.getInstance()
        val diffYear = today.get(Calendar.YEAR) - get(Calendar.YEAR)
        today.set(Calendar.YEAR, today.get(Calendar.YEAR) - diffYear) // move today back to the birth year
        var ageInt = diffYear
        if (compareTo(today) > 0) ageInt--
        return ageInt
    }

val Calendar.unixTimeStamp: Long
    get() {
        // Integer division truncates, so 1999 ms gives 1.
        return time.time / 1000
    }

/**
 * Scales by the system density and then truncates, so with density 2.75, 10.dp is 27. It uses
 * system metrics, not a context's overridden configuration.
 */
val Int.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
val Int.sp: Int get() = (this * Resources.getSystem().displayMetrics.scaledDensity).toInt()
val Float.dp: Float get() = this * Resources.getSystem().displayMetrics.density
val Float.sp: Float get() = this * Resources.getSystem().displayMetrics.scaledDensity

/**
 * Emits alpha first and lowercase hex, so opaque red 0xFFFF0000 gives "#ffff0000".
 */
fun Int.toHex() = String.format(
    "#%02x%02x%02x%02x",
    Color.alpha(this),
    Color.red(this),
    Color.green(this),
    Color.blue(this)
)

/**
 * Empty input and unparseable text both give null. The default formatter is one shared
 * SimpleDateFormat instance, so concurrent callers must not use it at the same time.
 */
fun String.toDateOrNull(formatter: SimpleDateFormat = Utils.DATE_FORMAT): Calendar? {
    if (isEmpty()) return null
    try {
        return formatter.parse(this)?.let { utcDate ->
            val calendar = Calendar.getInstance()
            calendar.time = utcDate
            calendar
        }
    } catch (e: ParseException) {
    }
    return null
}

/**
 * Walks the baseContext chain and returns the first AppCompatActivity. It returns null once it
 * reaches a context that is not a ContextWrapper.
 */
fun Context.asActivity(): AppCompatActivity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/**
 * The observer runs the callback on ON_CREATE and detaches itself at ON_DESTROY. Because
 * addObserver replays past events, a lifecycle already beyond CREATED fires the callback at once.
 * The returned observer lets callers remove it earlier.
 */
fun Lifecycle.onCreate(onCreate: () -> Unit): DefaultLifecycleObserver {
    val observer = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            onCreate.invoke()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            this@onCreate.removeObserver(this)
        }
    }
    this.addObserver(observer)
    return observer
}

fun Lifecycle.onStart(onStart: () -> Unit): DefaultLifecycleObserver {
    val observer = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            onStart.invoke()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            this@onStart.removeObserver(this)
        }
    }
    this.addObserver(observer)
    return observer
}

/**
 * Unlike onCreate, this callback can fire many times, once on each resume, until destroy detaches
 * it.
 */
fun Lifecycle.onResume(onResume: () -> Unit): DefaultLifecycleObserver {
    val observer = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            onResume.invoke()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            this@onResume.removeObserver(this)
        }
    }
    this.addObserver(observer)
    return observer
}

fun Lifecycle.onPause(onPause: () -> Unit): DefaultLifecycleObserver {
    val observer = object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            onPause.invoke()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            this@onPause.removeObserver(this)
        }
    }
    this.addObserver(observer)
    return observer
}

fun Lifecycle.onStop(onStop: () -> Unit): DefaultLifecycleObserver {
    val observer = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            onStop.invoke()
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            this@onStop.removeObserver(this)
        }
    }
    this.addObserver(observer)
    return observer
}

/**
 * The callback runs before the observer removes itself, so it fires at most once.
 */
fun Lifecycle.onDestroy(onDestroy: () -> Unit): DefaultLifecycleObserver {
    val observer = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            onDestroy.invoke()
            this@onDestroy.removeObserver(this)
        }
    }
    this.addObserver(observer)
    return observer
}

/**
 * Lookup is by ordinal: for an enum A, B, C, 1 gives B, while 3 or -1 gives null.
 */
inline fun <reified T : Enum<T>> Int.toEnum(): T? {
    return enumValues<T>().getOrNull(this)
}

@Deprecated("Use WorkEnqueuer or ForegroundService")
inline fun <reified T : Service> Context.enqueueWork(
    jobId: Int,
    extra: Bundle? = null,
) {
    // The intent carries only the optional extras; enqueueWork targets the class T.
    val intent = Intent()
    if (extra != null) {
        intent.putExtras(extra)
    }
    JobIntentService.enqueueWork(
        this,
        T::class.java,
        jobId,
        intent
    )
}

/**
 * Input that Color.parseColor rejects, such as "#12" or an empty string, gives null; "#ff0000"
 * gives opaque red.
 */
fun String.toColorIntOrNull(): Int? =
    try {
        Color.parseColor(this)
    } catch (_: Throwable) {
        null
    }

object Utils {
    /**
     * The application context, set once at start by setContext; read before that it throws.
     */
    lateinit var context: Context
        private set

    /**
     * Both formats use the default locale captured when Utils is first touched.
     */
    val DATE_FORMAT = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
    val TIME_FORMAT = SimpleDateFormat("HH:mm", Locale.getDefault())
    val GMT_TIMEZONE: TimeZone = TimeZone.getTimeZone("GMT")

    fun setContext(context: Context) {
        this.context = context
    }

    /**
     * Now; with dateOnly the time of day is cleared to midnight.
     */
    fun date(dateOnly: Boolean): Calendar = Calendar.getInstance().apply {
        if (dateOnly) {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    /**
     * Needs setContext to have run first. Otherwise the lateinit context throws.
     */
    fun appVersion(): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    /**
     * Opens this app's page in the store app, or in the browser when no store app is installed.
     */
    fun openApp(context: Context) {
        try {
            // When no app handles the market URI, the catch falls back to the web store page.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
        } catch (e: ActivityNotFoundException) {
            openUrl(context, "https://play.google.com/store/apps/details?id=${context.packageName}")
        }
    }

    fun openUrl(context: Context, url: String) {
        // Throws ActivityNotFoundException when nothing handles the URI. The openApp fallback
        // calls this outside its try, so the exception reaches the caller.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
