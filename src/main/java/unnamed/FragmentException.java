package unnamed;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base exception type that carries the fragment it was raised for.
 */
public abstract class FragmentException extends RuntimeException {

    public final Fragment fragment;

    /**
     * A null fragment is rejected, after the message has been set on the superclass.
     */
    public FragmentException(Fragment fragment, String message) {
        super(message);
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.fragment = fragment;
    }
}
