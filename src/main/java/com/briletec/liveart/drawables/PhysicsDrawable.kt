/*
 * Renders a JBox2D body on an Android Canvas, scaling meters to pixels by worldFactor, and can
 * shatter that body into a 5x5 grid of smaller bodies. Once destroy has filled parts, draw and
 * applyForce forward to those parts instead of the original body. While a pin is set, draw
 * overwrites the body's velocities on each frame, so pinning only acts while frames are being
 * drawn.
 */
package com.briletec.liveart.drawables

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import com.briletec.liveart.utils.PIf
import com.briletec.liveart.utils.height
import com.briletec.liveart.utils.width
import com.briletec.utils.toDegrees
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.common.Mat22
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.Fixture
import org.jbox2d.dynamics.FixtureDef

class PhysicsDrawable(
        var body: Body,
        var worldFactor: Float,
        var paint: Paint) : Drawable() {

    /**
     * Empty until destroy runs; a non-empty list means the original body is gone and every call
     * goes to these pieces.
     */
    private val parts = mutableListOf<PhysicsDrawable>()

    override fun draw(canvas: Canvas) {
        if (parts.isNotEmpty()) {
            for (drawable in parts) drawable.draw(canvas)
            return
        }

        // Pinning works through velocity: linear velocity becomes the meter offset to the pin, so
        // a body 2 m left of it gets 2 m/s to the right, and angular velocity becomes pinAngle
        // minus the body angle taken modulo PIf; the world step then moves the body.
        pin?.let { pin ->
            body.linearVelocity.set(pin.x - body.worldCenter.x, pin.y - body.worldCenter.y)
            body.angularVelocity = pinAngle - body.angle % PIf
        }

        // Canvas.rotate takes degrees, while the body angle is in radians.
        val angle = toDegrees(body.angle)

        // Restoring in finally keeps the translate and rotate from reaching later drawing, even if
        // a fixture draw throws.
        val save = canvas.save()
        try {
            // Multiplying meters by worldFactor gives pixels; moving the origin to the body center
            // lets fixtures draw in body-local space.
            canvas.translate(body.worldCenter.x * worldFactor, body.worldCenter.y * worldFactor)
            canvas.rotate(angle)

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
     * Only PolygonShape fixtures are drawn, as a rect from vertex 0 sized by the width() and
     * height() extensions in the rotated body frame; any other shape draws nothing.
     */
    private fun draw(fixture: Fixture, canvas: Canvas) {
        val shape = fixture.shape
        if (shape is PolygonShape) {
            // This translate is undone after the fixture is drawn, so it does not stack across
            // fixtures.
            val save = canvas.save()
            canvas.translate(shape.vertices[0].x * worldFactor, shape.vertices[0].y * worldFactor)
            canvas.drawRect(
                    /*left = */0f,
                    /*top = */0f,
                    /*right = */shape.width() * worldFactor,
                    /*bottom = */shape.height() * worldFactor,
                    /*paint = */paint
            )
            canvas.restoreToCount(save)
        }
    }

    /**
     * Alpha and color filter are ignored; the color comes only from paint.
     */
    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    private var pin: Vec2? = null
    private var pinAngle = 0f
    /**
     * Takes effect at the next draw; parts never receive the pin, so after destroy it no longer
     * acts.
     */
    fun pin(xMeters: Float, yMeters: Float, angleRadians: Float = 0f) {
        pin = Vec2(xMeters, yMeters)
        pinAngle = angleRadians
    }

    @Deprecated("Deprecated in Java", ReplaceWith("PixelFormat.TRANSLUCENT", "android.graphics.PixelFormat"))
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * The force acts at the center of mass, so it adds no torque; after destroy each part gets the
     * full force.
     */
    fun applyForce(x: Float, y: Float) {
        if (parts.isNotEmpty()) for (drawable in parts) drawable.applyForce(x, y)
        else body.applyForce(Vec2(x, y), body.worldCenter)
    }

    // Splits the body into a 5x5 grid of small dynamic bodies drawn as parts
    @Suppress("ReplaceWithRange")
    fun destroy() {
        // Only the first fixture is used, and if its shape is not a polygon, destroy does nothing.
        val shape = (body.fixtureList?.shape as? PolygonShape) ?: return

        // Cell size comes from the width alone, so cells are square: a 5 m wide shape gives 1 m
        // cells and a 5 m by 5 m block of pieces, whatever its height.
        val width = shape.width() / 5
        val world = body.world
        for (i in 0 until 5) {
            for (j in 0 until 5) {
                // Cell center in body-local meters: with 1 m cells, cell (0,0) sits at vertex 0
                // plus (0.5, 0.5).
                var position = Vec2(
                        shape.vertices[0].x + width / 2f + i * width,
                        shape.vertices[0].y + width / 2f + j * width
                )
                val trans = Mat22()
                trans.let {
                    // The rotation uses the body angle, applied to the cell offset.
                    Mat22.createRotationalTransform(body.angle, it)
                    position = it.mul(position)
                }

                val def = BodyDef().apply {
                    type = BodyType.DYNAMIC
                    this.position.set(Vec2(body.worldCenter.x + position.x, body.worldCenter.y + position.y))
                    angle = body.angle
                }
                // This local body shadows the property only inside the loop; destroyBody below
                // receives the original.
                val body = world?.createBody(def)

                body?.createFixture(FixtureDef().apply {
                    this.shape = PolygonShape().apply {
                        // setAsBox takes half extents, so each piece is one full cell wide.
                        setAsBox(width / 2f, width / 2f)
                    }
                    density = 2.2f
                    friction = .2f
                })
                body?.applyForce(Vec2(0f, -10f), body.worldCenter)

                if (body != null) parts.add(
                        PhysicsDrawable(
                                body = body,
                                worldFactor = worldFactor,
                                paint = paint
                        )
                )
            }
        }

        // The original body leaves the world but is still held by the property; draw no longer
        // reaches it because parts is non-empty.
        world.destroyBody(body)
    }
}
