/*
 * Exposes playlist storage and playlist timing settings behind the repository interface. Element
 * list reads and writes are suspend calls forwarded to the local data source, whose Boolean
 * results are returned unchanged. The enabled flag, period and last-applied time live in the
 * shared Settings object, and each setter assigns its field and then calls save.
 */
package com.briletec.liveart.data.repositories

import com.briletec.liveart.data.datasources.Settings
import com.briletec.liveart.data.datasources.local.PlayListLocalDataSource
import com.briletec.liveart.domain.models.playlist.PlayListElement
import com.briletec.liveart.domain.models.wallpapers.WallpaperModel
import com.briletec.liveart.domain.repositories.PlayListRepository
import com.briletec.mvp.BaseRepository
import javax.inject.Inject

class PlayListRepositoryImpl @Inject constructor(
    private val settings: Settings,
    private val playListDataSource: PlayListLocalDataSource
) : BaseRepository(), PlayListRepository {

    override suspend fun get(): List<PlayListElement> = playListDataSource.get()

    /**
     * put hands over the whole list at once, while add and delete change a single element, with
     * delete picking it by its Int id.
     */
    override suspend fun put(model: List<PlayListElement>): Boolean =
        playListDataSource.put(model)

    override suspend fun add(model: WallpaperModel): Boolean = playListDataSource.add(model)

    override suspend fun delete(id: Int): Boolean = playListDataSource.delete(id)

    override fun isEnabled(): Boolean = settings.playListEnabled

    override fun putEnabled(enabled: Boolean) {
        settings.playListEnabled = enabled
        settings.save()
    }

    override fun getPlayListPeriod(): Long = settings.playListPeriod

    /**
     * Period and time values are stored exactly as given, in milliseconds by their parameter
     * names, with no range check in this class.
     */
    override fun putPlayListPeriod(periodMillis: Long) {
        settings.playListPeriod = periodMillis
        settings.save()
    }

    override fun getLastAppliedTime(): Long = settings.lastAppliedTime

    override fun putLastAppliedTime(timeMillis: Long) {
        settings.lastAppliedTime = timeMillis
        settings.save()
    }

}
