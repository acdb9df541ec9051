/*
 * Checks that a request the server cannot answer is turned into the app's connection error text.
 */
package com.briletec.liveart.data

import com.briletec.liveart.R
import com.briletec.liveart.domain.repositories.AppRepository
import com.briletec.liveart.domain.usecases.GetAppResultUserFriendlyErrorUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserFriendlyErrorTest : DataLayerTest() {

    @Test
    fun aFailedConnectionIsShownAsAConnectionError() = runBlocking {
        startServer()
        // The server is started and then stopped, so it is gone before the graph makes its
        // request.
        stopServer()
        val graph = AppComponent()

        val result = graph.get<AppRepository>().getRemote()

        // The expected text is read from the same string resource, so the check holds in any
        // locale.
        assertEquals(
            context.getString(R.string.error_connection),
            graph.get<GetAppResultUserFriendlyErrorUseCase>()(result)
        )
    }
}
