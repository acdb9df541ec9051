/*
 * Draws a JBox2D body as filled rectangles on an Android canvas, and lets callers push it, pin it
 * or break it into smaller bodies. Each frame, draw reads the body's center and angle from the
 * physics world and scales them to canvas units with worldFactor. After destroy, the original body
 * is gone from the world and its child drawables take over, so draw and applyForce pass their work
 * on to those children.
 */
package com.briletec.liveart.presentation.drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import com.briletec.liveart.presentation.utils.wallpapers.PIf
import com.briletec.liveart.presentation.utils.wallpapers.height
import com.briletec.liveart.presentation.utils.wallpapers.width
import com.briletec.utils.toDegrees

import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.collision.shapes.Shape
import org.jbox2d.common.Mat22
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.Fixture
import org.jbox2d.dynamics.FixtureDef

/**
 * worldFactor turns world coordinates into canvas units: a center at x 2 with worldFactor 100 is
 * drawn at x 200.
 */
class PhysicsDrawable(var body: Body, var worldFactor: Float, var paint: Paint) : Drawable() {
    /**
     * Stays empty until destroy runs, and a non-empty list means the original body has been
     * removed, which is why draw and applyForce check it before touching body.
     */
    private val parts: MutableList<PhysicsDrawable> = ArrayList<PhysicsDrawable>()
    private var pin: Vec2? = null
    private var pinAngle = 0f

    override fun draw(canvas: Canvas) {
        if (parts.isNotEmpty()) {
            for (part in parts) {
                part.draw(canvas)
            }
            return
        }
        // While pinned, the velocity is reset each frame to the gap between the pin and the body
        // center, so a body 0.5 to the right of the pin gets an x velocity of -0.5 and moves back;
        // the spin is pinAngle minus the angle taken modulo PIf.
        pin?.let {
            body.linearVelocity.set(it.x - body.worldCenter.x, it.y - body.worldCenter.y)
            body.angularVelocity = pinAngle - body.angle % PIf
        }
        val save = canvas.save()
        try {
            canvas.translate(body.worldCenter.x * worldFactor, body.worldCenter.y * worldFactor)
            canvas.rotate(toDegrees(body.angle))
            var fixture = body.fixtureList
            while (fixture != null) {
                draw(fixture, canvas)
                fixture = fixture.next
            }
        } finally {
            canvas.restoreToCount(save)
        }
    }

    /**
     * Only stores the target; draw applies it, so the pull works only while this drawable is being
     * drawn.
     */
    fun pin(xMeters: Float, yMeters: Float, angleRadians: Float = 0f) {
        pin = Vec2(xMeters, yMeters)
        pinAngle = angleRadians
    }

    fun applyForce(x: Float, y: Float) {
        if (parts.isNotEmpty()) {
            for (part in parts) {
                part.applyForce(x, y)
            }
        } else {
            // Force goes through the body's center, so it pushes without turning it.
            body.applyForce(Vec2(x, y), body.worldCenter)
        }
    }

    fun destroy() {
        val shape = body.fixtureList?.shape
        // Only a polygon first fixture can be split; for any other shape, destroy returns and
        // changes nothing.
        val polygonShape: PolygonShape = shape as? PolygonShape ?: return
        // Parts are squares whose side is a fifth of the shape width, set in a 5 by 5 grid that
        // starts at vertex 0: with a width of 5, the first part's offset is vertex 0 plus (0.5,
        // 0.5).
        val partWidth = polygonShape.width() / 5
        val world = body.world
        for (column in 0 until 5) {
            for (row in 0 until 5) {
                val offset = Vec2(
                    polygonShape.vertices[0].x + partWidth / 2f + column * partWidth,
                    polygonShape.vertices[0].y + partWidth / 2f + row * partWidth,
                )
                val rotation = Mat22()
                // mulTrans multiplies by the transpose, which turns this rotation by minus the
                // angle into one by plus the angle, so each offset follows the body's turn.
                Mat22.createRotationalTransform(-body.angle, rotation)
                val rotated = rotation.mulTrans(offset)
                val bodyDef = BodyDef()
                bodyDef.type = BodyType.DYNAMIC
                bodyDef.position.set(Vec2(body.worldCenter.x + rotated.x, body.worldCenter.y + rotated.y))
                bodyDef.angle = body.angle
                val body: Body? = world?.createBody(bodyDef)
                val fixtureDef = FixtureDef()
                val shape: Shape = PolygonShape().apply {
                    setAsBox(partWidth / 2f, partWidth / 2f)
                }
                fixtureDef.shape = shape
                fixtureDef.density = 2.2f
                fixtureDef.friction = .2f
                body?.createFixture(fixtureDef)
                body?.applyForce(Vec2(0f, -10f), body.worldCenter)
                if (body != null) parts.add(
                    PhysicsDrawable(
                        body = body,
                        worldFactor = worldFactor,
                        paint = paint,
                    )
                )
            }
        }
        // The original body is removed only after all the parts exist, so its world and
        // worldCenter can still be read inside the loop.
        world.destroyBody(body)
    }

    private fun draw(fixture: Fixture, canvas: Canvas) {
        val shape = fixture.shape
        if (shape is PolygonShape) {
            // The canvas is already at the body center, so moving to vertex 0 puts the rectangle's
            // corner on the box's first vertex; the translate is undone after each fixture.
            val save = canvas.save()
            canvas.translate(shape.vertices[0].x * worldFactor, shape.vertices[0].y * worldFactor)
            canvas.drawRect(0f, 0f, shape.width() * worldFactor, shape.height() * worldFactor, paint)
            canvas.restoreToCount(save)
        }
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }
}
