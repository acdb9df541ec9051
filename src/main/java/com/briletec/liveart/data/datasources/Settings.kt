/*
 * Holds the app's settings as mutable fields on one object and mirrors them to a private
 * SharedPreferences file. init must run before save, because it opens the preferences and then
 * calls load. load replaces each field only when its key is stored, so the field initializers act
 * as first-launch defaults. save writes every field back in one editor batch. Purchases, user
 * preferences and theme are stored as JSON strings through getObject and putObject. The other
 * fields use the typed getters and putters.
 */
package com.briletec.liveart.data.datasources

import android.content.Context
import android.content.SharedPreferences
import com.briletec.liveart.domain.models.billing.PurchaseModel
import com.briletec.liveart.domain.models.settings.Fps
import com.briletec.liveart.domain.models.settings.ThemeType
import com.briletec.liveart.domain.models.settings.UserPreferences
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.ReflectionUtils
import java.io.StringReader

object Settings {
    private const val PERSISTENCE_NAME = "Settings"

    private const val KEY_WALLPAPER_ID = "wallpaperId"
    private const val KEY_WALLPAPER_TYPE = "wallpaperType"
    private const val KEY_NEED_SHOW_TWO_SQUARES_HELP = "needShowTwoSquaresHelp"
    private const val KEY_NEED_SHOW_PARALLAX_HELP = "needShowParallaxHelp"
    private const val KEY_NEED_SHOW_SEVERAL_CIRCLES_HELP = "needShowSeveralCirclesHelp"
    private const val KEY_NEED_SHOW_KANAGAWA_HELP = "needShowKanagawaHelp"
    private const val KEY_SKU_PURCHASES = "skuPurchases"
    private const val KEY_FPS = "fps"
    private const val KEY_PREFERENCES = "preferences"
    private const val KEY_LAST_APPLIED_TIME = "lastAppliedTime"
    private const val KEY_PLAY_LIST_PERIOD = "playListPeriod"
    private const val KEY_PLAY_LIST_ENABLED = "playListEnabled"
    private const val KEY_THEME = "theme"
    private const val KEY_MATERIAL_YOU_ENABLED = "materialYouEnabled"

    /**
     * Calling save before init fails with UninitializedPropertyAccessException, since this
     * property is assigned only in init.
     */
    private lateinit var sharedPrefs: SharedPreferences

    var wallpaperId = -1
    var wallpaperType = -1
    var needShowParallaxHelp = true
    var needShowTwoSquaresHelp = true
    var needShowSeveralCirclesHelp = true
    var needShowKanagawaHelp = true
    var skuPurchases: List<PurchaseModel>? = null
    var fps = Fps.defaultConstrained()
    var preferences = UserPreferences()
        /**
         * Only code inside this object can reassign the instance, and load does so when a stored
         * copy exists.
         */
        private set
    var lastAppliedTime: Long = 0
    var playListPeriod: Long = 0
    var playListEnabled = false
    var theme = ThemeType.FOLLOW_SYSTEM
    var isMaterialYouEnabled = false

    fun init(context: Context) {
        sharedPrefs = context.getSharedPreferences(PERSISTENCE_NAME, Context.MODE_PRIVATE)

        load()
    }

