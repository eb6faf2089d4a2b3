package com.sytenia.platform.nativeutil

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

// Relays requests and responses between native code and the managed layer.
// Usage:
// 1) Forward all managed->native messages to receiveMessage() to be parsed and handled
// 2) Messages sent to the managed layer are passed to managedCallback
// 3) To register handlers for native requests, call one of the register...() functions based on your needs.
// 4) To send requests to the managed layer, call one of the send...() functions.
class ManagedProxy(val managedCallback: NativeMessageReceiver) {
    enum class MessageModes {
        OneWayRequest,
        TwoWayRequest,
        Response;

        companion object {
            fun tryValueOf(s: String): MessageModes? {
                // Unlike valueOf(), an unknown or differently cased name gives null instead of
                // throwing.
                return MessageModes.values().find { it.name == s }
            }
        }
    }

    var _requestCount = 0
    /**
     * Keyed by request name; one entry per name, added by the register functions and removed by
     * unregisterNativeRequestHandler().
     */
    var _nativeRequestHandlerMap = mutableMapOf<String, NativeRequestHandlerInfo>()
    /**
     * Keyed by request ID; entries are added when a two-way request is sent and removed when its
     * response arrives.
     */
    var _managedResponseHandlerMap = mutableMapOf<Int, (String) -> Unit>()

    // callback invoked upon receipt of message from managed layer
    // messageModeStr is the name of one of the members of MessageModes
    // requestName is the user-defined string that represents the type of message this is
    // requestId is used to associate requests and responses
    // jsonStr is the raw json passed from the managed layer
    fun receiveMessage(messageModeStr: String, requestName: String, requestId: Int, jsonStr: String) {
        // Messages with an unrecognised mode are logged and dropped; no handler runs and no
        // response is sent.
        val messageMode: MessageModes = MessageModes.tryValueOf(messageModeStr) ?: run {
            NiaLog.error("Failed to parse given message mode '$messageModeStr'")
            return
        }

        when (messageMode) {
            MessageModes.Response -> {
                receiveManagedResponse(requestName, requestId, jsonStr)
            }
            MessageModes.OneWayRequest -> {
                receiveNativeRequest(requestName, requestId, jsonStr, false)
            }
            MessageModes.TwoWayRequest -> {
                receiveNativeRequest(requestName, requestId, jsonStr, true)
            }
        }
    }

    // Register a handler for when the managed layer makes a one way request with the given requestName.
    fun registerOneWayNativeRequestHandler(requestName: String, requestHandler: () -> Unit) {
        // Each request name may have one handler only; use unregisterNativeRequestHandler() before
        // registering a new one.
        NiaAssert.that(!_nativeRequestHandlerMap.containsKey(requestName))
        _nativeRequestHandlerMap[requestName] = NativeRequestHandlerInfo(false) { _, _ -> requestHandler() }
    }

    // Register a handler for when the managed layer makes a one way request with the given requestName and request type T.
    // Requests whose json can't be decoded are not passed to the handler.
    inline fun <reified T> registerOneWayNativeRequestHandler(requestName: String, noinline requestHandler: (T) -> Unit) {
        NiaAssert.that(!_nativeRequestHandlerMap.containsKey(requestName))
        _nativeRequestHandlerMap[requestName] = NativeRequestHandlerInfo(false) { _, jsonStr ->
            tryDecodeJson<T>(jsonStr)?.let { requestHandler(it) }
        }
    }

    // Coroutine version of registerOneWayNativeRequestHandler().
    // Register a handler for when the managed layer makes a one way request with the given requestName
    fun registerOneWayNativeRequestHandler(requestName: String, coroutineScope: CoroutineScope, requestHandler: suspend () -> Unit) {
        // redirects to the overload that takes a plain handler, launching the suspend handler in coroutineScope
        registerOneWayNativeRequestHandler(requestName, fun() {
            // launch returns at once, so the plain handler finishes before the suspend handler has
            // run.
            coroutineScope.launch { requestHandler() }
        })
    }

