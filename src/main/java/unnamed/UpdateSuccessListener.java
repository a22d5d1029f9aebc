/*
 * Passes the result of a Play Services task straight to the Kotlin callback; the kind number is
 * stored with it, but onSuccess does not read it.
 */
package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/**
 * Hands the result of an update lookup to its callback.
 */
public final class UpdateSuccessListener implements OnSuccessListener<Object> {
    public final Function1<Object, ?> callback;
    public final int kind;

    public UpdateSuccessListener(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object result) {
        callback.invoke(result);
    }
}
