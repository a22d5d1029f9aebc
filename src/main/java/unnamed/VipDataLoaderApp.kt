/*
 * Runs the chosen site module's initialisation as a suspend block; when no site is chosen (source
 * is null), the block does nothing and completes normally.
 */
package unnamed

import app.search.MovieVipActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * MovieVipActivity's background step after a site is chosen (onResume, on the IO dispatcher): the
 * chosen site's module (set by VipSourceSetup) is initialised before its theme tabs ask it for data.
 * VipDataLoader.java, a renamed ads-library internal of the same name, stays out of the build.
 */
class VipDataLoader(private val activity: MovieVipActivity, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.source?.sourceInit()
    }
}
