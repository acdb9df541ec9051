/*
 * Supplies the current wall-clock time in milliseconds since the epoch, from
 * System.currentTimeMillis, behind an injectable interface.
 */
package com.briletec.liveart.data.repositories

import com.briletec.liveart.domain.repositories.TimeRepository
import com.briletec.mvp.BaseRepository
import javax.inject.Inject

class TimeRepositoryImpl @Inject constructor() : BaseRepository(), TimeRepository {

    override fun currentTimeMillis(): Long = System.currentTimeMillis()

}
