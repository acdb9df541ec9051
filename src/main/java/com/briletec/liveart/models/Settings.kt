/*
 * Keeps app-wide wallpaper state in the mutable fields of a singleton and mirrors it to a private
 * SharedPreferences store. `init` must run first, because it opens the store and then calls
 * `load`, which replaces each field with its stored value. When a key is absent, `load` keeps the
 * field's current in-memory default. `save` writes every field back in one editor block. Purchases
 * and per-wallpaper preferences are stored as JSON strings through the JSON serializer.
 */
package com.briletec.liveart.models

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.briletec.liveart.servicesadapters.Purchase
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer

object Settings {

    private const val PERSISTENCE_NAME = "Settings"
    private const val KEY_WALLPAPER_ID = "wallpaperId"
    private const val KEY_WALLPAPER_TYPE = "wallpaperType"
    private const val KEY_NEED_SHOW_PARALLAX_HELP = "needShowParallaxHelp"
    private const val KEY_NEED_SHOW_TWO_SQUARES_HELP = "needShowTwoSquaresHelp"
    private const val KEY_NEED_SHOW_SEVERAL_CIRCLES_HELP = "needShowSeveralCirclesHelp"
    private const val KEY_NEED_SHOW_KANAGAWA_HELP = "needShowKanagawaHelp"
    private const val KEY_SKU_PURCHASES = "skuPurchases"
    private const val KEY_FPS = "fps"
    private const val KEY_PREFERENCES = "preferences"
    private const val KEY_LAST_APPLIED_TIME = "lastAppliedTime"
    private const val KEY_PLAY_LIST_PERIOD = "playListPeriod"
    private const val KEY_PLAY_LIST_ENABLED = "playListEnabled"

    /**
     * Assigned only in `init`, so calling `save` before `init` throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sharedPrefs: SharedPreferences

    /**
     * Stays -1 when no wallpaper is applied, which is the value WallpaperApply writes when it
     * clears the selection.
     */
    var wallpaperId: Int = -1

    /**
     * Holds a WallpaperType ordinal, or -1 when nothing is applied.
     */
    var wallpaperType: Int = -1

    var needShowParallaxHelp: Boolean = true
    var needShowTwoSquaresHelp: Boolean = true
    var needShowSeveralCirclesHelp: Boolean = true
    var needShowKanagawaHelp: Boolean = true

    /**
     * Stays null until a purchase list has been stored, and load keeps it null when the key is
     * missing.
     */
    var skuPurchases: List<Purchase>? = null
    var fps: Int = Fps.defaultConstrained()
    var preferences: UserPreferences = UserPreferences()
        /**
         * Only `load` can replace the whole map, so callers change entries in place and then call
         * `save` to persist them.
         */
        private set

    var lastAppliedTime: Long = 0L
    var playListPeriod: Long = 0
    var playListEnabled: Boolean = false

    fun init(context: Context) {
        sharedPrefs = context.getSharedPreferences(PERSISTENCE_NAME, Context.MODE_PRIVATE)
        load()
    }

    private fun load() {
        // Each read passes the field's current value as the default, so a key that was never saved
        // leaves that field unchanged.
        wallpaperId = sharedPrefs.getInt(KEY_WALLPAPER_ID, wallpaperId)
        wallpaperType = sharedPrefs.getInt(KEY_WALLPAPER_TYPE, wallpaperType)
        needShowParallaxHelp = sharedPrefs.getBoolean(KEY_NEED_SHOW_PARALLAX_HELP, needShowParallaxHelp)
        needShowTwoSquaresHelp = sharedPrefs.getBoolean(KEY_NEED_SHOW_TWO_SQUARES_HELP, needShowTwoSquaresHelp)
        needShowSeveralCirclesHelp = sharedPrefs.getBoolean(KEY_NEED_SHOW_SEVERAL_CIRCLES_HELP, needShowSeveralCirclesHelp)
        needShowKanagawaHelp = sharedPrefs.getBoolean(KEY_NEED_SHOW_KANAGAWA_HELP, needShowKanagawaHelp)
        // Stored as a JSON array and turned into a List. The field falls back to its current value
        // when the key is missing or no JSON serializer is available.
        skuPurchases =
                sharedPrefs.getObject<Array<Purchase>>(KEY_SKU_PURCHASES)?.toList() ?: skuPurchases
        fps = sharedPrefs.getInt(KEY_FPS, fps)
        preferences = sharedPrefs.getObject<UserPreferences>(KEY_PREFERENCES) ?: preferences
        lastAppliedTime = sharedPrefs.getLong(KEY_LAST_APPLIED_TIME, lastAppliedTime)
        playListPeriod = sharedPrefs.getLong(KEY_PLAY_LIST_PERIOD, playListPeriod)
        playListEnabled = sharedPrefs.getBoolean(KEY_PLAY_LIST_ENABLED, playListEnabled)
    }

    fun save() {
        // The KTX `edit` helper applies the changes asynchronously by default, and all twelve
        // values go in one batch.
        sharedPrefs.edit {
            putInt(KEY_WALLPAPER_ID, wallpaperId)
            putInt(KEY_WALLPAPER_TYPE, wallpaperType)
            putBoolean(KEY_NEED_SHOW_PARALLAX_HELP, needShowParallaxHelp)
            putBoolean(KEY_NEED_SHOW_TWO_SQUARES_HELP, needShowTwoSquaresHelp)
            putBoolean(KEY_NEED_SHOW_SEVERAL_CIRCLES_HELP, needShowSeveralCirclesHelp)
            putBoolean(KEY_NEED_SHOW_KANAGAWA_HELP, needShowKanagawaHelp)
            // A null list is written as a null string, which SharedPreferences treats as removing
            // the key.
            putObject(KEY_SKU_PURCHASES, skuPurchases)
            putInt(KEY_FPS, fps)
            putObject(KEY_PREFERENCES, preferences)
            putLong(KEY_LAST_APPLIED_TIME, lastAppliedTime)
            putLong(KEY_PLAY_LIST_PERIOD, playListPeriod)
            putBoolean(KEY_PLAY_LIST_ENABLED, playListEnabled)
        }
    }

    /**
     * Returns null when the key has no stored string or when the serializer lookup yields null.
     */
    private inline fun <reified T> SharedPreferences.getObject(key: String): T? {
        val jsonValue = getString(key, null)
        return jsonValue?.let {
            Serializer.get<JsonSerializer>()?.read(jsonValue.reader())
        }
    }

    /**
     * Writes a null string when the object is null or no JSON serializer is available.
     */
    private fun SharedPreferences.Editor.putObject(key: String, obj: Any?) {
        val jsonValue = obj?.let {
            Serializer.get<JsonSerializer>()?.write(obj)
        }
        putString(key, jsonValue)
    }
}
