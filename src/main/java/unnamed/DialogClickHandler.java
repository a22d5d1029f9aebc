/*
 * Routes a dialog button click to one of two actions chosen by type: 0 treats target as a
 * MineFragment and requests ad removal with the coin task, and any other value treats target as a
 * Kotlin function and invokes it.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.Objects;

import timber.log.Timber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int type;

    public final Object target;

    public DialogClickHandler(Object obj, int i) {
        type = i;
        target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object value_;

        // The clicked button index is never read, so every button of the dialog triggers the same
        // action.
        switch (type) {

            case 0:
                value_ = (MineFragment) target;
                Intrinsics.checkNotNullParameter(value_, "this$0");
                Objects.requireNonNull(Timber.Forest);
                ((LazyLoadFragment) value_).requestRemoveAd(MineFragment.AddAuthCoinTask.INSTANCE);
                break;

            default:
                value_ = (Function0) target;
                Intrinsics.checkNotNullParameter(value_, "$listener");
                ((Function0) value_).invoke();
        }
    }
}