    // Coroutine version of registerOneWayNativeRequestHandler().
    // Register a handler for when the managed layer makes a one way request with the given requestName and request type TRequest
    inline fun <reified TRequest> registerOneWayNativeRequestHandler(requestName: String, coroutineScope: CoroutineScope, noinline requestHandler: (suspend (TRequest) -> Unit)) {
        NiaAssert.that(!_nativeRequestHandlerMap.containsKey(requestName))
        _nativeRequestHandlerMap[requestName] = NativeRequestHandlerInfo(false) { _, jsonStr ->
            tryDecodeJson<TRequest>(jsonStr)?.let { request ->
                coroutineScope.launch { requestHandler(request) }
            }
        }
    }

    // Register a handler for when the managed layer makes a two way request with the given requestName
    // Pass your response to the given response callback to send it back to the managed layer
    inline fun <reified TResponse> registerTwoWayNativeRequestHandler(requestName: String, noinline requestHandler: (((TResponse) -> Unit) -> Unit)) {
        NiaAssert.that(!_nativeRequestHandlerMap.containsKey(requestName))
        // The request JSON is ignored here; only the ID is needed to address the response.
        _nativeRequestHandlerMap[requestName] = NativeRequestHandlerInfo(true) { requestId, _ ->
            requestHandler { response ->
                managedCallback.ReceiveNativeMessage(MessageModes.Response.toString(), requestName, requestId, Json.encodeToString(response))
            }
        }
    }

    // Register a handler for when the managed layer makes a two way request with the given requestName and request type TRequest
    // Pass your response to the supplied callback to send it back to the managed layer
    inline fun <reified TRequest, reified TResponse> registerTwoWayNativeRequestHandler(requestName: String, noinline requestHandler: (TRequest, (TResponse) -> Unit) -> Unit) {
        NiaAssert.that(!_nativeRequestHandlerMap.containsKey(requestName))
        // Requests whose JSON can't be decoded reach no handler, so no response is sent for them.
        _nativeRequestHandlerMap[requestName] = NativeRequestHandlerInfo(true) { requestId, jsonStr ->
            tryDecodeJson<TRequest>(jsonStr)?.let { request ->
                requestHandler(request, { response ->
                    managedCallback.ReceiveNativeMessage(MessageModes.Response.toString(), requestName, requestId, Json.encodeToString(response))
                })
            }
        }
    }

    // Coroutine version of registerTwoWayNativeRequestHandler().
    // Register a handler for when the managed layer makes a two way request with the given requestName
    // The return value of your handler is sent as the response
    inline fun <reified TResponse> registerTwoWayNativeRequestHandler(requestName: String, coroutineScope: CoroutineScope, noinline requestHandler: (suspend () -> TResponse)) {
        NiaAssert.that(!_nativeRequestHandlerMap.containsKey(requestName))
        _nativeRequestHandlerMap[requestName] = NativeRequestHandlerInfo(true) { requestId, _ ->
            coroutineScope.launch {
                // The response is sent only after the suspend handler returns; if it throws, no
                // response is sent for this ID.
                val response = requestHandler()
                managedCallback.ReceiveNativeMessage(MessageModes.Response.toString(), requestName, requestId, Json.encodeToString(response))
            }
        }
    }

    // Coroutine version of registerTwoWayNativeRequestHandler().
    // Register a handler for when the managed layer makes a two way request with the given requestName and request type TRequest
    // The return value of your handler is sent as the response
    inline fun <reified TRequest, reified TResponse> registerTwoWayNativeRequestHandler(requestName: String, coroutineScope: CoroutineScope, noinline requestHandler: (suspend (TRequest) -> TResponse)) {
        NiaAssert.that(!_nativeRequestHandlerMap.containsKey(requestName))
        // Requests whose JSON can't be decoded are dropped before any coroutine is launched, so no
        // response is sent.
        _nativeRequestHandlerMap[requestName] = NativeRequestHandlerInfo(true) { requestId, jsonStr ->
            tryDecodeJson<TRequest>(jsonStr)?.let { request ->
                coroutineScope.launch {
                    val response = requestHandler(request)
                    managedCallback.ReceiveNativeMessage(MessageModes.Response.toString(), requestName, requestId, Json.encodeToString(response))
                }
            }
        }
    }

