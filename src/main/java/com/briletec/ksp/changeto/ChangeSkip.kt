package com.briletec.ksp.changeto

/**
 * A property that changeTo leaves as it is.
 */
@Target(AnnotationTarget.PROPERTY)
annotation class ChangeSkip
