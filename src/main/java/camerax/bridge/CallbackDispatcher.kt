/*
 * Routes many unrelated callback interfaces through one class: each method casts [target] to the
 * type its [kind] expects and does that case's work, so a wrong pairing of kind and target fails
 * with ClassCastException. Pigeon replies become logged or reported errors. Image-available events
 * either count and forward images to a session or hand the newest image to a capture node.
 * attachCompleter stores or chains completers and drives camera shutdown, which builds a kind-11
 * instance around the repository so the deinit completer is captured through this same class.
 * runDatabaseTask runs SQL work on an event store inside transactions.
 */
package camerax.bridge

import core.CameraError
import core.CameraSession
import core.CameraState
import core.ShutdownTask
import impl.CameraRepository
import impl.ImageListener
import impl.ImageProxyHolder
import processing.CaptureFailure
import processing.CaptureRequest
import processing.DeferredAction
import processing.MessageReply
import capture.CaptureNode
import input.KeyEventHandler
import sync.EventLogSource
import persistence.EventStore
import persistence.UptimeQuery
import metrics.LogDropBuilder
import metrics.LogDropSummary
import mapping.CursorMapper
import scheduling.StoreHolder
import scheduling.TransportBackend
import priority.PriorityMapper
import transport.TransportContext
import media.FrameClock
import media.TimestampConverter
import util.MathUtils
import executor.Executors
import pigeon.InstanceCallback
import pigeon.PigeonError
import pigeon.PigeonHandler
import pigeon.ProxyRegistrarHolder
import pigeon.StrongRefHolder
import futures.CompleterHandle
import futures.FutureCallback
import surface.SettableFuture
import surface.SurfaceOutputImpl
import flash.ScreenFlashWrapper
import immediate.ImmediateFuture
import adapter.FutureBuilder
import delegate.DelegateRequest
import delegate.DelegateTarget
import provider.DelegateProvider
import messaging.MessageSink
import messaging.ListenerSource
import coroutines.SessionOwner
import android.support.v4.media.session.ProxyApiErrors
import android.util.Base64
import android.os.SystemClock
import android.util.Log
import org.json.JSONException
import org.json.JSONObject

/**
 * Multi-purpose callback whose behaviour is selected by [kind]; [target] is the object it acts on.
 */
