/*
 * Loads the current wallpaper's layers into memory once a download result reports success, and
 * ignores failures.
 */
package com.briletec.liveart.presentation.presenters

import com.briletec.liveart.domain.models.AppResult

class LoadLayersOnSuccess(
    private val presenter: PreviewsPresenter
) : suspend (AppResult<Unit>) -> Unit {

    override suspend fun invoke(result: AppResult<Unit>) {
        if (result.isSuccess) presenter.loadLayersToMemoryForCurrent()
    }
}
