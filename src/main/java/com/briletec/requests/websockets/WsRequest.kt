/*
 * Wraps one WebSocket connection and turns its asynchronous opening into a suspending call that
 * returns a status code. Socket callbacks update `state` and pass events to the user handlers
 * through the coroutine scope. A failure sets ERROR and, if `autoReconnect` is on, starts a job
 * that waits for connectivity and calls `connect` again. A close sets CLOSED, which is final: the
 * scope is cancelled, `connect` returns the error status and both `send` overloads refuse.
 * `cancel` closes the socket, abandons a pending open and stops any reconnect job.
 */
package com.briletec.requests.websockets

import android.content.pm.ApplicationInfo
import com.briletec.requests.http.HttpHelper
import com.briletec.requests.http.HttpHelperImpl
import com.briletec.utils.AndroidLogger
import com.briletec.utils.ConnectionObserver
import com.briletec.utils.Logger
import com.briletec.utils.Utils
import com.briletec.utils.launchUI
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.Response
import okhttp3.WebSocket
import okio.ByteString
import kotlin.coroutines.resume

class WsRequest(
    var url: String,
    // Logging is enabled only for debuggable builds
    var logTag: String? = "WsRequest".takeIf { Utils.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0 },
    val hasConnection: () -> Boolean = { ConnectionObserver.hasConnection },
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val httpHelper: HttpHelper = HttpHelperImpl.getInstance(),
    private val logger: Logger = AndroidLogger()
) {
    // Holds the pending reconnect job. `startAutoReconnect` checks it so that only one active job
    // runs at a time.
    private var autoReconnectJob: Job? = null

    // Set only while `connect` is suspended. `onOpen` or `onFailure` resumes it, then clears it so
    // it is never resumed twice.
    private var openContinuation: CancellableContinuation<Int>? = null
    private var webSocket: WebSocket? = null

    var onOpen: (() -> Unit)? = null
    var onReceive: ((String) -> Unit)? = null
    var onClosed: ((Int?, Throwable?) -> Unit)? = null

    val scope: CoroutineScope = CoroutineScope(dispatcher)

    var autoReconnect: Boolean = true
        set(value) {
            field = value
            // Turning the flag on while in ERROR starts reconnecting at once. Turning it off
            // cancels any pending job.
            if (value && state == State.ERROR) {
                startAutoReconnect()
            } else if (!autoReconnect) {
                autoReconnectJob?.cancel()
            }
        }
    var autoReconnectPeriod: Long = 3000

    val headers: MutableMap<String, String> = mutableMapOf()
    var readTimeout: Long = 30 * 1000 //ms
    var writeTimeout: Long = 10 * 1000 //ms
    var state: State = State.IDLE
        private set

    enum class State {
        IDLE,
        CONNECTING,
        CONNECTED,
        ERROR,
        CLOSED
    }

    // Returns CONNECTION_ERROR_STATUS (-1) without connecting once the scope is cancelled or the
    // state is CLOSED. Otherwise it suspends until the continuation is resumed with the open
    // response code, or with the failure code or -1.
    suspend fun connect(): Int = if (scope.isActive.not() || state == State.CLOSED) CONNECTION_ERROR_STATUS else {
        state = State.CONNECTING
        val request = httpHelper.request(url, headers = headers)
        logTag?.let { logger.debug(it, "connecting: $url") }
        suspendCancellableCoroutine {
            // The continuation is stored before the socket is created, so it is already set if a
            // callback arrives.
            openContinuation = it
            webSocket = httpHelper.client(readTimeout, writeTimeout).newWebSocketEx(
                request,
                ::onOpen,
                ::onTextMessage,
                ::onClosing,
                ::onClosed,
                ::onFailure
            )
        }
    }

    // Cancelling the stored continuation makes a suspended `connect` throw CancellationException.
    // The socket is closed with code 1000 and reason "goodbye" unless other values are given.
    // `state` is left unchanged.
    fun cancel(code: Int? = null, reason: String? = null) {
        openContinuation?.cancel()
        openContinuation = null
        autoReconnectJob?.cancel()
        webSocket?.close(code ?: NORMAL_CLOSURE_STATUS, reason ?: "goodbye")
        webSocket = null
    }

    internal fun onOpen(response: Response) {
        state = State.CONNECTED
        // The suspended `connect` returns this code, typically 101 for a successful upgrade.
        openContinuation?.resume(response.code)
        openContinuation = null
        logTag?.let { logger.debug(it, "onOpen: $response") }
        scope.launchUI { onOpen?.invoke() }
    }

    internal fun onTextMessage(text: String) {
        logTag?.let { logger.debug(it, "onTextMessage : $text") }
        scope.launchUI { onReceive?.invoke(text) }
    }

    internal fun onClosing(code: Int, reason: String) {
        logTag?.let { logger.debug(it, "onClosing : $code / $reason") }
        // Answers the peer's close with the same code and reason, or with a normal closure when
        // that code may not be sent, completing the closing handshake.
        try {
            cancel(code, reason)
        } catch (e: IllegalArgumentException) {
            cancel(null, reason)
        }
    }

    internal fun onClosed(code: Int, reason: String) {
        logTag?.let { logger.debug(it, "onClosed : $code / $reason") }
        // CLOSED is not reset anywhere, so later `connect` and `send` calls are refused.
        state = State.CLOSED
        scope.launchUI {
            onClosed?.invoke(code, null)
            // The scope is cancelled from inside its own block, after the user handler has run.
            // This stops further dispatch of callbacks.
            if (scope.isActive) scope.cancel()
            autoReconnectJob?.cancel()
        }
    }

    internal fun onFailure(t: Throwable, response: Response?) {
        state = State.ERROR
        // With no HTTP response, for example on a network error, the caller of `connect` receives
        // -1.
        openContinuation?.resume(response?.code ?: CONNECTION_ERROR_STATUS)
        openContinuation = null
        // Dropping the socket makes `send` return false until a reconnect succeeds.
        webSocket = null
        logTag?.let { logger.debug(it, "onFailure: $t, message ${t.message}; response: $response") }
        scope.launchUI {
            onClosed?.invoke(null, t)
            if (autoReconnect) startAutoReconnect()
        }
    }

    private fun startAutoReconnect() {
        if (autoReconnectJob?.isActive == true) return
        autoReconnectJob = scope.launchUI {
            delay(autoReconnectPeriod)
            // With the default period of 3000, the first attempt comes at least 3 s after the
            // failure. While offline, connectivity is then rechecked every 3 s.
            while (!hasConnection()) {
                delay(autoReconnectPeriod)
            }
            connect()
            // Clearing the reference lets a later failure start a new job.
            autoReconnectJob = null
        }
    }

    fun send(text: String): Boolean {
        if (state == State.CLOSED) {
            logTag?.let { logger.warning(it, "Event not sent, state is CLOSED: $text") }
            return false
        }
        // A missing socket counts as not sent, the same as a refused send.
        val sent = webSocket?.send(text) == true
        logTag?.let { tag ->
            if (sent) logger.debug(tag, "Send event: $text")
            else logger.warning(tag, "Event not sent: $text")
        }
        return sent
    }

    fun send(bytes: ByteString): Boolean {
        if (state == State.CLOSED) {
            logTag?.let { logger.warning(it, "Event not sent, state is CLOSED: $bytes") }
            return false
        }
        val sent = webSocket?.send(bytes) == true
        logTag?.let { tag ->
            if (sent) logger.debug(tag, "Send event: $bytes")
            else logger.warning(tag, "Event not sent: $bytes")
        }
        return sent
    }

    companion object {
        /**
         * Returned by `connect` when there is no HTTP response code to report.
         */
        const val CONNECTION_ERROR_STATUS = -1
        const val NORMAL_CLOSURE_STATUS = 1000
        const val INTERNAL_SERVER_ERROR_STATUS = 1011
        const val CODE_CONNECT = 101
    }
}
