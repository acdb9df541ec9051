package com.briletec.ksp.contract

import kotlin.reflect.KClass

/**
 * Marks an activity for ContractProcessor, which writes its ActivityResultContract: input is
 * passed to the activity as a Bundlize class (Unit: none), output comes back as one (Int: the
 * result code).
 */
@Target(AnnotationTarget.CLASS)
annotation class Contract(val input: KClass<*> = Unit::class, val output: KClass<*> = Int::class)
