/*
 * Runs the app's live wallpaper as an Android WallpaperService. Each engine shows one
 * WallpaperDrawable. On becoming visible, the engine picks the previewed or applied link, builds
 * the drawable for its type, fills in its layers and starts it; on hiding, it stops it. The
 * drawable asks for frames through invalidateDrawable, and drawFrame paints each one onto the
 * surface held since onSurfaceCreated. Outside the preview, the engine records the wallpaper as
 * enabled on create and disabled on destroy, and steps the playlist on a timer while visible.
 */
package com.briletec.liveart.services

import android.app.WallpaperColors
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.SurfaceHolder
import com.briletec.liveart.domain.models.settings.WallpaperSettings
import com.briletec.liveart.domain.models.wallpapers.WallpaperLink
import com.briletec.liveart.domain.repositories.SettingsRepository
import com.briletec.liveart.domain.usecases.apply.DisableWallpaperUseCase
import com.briletec.liveart.domain.usecases.apply.GetAppliedWallpaperLinkUseCase
import com.briletec.liveart.domain.usecases.apply.GetPreviewWallpaperRefUseCase
import com.briletec.liveart.domain.usecases.apply.SaveWallpaperEnabledStateUseCase
import com.briletec.liveart.domain.usecases.palette.GetWallpaperPaletteUseCase
import com.briletec.liveart.domain.usecases.playlist.ContinuePlayListIfNeededUseCase
import com.briletec.liveart.domain.usecases.playlist.DisablePlayListUseCase
import com.briletec.liveart.domain.usecases.playlist.GetPlayListInfoUseCase
import com.briletec.liveart.domain.usecases.settings.GetWallpaperSettingsUseCase
import com.briletec.liveart.domainandroid.models.PaletteModel
import com.briletec.liveart.domainandroid.usecases.GetAppliedWallpaperLayersUseCase
import com.briletec.liveart.domainandroid.usecases.layers.GetAnyLocalLayersUseCase
import com.briletec.liveart.presentation.drawables.LayersContainer
import com.briletec.liveart.presentation.drawables.WallpaperDrawable
import com.briletec.liveart.presentation.drawables.WallpaperDrawableFactory
import com.briletec.liveart.presentation.utils.wallpapers.LoadingRender
import com.briletec.utils.launchUI
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.isActive

@AndroidEntryPoint
class LiveArtWallpaper : Hilt_LiveArtWallpaper() {

    /**
     * These are set by inject in the base class's onCreate, before the system asks onCreateEngine
     * for any engine.
     */
    @Inject
    lateinit var disableWallpaperUseCase: DisableWallpaperUseCase

    @Inject
    lateinit var enableWallpaperUseCase: SaveWallpaperEnabledStateUseCase

    @Inject
    lateinit var getPreviewWallpaperRefUseCase: GetPreviewWallpaperRefUseCase

    @Inject
    lateinit var getAppliedWallpaperRefUseCase: GetAppliedWallpaperLinkUseCase

    @Inject
    lateinit var getAnyLocalLayersUseCase: GetAnyLocalLayersUseCase

    @Inject
    lateinit var getAppliedWallpaperLayersUseCase: GetAppliedWallpaperLayersUseCase

    @Inject
    lateinit var getWallpaperSettingsUseCase: GetWallpaperSettingsUseCase

    @Inject
    lateinit var settingsRepository: SettingsRepository

    @Inject
    lateinit var getPlayListInfoUseCase: GetPlayListInfoUseCase

    @Inject
    lateinit var continuePlayListIfNeededUseCase: ContinuePlayListIfNeededUseCase

    @Inject
    lateinit var disablePlayListUseCase: DisablePlayListUseCase

    @Inject
    lateinit var getWallpaperPaletteUseCase: GetWallpaperPaletteUseCase

    /**
     * Each call makes a separate engine; the system preview and the set wallpaper each get their
     * own, told apart by isPreview.
     */
    override fun onCreateEngine(): Engine = LiveArtEngine()

