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
import persistence.EventStoreProvider
import persistence.TimeProvider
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
import pigeon.ProxyRegistrarHolder2
import pigeon.StrongRefHolder
import futures.CompleterHandle
import futures.FutureCallback
import surface.SettableFuture
import surface.SurfaceOutputImpl
import flash.ScreenFlashWrapper
import util.ListParser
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
     * Kind 0 completes the session owner; any other kind applies the pending screen flash under
     * the wrapper's lock.
     */
    fun run() {
        when (kind) {
            0 -> (target as SessionOwner).onCompleted(Unit)
            else -> {
                val flash = target as ScreenFlashWrapper
                synchronized(flash.lock) {
                    // A missing listener is only logged, and invokePending still runs.
                    if (flash.pendingListener == null) {
                        ListParser.warn("ScreenFlashWrapper", "apply: pendingListener is null!")
                    }
                    flash.invokePending()
                }
            }
        }
    }

    /**
     * Kind selects the reply handler. Error replies arrive as a list of code, message and details,
     * while a reply that is not a list means the channel itself failed.
     */
    override fun onPigeonMessage(message: Any?) {
        val apiName: String
        val identifier: Any?

        @Suppress("UNCHECKED_CAST")
        when (kind) {
            // A reply counts as handled only when it is non-null and its "handled" field is true;
            // JSON that cannot be parsed counts as not handled.
            14 -> ((target as CallbackDispatcher).target as KeyEventHandler).onKeyEvent(
                message != null && try {
                    (message as JSONObject).getBoolean("handled")
                } catch (e: JSONException) {
                    Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
                    false
                }
            )

            22 -> {
                identifier = (target as StrongRefHolder).identifier
                if (message is List<*>) {
                    // A list of one element or fewer is a success reply, and nothing is logged.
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

            24 -> {
                apiName = "AspectRatioStrategy"
                identifier = (target as ProxyRegistrarHolder).identifier
                if (message is List<*>) {
                    // Same reply shape as kind 22, but errors go to ProxyApiErrors tagged with the
                    // API name and instance identifier.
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
                identifier = (target as ProxyRegistrarHolder2).identifier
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
                identifier = (target as ProxyRegistrarHolder2).identifier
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
                apiName = "CameraCharacteristicsKey"
                identifier = (target as ProxyRegistrarHolder2).identifier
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
     * The requested name is ignored; every request returns the same target.
     */
    override fun getDelegate(name: DelegateRequest): Any? = target as DelegateTarget

    override fun onImageAvailable(reader: ImageProxyHolder) {
        when (kind) {
            8 -> {
                val mFrameClock = target as CameraSession
                // Only the counter update holds the lock; onImage runs after the lock is released.
                synchronized(mFrameClock.lock) {
                    mFrameClock.count += 1
                }
                mFrameClock.onImage(reader)
            }

            else -> {
                val captureNode = target as CaptureNode
                try {
                    // Both a null image and an IllegalStateException are reported as error code 2
                    // against the request current at that moment; with no current request, nothing
                    // is reported.
                    val image = reader.acquireLatestImage()
                    val request = captureNode.currentRequest as CaptureRequest?
                    ListParser.debug(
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
     * Each kind stores or uses the completer and returns a label for debugging.
     */
    override fun attachCompleter(e: CompleterHandle) = when (kind) {
        19 -> {
            val mFuture = target as SettableFuture
            mFuture.completer = e
            "SettableFuture hashCode: ${mFuture.hashCode()}"
        }

        12 -> {
            val mCameraRepository = target as FetchCallable
            // The fetch runs on the background executor; the label records uptime at scheduling,
            // not at completion.
            Executors.backgroundExecutor().execute(DeferredAction(mCameraRepository, e, 11))
            mCameraRepository.toString() + " [fetch@" + SystemClock.uptimeMillis() + "]"
        }

        11 -> {
            val mThreadFactory = target as CameraRepository
            synchronized(mThreadFactory.lock) {
                mThreadFactory.deinitCompleter = e
            }
            "CameraRepository-deinit"
        }

        // Shutdown order: run cleanup, then disable camera state, then release cameras, and
        // complete the caller only after the repository's shutdown future finishes.
        7 -> {
            val mStateHolder = target as ShutdownTask
            mStateHolder.cleanup.run()
            if (mStateHolder.stateHolder.isInitialized()) {
                val mCameraState1 = mStateHolder.stateHolder.getValue() as CameraState
                synchronized(mCameraState1.lock) {
                    mCameraState1.cameraControl.disable()
                    mCameraState1.map.clear()
                    // A count of -1 marks the state as shut down.
                    mCameraState1.count = -1
                }
            }
            val mCamera = mStateHolder.repository
            val mMap = synchronized(mCamera.lock) {
                // With no cameras left, a shutdown already in progress is reused; otherwise an
                // already-completed future is returned.
                if (mCamera.cameras.isEmpty()) {
                    mCamera.shutdownFuture ?: ImmediateFuture.EMPTY
                } else {
                    // One shutdown future is shared by every caller; it completes through kind 11,
                    // which stores its completer under the repository lock.
                    val mListener2 = mCamera.shutdownFuture
                        ?: FutureBuilder.submit(CallbackDispatcher(mCamera, 11))
                            .also { mCamera.shutdownFuture = it }
                    // Cameras move to releasingCameras before the map is cleared, so they are
                    // still tracked while release is pending.
                    mCamera.releasingCameras.addAll(mCamera.cameras.values)
                    for (mCameraX in mCamera.cameras.values) {
                        mCameraX.release().addListener(
                            DeferredAction(mCamera, mCameraX, 7),
                            Executors.directExecutor()
                        )
                    }
                    // Clearing under the lock means a repeat call takes the empty branch and
                    // returns the same shutdown future.
                    mCamera.cameras.clear()
                    mListener2
                }
            }
            val mSurfaceTextureHolder = mMap
            // The caller's completer is resolved on the task's executor once the shared shutdown
            // future finishes.
            mSurfaceTextureHolder.addListener(
                ShutdownCompletion(mStateHolder, e, 16),
                mStateHolder.executor
            )
            "CameraX shutdownInternal"
        }

        else -> {
            (target as SurfaceOutputImpl).closeFuture = e
            "SurfaceOutputImpl close future complete"
        }
    }

    override fun onMessage(message: Any?, reply: MessageReply) {
        val mArgs = target as PigeonHandler
        // The first list element must be the instance identifier as a Long.
        val identifier = (message as List<*>)[0] as Long
        reply.reply(
            try {
                mArgs.registrar
                    .instanceManager.release(
                        identifier,
                        InstanceCallback(mArgs)
                    )
                // Success replies with a wrapped null. Failures reply with a three-element list: a
                // PigeonError keeps its code, message and details, and any other exception gives
                // its class name, text, and cause with stack trace.
                ListParser.wrapResult(null)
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
     * Multiplies before dividing so sub-millisecond precision survives, then clamps to
     * 0..maxTicks-1. For example, 2,000,000 ns with timebase 1000 gives 2000; with maxTicks 1500
     * this becomes 1499.
     */
    override fun convertTimestamp(timestampNanos: Long): Long =
        MathUtils.clamp(
            timestampNanos * (target as FrameClock).timebase / 1000000L,
            0L,
            target.maxTicks - 1
        )

    /**
     * Kind 2 summarises dropped events, kind 3 counts since the last upload, kind 4 resets the
     * drop counts, and any other kind reschedules contexts that still have events.
     */
    override fun runDatabaseTask(): Any? = when (kind) {
        2 -> {
            val mEventStore = (target as EventStoreProvider) as EventStore
            val label = ""
            val eventLabel = label
            val mLogDropBuilder = LogDropBuilder(
                0,
                false
            )
            mLogDropBuilder.logSource = null
            mLogDropBuilder.eventsDropped = ArrayList()
            mLogDropBuilder.reasonCode = null
            mLogDropBuilder.eventLabel = eventLabel
            val mLogDataObjects = HashMap<String, Int>()
            val database = mEventStore.openDatabase()
            // Reading inside a transaction gives the mapper one consistent view of the drop table.
            database.beginTransaction()

            try {
                val sqliteCursor = database.rawQuery(
                    "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                    arrayOf<String>()
                )

                val mapped = EventStore.mapCursor(
                    sqliteCursor,
                    CursorMapper(mEventStore, mLogDataObjects, mLogDropBuilder, 4)
                ) as LogDropSummary?
                database.setTransactionSuccessful()
                mapped
            } finally {
                database.endTransaction()
            }
        }

        3 -> {
            val mEventStore2 = (target as TimeProvider) as EventStore
            // Elapsed time since the last metrics upload, in the clock's units.
            val duration = mEventStore2.clock.now() - mEventStore2.metricsState.lastUploadTimeMs
            mEventStore2.runSelect(UptimeQuery(mEventStore2, duration)) as Int
        }

        4 -> {
            val mEventStore3 = (target as StoreHolder).store as EventStore
            val database = mEventStore3.openDatabase()
            database.beginTransaction()

            try {
                // Clearing the drop counts and stamping the upload time share one transaction, so
                // either both apply or neither does.
                database.compileStatement("DELETE FROM log_event_dropped").execute()
                database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + mEventStore3.clock.now()).execute()
                database.setTransactionSuccessful()
                null
            } finally {
                database.endTransaction()
            }
        }

        else -> {
            val mTransportBackend = target as TransportBackend
            val database2 = (mTransportBackend.store as EventStore).openDatabase()
            database2.beginTransaction()
            val contexts = ArrayList<TransportContext>()

            try {
                // The join keeps only contexts with at least one stored event, and DISTINCT lists
                // each such context once.
                val it = database2.rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                )

                try {
                    while (it.moveToNext()) {
                        val builder = TransportContext.builder()
                        builder.setBackendName(it.getString(1))
                        builder.priority = PriorityMapper.fromInt(it.getInt(2))
                        val extrasCursor = it.getString(3)
                        var bytes: ByteArray? = null
                        if (extrasCursor != null) {
                            // Extras are stored as Base64 text; a null column leaves extras null
                            // instead of an empty array.
                            bytes = Base64.decode(extrasCursor, 0)
                        }
                        builder.extras = bytes
                        contexts.add(builder.build())
                    }
                } finally {
                    // The cursor is closed before the transaction ends, even when a row fails to
                    // build.
                    it.close()
                }

                database2.setTransactionSuccessful()
            } finally {
                database2.endTransaction()
            }

            // Scheduling runs after the transaction has ended, so no scheduler call runs inside
            // it.
            for (mAbstractList in contexts) {
                mTransportBackend.scheduler.schedule(mAbstractList, 1, false)
            }
            null
        }
    }
}