    private fun load() {
        // Each getter passes the current field as its default, so a missing key leaves the
        // initializer value; for example, wallpaperId stays -1 on first launch.
        wallpaperId = sharedPrefs.getInt(KEY_WALLPAPER_ID, wallpaperId)
        wallpaperType = sharedPrefs.getInt(KEY_WALLPAPER_TYPE, wallpaperType)
        needShowParallaxHelp = sharedPrefs.getBoolean(KEY_NEED_SHOW_PARALLAX_HELP, needShowParallaxHelp)
        needShowTwoSquaresHelp = sharedPrefs.getBoolean(KEY_NEED_SHOW_TWO_SQUARES_HELP, needShowTwoSquaresHelp)
        needShowSeveralCirclesHelp = sharedPrefs.getBoolean(KEY_NEED_SHOW_SEVERAL_CIRCLES_HELP, needShowSeveralCirclesHelp)
        needShowKanagawaHelp = sharedPrefs.getBoolean(KEY_NEED_SHOW_KANAGAWA_HELP, needShowKanagawaHelp)
        // Purchases are read as an array and converted to a list. If the key is absent or no JSON
        // serializer is registered, the existing value, initially null, is kept.
        skuPurchases = getObject<Array<PurchaseModel>>(sharedPrefs, KEY_SKU_PURCHASES)?.toList() ?: skuPurchases
        // fps is stored as a plain Int through getInt and putInt rather than as JSON.
        fps = sharedPrefs.getInt(KEY_FPS, fps)
        preferences = getObject(sharedPrefs, KEY_PREFERENCES) ?: preferences
        lastAppliedTime = sharedPrefs.getLong(KEY_LAST_APPLIED_TIME, lastAppliedTime)
        playListPeriod = sharedPrefs.getLong(KEY_PLAY_LIST_PERIOD, playListPeriod)
        playListEnabled = sharedPrefs.getBoolean(KEY_PLAY_LIST_ENABLED, playListEnabled)
        // The theme enum goes through the JSON path, so a missing entry falls back to
        // FOLLOW_SYSTEM.
        theme = getObject(sharedPrefs, KEY_THEME) ?: theme
        isMaterialYouEnabled = sharedPrefs.getBoolean(KEY_MATERIAL_YOU_ENABLED, isMaterialYouEnabled)
    }

    fun save() {
        val editor = sharedPrefs.edit()
        editor.putInt(KEY_WALLPAPER_ID, wallpaperId)
        editor.putInt(KEY_WALLPAPER_TYPE, wallpaperType)
        editor.putBoolean(KEY_NEED_SHOW_PARALLAX_HELP, needShowParallaxHelp)
        editor.putBoolean(KEY_NEED_SHOW_TWO_SQUARES_HELP, needShowTwoSquaresHelp)
        editor.putBoolean(KEY_NEED_SHOW_SEVERAL_CIRCLES_HELP, needShowSeveralCirclesHelp)
        editor.putBoolean(KEY_NEED_SHOW_KANAGAWA_HELP, needShowKanagawaHelp)
        putObject(editor, KEY_SKU_PURCHASES, skuPurchases)
        editor.putInt(KEY_FPS, fps)
        putObject(editor, KEY_PREFERENCES, preferences)
        editor.putLong(KEY_LAST_APPLIED_TIME, lastAppliedTime)
        editor.putLong(KEY_PLAY_LIST_PERIOD, playListPeriod)
        editor.putBoolean(KEY_PLAY_LIST_ENABLED, playListEnabled)
        putObject(editor, KEY_THEME, theme)
        editor.putBoolean(KEY_MATERIAL_YOU_ENABLED, isMaterialYouEnabled)
        // apply commits the batch asynchronously, while the in-memory fields already hold the new
        // values.
        editor.apply()
    }

    // Reads a JSON-serialized value stored under the key; null if absent or no serializer is available.
    private inline fun <reified T> getObject(prefs: SharedPreferences, key: String): T? {
        return prefs.getString(key, null)?.let { stringValue ->
            val serializer = Serializer.get<JsonSerializer>()
            if (serializer != null) {
                // An anonymous subclass records T with its generic arguments in its supertype,
                // which is passed to the serializer so that types such as Array<PurchaseModel>
                // keep their element type.
                val superType = object : ReflectionUtils.TypeReference<T>() {}.superType
                serializer.read<T>(StringReader(stringValue), superType)
            } else {
                null
            }
        }
    }

    private fun putObject(editor: SharedPreferences.Editor, key: String, obj: Any?) {
        // A null object or a missing serializer yields null, and putString with null removes the
        // key, so the next load keeps the field's default.
        val serializedValue = obj?.let { Serializer.get<JsonSerializer>()?.write(it) }
        editor.putString(key, serializedValue)
    }
}
