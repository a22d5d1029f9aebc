/*
 * A builder that both constructors start from SettingsDefaults.defaults(); the first constructor
 * ignores its ExtensionRegistry argument.
 */
package unnamed;

public final class SettingsBuilder extends MessageBuilder implements ProtoMessageMarker {
    public SettingsBuilder(ExtensionRegistry extensionRegistry) {
        super(SettingsDefaults.defaults());
    }

    public SettingsBuilder() {
        super(SettingsDefaults.defaults());
    }
}
