/*
 * Message handler that behaves in one of two ways chosen by its constructor. In mode 0 it holds
 * the owner only weakly, so the owner can still be collected and events after that are dropped. In
 * mode 1 it holds the handler strongly and marks its tracker finished.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class WeakListener implements MessageHandler {
    /**
     * Set only by the constructors: 0 for the WebViewOwner form and 1 for the AdLoadHandler form;
     * any other value is handled like 1.
     */
    public final int mode;
    public final Object target;

    public WeakListener(WebViewOwner owner) {
        this.mode = 0;
        this.target = new WeakReference(owner);
    }

    public WeakListener(AdLoadHandler handler) {
        this.mode = 1;
        this.target = handler;
    }

    @Override
    public final void onEvent(Object obj, Map map) {
        switch(this.mode) {
            case 0: {
                // get() returns null once the owner has been collected, and the event is then
                // ignored.
                WebViewOwner owner = (WebViewOwner)(((WeakReference)this.target).get());
                if(owner != null) {
                    owner.callback.notifyLoaded();
                }
                return;
            }
            default: {
                AdLoadHandler handler = (AdLoadHandler)this.target;
                WebViewHost host = (WebViewHost)obj;
                LoadTracker tracker = handler.tracker;
                // finished is set before update() so the update sees the load as complete.
                tracker.finished = true;
                tracker.update();
                return;
            }
        }
    }
}
