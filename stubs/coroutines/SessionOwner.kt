// Stand-in for the coroutine session owner that the dispatcher resumes: completes a kotlinx Deferred.
package coroutines

import kotlinx.coroutines.CompletableDeferred

open class SessionOwner {
    val done = CompletableDeferred<Unit>()

    fun onCompleted(value: Unit) {
        done.complete(value)
    }
}
