/*
 * Reports whether test mode is on, and the answer is always false.
 */
package com.briletec.liveart.domain.usecases

import javax.inject.Inject

class IsTestModeUseCase @Inject constructor() {

    operator fun invoke(): Boolean {
        return false
    }
}
