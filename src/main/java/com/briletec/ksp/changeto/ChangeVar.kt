package com.briletec.ksp.changeto

/**
 * A plain var that changeTo copies even when its class leaves copyVars off.
 */
@Target(AnnotationTarget.PROPERTY)
annotation class ChangeVar
