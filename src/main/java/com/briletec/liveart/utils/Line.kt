/*
 * Holds two mutable floats, k and c, with value-based equality.
 */
package com.briletec.liveart.utils

data class Line(var k: Float, var c: Float)
