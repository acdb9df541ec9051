/*
 * The two sensor kinds this code tells apart: gyroscope and gravity.
 */
package com.briletec.liveart.domain.models

enum class SensorType {
    GYROSCOPE,
    GRAVITY
}
