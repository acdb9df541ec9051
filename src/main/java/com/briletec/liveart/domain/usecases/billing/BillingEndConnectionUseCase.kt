/*
 * Exposes the billing repository's endConnection call as an injectable use case invoked like a
 * function.
 */
package com.briletec.liveart.domain.usecases.billing

import com.briletec.liveart.domain.repositories.BillingRepository

import javax.inject.Inject

class BillingEndConnectionUseCase @Inject constructor(
    private val billingRepository: BillingRepository
) {
    operator fun invoke() {
        billingRepository.endConnection()
    }
}
