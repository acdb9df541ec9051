/*
 * Wraps the repository's lookup of locally stored purchases in a cold flow.
 */
package com.briletec.liveart.domain.usecases.billing

import com.briletec.liveart.domain.models.AppResult
import com.briletec.liveart.domain.models.billing.PurchaseModel
import com.briletec.liveart.domain.repositories.BillingRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetLocalPurchasesUseCase @Inject constructor(
	private val billingRepository: BillingRepository
) {
	
	/**
	 * Each collection calls getLocalPurchases once and emits its result as the only value.
	 */
	operator fun invoke(): Flow<AppResult<List<PurchaseModel>>> = flow<AppResult<List<PurchaseModel>>>{
		emit(billingRepository.getLocalPurchases())
	}
}
