/*
 * Turns a purchase into its token model by copying just its id and token; the mapper holds no
 * state.
 */
package com.briletec.liveart.domain.mappers

import com.briletec.liveart.domain.models.billing.PurchaseModel
import com.briletec.liveart.domain.models.billing.PurchaseTokenModel

import javax.inject.Inject

class PurchaseModelToTokenMapper @Inject constructor() {

    operator fun invoke(model: PurchaseModel): PurchaseTokenModel =
            PurchaseTokenModel(model.id, model.token)

}
