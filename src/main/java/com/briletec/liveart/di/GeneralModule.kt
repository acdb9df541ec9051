/*
 * Dagger module that hands app-wide helpers to the graph: a file-backed cache source, the Settings
 * and CacheManager objects, and a JSON serializer from the Serializer registry. Only the cache
 * source and settings bindings are singleton-scoped; the other providers run again on each
 * injection.
 */
package com.briletec.liveart.di

import com.briletec.liveart.data.datasources.Settings
import com.briletec.requests.cache.CacheSource
import com.briletec.requests.cache.FileCacheSource
import com.briletec.requests.serializers.JsonSerializer
import com.briletec.requests.serializers.Serializer
import com.briletec.utils.CacheManager

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class GeneralModule {

    @Singleton
    @Provides
    fun getFileCacheSource(): CacheSource = FileCacheSource()

    @Singleton
    @Provides
    fun getSettings(): Settings = Settings

    @Provides
    fun getJsonSerializer(): JsonSerializer {
        // The registry is looked up by class, so a missing or differently typed entry makes this
        // cast throw when injection happens.
        return Serializer[JsonSerializer::class] as JsonSerializer
    }


    @Provides
    fun getCacheManager(): CacheManager = CacheManager
}
