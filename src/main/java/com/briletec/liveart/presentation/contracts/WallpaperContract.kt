/*
 * Builds the system intent that asks the user to set a given live wallpaper service, and reports
 * whether the chooser came back with RESULT_OK. The service's KClass is turned into a
 * ComponentName under the extra the wallpaper chooser reads.
 */
package com.briletec.liveart.presentation.contracts

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.service.wallpaper.WallpaperService

import androidx.activity.result.contract.ActivityResultContract

import com.briletec.liveart.utils.plusAssign

import kotlin.reflect.KClass

class WallpaperContract: ActivityResultContract<KClass<out WallpaperService>, Boolean>() {
    override fun createIntent(context: Context, input: KClass<out WallpaperService>): Intent {
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        intent += WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT to ComponentName(context, input.java)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // Any other result code, including a cancel, maps to false, and the returned intent is
        // ignored.
        return resultCode == Activity.RESULT_OK;
    }
}
