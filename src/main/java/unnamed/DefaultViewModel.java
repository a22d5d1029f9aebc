/*
 * A view model that always starts from ViewModelDefaults.defaultInstance(); the launcher argument
 * of the first constructor is not used.
 */
package unnamed;

public final class DefaultViewModel extends BaseViewModel implements ProtoMessageMarker {
    public DefaultViewModel(CoroutineLauncher launcher) {
        super(ViewModelDefaults.defaultInstance());
    }

    public DefaultViewModel() {
        super(ViewModelDefaults.defaultInstance());
    }
}
