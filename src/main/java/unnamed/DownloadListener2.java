/*
 * Listener contract with no-argument start, complete and error callbacks, typed as a java.util
 * EventListener.
 */
package unnamed;

import java.util.EventListener;

public interface DownloadListener2 extends EventListener {
   void onComplete();

   void onError();

   void onStart();
}
