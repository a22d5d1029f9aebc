/*
 * Gives access to a dispatcher, a component registry and the core component.
 */
package unnamed;

public interface ComponentAccess {
    public Dispatcher get();

    public ComponentRegistry getRegistry();

    public CoreComponent getCore();
}
