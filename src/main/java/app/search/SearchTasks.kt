/*
 * Adapts Java-written coroutine bodies to Kotlin launch blocks. Each factory wraps one body object
 * in a suspend lambda, and runJavaBody calls that body with the current scope and the raw
 * continuation. The body therefore runs on the calling coroutine and can suspend it.
 */
package app.search

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import unnamed.Video

/*
 * SearchActivity's result steps. Their bodies are the Java coroutine classes of the older search
 * host (LPageLoadCoroutine, LResultRefreshCoroutine, LAdapterAddCoroutine, SmallVideoDialogCoroutine):
 * each is run here as the block a launch takes.
 */

/** Runs a Java coroutine body (a (scope, continuation) function) in the calling coroutine. */
internal suspend fun CoroutineScope.runJavaBody(body: Function2<Any?, Any?, Any?>) {
    val scope = this
    // Passes back whatever the body returns. A plain result ends the call at once, while
    // COROUTINE_SUSPENDED suspends the caller until the body resumes the continuation itself.
    suspendCoroutineUninterceptedOrReturn<Any?> { body.invoke(scope, it) }
}

private fun javaBody(body: Function2<Any?, Any?, Any?>): suspend CoroutineScope.() -> Unit = { runJavaBody(body) }

/** A result of source 100: its details load while fewer than 51 such results are kept. */
fun SourceResultTask(activity: SearchActivity, item: Video) = javaBody(LPageLoadCoroutine(activity, item, null))

/** The first result of a search: shows the list, adds it and ends the refresh. */
fun FirstResultTask(activity: SearchActivity, item: Video) = javaBody(LResultRefreshCoroutine(activity, item, null))

/** A later result of a search: added to the list. */
fun AppendResultTask(activity: SearchActivity, item: Video) = javaBody(LAdapterAddCoroutine(activity, item, null))

/** Opens the short videos found by the search in a list popup. */
fun SmallVideoOpenTask(activity: SearchActivity) = javaBody(SmallVideoDialogCoroutine(activity, null))
