/*
 * Start, stop and running-state contract that KCircle drives by behavior class.
 */
package com.briletec.liveart.presentation.drawables.severalcircles

abstract class KCircleBehavior {
    abstract fun init(circle: KCircle)
    abstract fun start(circle: KCircle)
    abstract fun isRunning(): Boolean
    abstract fun stop()
}
