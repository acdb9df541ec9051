/*
 * Helpers for animation and audio: building a looping Lottie drawable whose composition loads from
 * assets in the background, streaming music from a URL, and checking the music stream volume. Each
 * helper that needs an Android context reads it from Utils.context.
 */
package com.briletec.liveart.utils

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.briletec.requests.http.HttpHelperImpl
import com.briletec.utils.Utils
import com.briletec.utils.launchUI
import kotlinx.coroutines.GlobalScope

object AppUtils {

    /**
     * Returns at once with an empty drawable, and the composition arrives later on the UI
     * coroutine, so deferredStart can wait for it before starting. A null name gives a bare
     * drawable with the default repeat settings.
     */
    fun buildLottieDrawable(name: String?): LottieDrawable {
        val drawable = LottieDrawable()
        if (name != null) {
            drawable.enableMergePathsForKitKatAndAbove(true)
            GlobalScope.launchUI {
                // If the asset fails to load, await yields null and the drawable keeps no
                // composition.
                LottieCompositionFactory.fromAsset(Utils.context, name).await()?.let {
                    drawable.composition = it
                    drawable.invalidateSelf()
                }
            }
            drawable.repeatMode = LottieDrawable.RESTART
            drawable.repeatCount = LottieDrawable.INFINITE
        }
        return drawable
    }

    fun playTestMusic() =
        playMusic("https://media.example/LiveArt/test_music.mp3")

    /**
     * Errors from setDataSource and prepareAsync are only logged, so the returned player may never
     * start. Playback begins in the prepared listener, and nothing here releases the player.
     */
    fun playMusic(url: String): MediaPlayer {
        val mediaPlayer = MediaPlayer()
        val attributes = AudioAttributes.Builder().apply {
            setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            setUsage(AudioAttributes.USAGE_MEDIA)
        }.build()
        mediaPlayer.setAudioAttributes(attributes)
        try {
            mediaPlayer.setDataSource(HttpHelperImpl.serverOf(url))
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        try {
            mediaPlayer.setOnPreparedListener {
                mediaPlayer.start()
            }
            mediaPlayer.prepareAsync()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return mediaPlayer
    }

    fun musicVolumeIsNormal(): Boolean {
        val audioManager = ContextCompat.getSystemService(Utils.context, AudioManager::class.java)
        // With no AudioManager, the fallbacks 0 and 1 give a ratio of 0, so the result is false.
        // For example, volume 5 of 15 gives 0.33, which is above 0.3, so the result is true.
        val volume: Number = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0f
        val maxVolume: Number = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 1f
        return (volume.toFloat() / maxVolume.toFloat()) > 0.3f
    }
}
