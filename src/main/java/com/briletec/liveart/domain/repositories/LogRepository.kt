/*
 * Contract for writing one tagged text entry to a log.
 */
package com.briletec.liveart.domain.repositories

interface LogRepository {
    fun put(tag: String, data: String)
}
