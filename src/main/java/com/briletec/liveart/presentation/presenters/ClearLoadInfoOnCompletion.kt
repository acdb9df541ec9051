/*
 * Runs when the download flow ends, whether normally, by error or by cancellation, and clears the
 * shown progress before refreshing the load state.
 */
package com.briletec.liveart.presentation.presenters

import com.briletec.liveart.domain.models.AppResult

import kotlinx.coroutines.flow.FlowCollector

class ClearLoadInfoOnCompletion(
    private val presenter: PreviewsPresenter
) : suspend (FlowCollector<AppResult<Unit>>, Throwable?) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<AppResult<Unit>>,
        cause: Throwable?
    ) {
        presenter.loadInfo = null
        presenter.updateLoadState()
    }
}
