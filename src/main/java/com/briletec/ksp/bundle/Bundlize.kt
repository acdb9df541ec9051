package com.briletec.ksp.bundle

/**
 * Marks a Serializable or Parcelable class for BundlizeProcessor, which writes its toBundle
 * extension and its Builder object; with isNullable the Builder's from() may return null.
 */
@Target(AnnotationTarget.CLASS)
annotation class Bundlize(val isNullable: Boolean = false)