    // Unregister a handler that exists for the given request name
    fun unregisterNativeRequestHandler(requestName: String) {
        // The removal happens while the assert argument is evaluated, so the entry is gone
        // whenever it existed.
        NiaAssert.that((_nativeRequestHandlerMap.remove(requestName) != null), "Attempted to unregister handler for request that doesn't exist: '${requestName}'")
    }

    // Decodes the given json, logging an error and returning null if that fails
    inline fun <reified T> tryDecodeJson(json: String): T? {
        return try {
            // Decoding as a nullable type means a JSON literal null yields null without an
            // exception, so callers treat it exactly as a decode failure but nothing is logged.
            Json.decodeFromString<T?>(json)
        } catch (e: Exception) {
            NiaLog.error("Failed to decode given json.  Details: $e\nGiven json:\n$json")
            null
        }
    }

    // Send a one way request to the managed layer with the given requestName
    // Will be passed to managedCallback to send to the managed layer
    inline fun <reified T> sendOneWayManagedRequest(requestName: String, request: T) {
        val encodedData: String = Json.encodeToString(request)
        // IDs come from one counter shared by all send functions, one-way included, so the first
        // request gets ID 1 and no two sends share an ID until the Int wraps past Int.MAX_VALUE.
        _requestCount += 1
        val requestId: Int = _requestCount

        NiaLog.trace("Sending one way native request to managed layer with request name '$requestName' and request ID '$requestId' and contents: $encodedData")
        managedCallback.ReceiveNativeMessage(MessageModes.OneWayRequest.toString(), requestName, requestId, encodedData)
    }

    // Send a two way request to the managed layer with the given requestName
    // Will be passed to managedCallback to send to the managed layer
    // Suspends until the response arrives; one that can't be decoded, or null, throws
    suspend inline fun <reified TRequest, reified TResponse> sendTwoWayManagedRequest(requestName: String, request: TRequest): TResponse {
        val encodedData: String = Json.encodeToString(request)
        _requestCount += 1
        val requestId: Int = _requestCount

        // The response handler is stored before the request is handed to managedCallback, so a
        // response delivered synchronously from inside that call still finds its entry.
        return suspendCoroutine<TResponse> { continuation ->
            _managedResponseHandlerMap[requestId] = { responseJson ->
                tryDecodeJson<TResponse>(responseJson)?.let {
                    continuation.resume(it)
                } ?: continuation.resumeWithException(IllegalStateException("No decodable response to '$requestName'"))
            }

            NiaLog.trace("Sending two way native request to managed layer with request name '$requestName' and request ID '$requestId' and contents: $encodedData")
            managedCallback.ReceiveNativeMessage(MessageModes.TwoWayRequest.toString(), requestName, requestId, encodedData)
        }
    }

    // Send a two way request with empty contents to the managed layer with the given requestName
    // Will be passed to managedCallback to send to the managed layer
    // Suspends until the response arrives; one that can't be decoded, or null, throws
    suspend inline fun <reified TResponse> sendTwoWayManagedRequest(requestName: String): TResponse {
        _requestCount += 1
        val requestId: Int = _requestCount

        return suspendCoroutine<TResponse> { continuation ->
            _managedResponseHandlerMap[requestId] = { responseJson ->
                tryDecodeJson<TResponse>(responseJson)?.let {
                    continuation.resume(it)
                } ?: continuation.resumeWithException(IllegalStateException("No decodable response to '$requestName'"))
            }

            NiaLog.trace("Sending two way native request to managed layer with request name '$requestName' and request ID '$requestId' and empty contents")
            // No request object is encoded; the managed layer receives empty contents for this
            // request name.
            managedCallback.ReceiveNativeMessage(MessageModes.TwoWayRequest.toString(), requestName, requestId, "")
        }
    }

