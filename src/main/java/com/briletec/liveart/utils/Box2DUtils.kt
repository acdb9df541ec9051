/*
 * Helpers for JBox2D. They walk the singly linked fixture and body lists through next, read the
 * size of box polygons, and tear down a world by destroying every fixture and body. They also
 * create box bodies with one fixed material of density 1, friction 0.5 and restitution 0.1.
 */
package com.briletec.liveart.utils

import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.common.Vec2
import org.jbox2d.common.Vec3
import org.jbox2d.dynamics.Body
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.Fixture
import org.jbox2d.dynamics.FixtureDef
import org.jbox2d.dynamics.World
import kotlin.math.sqrt

val PIf = kotlin.math.PI.toFloat()

/**
 * Runs block on each link until next is null, so a null receiver runs it zero times; next is read
 * only after block returns.
 */
inline fun Fixture?.forEach(
    block: (Fixture) -> Unit
) {
    var fixture: Fixture? = this
    while (true) {
        fixture ?: return
        block(fixture)
        fixture = fixture.next
    }
}

inline fun Body?.forEach(
    block: (Body) -> Unit
) {
    var body: Body? = this
    while (true) {
        body ?: return
        block(body)
        body = body.next
    }
}

/**
 * Relies on setAsBox vertex order: setAsBox(2, 1) gives (-2,-1), (2,-1), (2,1), (-2,1), so width
 * is 2 - (-2) = 4 and height is 1 - (-1) = 2.
 */
fun PolygonShape.width(): Float {
    return vertices[1].x - vertices[0].x
}

fun PolygonShape.height(): Float {
    return vertices[3].y - vertices[0].y
}

fun World.release() {
    // Each body's fixtures are destroyed before the body itself.
    getBodyList().forEach { body ->
        body.fixtureList?.forEach {
            body.destroyFixture(it)
        }
        destroyBody(body)
    }
}

fun World.buildDynamicBox(
    posX: Float,
    posY: Float,
    size: Float
): Body {
    // The single size is used for both sides, so dynamic boxes are always square.
    return buildBox(posX, posY, size, size, BodyType.DYNAMIC)
}


fun World.buildStaticBox(
    posX: Float,
    posY: Float,
    width: Float,
    height: Float
): Body {
    return buildBox(posX, posY, width, height, BodyType.STATIC)
}

fun World.buildBox(
    posX: Float,
    posY: Float,
    width: Float,
    height: Float,
    bodyType: BodyType
): Body = createBody(BodyDef().apply {
    type = bodyType
    position.set(Vec2(posX, posY))
}).apply {
    if (this == null) return@apply
    createFixture(
        FixtureDef().apply {
            shape = PolygonShape().apply {
                // setAsBox takes half extents, so a box of width 2 and height 1 becomes
                // setAsBox(1, 0.5), centred on the body position.
                setAsBox(width / 2f, height / 2f)
            }
            density = 1f
            friction = 0.5f
            restitution = 0.1f
        }
    )
}

operator fun Vec3.minus(vec: Vec3): Vec3 = Vec3(x - vec.x, y - vec.y, z - vec.z)

/**
 * Combined with minus, this gives the distance between two points, e.g. (3,4,0) - (0,0,0) has
 * length 5.
 */
fun Vec3.length(): Float = sqrt((x * x + y * y + z * z ).toDouble()).toFloat()
