/*
 * Merges a local and a remote source of supported cross-promotion apps into one flow, reading the
 * local source first and then the remote one.
 */
package com.briletec.liveart.domain.usecases.crosspromotion

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.apps.AppModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest

class GetSupportedCrossPromotionAppsUseCase @Inject constructor(
    private val getLocalSupportedCrossPromotionAppsUseCase: GetLocalSupportedCrossPromotionAppsUseCase,
    private val getRemoteSupportedCrossPromotionAppsUseCase: GetRemoteSupportedCrossPromotionAppsUseCase
) {
    operator fun invoke(): Flow<AppResult<List<AppModel>>> = channelFlow {
        // Local results are emitted only when successful; remote results are always emitted
        getLocalSupportedCrossPromotionAppsUseCase()
            .collectLatest {
                result ->
                if(result.isSuccess)
                    this.send(result)
            }
        // This starts only after the local flow completes, because collectLatest suspends until
        // then. A local flow that never ends would keep remote results from ever being sent.
        getRemoteSupportedCrossPromotionAppsUseCase()
            .collectLatest {
                result ->
                this.send(result)
            }
    }
}
