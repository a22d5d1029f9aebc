/*
 * Supplies a no-op strategy: the mediator creates the tabs but sets no text or icon on them.
 */
package unnamed

import com.google.android.material.tabs.TabLayoutMediator

/**
 * Tab setup for the home screen's TabLayoutMediator. DEFAULT sets nothing: each tab's text and
 * icon come from the custom view the home screen puts on it after attach().
 */
object TabConfigStrategy {
    @JvmField
    val DEFAULT = TabLayoutMediator.TabConfigurationStrategy { _, _ -> }
}
