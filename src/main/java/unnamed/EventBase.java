/*
 * Abstract BaseItemProvider for EventItem entries; it adds no behaviour of its own.
 */
package unnamed;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public abstract class EventBase extends BaseItemProvider<EventItem> {

}
