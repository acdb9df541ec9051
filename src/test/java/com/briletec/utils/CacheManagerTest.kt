/*
 * Checks CacheManager's file cache: a string stored under a key with a lifetime and an extension
 * reads back whole. Once its file's modification time is moved back past that lifetime, the key
 * counts as absent and the getters give null.
 */
package com.briletec.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CacheManagerTest {

    @Before
    fun setUp() = Utils.setContext(RuntimeEnvironment.getApplication())

    @Test
    fun entryIsReadBackWithinItsLifetime() {
        // true reports that the entry was stored.
        assertTrue(CacheManager.setString("layers", "[1,2]", 60_000, ".data"))

        assertEquals("[1,2]", CacheManager.getString("layers"))
        assertEquals(".data", CacheManager.getExtension("layers"))
        // The lifetime comes back as a Long, so the expected value is written 60_000L.
        assertEquals(60_000L, CacheManager.getCachePeriod("layers"))
    }

    @Test
    fun entryExpiresAfterItsLifetime() {
        CacheManager.setString("layers", "[1,2]", 60_000, ".data")
        // The lifetime runs from the file's last change: move it two minutes back.
        CacheManager.getFile("layers")!!.setLastModified(System.currentTimeMillis() - 120_000)

        // The file is now 120 000 ms old against a 60 000 ms lifetime, so the entry is past its
        // lifetime.
        assertFalse(CacheManager.containsKey("layers"))
        assertNull(CacheManager.getString("layers"))
        assertNull(CacheManager.getCachePeriod("layers"))
    }
}
