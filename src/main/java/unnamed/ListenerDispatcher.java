/*
 * Sends start and stop notifications to the listener set held by the base class. Start uses a
 * shared action object, and stop calls dispatchStop on each listener cast to StartStopListener.
 */
package unnamed;

import java.util.Set;

public final class ListenerDispatcher extends ListenerSetBase implements StartStopListener {
   public ListenerDispatcher(Set listeners) {
      super(listeners);
   }

   public final void dispatchStart() {
      this.forEachListener(AnalyticsHelper.START_ACTION);
   }

   public final void dispatchStop() {
      this.forEachListener(listener -> ((StartStopListener) listener).dispatchStop());
   }
}
