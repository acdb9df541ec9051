/*
 * Collecting this flow collects the upstream download responses and pushes each one into the
 * caller's collector, mapped to a Unit result.
 */
package com.briletec.liveart.data.repositories

import com.briletec.liveart.domain.models.AppResult
import com.briletec.requests.ResponseInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class DownloadImageFlow(
    private val upstream: Flow<ResponseInfo<Any>>,
) : Flow<AppResult<Unit>> {
    override suspend fun collect(collector: FlowCollector<AppResult<Unit>>) {
        // A fresh adapter is made for each collection, so separate collectors share no state.
        upstream.collect(DownloadImageCollector(collector))
    }
}
