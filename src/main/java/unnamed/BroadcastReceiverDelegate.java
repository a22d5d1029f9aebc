/*
 * Lets a subclass react to broadcasts by supplying only a filter and a handler. d registers the
 * receiver below with the filter from getIntentFilter, e unregisters it, and each delivered intent
 * reaches onIntentReceived.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import kotlin.jvm.internal.Intrinsics;

public abstract class BroadcastReceiverDelegate<T> extends y70<T> {

  /**
   * One final instance is made per object, so e unregisters the same receiver that d registered;
   * Android rejects unregistering a receiver it does not hold.
   */
  public final BroadcastReceiver receiver =
      new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
          Intrinsics.checkNotNullParameter(context, "context");
          Intrinsics.checkNotNullParameter(intent, "intent");

          BroadcastReceiverDelegate.this.onIntentReceived(intent);
        }
      };

  public BroadcastReceiverDelegate(Context context, x15 owner) {
    super(context, owner);
  }

  public abstract void onIntentReceived(Intent intent);

  public abstract IntentFilter getIntentFilter();

  @Override
  public final void d() {
    ve2.e().a(uq.a, getClass().getSimpleName() + ": registering receiver");
    b.registerReceiver(this.receiver, getIntentFilter());
  }

  @Override
  public final void e() {
    ve2.e().a(uq.a, getClass().getSimpleName() + ": unregistering receiver");
    b.unregisterReceiver(this.receiver);
  }
}