    /**
     * Shows the previewed wallpaper in the system preview and the applied one otherwise. The
     * drawable runs its own frame loop at the FPS setting and its own sensors and unlock
     * animation; each frame it asks for is drawn here onto the surface.
     */
    inner class LiveArtEngine : Engine() {
        private val factory = WallpaperDrawableFactory()
        private val loadingRender = LoadingRender()
        // Null while there is no surface; drawFrame then draws nothing.
        private var holder: SurfaceHolder? = null
        // The link of the current drawable; setWallpaper compares against it to avoid rebuilding
        // the same wallpaper.
        private var link: WallpaperLink? = null
        private var wallpaper: WallpaperDrawable? = null
        // Null until the current wallpaper's palette arrives; onComputeColors returns null until
        // then.
        private var palette: PaletteModel? = null
        // The single show loop; show and hide cancel it, so two loops never run together.
        private var showJob: Job? = null
        // Jobs tied to the current drawable, cancelled when it is replaced.
        private var wallpaperJobs = listOf<Job>()

        // A frame request is drawn at once on the calling thread. Scheduling is ignored because
        // the drawable runs its own frame loop.
        private val drawableCallback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) = drawFrame()
            override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {}
            override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            // Touches are forwarded to the drawable in onTouchEvent.
            setTouchEventsEnabled(true)
            // Recorded before the applied link is read: that link is reset while not enabled.
            if (!isPreview) enableWallpaperUseCase()
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // Only kept here; the first frame is drawn once onSurfaceChanged gives the size.
            this.holder = holder
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            this.holder = holder
            drawFrame()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            // The drawable stops before the holder is cleared; any frame it asks for later finds
            // no holder and is skipped.
            hide()
            this.holder = null
            super.onSurfaceDestroyed(holder)
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) show() else hide()
        }

        override fun onTouchEvent(event: MotionEvent) {
            wallpaper?.onTouchEvent(event)
        }

        // Called by the system after notifyColorsChanged; the three palette colours become the
        // primary, secondary and tertiary colours.
        override fun onComputeColors(): WallpaperColors? = palette?.let {
            WallpaperColors(
                Color.valueOf(it.primaryColor),
                Color.valueOf(it.secondaryColor),
                Color.valueOf(it.tertiaryColor)
            )
        }

        override fun onDestroy() {
            // Stopping and dropping the drawable also cancels its settings and palette jobs. Only
            // the set wallpaper, not the preview, records itself as disabled.
            hide()
            setWallpaper(null)
            if (!isPreview) disableWallpaperUseCase()
            super.onDestroy()
        }

        /**
         * Shows the previewed wallpaper; or continues the playlist, shows the wallpaper it leaves
         * applied and wakes again when the playlist's period is over.
         */
        private fun show() {
            showJob?.cancel()
            // The loop runs in GlobalScope, so its lifetime rests only on showJob, which hide and
            // onDestroy cancel.
            showJob = launchUI(GlobalScope) {
                // The preview shows its wallpaper once and takes no part in the playlist.
                if (isPreview) {
                    show(getPreviewWallpaperRefUseCase())
                    return@launchUI
                }
                while (isActive) {
                    // last() waits for the playlist step to finish, so the applied link read next
                    // is the one it leaves.
                    continuePlayListIfNeededUseCase().last()
                    show(getAppliedWallpaperRefUseCase())
                    val info = getPlayListInfoUseCase()
                    // Without a playlist, the current wallpaper stays and the loop ends.
                    if (!info.enabled) break
                    // Wakes when the period ends. Applied at 10000 with a 60000 period, at 30000
                    // the wait is 40000 ms. A past deadline gives a zero or negative delay, which
                    // returns at once.
                    delay(info.lastAppliedTime + info.periodMillis - System.currentTimeMillis())
                }
            }
        }

        /**
         * A drawable builds its scene from its layers when it starts, so it starts once they are in
         * place; until then it draws LoadingRender.
         */
        private suspend fun show(link: WallpaperLink?) {
            // For the link already shown, setWallpaper keeps the drawable, so its layers are still
            // there and no loading happens.
            setWallpaper(link)
            val wallpaper = wallpaper
            // Only a LayersContainer without layers loads them; a null link skips straight to
            // drawing the blank frame.
            if (link != null && wallpaper is LayersContainer && wallpaper.layers.isEmpty()) {
                drawFrame()
                // The preview takes any local layers of the link's id; the set wallpaper takes the
                // layers of the applied one.
                val layers = if (isPreview) getAnyLocalLayersUseCase(link.id) else getAppliedWallpaperLayersUseCase()
                // first() waits for one answer; a null answer leaves an empty layer list and the
                // drawable still starts.
                wallpaper.layers = layers.first()?.layers ?: listOf()
            }
            wallpaper?.start()
            drawFrame()
        }

        // The drawable and its jobs are kept, so the next show of the same link restarts it
        // without rebuilding.
        private fun hide() {
            showJob?.cancel()
            showJob = null
            wallpaper?.stop()
        }

        /**
         * Replaces the drawable when the wallpaper to show is another one, and feeds the new one
         * its settings as they change and the colours it gives the system.
         */
        private fun setWallpaper(link: WallpaperLink?) {
            // The same link with a live drawable is kept as it is. A null link with no drawable
            // falls through and ends below with nothing shown.
            if (link == this.link && wallpaper != null) return
            wallpaperJobs.forEach { it.cancel() }
            wallpaper?.let {
                it.stop()
                // Detached so the old drawable's frame requests no longer reach drawFrame.
                it.callback = null
            }
            this.link = link
            wallpaper = null
            if (link == null) return
            val drawable = factory(link.type)
            drawable.callback = drawableCallback
            // Defaults stand in when no settings are stored, here and whenever the stored settings
            // go away.
            drawable.settings = getWallpaperSettingsUseCase(link.id) ?: WallpaperSettings()
            wallpaper = drawable
            wallpaperJobs = listOf(
                launchUI(GlobalScope) {
                    // Runs until the next setWallpaper cancels it, updating the drawable as the
                    // settings change.
                    settingsRepository.onWallpaperSettingsChanged(link.id).collect {
                        drawable.settings = it ?: WallpaperSettings()
                    }
                },
                launchUI(GlobalScope) {
                    // A failed palette result becomes null, and notifyColorsChanged makes the
                    // system ask onComputeColors again.
                    palette = getWallpaperPaletteUseCase(link.id, link.type).first().getOrNull()
                    notifyColorsChanged()
                }
            )
        }

        private fun drawFrame() {
            val holder = holder ?: return
            // lockCanvas can give null while the surface is not ready; the frame is then skipped.
            val canvas = holder.lockCanvas() ?: return
            try {
                // A landscape surface is turned a quarter so the drawable lays out in portrait,
                // as the drawables map their touches.
                if (canvas.width > canvas.height) {
                    // On a 1920×1080 canvas, shifting down 1080 and turning −90° makes the drawing
                    // area 1080 wide and 1920 tall, matching getActualWidth and getActionHeight.
                    canvas.translate(0f, canvas.height.toFloat())
                    canvas.rotate(-90f)
                }
                val wallpaper = wallpaper
                if (wallpaper != null) {
                    wallpaper.draw(canvas)
                } else {
                    // With no drawable yet, the surface shows LoadingRender on black.
                    canvas.drawColor(Color.BLACK)
                    loadingRender.draw(canvas)
                }
            } finally {
                // Posting in finally releases the canvas even when drawing throws, so the surface
                // never stays locked.
                holder.unlockCanvasAndPost(canvas)
            }
        }
    }

    companion object {
        /** Whether the live wallpaper is the one set on the device. */
        @JvmStatic
        var isApplied: Boolean = false

        /** Ordinal of the wallpaper type shown by the system preview, -1 when none. */
        @JvmStatic
        var previewType: Int = -1

        /**
         * Wallpapers are laid out in portrait: in landscape the canvas is drawn turned a quarter, so
         * the width is the canvas' short side and the height its long side.
         */
        @JvmStatic
        fun getActualWidth(canvas: Canvas): Int = min(canvas.width, canvas.height)

        /**
         * Long side of the canvas: 1920 for both 1920×1080 and 1080×1920.
         */
        @JvmStatic
        fun getActionHeight(canvas: Canvas): Int = max(canvas.width, canvas.height)

        // Renamed for the JVM, where these getters would clash with the functions above.
        val Canvas.actualWidth: Int
            @JvmName("actualWidthOf") get() = getActualWidth(this)

        val Canvas.actionHeight: Int
            @JvmName("actionHeightOf") get() = getActionHeight(this)
    }
}
