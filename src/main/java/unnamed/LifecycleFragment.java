/*
 * Fragment that relays its lifecycle to LifecycleCallbacks stored under string keys, recording the
 * current stage in state. On create it hands each callback the bundle saved under its key, and on
 * save it stores each callback's bundle under that same key, so the keys tie saved and restored
 * state together. Resume, start and stop each call a one-letter method on every callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

public final class LifecycleFragment extends Fragment implements LifecycleActivityHost {

    public final Map<String, LifecycleCallback> lifecycleCallbacks = Collections.synchronizedMap(new CompactArrayMap());
    /**
     * Stage numbers: 0 before onCreate, then 1 for create, 2 for start, 3 for resume, 4 for stop
     * and 5 for destroy.
     */
    public int state = 0;
    public Bundle savedState;

    static {
        new WeakHashMap<>();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every registered callback sees each activity result, with the same request and result
        // codes.
        Iterator iter = lifecycleCallbacks.values().iterator();
        while (iter.hasNext()) {
            LifecycleCallback callback = (LifecycleCallback) iter.next();
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        state = 1;
        // savedState keeps the whole incoming bundle, which is null on a fresh start.
        savedState = savedInstanceState;
        Iterator iter = lifecycleCallbacks.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, LifecycleCallback> entry = (Map.Entry<String, LifecycleCallback>) iter.next();
            // Each callback gets only the sub-bundle under its key, or null when there is no saved
            // state or no entry for that key.
            entry.getValue().c(savedInstanceState != null ? savedInstanceState.getBundle(entry.getKey()) : null);
        }
    }

    @Override
    public final void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(prefix, fd, writer, args);
        // dump and onDestroy only check each callback for null, and a null value throws
        // NullPointerException.
        Iterator iter = lifecycleCallbacks.values().iterator();
        while (iter.hasNext()) Objects.requireNonNull((LifecycleCallback) iter.next());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        state = 5;
        Iterator iter = lifecycleCallbacks.values().iterator();
        while (iter.hasNext()) Objects.requireNonNull((LifecycleCallback) iter.next());
    }

    @Override
    public final void onResume() {
        super.onResume();
        state = 3;
        Iterator iter = lifecycleCallbacks.values().iterator();
        while (iter.hasNext()) ((LifecycleCallback) iter.next()).d();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            Iterator iter = lifecycleCallbacks.entrySet().iterator();
            while (iter.hasNext()) {
                Bundle bundle;
                Map.Entry<String, LifecycleCallback> entry = (Map.Entry<String, LifecycleCallback>) iter.next();
                // A fresh bundle per callback keeps their saved values apart, and it is stored
                // even if e writes nothing into it.
                bundle = new Bundle();
                entry.getValue().e(bundle);
                outState.putBundle(entry.getKey(), bundle);
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        state = 2;
        Iterator iter = lifecycleCallbacks.values().iterator();
        while (iter.hasNext()) ((LifecycleCallback) iter.next()).f();
    }

    @Override
    public final void onStop() {
        super.onStop();
        state = 4;
        Iterator iter = lifecycleCallbacks.values().iterator();
        while (iter.hasNext()) ((LifecycleCallback) iter.next()).g();
    }

    @Override
    public final Activity getLifecycleActivity() {
        // Null while the fragment is not attached to an activity.
        return getActivity();
    }

}
