/*
 * Confirms a list of purchase tokens one at a time and streams each confirmation's final result to
 * whoever collects the returned flow.
 */
package com.briletec.liveart.domain.usecases.billing

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.billing.PurchaseTokenModel
import com.briletec.utils.launchHere

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.last

class ConfirmPurchasesUseCase @Inject constructor(
	private val confirmPurchaseUseCase: ConfirmPurchaseUseCase
) {
	private var confirmJob: Job? = null

	operator fun invoke(model: List<PurchaseTokenModel>): Flow<AppResult<String>> {
		return channelFlow {
			// Drop any confirmation run that is still in progress
			confirmJob?.cancel()
			confirmJob = coroutineScope {
				launchHere {
					model.forEach {
						// Entries missing an id or a token are skipped silently, so the flow can
						// emit fewer results than the list holds.
						if (it.id == null || it.token == null) {
							return@forEach
						}
						// Only the last value of each confirmation flow is forwarded, in list
						// order.
						send(confirmPurchaseUseCase(it.id, it.token).last())
					}
				}
			}
		}
	}
}
