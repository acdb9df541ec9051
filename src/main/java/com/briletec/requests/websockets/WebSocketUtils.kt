/*
 * Lets a caller open an OkHttp web socket with lambdas instead of subclassing WebSocketListener.
 * The socket is not passed to the lambdas, so a caller that needs it must keep the returned
 * WebSocket.
 */
package com.briletec.requests.websockets

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * Opens a web socket whose listener events go to the given functions.
 */
fun OkHttpClient.newWebSocketEx(
    request: Request,
    onOpen: (Response) -> Unit,
    onTextMessage: (String) -> Unit,
    onClosing: (Int, String) -> Unit,
    onClosed: (Int, String) -> Unit,
    onFailure: (Throwable, Response?) -> Unit
): WebSocket = newWebSocket(request, object : WebSocketListener() {
    override fun onOpen(webSocket: WebSocket, response: Response) = onOpen(response)
    // Only text messages are forwarded. Binary messages go to WebSocketListener's default
    // onMessage, which does nothing.
    override fun onMessage(webSocket: WebSocket, text: String) = onTextMessage(text)
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) = onClosing(code, reason)
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = onClosed(code, reason)
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = onFailure(t, response)
})
