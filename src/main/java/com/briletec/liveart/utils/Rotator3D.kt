/*
 * Keeps a decaying 3D tilt around three axes and applies it to a canvas through a Camera. Each
 * apply call adds the clamped input deltas and any queued impacts to the rotation, then shrinks
 * the result toward zero in proportion to elapsed time, so the tilt springs back. When
 * calculateOnly is set, the rotation state still updates but the camera transform is left alone.
 */
package com.briletec.liveart.utils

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
    private val camera = Camera()

    var rotationX = 0f
        private set
    var rotationY = 0f
        private set
    var rotationZ = 0f
        private set

    var impactX = 0f
    var impactY = 0f
    var impactZ = 0f

    fun apply(
        canvas: Canvas,
        tx: Long,
        x: Float = 0f,
        y: Float = 0f,
        z: Float = 0f,
        pivotX: Float = 0f,
        pivotY: Float = 0f,
        pivotZ: Float = 0f
    ) {
        // x and y inputs under 0.02 in magnitude are ignored. Other inputs are clamped so they
        // cannot push rotation further past its limits, and each bound includes 0, so moving back
        // is always allowed. The result is scaled by toFactor. z has no dead zone and no scaling.
        val ndx = if (abs(x) > 0.02f) x.coerceIn((xMin - rotationX).coerceAtMost(0f), (xMax - rotationX).coerceAtLeast(0f)) * toFactor else 0f
        val ndy = if (abs(y) > 0.02f) y.coerceIn((yMin - rotationY).coerceAtMost(0f), (yMax - rotationY).coerceAtLeast(0f)) * toFactor else 0f
        val ndz = z.coerceIn((zMin - rotationZ).coerceAtMost(0f), (zMax - rotationZ).coerceAtLeast(0f))
        // tx is in milliseconds.
        val deltaTime = tx / 1000f

        if (!calculateOnly) {
            // The camera keeps its transform between calls, so this block undoes last call's
            // rotation in reverse order before the new one is added.
            camera.translate(pivotX, -pivotY, -pivotZ)
            camera.rotateX(rotationX)
            camera.rotateY(-rotationY)
            camera.rotateZ(-rotationZ)
        }

        // With backFactor 2 and tx 100 the sum is multiplied by 0.8. At 500 or more it drops to 0.
        rotationX = (rotationX + (ndx + impactX)) * (1f - deltaTime * backFactor).coerceAtLeast(0f)
        rotationY = (rotationY + (ndy + impactY)) * (1f - deltaTime * backFactor).coerceAtLeast(0f)
        rotationZ = (rotationZ + (ndz + impactZ)) * (1f - deltaTime * backFactor).coerceAtLeast(0f)

        // Impacts are one-shot; the next apply consumes them.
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
