/*
 * Adapts a collector of Unit results so it can sit under a flow of raw download responses,
 * converting each response through the shared base mapping and forwarding it at once.
 */
package com.briletec.liveart.data.repositories

import com.briletec.liveart.data.mappers.toAppResultBase
import com.briletec.liveart.domain.models.AppResult
import com.briletec.requests.ResponseInfo
import kotlinx.coroutines.flow.FlowCollector

// Maps every download response to a Unit result, keeping its source.
internal class DownloadImageCollector(
    private val collector: FlowCollector<AppResult<Unit>>,
) : FlowCollector<ResponseInfo<Any>> {
    override suspend fun emit(value: ResponseInfo<Any>) {
        val appResultBase = value.toAppResultBase()
        val appResultBool = when {
            // Any non-success keeps the base value and source and only changes the result type.
            appResultBase.isSuccess -> AppResult.success(Unit, appResultBase.src)
            else -> AppResult(appResultBase.value, appResultBase.src)
        }

        collector.emit(appResultBool)
    }
}
