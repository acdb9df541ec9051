/*
 * Checks that the cross-promotion flow emits only the server's result on the first call, and that
 * once the server is stopped it emits the stored copy followed by a failed server result.
 */
package com.briletec.liveart.data

import com.briletec.liveart.domain.models.Source
import com.briletec.liveart.domain.usecases.crosspromotion.GetSupportedCrossPromotionAppsUseCase
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CrossPromotionAppsTest : DataLayerTest() {

    @Test
    fun androidAppsComeFromTheLocalCopyThenFromTheServer() = runBlocking {
        startServer()
        val graph = AppComponent()

        // First start: nothing stored, so only the server's answer comes.
        val first = graph.get<GetSupportedCrossPromotionAppsUseCase>()().toList()
        assertEquals(listOf(Source.Remote), first.map { it.src })
        // Android apps only, without this app (10) and the meme maker (4).
        assertEquals(listOf(1, 2, 12), first.single().getOrNull()!!.map { it.id })
        // Of the ids 1, 2 and 12, index 1 is the app with id 2.
        assertEquals("Star Map", first.single().getOrNull()!![1].name)

        // The first call left a local copy, so with the server down the flow still emits that copy
        // first and then a failure.
        stopServer()
        val second = graph.get<GetSupportedCrossPromotionAppsUseCase>()().toList()
        assertEquals(listOf(Source.Local, Source.Remote), second.map { it.src })
        assertEquals(listOf(1, 2, 12), second[0].getOrNull()!!.map { it.id })
        assertTrue(second[1].isFailure)
    }
}
