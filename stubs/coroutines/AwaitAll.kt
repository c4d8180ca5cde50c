// Stand-in for the renamed kotlinx.coroutines awaitAll: suspends until every stage has finished.
package coroutines

import kotlinx.coroutines.Deferred

suspend fun awaitAll(stages: List<Deferred<*>>) {
    kotlinx.coroutines.awaitAll(*stages.toTypedArray())
}
