/*
 * Callback contract for observers told of a new DataState or a clear.
 */
package unnamed;

import java.util.EventListener;

public interface DataChangeListener extends EventListener {
   void onUpdate(DataState state);

   void onCleared();
}
