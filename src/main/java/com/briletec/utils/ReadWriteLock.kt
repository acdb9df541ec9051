/*
 * Gives the JDK's read/write lock interface and its reentrant implementation short names in this
 * package.
 */
package com.briletec.utils

/**
 * The lock ReadWriteLockCounter holds: the JDK's reentrant read/write lock.
 */
typealias ReadWriteLock = java.util.concurrent.locks.ReadWriteLock
typealias ReadWriteLockImpl = java.util.concurrent.locks.ReentrantReadWriteLock
