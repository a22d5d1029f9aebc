/*
 * Holds a Holder target for the ViewBinder.ClickListener interface and declares no methods.
 */
package unnamed;

public final class BindingListener implements ViewBinder.ClickListener {
    public final Holder target;

    public BindingListener(Holder target) {
        this.target = target;
    }
}
