/*
 * Defines a closed set of analytics events. Each event is a singleton with a fixed name and is
 * typed by the parameter class a caller must supply when logging it. The generic bound ties every
 * event object to one BaseParams implementation, so AddToPlayList, for example, can only be paired
 * with AddToPlayList.Params. Parameter objects flatten themselves into a string-keyed map through
 * toMap. Events with nothing to report use the shared EmptyParams, whose map is always empty.
 */
package com.briletec.liveart.domainandroid.models

/**
 * Sealed, so every event is listed here and a when over AnalyticsEvent can be exhaustive; in each
 * case name matches the object name with its first letter lower-cased.
 */
sealed class AnalyticsEvent<T : AnalyticsEvent.BaseParams>(val name: String) {

    /**
     * toMap returns the key/value pairs to report; the implementations narrow the value type to
     * String, which Kotlin allows because Map is covariant in its value type.
     */
    interface BaseParams {
        fun toMap(): Map<String, Any>
    }

    /**
     * One stateless instance is shared by all parameterless events.
     */
    object EmptyParams : BaseParams {
        override fun toMap(): Map<String, Any> = emptyMap()
    }

    object AboutUsEnter : AnalyticsEvent<EmptyParams>(name = "aboutUsEnter")

    object AddToPlayList : AnalyticsEvent<AddToPlayList.Params>(name = "addToPlayList") {
        class Params(val wallpaperId: Int) : BaseParams {
            /**
             * The Int id is sent as decimal text, e.g. 42 becomes "42", so every value in this map
             * is a string.
             */
            override fun toMap(): Map<String, String> = mapOf("wallpaperId" to wallpaperId.toString())
        }
    }

    object BrightnessChanged : AnalyticsEvent<EmptyParams>(name = "brightnessChanged")

    object ChangeFps : AnalyticsEvent<ChangeFps.Params>(name = "changeFps") {
        class Params(val fps: Int) : BaseParams {
            override fun toMap(): Map<String, String> = mapOf("fps" to fps.toString())
        }
    }

    object ContactUsEnter : AnalyticsEvent<EmptyParams>(name = "contactUsEnter")

    object ContrastChanged : AnalyticsEvent<EmptyParams>(name = "contrastChanged")

    object DimChanged : AnalyticsEvent<EmptyParams>(name = "dimChanged")

    object GlobalSettingsEnter : AnalyticsEvent<EmptyParams>(name = "globalSettingsEnter")

    object MusicDetected : AnalyticsEvent<EmptyParams>(name = "musicDetected")

    object MusicDialogEnter : AnalyticsEvent<EmptyParams>(name = "musicDialogEnter")

    object MusicHelpEnter : AnalyticsEvent<EmptyParams>(name = "musicHelpEnter")

    object NeedMakeItLouder : AnalyticsEvent<EmptyParams>(name = "needMakeItLouder")

    object PermissionHasBeenGrant : AnalyticsEvent<EmptyParams>(name = "permissionHasBeenGrant")

    object PlayListEnter : AnalyticsEvent<EmptyParams>(name = "playListEnter")

    object PlayMusic : AnalyticsEvent<PlayMusic.Params>(name = "playMusic") {

        /**
         * value is the string reported under "musicType" and is declared apart from the constant's
         * name, so renaming the constant does not change what is sent.
         */
        enum class MusicType(val value: String) {
            SAMPLE(value = "SAMPLE")
        }

        class Params(val musicType: MusicType) : BaseParams {
            override fun toMap(): Map<String, String> = mapOf("musicType" to musicType.value)
        }
    }

    object PreviewEnter : AnalyticsEvent<PreviewEnter.Params>(name = "previewEnter") {
        class Params(val wallpaperId: Int?) : BaseParams {
            /**
             * A null id yields an empty map rather than a "null" entry, e.g. 7 gives
             * {wallpaperId=7} and null gives {}.
             */
            override fun toMap(): Map<String, String> =
                listOfNotNull(wallpaperId).associate { "wallpaperId" to it.toString() }
        }
    }

    object PromotedAppEnter : AnalyticsEvent<PromotedAppEnter.Params>(name = "promotedAppEnter") {
        class Params(val id: Int) : BaseParams {
            override fun toMap(): Map<String, String> = mapOf("id" to id.toString())
        }
    }

    object PurchaseCanceled : AnalyticsEvent<PurchaseCanceled.Params>(name = "purchaseCanceled") {
        class Params(val productId: String) : BaseParams {
            /**
             * The product id is reported under the key "sku", not "productId"; PurchaseFlowEnter
             * and PurchaseSuccess use the same key.
             */
            override fun toMap(): Map<String, String> = mapOf("sku" to productId)
        }
    }

    object PurchaseFlowEnter : AnalyticsEvent<PurchaseFlowEnter.Params>(name = "purchaseFlowEnter") {
        class Params(val productId: String) : BaseParams {
            override fun toMap(): Map<String, String> = mapOf("sku" to productId)
        }
    }

    object PurchaseSuccess : AnalyticsEvent<PurchaseSuccess.Params>(name = "purchaseSuccess") {
        class Params(val productId: String) : BaseParams {
            override fun toMap(): Map<String, String> = mapOf("sku" to productId)
        }
    }

    object RateUsEnter : AnalyticsEvent<EmptyParams>(name = "rateUsEnter")

    object SaturationChanged : AnalyticsEvent<EmptyParams>(name = "saturationChanged")

    object SettingsChanged : AnalyticsEvent<EmptyParams>(name = "settingsChanged")

    object SettingsDefault : AnalyticsEvent<EmptyParams>(name = "settingsDefault")

    object SettingsEnter : AnalyticsEvent<EmptyParams>(name = "settingsEnter")

    object StartPlayList : AnalyticsEvent<EmptyParams>(name = "startPlayList")

    object StopPlayList : AnalyticsEvent<EmptyParams>(name = "stopPlayList")

    object StopSampleMusic : AnalyticsEvent<EmptyParams>(name = "stopSampleMusic")

    object WallpaperApply : AnalyticsEvent<WallpaperApply.Params>(name = "wallpaperApply") {
        class Params(val wallpaperId: Int) : BaseParams {
            override fun toMap(): Map<String, String> = mapOf("wallpaperId" to wallpaperId.toString())
        }
    }

    object WallpaperDestroyCircle : AnalyticsEvent<EmptyParams>(name = "wallpaperDestroyCircle")

    object WallpaperPageChange : AnalyticsEvent<WallpaperPageChange.Params>(name = "wallpaperPageChange") {
        class Params(val wallpaperId: Int) : BaseParams {
            override fun toMap(): Map<String, String> = mapOf("wallpaperId" to wallpaperId.toString())
        }
    }

    object WallpaperSystemPreviewEnter : AnalyticsEvent<WallpaperSystemPreviewEnter.Params>(name = "wallpaperSystemPreviewEnter") {
        class Params(val wallpaperId: Int) : BaseParams {
            override fun toMap(): Map<String, String> = mapOf("wallpaperId" to wallpaperId.toString())
        }
    }

    object WaveDestroy : AnalyticsEvent<EmptyParams>(name = "waveDestroy")

}
