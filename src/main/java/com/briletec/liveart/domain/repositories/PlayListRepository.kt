/*
 * Contract for a wallpaper playlist: adding a model, deleting by id, writing or reading the
 * element list, with each suspend write returning a Boolean.
 */
package com.briletec.liveart.domain.repositories

import com.briletec.liveart.domain.models.playlist.PlayListElement
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel

interface PlayListRepository {
    suspend fun delete(id: Int): Boolean
    suspend fun add(model: WallpaperModel): Boolean
    suspend fun put(model: List<PlayListElement>): Boolean
    suspend fun get(): List<PlayListElement>

    /**
     * It also keeps a plain enabled flag, a period and a last-applied time, all as non-suspend
     * calls.
     */
    fun putEnabled(enabled: Boolean)
    fun isEnabled(): Boolean

    /**
     * Period and last-applied time are both held as Long milliseconds.
     */
    fun putPlayListPeriod(periodMillis: Long)
    fun getPlayListPeriod(): Long

    fun getLastAppliedTime(): Long
    fun putLastAppliedTime(timeMillis: Long)
}
