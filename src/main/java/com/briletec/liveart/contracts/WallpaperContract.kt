/*
 * Builds an intent that opens the system live-wallpaper preview for a given wallpaper service
 * class, and reports whether the user confirmed it. The result is true only when the picker
 * returns RESULT_OK, and the returned intent is ignored.
 */
package com.briletec.liveart.contracts

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER
import android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.service.wallpaper.WallpaperService

import androidx.activity.result.contract.ActivityResultContract

import com.briletec.liveart.utils.plusAssign

import kotlin.reflect.KClass

class WallpaperContract : ActivityResultContract<KClass<out WallpaperService>, Boolean>() {

    @SuppressLint("InlinedApi")
    override fun createIntent(context: Context, input: KClass<out WallpaperService>): Intent {
        val intent = Intent(ACTION_CHANGE_LIVE_WALLPAPER)
        // ComponentName takes its package from the context, so the service class must belong to
        // this app.
        intent += (EXTRA_LIVE_WALLPAPER_COMPONENT to ComponentName(context, input.java))
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        return resultCode == RESULT_OK
    }
}
