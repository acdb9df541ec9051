/*
 * Gives presenters a shared error path: the view must be attached and the lateinit use case
 * injected before handleErrors runs, or accessing it throws.
 */
package com.briletec.liveart.presentation.presenters

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.usecases.GetAppResultUserFriendlyErrorUseCase
import com.briletec.liveart.presentation.views.AppView
import com.briletec.mvp.BasePresenter
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

abstract class AppPresenter<T : AppView> : BasePresenter<T>() {
  @Inject
  lateinit var getAppResultUserFriendlyErrorUseCase: GetAppResultUserFriendlyErrorUseCase

  /**
   * Each result passes through unchanged; only when the use case returns a non-null message does
   * the view show it, as a side effect of collection.
   */
  fun <T> Flow<AppResult<T>>.handleErrors(): Flow<AppResult<T>> =
    onEach { appResult ->
      val error = getAppResultUserFriendlyErrorUseCase(appResult)
      if (error != null) viewState.showError(error)
    }
}