    // Send a two way request to the managed layer with the given requestName.
    // Will be passed to managedCallback to send to the managed layer.
    // Non-coroutine version of sendTwoWayManagedRequest.  Uses callbacks instead of coroutines for responses.
    inline fun <reified TRequest, reified TResponse> sendTwoWayManagedRequest(requestName: String, request: TRequest, noinline responseHandler: ((TResponse) -> Unit)) {
        val encodedData: String = Json.encodeToString(request)
        _requestCount += 1
        val requestId: Int = _requestCount

        // Registered before sending, for the same reason as the coroutine version: a response
        // arriving during the send call must find this entry.
        _managedResponseHandlerMap[requestId] = { responseJson ->
            tryDecodeJson<TResponse>(responseJson)?.let {
                responseHandler(it)
            }
        }

        NiaLog.trace("Sending two way native request to managed layer with request name '$requestName' and request ID '$requestId' and contents: $encodedData")
        managedCallback.ReceiveNativeMessage(MessageModes.TwoWayRequest.toString(), requestName, requestId, encodedData)
    }

    // Send a two way request with empty contents to the managed layer with the given requestName.
    // Will be passed to managedCallback to send to the managed layer.
    // Non-coroutine version of sendTwoWayManagedRequest.  Uses callbacks instead of coroutines for responses.
    inline fun <reified TResponse> sendTwoWayManagedRequest(requestName: String, noinline responseHandler: ((TResponse) -> Unit)) {
        _requestCount += 1
        val requestId: Int = _requestCount

        _managedResponseHandlerMap[requestId] = { responseJson ->
            tryDecodeJson<TResponse>(responseJson)?.let {
                responseHandler(it)
            }
        }

        NiaLog.trace("Sending two way native request to managed layer with request name '$requestName' and request ID '$requestId' and empty contents")
        // No request object is encoded; the managed layer receives empty contents for this request
        // name.
        managedCallback.ReceiveNativeMessage(MessageModes.TwoWayRequest.toString(), requestName, requestId, "")
    }

    ///////////////////////////////////////////////////////////////////
    // Internal functions
    ///////////////////////////////////////////////////////////////////
    private fun receiveManagedResponse(requestName: String, requestId: Int, jsonStr: String) {
        NiaLog.trace("Received response for request ID '$requestId' (request name '$requestName') with contents: $jsonStr")

        // Removing rather than reading means each request ID's handler runs at most once; a second
        // response with the same ID is logged as unhandled.
        val responseHandler = _managedResponseHandlerMap.remove(requestId) ?: run {
            NiaLog.error("Received unhandled response for request ID '$requestId' with contents: $jsonStr")
            return
        }

        responseHandler(jsonStr)
    }

    private fun receiveNativeRequest(requestName: String, requestId: Int, jsonStr: String, expectsResponse: Boolean) {
        NiaLog.trace("Received native request with request name '$requestName', request id '$requestId', expectsResponse '$expectsResponse' and contents: $jsonStr")

        // Requests with no registered name are logged and dropped, so a two-way caller gets no
        // response.
        val requestHandlerInfo = _nativeRequestHandlerMap[requestName] ?: run {
            NiaLog.error("Received native request with type '$requestName' but handler has not been registered.")
            return
        }

        // A mode mismatch is only logged; the registered handler still runs below with whatever ID
        // and JSON arrived.
        if (requestHandlerInfo.expectsResponse != expectsResponse) {
            if (expectsResponse) {
                NiaLog.error("Received two way native request but only found one way native request registered (type '$requestName')")
            } else {
                NiaLog.error("Received one way native request but only found two way native request registered (type '$requestName')")
            }
        }
        requestHandlerInfo.handler(requestId, jsonStr)
    }

    /**
     * Pairs a request handler with the mode it was registered for. handler takes the request ID
     * and the raw JSON.
     */
    data class NativeRequestHandlerInfo(
        val expectsResponse: Boolean,
        val handler: (Int, String) -> Unit
    )
}
