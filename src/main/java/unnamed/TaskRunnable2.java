/*
 * Every case casts target to the type it expects, so whoever creates the task must pair kind and
 * target; a mismatch throws ClassCastException. The cases mark a load index done and fire the
 * controller once all are done, call one method on a Toolbar or an emoji2 helper, show a progress
 * bar, invoke a host callback, finish a registry entry once, run an update, make a resolver load,
 * and request a Unity Ads token for a listener.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.ads.UnityAds;

import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

// One Runnable type shared by several call sites; kind selects the work to run.
public final class TaskRunnable2 implements Runnable {
  public final int kind;
  public final Object target;
  
  public TaskRunnable2(Object target, int kind) { this.target = target; this.kind = kind; }

  @Override
  public final void run() {
    switch (kind) {
      case 0: // LoadResult
        LoadResult result = (LoadResult) target;
        LoadListener listener = result.listener;
        LoadSource source = result.source;
        int index = result.index;
        LoadTracker tracker = (LoadTracker) listener;
        Objects.requireNonNull(tracker);
        Objects.toString(source);
        int size = tracker.loadedStates.size();
        // Marks this index loaded, and a repeat just overwrites it; the loop stops at the first
        // FALSE. For example, {0:true, 1:false} plus index 1 leaves all true, so onAllLoaded
        // fires. A repeated report after all are loaded fires it again.
        tracker.loadedStates.put(index, Boolean.TRUE);
        boolean allLoaded = true;
        Iterator iterator = tracker.loadedStates.values().iterator();
        while (true) {
          if (!iterator.hasNext()) break;
          if (!((Boolean)iterator.next()).booleanValue()) {
            allLoaded = false;
            break;
          } 
        } 
        if (allLoaded) {
          LoadController controller = tracker.controller;
          long timestamp = controller.timestamp;
          controller.onAllLoaded();
        } 
        return;
      case 1: // Toolbar
        ((Toolbar) target).c();
        return;
      case 2: // ContentLoadingProgressBar
        ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) target;
        int minDelay = ContentLoadingProgressBar.H;
        Objects.requireNonNull(progressBar);
        System.currentTimeMillis();
        // 0 is View.VISIBLE.
        progressBar.setVisibility(0);
        return;
      case 3: // androidx.emoji2.text.f$b
        ((androidx.emoji2.text.f_2.b_2) target).c();
        return;
      case 4: // CallbackHost
        CallbackHost host = (CallbackHost) target;
        Intrinsics.checkNotNullParameter(host, "this$0");
        host.callback.invoke();
        return;
      case 5: // TaskRegistry.Entry
        TaskRegistry.Entry entry = (TaskRegistry.Entry) target;
        // The finished flag makes this idempotent: the listener, if any, is told, the entry leaves
        // the outer entries, and a second run does nothing.
        if (!entry.finished) {
          EntryListener entryListener = entry.listener;
          if (entryListener != null) entryListener.onFinished(entry.value);
          entry.outer.entries.remove(entry);
          entry.finished = true;
        } 
        return;
      case 6: // UpdateController
        UpdateController updater = (UpdateController) target;
        Set<Integer> ids = UpdateController.KNOWN_IDS;
        updater.performUpdate();
        return;
      case 7: // PlayUrlResolver
        PlayUrlResolver resolver = (PlayUrlResolver) target;
        PlayUrlResolver.Companion companion = PlayUrlResolver.Companion;
        Intrinsics.checkNotNullParameter(resolver, "this$0");
        resolver.load();
        return;
      default: // Unity Ads token listener
        // The default covers any kind other than 0 to 7.
        UnityAds.getToken((IUnityAdsTokenListener) target);
        return;
    }
  }
}
