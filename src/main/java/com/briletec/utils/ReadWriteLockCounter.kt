/*
 * Pairs a lock with a counter that starts at 1; @Volatile makes writes visible across threads.
 */
package com.briletec.utils

data class ReadWriteLockCounter(
    val readWriteLock: ReadWriteLock = ReadWriteLockImpl(),
    @Volatile var counter: Int = 1
)
