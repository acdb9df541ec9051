/*
 * Kotlin helpers over JBox2D that walk the linked lists of bodies and fixtures, tear down a world,
 * create box bodies and do small Vec3 math. The box builders take a full width and height and
 * halve them for setAsBox, and the width and height readers rely on the vertex order that setAsBox
 * produces.
 */
package com.briletec.liveart.presentation.utils.wallpapers

import kotlin.math.PI
import kotlin.math.sqrt
import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.common.Vec2
import org.jbox2d.common.Vec3
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.Fixture
import org.jbox2d.dynamics.FixtureDef
import org.jbox2d.dynamics.World

/**
 * Float copy of PI for float-based math.
 */
val PIf = PI.toFloat()

/**
 * Follows the next links from the receiver and calls block on each fixture; a null receiver runs
 * the loop once and calls nothing.
 */
fun Fixture?.forEach(block: (fixture: Fixture) -> Unit) {
    var fixture: Fixture? = this
    do {
        fixture?.let(block)
        fixture = fixture?.next
    } while (fixture != null)
}

/**
 * Same walk over a body list.
 */
fun Body?.forEach(block: (body: Body) -> Unit) {
    var body: Body? = this
    do {
        body?.let(block)
        body = body?.next
    } while (body != null)
}

/**
 * setAsBox(2f, 1f) places vertices from (-2,-1) to (2,1), so width() returns 4 and height()
 * returns 2.
 */
fun PolygonShape.width(): Float {
    return vertices[1].x - vertices[0].x
}

fun PolygonShape.height(): Float {
    return vertices[3].y - vertices[0].y
}

/**
 * Destroys each body's fixtures first and then the body itself, following next links through both
 * lists.
 */
fun World.release() {
    var body: Body? = bodyList
    do {
        body?.let {
            var fixture = it.fixtureList
            do {
                fixture?.let { f -> it.destroyFixture(f) }
                fixture = fixture?.next
            } while (fixture != null)
            destroyBody(it)
        }
        body = body?.next
    } while (body != null)
}

fun World.buildDynamicBox(posX: Float, posY: Float, size: Float): Body {
    return buildBox(posX, posY, size, size, BodyType.DYNAMIC)
}

fun World.buildStaticBox(posX: Float, posY: Float, width: Float, height: Float): Body {
    return buildBox(posX, posY, width, height, BodyType.STATIC)
}

/**
 * The position is the box centre, because setAsBox centres the shape on the body origin; every box
 * gets density 1, friction 0.5 and restitution 0.1.
 */
fun World.buildBox(posX: Float, posY: Float, width: Float, height: Float, bodyType: BodyType): Body {
    val bodyDef = BodyDef()

    bodyDef.type = bodyType
    bodyDef.position.set(Vec2(posX, posY))

    val body = createBody(bodyDef)
    body?.let {
        val fixtureDef = FixtureDef()
        val dynamicBox = PolygonShape()

        dynamicBox.setAsBox(width / 2, height / 2)

        fixtureDef.shape = dynamicBox
        fixtureDef.density = 1.0f
        fixtureDef.friction = 0.5f
        fixtureDef.restitution = 0.1f

        it.createFixture(fixtureDef)
    }
    return body!!
}

operator fun Vec3.minus(vec: Vec3): Vec3 {
    return Vec3(this.x - vec.x, this.y - vec.y, this.z - vec.z)
}

/**
 * Euclidean length; for example, (3,4,0) gives 5, and combined with minus it gives the distance
 * between two points.
 */
fun Vec3.length(): Float {
    return sqrt(this.x * this.x + this.y * this.y + this.z * this.z)
}
