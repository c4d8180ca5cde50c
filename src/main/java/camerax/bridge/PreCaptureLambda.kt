/*
 * Requests pre-capture stages for the two given arguments, waits for every stage to finish, then
 * completes the callback with null.
 */
package camerax.bridge

import futures.CompleterHandle
import kotlinx.coroutines.awaitAll

suspend fun preCaptureLambda(callback: CompleterHandle, helper: UseCaseHelper, firstArg: Int, secondArg: Int) {
    val stages = helper.preCaptureStages(
        listOf(CaptureStage.PRE_CAPTURE), firstArg, secondArg,
        1, null
    )
    stages.awaitAll()
    callback.set(null)
}
