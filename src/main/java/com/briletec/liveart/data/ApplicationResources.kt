package com.briletec.liveart.data

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier annotation to inject application resources
 * usage:
 * @get:[Inject ApplicationResources]
 * private lateinit var resources: ResourcesRepository
 * */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationResources
