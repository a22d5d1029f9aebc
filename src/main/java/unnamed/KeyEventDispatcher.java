/*
 * Dispatches key events with compatibility handling for Android below API level 28; on 28 and
 * later both entry points skip that handling. dispatchKeyShortcut routes a key to a view
 * registered for its key code in a KeyTag stored on the given view. dispatchKeyEventCompat runs
 * the Activity and Dialog dispatch order itself: action bar menu key or the dialog's key listener,
 * then the window, then ViewUtils handling on the decor view, then KeyEvent.dispatch. Reflection
 * lookups for the action bar's onMenuKeyEvent and Dialog's mOnKeyListener run at most once and are
 * cached in static fields, with flags recording that a lookup was tried even if it failed.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import anime.free.hd.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

public final class KeyEventDispatcher {
    /**
     * True once the onMenuKeyEvent lookup has been tried; onMenuKeyEventMethod stays null when it
     * failed.
     */
    public static boolean menuKeyChecked;
    public static Method onMenuKeyEventMethod;
    /**
     * True once the mOnKeyListener lookup has been tried; onKeyListenerField stays null when it
     * failed.
     */
    public static boolean onKeyListenerChecked;
    public static Field onKeyListenerField;

    /**
     * Runs the default dispatch of the window callback; the direct path on API 28 and later and
     * the last fallback below it.
     */
    public interface SuperDispatchCallback {
        boolean superDispatchKeyEvent(KeyEvent event);
    }

    /**
     * Returns true when a view is registered for the key code, even if that view is gone or
     * hidden; false on API 28 and later, for a repeat of the last event seen, or when nothing is
     * registered.
     */
    public static boolean dispatchKeyShortcut(View v, KeyEvent event) {
        WeakHashMap<View, ViewState> viewStates = ViewUtils.viewStates;
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList<WeakReference<View>> pendingViews = ViewUtils.KeyTag.pendingViews;
            // Per-view KeyTag stored under a resource id and created on first use.
            ViewUtils.KeyTag keyTag = (ViewUtils.KeyTag) v.getTag(R.id.zx);
            if (keyTag == null) {
                keyTag = new ViewUtils.KeyTag();
                v.setTag(R.id.zx, keyTag);
            }
            Reference lastEvent = keyTag.lastEvent;
            // The same event is only handled once per view.
            if (lastEvent == null || lastEvent.get() != event) {
                // Weak reference, so the tag does not keep the event alive.
                keyTag.lastEvent = new WeakReference<>(event);
                WeakReference<View> weakReference2 = null;
                if (keyTag.keyViews == null) {
                    keyTag.keyViews = new SparseArray<>();
                }
                SparseArray<WeakReference<View>> sparseArray = keyTag.keyViews;
                // Action 1 is KeyEvent.ACTION_UP: on key up the registration is taken and removed,
                // so a later key needs a new one.
                if (event.getAction() == 1) {
                    int indexOfKey = sparseArray.indexOfKey(event.getKeyCode());
                    if (indexOfKey >= 0) {
                        weakReference2 = sparseArray.valueAt(indexOfKey);
                        sparseArray.removeAt(indexOfKey);
                    }
                }
                if (weakReference2 == null) {
                    // On key down, or key up with no entry, the registration is read but kept.
                    weakReference2 = sparseArray.get(event.getKeyCode());
                }
                if (weakReference2 != null) {
                    View view = weakReference2.get();
                    // Delivers only to a live view that ViewUtils reports as enabled and visible.
                    if (view != null && ViewUtils.VisibilityHelper.isEnabledAndVisible(view)) {
                        keyTag.dispatchKey(view, event);
                    }
                    // Counts as consumed even when the registered view no longer exists.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns whether the event was consumed; a null callback means false. For an Activity:
     * user-interaction notice, action bar menu key, window, decor view, then KeyEvent.dispatch.
     * For a Dialog: its own OnKeyListener, then the same window steps. For any other callback:
     * ViewUtils on the given view, then the callback.
     */
    @SuppressLint({"LambdaLast"})
    public static boolean dispatchKeyEventCompat(SuperDispatchCallback callback, View view,
                                                 Window.Callback windowCallback, KeyEvent event) {
        boolean handled = false;
        if (callback == null) {
            return false;
        }
        // On API 28 and later only the callback's default dispatch runs.
        if (Build.VERSION.SDK_INT >= 28) {
            return callback.superDispatchKeyEvent(event);
        }
        boolean isActivity = windowCallback instanceof Activity;
        KeyEvent.DispatcherState dispatcherState = null;
        // Starts true: any stage before KeyEvent.dispatch that consumes the event leaves it true,
        // so only dispatch's own answer can make it false.
        boolean result = true;
        if (isActivity) {
            Activity activity = (Activity) windowCallback;
            // Called for every key event before any handler runs.
            activity.onUserInteraction();
            Window window = activity.getWindow();
            // Feature 8 is the action bar; its menu key handler is looked up reflectively.
            if (window.hasFeature(8)) {
                ActionBar actionBar = activity.getActionBar();
                // 82 is KeyEvent.KEYCODE_MENU; other keys skip the action bar.
                if (event.getKeyCode() == 82 && actionBar != null) {
                    if (!menuKeyChecked) {
                        try {
                            onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException e) {
                        }
                        // Set even when the lookup fails so the reflection is not retried.
                        menuKeyChecked = true;
                    }
                    Method method = onMenuKeyEventMethod;
                    if (method != null) {
                        try {
                            Object menuResult = method.invoke(actionBar, event);
                            if (menuResult != null) {
                                // A null return from the method leaves handled false.
                                handled = (Boolean) menuResult;
                            }
                        } catch (IllegalAccessException | InvocationTargetException e) {
                        }
                    }
                    // If the action bar consumed the menu key, the window and later stages are
                    // skipped.
                    if (handled) {
                        return result;
                    }
                }
            }
            // Each later stage runs only if the one before it did not consume the event.
            if (!window.superDispatchKeyEvent(event)) {
                View decorView = window.getDecorView();
                if (!ViewUtils.handleKeyEvent(decorView, event)) {
                    // Last fallback; the decor view's dispatcher state is passed when there is a
                    // decor view, null otherwise.
                    result = event.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : dispatcherState,
                            activity);
                }
            }
            return result;
        }
        if (windowCallback instanceof Dialog) {
            Dialog dialog = (Dialog) windowCallback;
            // getDeclaredField with setAccessible reaches a non-public field; tried only once.
            if (!onKeyListenerChecked) {
                try {
                    (onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener")).setAccessible(true);
                } catch (NoSuchFieldException e) {
                }
                onKeyListenerChecked = true;
            }
            Field field = onKeyListenerField;
            DialogInterface.OnKeyListener listener;
            if (field != null) {
                try {
                    listener = (DialogInterface.OnKeyListener) field.get(dialog);
                } catch (IllegalAccessException e) {
                    listener = null;
                }
            } else {
                listener = null;
            }
            // If the listener returns true, the window stages are skipped and result stays true.
            if (listener == null || !listener.onKey(dialog, event.getKeyCode(), event)) {
                Window window2 = dialog.getWindow();
                if (!window2.superDispatchKeyEvent(event)) {
                    View decorView = window2.getDecorView();
                    if (!ViewUtils.handleKeyEvent(decorView, event)) {
                        result = event.dispatch(dialog, decorView != null ? decorView.getKeyDispatcherState() : dispatcherState,
                                dialog);
                    }
                }
            }
            return result;
        }
        // Neither an Activity nor a Dialog: the given view's handler, then the callback's default
        // dispatch; handled is still false here, so the result is false when both decline.
        return view != null && ViewUtils.handleKeyEvent(view, event) || callback.superDispatchKeyEvent(event) ? true : handled;
    }
}
