/*
 * Fetches the remote app collection and keeps only Android apps that are neither THIS_APP_ID nor
 * MEMEMAKER_ID. When the fetch succeeded, it stores that filtered collection locally. It then
 * emits only the bare apps list as an AppResult.
 */
package com.briletec.liveart.domain.usecases.crosspromotion

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.map
import com.briletec.liveart.domain.models.Platform
import com.briletec.liveart.domain.models.apps.AppModel
import com.briletec.liveart.domain.models.apps.AppsModel
import com.briletec.liveart.domain.repositories.AppRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetRemoteSupportedCrossPromotionAppsUseCase @Inject constructor(
    private val appRepository: AppRepository
) {
    operator fun invoke(): Flow<AppResult<List<AppModel>>> = flow {
        // Keeps Android apps only, leaving out THIS_APP_ID and MEMEMAKER_ID
        val apps = appRepository.getRemote()
            .map { model -> model?.apps?.filter { it.platforms.contains(Platform.ANDROID) && it.id != AppModel.THIS_APP_ID && it.id != AppModel.MEMEMAKER_ID }?.let { AppsModel(it) } }
            .also {
                // Only a successful result is stored, so a failed fetch writes nothing locally.
                if (it.isSuccess) {
                    appRepository.putLocal(it.getOrNull())
                }
            }.map { it?.apps }
        emit(apps)
    }
}
