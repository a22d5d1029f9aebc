/*
 * Returns the owner's androidx lifecycleScope, which is cancelled when that lifecycle is
 * destroyed.
 */
package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope of a lifecycle owner (a fragment or its view): cancelled when it is destroyed, never paused. */
object NeverPausedViewLifecycleScope {
    /**
     * Callable from Java as a static method.
     */
    @JvmStatic
    fun of(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}
