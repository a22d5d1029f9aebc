/*
 * Dispatches one of eight small deferred jobs by an integer id, reading its two captured objects
 * as types specific to that id. The jobs update a speed label, schedule a delayed profile-install
 * step, notify listeners, feed items to a consumer, enable load-more, deliver a value, dispatch an
 * event and pass a bidding token. The id must match the objects given to the constructor,
 * otherwise the casts throw.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.profileinstaller.ProfileInstallerInitializer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {


  public final int id;
  public final Object target;
  public final Object argument;

  public TaskRunnable(Object object, Object object2, int n) {
    this.id = n;
    this.target = object;
    this.argument = object2;
  }

  @Override
  public final void run() {
    switch (id) {
        case 0: {
          View view = (View)target;
          MovieDetailFragment fragment = (MovieDetailFragment)argument;
          Intrinsics.checkNotNullParameter(view, "$view");
          Intrinsics.checkNotNullParameter(fragment, "$this_run");
          if (view instanceof TextView) {
            ((TextView)view).setText(String.valueOf(fragment.speed));
          }
          // The speed is written straight to the view only when it is a TextView, but the
          // fragment's own update runs in either case.
          fragment.updateSpeedText(String.valueOf(fragment.speed));
          return;
        }
        case 1: {
          ProfileInstallerInitializer initializer = (ProfileInstallerInitializer)target;
          Context context = (Context)argument;
          Objects.requireNonNull(initializer);
          // From API 28 the main-looper handler comes from a helper on the initializer class;
          // below that, a plain main-looper Handler is built.
          Handler handler = Build.VERSION.SDK_INT >= 28 ? ProfileInstallerInitializer.b_2.a(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
          // Math.max(1000, 1) is 1000, so the jitter is 0 to 999 ms and the job runs 5000 to 5999
          // ms later.
          int delay = new Random().nextInt(Math.max(1000, 1));
          handler.postDelayed(new ContextRunnable(context, 2), delay + 5000);
          return;
        }
        case 2: {
          Iterable listeners = (List)target;
          ObservableValue observable = (ObservableValue)argument;
          Intrinsics.checkNotNullParameter(listeners, "$listenersList");
          Intrinsics.checkNotNullParameter(observable, "this$0");
          // Listeners are called in list order, each with the observable's value as read at that
          // iteration.
          for (ValueListener listener : (Iterable<ValueListener>)listeners) {
            listener.onValue(observable.value);
          }
          return;
        }
        case 3: {
          Collection items = (Collection)target;
          ItemConsumer consumer = (ItemConsumer)argument;
          SharedValue shared = SharedDefaults.shared;
          // Items reach the consumer in the collection's iteration order.
          for (QueuedItem item : (Collection<QueuedItem>)items) {
            consumer.accept(item);
          }
          return;
        }
        case 4: {
          RecyclerView.LayoutManager manager = (RecyclerView.LayoutManager)target;
          ItemAnimator animator = (ItemAnimator)argument;
          Intrinsics.checkNotNullParameter(manager, "$manager");
          Intrinsics.checkNotNullParameter(animator, "this$0");
          StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager)manager;
          int spanCount = staggered.a;
          int[] positions = new int[spanCount];
          int i = 0;
          int spanIndex = 0;
          int last;
          // last completely visible position of each span
          while (true) {
            int count = staggered.a;
            last = -1;
            if (spanIndex >= count) {
              break;
            }
            StaggeredGridLayoutManager.f_2 span = staggered.b[spanIndex];
            // The scan bounds depend on the owning layout manager's h flag: indexes 0 up to the
            // span size when set, from the last index down to -1 otherwise.
            positions[spanIndex] = span.this$0.h ? span.g(0, span.a.size(), true, true, false) : span.g(span.a.size() - 1, -1, true, true, false);
            spanIndex++;
          }
          // Keeps the largest per-span position; last stays -1 when there are no spans or every
          // span reports -1.
          if (spanCount != 0) {
            for (; i < spanCount; i++) {
              int position = positions[i];
              if (position > last) {
                last = position;
              }
            }
          }
          // This only turns load-more on, never off. With last 17 and 20 items, 18 differs from
          // 20, so it is enabled.
          if (last + 1 != animator.adapter.getItemCount()) {
            animator.loadMoreEnabled = true;
          }
          return;
        }
        case 5: {
          ValueSource source = (ValueSource)target;
          ((ValueSource.Callback)argument).onResult(source.current());
          return;
        }
        case 6: {
          EventDispatcher.Holder holder = (EventDispatcher.Holder)target;
          DispatchEvent event = (DispatchEvent)argument;
          EventDispatcher dispatcher = holder.dispatcher;
          int n = SdkInfo.version;
          dispatcher.dispatch(event);
          return;
        }
        default: {
          ((BiddingBaseManager) target).onUnityAdsTokenReady((String) argument);
          return;
        }
    }
  }
}
