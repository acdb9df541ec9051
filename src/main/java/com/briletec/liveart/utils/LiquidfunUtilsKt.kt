/*
 * Helpers for a liquidfun physics world that walk a body linked list and create box bodies. The
 * dynamic and static builders both delegate to buildBox. buildBox places a body at the given
 * centre and attaches one box fixture with fixed density, friction and restitution.
 */
@file:JvmName("LiquidfunUtilsKt")

package com.briletec.liveart.utils

import com.google.fpl.liquidfun.Body
import com.google.fpl.liquidfun.BodyDef
import com.google.fpl.liquidfun.BodyType
import com.google.fpl.liquidfun.FixtureDef
import com.google.fpl.liquidfun.PolygonShape
import com.google.fpl.liquidfun.Vec2
import com.google.fpl.liquidfun.World

fun Body?.forEach(block: (body: Body) -> Unit) {
	var iterator = this
	while (iterator != null) {
		block(iterator)
		// next is followed until it is null, so a null receiver runs block zero times.
		iterator = iterator.next
	}
}

fun World.buildDynamicBox(
	posX: Float,
	posY: Float,
	size: Float
): Body {
	return buildBox(
		posX = posX,
		posY = posY,
		width = size,
		height = size,
		bodyType = BodyType.DYNAMIC
	)
}

fun World.buildStaticBox(
	posX: Float,
	posY: Float,
	width: Float,
	height: Float
): Body {
	return buildBox(
		posX = posX,
		posY = posY,
		width = width,
		height = height,
		bodyType = BodyType.STATIC
	)
}

fun World.buildBox(
	posX: Float,
	posY: Float,
	width: Float,
	height: Float,
	bodyType: BodyType
): Body {
	val bodyDef = BodyDef()
	bodyDef.type = bodyType
	bodyDef.position = Vec2(posX, posY)
	val createBody = createBody(bodyDef)
	createBody?.apply {
		val fixtureDef = FixtureDef()
		val boxShape = PolygonShape()
		// setAsBox takes half extents, so width 4 and height 2 give half sizes 2 and 1 around the
		// body position.
		boxShape.setAsBox(width / 2.0f, height / 2.0f)
		fixtureDef.shape = boxShape
		fixtureDef.density = 1.0f
		fixtureDef.friction = 0.5f
		fixtureDef.restitution = 0.1f
		createFixture(fixtureDef)
	}
	return createBody!!
}
