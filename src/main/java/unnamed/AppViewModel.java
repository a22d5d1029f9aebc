package unnamed;

import android.app.Application;
import kotlin.jvm.internal.Intrinsics;

public class AppViewModel extends ViewModelBase {
    public final Application application;

    public AppViewModel(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }
}