class CallbackDispatcher(
    val target: Any,
    val kind: Int
) : EventLogSource, FutureCallback, ImageListener, TimestampConverter, MessageSink, DelegateProvider,
    ListenerSource {

    /**
     * Kind 0 completes the session owner with Unit. Any other kind treats target as a screen-flash
     * wrapper and, under its lock, invokes the pending listener; a missing listener is only
     * logged, and invokePending is still called.
     */
    fun run() {
        when (kind) {
            0 -> (target as SessionOwner).onCompleted(Unit)
            else -> {
                val flash = target as ScreenFlashWrapper
                synchronized(flash.lock) {
                    if (flash.pendingListener == null) {
                        Log.w("ScreenFlashWrapper", "apply: pendingListener is null!")
                    }
                    flash.invokePending()
                }
            }
        }
    }

    /**
     * Handles a reply from a Pigeon channel. A List with more than one element is read as the
     * error's code, message and details, and a reply that is not a List means the channel could
     * not be reached. A List of size 0 or 1 is success and does nothing.
     */
    override fun onPigeonMessage(message: Any?) {
        val apiName: String
        val identifier: Any?

        @Suppress("UNCHECKED_CAST")
        when (kind) {
            // Kind 14 expects target to be another CallbackDispatcher whose own target is the key
            // handler. The event counts as handled only when the message is non-null and its
            // "handled" field is true; a JSON error is logged and treated as unhandled.
            14 -> ((target as CallbackDispatcher).target as KeyEventHandler).onKeyEvent(
                message != null && try {
                    (message as JSONObject).getBoolean("handled")
                } catch (e: JSONException) {
                    Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
                    false
                }
            )

            // Kind 22 concerns removing a strong reference held on the Dart side; the error-list
            // path and the channel-error path both end in the same log line carrying the holder's
            // identifier.
            22 -> {
                identifier = (target as StrongRefHolder).identifier
                if (message is List<*>) {
                    if (message.size > 1) {
                        Result.failure<Unit>(
                            PigeonError(message[0] as String, message[1] as String, message[2] as String?)
                        )
                        Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: $identifier")
                    }
                } else {
                    Result.failure<Unit>(
                        PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager.removeStrongReference'.", "")
                    )
                    Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: $identifier")
                }
            }

            // Kinds 24 to 28 and the default branch differ only in API name and channel string: a
            // list error goes to reportNewInstanceError, a missing reply to reportChannelError,
            // both tagged with the registrar's identifier.
            24 -> {
                apiName = "AspectRatioStrategy"
                identifier = (target as ProxyRegistrarHolder).identifier
                if (message is List<*>) {
                    if (message.size > 1) {
                        ProxyApiErrors.reportNewInstanceError(
                            PigeonError(message[0] as String, message[1] as String, message[2] as String?),
                            apiName,
                            identifier
                        )
                    }
                } else ProxyApiErrors.reportChannelError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.pigeon_newInstance'.",
                    "",
                    apiName,
                    identifier
                )
            }

            25 -> {
                apiName = "Camera"
                identifier = (target as ProxyRegistrarHolder).identifier
                if (message is List<*>) {
                    if (message.size > 1) {
                        ProxyApiErrors.reportNewInstanceError(
                            PigeonError(message[0] as String, message[1] as String, message[2] as String?),
                            apiName,
                            identifier
                        )
                    }
                } else ProxyApiErrors.reportChannelError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera.pigeon_newInstance'.",
                    "",
                    apiName,
                    identifier
                )
            }

            26 -> {
                apiName = "Camera2CameraControl"
                identifier = (target as ProxyRegistrarHolder).identifier
                if (message is List<*>) {
                    if (message.size > 1) {
                        ProxyApiErrors.reportNewInstanceError(
                            PigeonError(message[0] as String, message[1] as String, message[2] as String?),
                            apiName,
                            identifier
                        )
                    }
                } else ProxyApiErrors.reportChannelError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera2CameraControl.pigeon_newInstance'.",
                    "",
                    apiName,
                    identifier
                )
            }

            27 -> {
                apiName = "Camera2CameraInfo"
                identifier = (target as ProxyRegistrarHolder).identifier
                if (message is List<*>) {
                    if (message.size > 1) {
                        ProxyApiErrors.reportNewInstanceError(
                            PigeonError(message[0] as String, message[1] as String, message[2] as String?),
                            apiName,
                            identifier
                        )
                    }
                } else ProxyApiErrors.reportChannelError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.Camera2CameraInfo.pigeon_newInstance'.",
                    "",
                    apiName,
                    identifier
                )
            }

            28 -> {
                apiName = "CameraCharacteristics"
                identifier = (target as ProxyRegistrarHolder).identifier
                if (message is List<*>) {
                    if (message.size > 1) {
                        ProxyApiErrors.reportNewInstanceError(
                            PigeonError(message[0] as String, message[1] as String, message[2] as String?),
                            apiName,
                            identifier
                        )
                    }
                } else ProxyApiErrors.reportChannelError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.pigeon_newInstance'.",
                    "",
                    apiName,
                    identifier
                )
            }

            else -> {
                // Every kind not matched above lands here, including unknown values, and is
                // handled as the CameraCharacteristicsKey registrar.
                apiName = "CameraCharacteristicsKey"
                identifier = (target as ProxyRegistrarHolder).identifier
                if (message is List<*>) {
                    if (message.size > 1) {
                        ProxyApiErrors.reportNewInstanceError(
                            PigeonError(message[0] as String, message[1] as String, message[2] as String?),
                            apiName,
                            identifier
                        )
                    }
                } else ProxyApiErrors.reportChannelError(
                    "channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.CameraCharacteristicsKey.pigeon_newInstance'.",
                    "",
                    apiName,
                    identifier
                )
            }
        }
    }

    /**
     * The request is not consulted; the target is returned cast to DelegateTarget, and the cast
     * throws if target has another type.
     */
    override fun getDelegate(name: DelegateRequest): Any? = target as DelegateTarget

    /**
     * Kind 8 forwards to a camera session after incrementing its count under the session lock; the
     * lock covers only the increment, so onImage runs outside it. Every other kind treats target
     * as a capture node.
     */
    override fun onImageAvailable(reader: ImageProxyHolder) {
        when (kind) {
            8 -> {
                val session = target as CameraSession
                synchronized(session.lock) {
                    session.count += 1
                }
                session.onImage(reader)
            }

            else -> {
                val captureNode = target as CaptureNode
                try {
                    // A null image and an IllegalStateException both become a capture failure for
                    // the current request; with no current request, the event is dropped without
                    // any report.
                    val image = reader.acquireLatestImage()
                    val request = captureNode.currentRequest as CaptureRequest?
                    Log.d(
                        "CaptureNode",
                        "OnImageAvailableListener: mCurrentRequest ID = " + request?.requestId + ", image.isNull = " + (image == null)
                    )
                    if (image != null) {
                        captureNode.handleImage(image)
                    } else {
                        val failedRequest = captureNode.currentRequest as CaptureRequest?
                        if (failedRequest != null) {
                            captureNode.reportCaptureError(
                                CaptureFailure(failedRequest.requestId, CameraError(2, "Failed to acquire latest image", null))
                            )
                        }
                    }
                } catch (e: IllegalStateException) {
                    val failedRequest = captureNode.currentRequest as CaptureRequest?
                    if (failedRequest != null) {
                        captureNode.reportCaptureError(
                            CaptureFailure(failedRequest.requestId, CameraError(2, "Failed to acquire latest image", e))
                        )
                    }
                }
            }
        }
    }

    /**
     * Receives the completer for a future and returns a descriptive tag. Kind 19 stores it on the
     * settable future, 12 passes it with the fetch callable to a background task, 11 saves it as
     * the repository's deinit completer under the repository lock, 7 runs a full shutdown, and any
     * other kind stores it as a surface output's close future.
     */
    override fun attachCompleter(completer: CompleterHandle) = when (kind) {
        19 -> {
            val settableFuture = target as SettableFuture
            settableFuture.completer = completer
            "SettableFuture hashCode: ${settableFuture.hashCode()}"
        }

        12 -> {
            val fetch = target as FetchCallable
            Executors.backgroundExecutor().execute(DeferredAction(fetch, completer, 11))
            // The tag appends the uptime in milliseconds, for example "X [fetch@12345]", so two
            // calls at different times get different tags.
            fetch.toString() + " [fetch@" + SystemClock.uptimeMillis() + "]"
        }

        11 -> {
            val repository = target as CameraRepository
            synchronized(repository.lock) {
                repository.deinitCompleter = completer
            }
            "CameraRepository-deinit"
        }

        // Cleanup runs first; the camera state is touched only if its holder reports it
        // initialized, and is then disabled, cleared and given count -1 under its own lock.
        7 -> {
            val task = target as ShutdownTask
            task.cleanup.run()
            if (task.stateHolder.isInitialized()) {
                val cameraState = task.stateHolder.getValue() as CameraState
                synchronized(cameraState.lock) {
                    cameraState.cameraControl.disable()
                    cameraState.map.clear()
                    cameraState.count = -1
                }
            }
            val repository = task.repository
            val shutdownFuture = synchronized(repository.lock) {
                // With no cameras, the existing shutdown future is reused, or
                // ImmediateFuture.EMPTY when there is none. Otherwise one shared future is created
                // through a kind-11 instance, stored, and reused by later calls.
                if (repository.cameras.isEmpty()) {
                    repository.shutdownFuture ?: ImmediateFuture.EMPTY
                } else {
                    val sharedFuture = repository.shutdownFuture
                        ?: FutureBuilder.submit(CallbackDispatcher(repository, 11))
                            .also { repository.shutdownFuture = it }
                    // Cameras move to releasingCameras before their release starts, and each
                    // release gets a listener on the direct executor; the map is cleared
                    // afterwards, so a second shutdown sees no cameras and takes the reuse branch.
                    repository.releasingCameras.addAll(repository.cameras.values)
                    for (camera in repository.cameras.values) {
                        camera.release().addListener(
                            DeferredAction(repository, camera, 7),
                            Executors.directExecutor()
                        )
                    }
                    repository.cameras.clear()
                    sharedFuture
                }
            }
            // The caller's completer is reached only through ShutdownCompletion on the task's
            // executor, after the chosen shutdown future finishes.
            shutdownFuture.addListener(
                ShutdownCompletion(task, completer, 16),
                task.executor
            )
            "CameraX shutdownInternal"
        }

        else -> {
            (target as SurfaceOutputImpl).closeFuture = completer
            "SurfaceOutputImpl close future complete"
        }
    }

    /**
     * Releases the instance whose Long identifier is the message's first element. The reply is
     * [null] on success, [code, message, details] for a PigeonError, and for any other Throwable
     * its simple class name, toString and a cause-plus-stack-trace string. A message that is not a
     * List, or whose first element is not a Long, throws before any reply is sent.
     */
    override fun onMessage(message: Any?, reply: MessageReply) {
        val handler = target as PigeonHandler
        val identifier = (message as List<*>)[0] as Long
        reply.reply(
            try {
                handler.registrar
                    .instanceManager.release(
                        identifier,
                        InstanceCallback(handler)
                    )
                listOf(null)
            } catch (exception: Throwable) {
                if (exception is PigeonError) {
                    arrayOf(exception.code, exception.message, exception.details).toList()
                } else {
                    arrayOf(exception.javaClass.simpleName, exception.toString(), "Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)).toList()
                }
            }
        )
    }

    /**
     * Multiplies nanoseconds by the clock's timebase, divides by 1,000,000 and clamps to
     * 0..maxTicks - 1. Example: 3,000,000 ns with timebase 1000 gives 3000, lowered to maxTicks -
     * 1 if that is smaller; a negative input becomes 0.
     */
    override fun convertTimestamp(timestampNanos: Long): Long =
        MathUtils.clamp(
            timestampNanos * (target as FrameClock).timebase / 1000000L,
            0L,
            target.maxTicks - 1
        )

    /**
     * Kind 2 reads the dropped-event table into a summary, 3 runs an uptime query, 4 clears
     * dropped events and stamps the upload time, and any other kind schedules every transport
     * context that has stored events.
     */
    override fun runDatabaseTask(): Any? = when (kind) {
        2 -> {
            val store = target as EventStore
            // The builder starts empty, with an empty dropped list and label; the mapper receives
            // it together with the empty index map and fills both from the cursor rows.
            val dropBuilder = LogDropBuilder(
                0,
                false
            )
            dropBuilder.logSource = null
            dropBuilder.eventsDropped = ArrayList()
            dropBuilder.reasonCode = null
            dropBuilder.eventLabel = ""
            val dropIndexByKey = HashMap<String, Int>()
            val database = store.openDatabase()
            // The transaction is always ended in finally but marked successful only after mapping
            // completes, so an exception while reading rolls it back.
            database.beginTransaction()

            try {
                val cursor = database.rawQuery(
                    "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                    arrayOf<String>()
                )

                val mapped = EventStore.mapCursor(
                    cursor,
                    CursorMapper(store, dropIndexByKey, dropBuilder, 4)
                ) as LogDropSummary?
                database.setTransactionSuccessful()
                mapped
            } finally {
                database.endTransaction()
            }
        }

        3 -> {
            val store = target as EventStore
            // Elapsed time since the last recorded upload, for example now 10,000 and last upload
            // 4,000 gives 6,000.
            val duration = store.clock.now() - store.metricsState.lastUploadTimeMs
            store.runSelect(UptimeQuery(store, duration)) as Int
        }

        4 -> {
            val store = (target as StoreHolder).store as EventStore
            val database = store.openDatabase()
            database.beginTransaction()

            try {
                // Both statements run in one transaction, so the table is cleared and the upload
                // time updated together or not at all.
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now()).execute()
                database.setTransactionSuccessful()
                null
            } finally {
                database.endTransaction()
            }
        }

        else -> {
            val backend = target as TransportBackend
            val database = (backend.store as EventStore).openDatabase()
            database.beginTransaction()
            val contexts = ArrayList<TransportContext>()

            try {
                // Joining with events keeps only contexts that have at least one event, and
                // distinct removes the repeats that join produces.
                val it = database.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                )

                try {
                    while (it.moveToNext()) {
                        val builder = TransportContext.builder()
                        builder.setBackendName(it.getString(1))
                        builder.priority = PriorityMapper.fromInt(it.getInt(2))
                        // The extras column holds Base64 text; a null column leaves extras null
                        // rather than an empty array.
                        val encodedExtras = it.getString(3)
                        var bytes: ByteArray? = null
                        if (encodedExtras != null) {
                            bytes = Base64.decode(encodedExtras, Base64.DEFAULT)
                        }
                        builder.extras = bytes
                        contexts.add(builder.build())
                    }
                } finally {
                    // The cursor is closed before the transaction ends, even when building a
                    // context throws.
                    it.close()
                }

                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }

            // Scheduling starts only after the transaction has ended; if the query throws, nothing
            // is scheduled.
            for (transportContext in contexts) {
                backend.scheduler.schedule(transportContext, 1, false)
            }
            null
        }
    }
}
