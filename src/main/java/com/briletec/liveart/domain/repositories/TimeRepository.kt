/*
 * Contract for reading the current time as milliseconds.
 */
package com.briletec.liveart.domain.repositories

interface TimeRepository {
    fun currentTimeMillis(): Long
}
