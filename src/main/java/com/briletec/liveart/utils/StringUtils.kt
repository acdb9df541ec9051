/*
 * Keeps just the digit characters, so "+1 (555)" becomes "1555".
 */
package com.briletec.liveart.utils

val String.digitsOnly
    get() = this.filter { it.isDigit() }
