/*
 * Reads the cached app collection from the repository and emits it once as an AppResult holding
 * only the inner apps list.
 */
package com.briletec.liveart.domain.usecases.crosspromotion

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.map
import com.briletec.liveart.domain.models.apps.AppModel
import com.briletec.liveart.domain.repositories.AppRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetLocalSupportedCrossPromotionAppsUseCase @Inject constructor(
    private val appsRepository: AppRepository
) {
    operator fun invoke(): Flow<AppResult<List<AppModel>>> = flow {
        val apps = appsRepository.getLocal()
        // The safe call turns a null cached model into a null list.
        emit(apps.map { it?.apps })
    }
}
