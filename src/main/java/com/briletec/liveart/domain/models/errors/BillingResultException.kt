/*
 * Exception that carries a BillingCode rather than an integer code, and sets no message.
 */
package com.briletec.liveart.domain.models.errors

import com.briletec.liveart.domain.models.billing.BillingCode

class BillingResultException(val code: BillingCode) : Exception()
