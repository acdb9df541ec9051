/*
 * Contract for fetching an AppsModel from a remote source and for storing it locally (null
 * accepted) or reading it back, each wrapped in AppResult.
 */
package com.briletec.liveart.domain.repositories

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.apps.AppsModel

interface AppRepository {

    suspend fun getRemote(): AppResult<AppsModel>

    suspend fun putLocal(model: AppsModel?): AppResult<Unit>

    suspend fun getLocal(): AppResult<AppsModel>
}
