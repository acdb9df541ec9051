/*
 * Keeps three rotation angles, in degrees as passed to android.graphics.Camera, and applies them
 * to a Canvas each frame. Input values and one-shot impacts push the angles, and elapsed time
 * decays them back toward zero. The camera is reused and never reset. Each apply call first
 * reverses the previous call's rotations in opposite order, then updates the angles and applies
 * the new ones. The camera therefore ends up holding only the current rotation. With calculateOnly
 * set, the angles still update while the camera stays as it was.
 */
package com.briletec.liveart.presentation.utils.wallpapers

import android.graphics.Camera
import android.graphics.Canvas
import kotlin.math.abs

class Rotator3D(
    val xMin: Float = -Float.MAX_VALUE,
    val xMax: Float = Float.MAX_VALUE,
    val yMin: Float = -Float.MAX_VALUE,
    val yMax: Float = Float.MAX_VALUE,
    val zMin: Float = -Float.MAX_VALUE,
    val zMax: Float = Float.MAX_VALUE,
    val toFactor: Float = 0.1f,
    val backFactor: Float = 2f,
    var calculateOnly: Boolean = false
) {

    var rotationX: Float = 0f
        private set
    var rotationY: Float = 0f
        private set
    var rotationZ: Float = 0f
        private set

    /**
     * Impulses added to the angles on the next apply only, then cleared.
     */
    var impactX: Float = 0f
    var impactY: Float = 0f
    var impactZ: Float = 0f

    private val camera = Camera()

    fun apply( //Todo rename
        canvas: Canvas,
        tx: Long,
        x: Float = 0f,
        y: Float = 0f,
        z: Float = 0f,
        pivotX: Float = 0f,
        pivotY: Float = 0f,
        pivotZ: Float = 0f
    ) {
        // Inputs of magnitude 0.02 or less count as zero. Otherwise the input is clamped to the
        // room left before the bounds and then scaled; with xMax 30, rotationX 25 and x 10, the
        // clamp gives 5 and toFactor 0.1 gives 0.5. z gets neither the dead zone nor the scaling.
        val toX = if (abs(x) > 0.02f) {
            x.coerceIn((xMin - rotationX).coerceAtMost(0f), (xMax - rotationX).coerceAtLeast(0f)) * toFactor
        } else 0f
        val toY = if (abs(y) > 0.02f) {
            y.coerceIn((yMin - rotationY).coerceAtMost(0f), (yMax - rotationY).coerceAtLeast(0f)) * toFactor
        } else 0f

        val toZ = z.coerceIn((zMin - rotationZ).coerceAtMost(0f), (zMax - rotationZ).coerceAtLeast(0f))
        // tx is taken as milliseconds.
        val dtSec = tx / 1000f

        if (!calculateOnly) {
            // Reverses the previous call's rotation and translation, step by step in opposite
            // order.
            camera.translate(pivotX, -pivotY, -pivotZ)

            camera.rotateX(rotationX)
            camera.rotateY(-rotationY)
            camera.rotateZ(-rotationZ)
        }

        // Rotation decays back toward zero over time
        rotationX += toX + impactX
        // With backFactor 2 and tx 100, dtSec is 0.1 and the angle is multiplied by 0.8. At tx 500
        // or more the factor clamps to 0 and the angle resets.
        rotationX *= (1f - backFactor * dtSec).coerceAtLeast(0f)

        rotationY += toY + impactY
        rotationY *= (1f - backFactor * dtSec).coerceAtLeast(0f)

        rotationZ += toZ + impactZ
        rotationZ *= (1f - dtSec * backFactor).coerceAtLeast(0f)

        impactX = 0f
        impactY = 0f
        impactZ = 0f

        if (!calculateOnly) {
            camera.rotateZ(rotationZ)
            camera.rotateY(rotationY)
            camera.rotateX(-rotationX)

            camera.translate(-pivotX, pivotY, pivotZ)
        }

        camera.applyToCanvas(canvas)
    }

}
