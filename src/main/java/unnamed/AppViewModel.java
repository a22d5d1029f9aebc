/*
 * Holds the Application for a ViewModel; the Kotlin null check in the constructor means the field
 * is never null.
 */
package unnamed;

import android.app.Application;
import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Intrinsics;

public class AppViewModel extends ViewModel {
    public final Application application;

    public AppViewModel(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }
}
