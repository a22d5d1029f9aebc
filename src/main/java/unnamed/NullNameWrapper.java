/*
 * A NameWrapper, built from either a NameSource or another NameWrapper, whose getName always
 * returns null.
 */
package unnamed;

public final class NullNameWrapper extends NameWrapper implements NameProvider {
    public NullNameWrapper(NameSource source) {
        super(source);
    }

    public NullNameWrapper(NameWrapper originalName) {
        super(originalName);
    }

    @Override
    public final String getName() {
        return null;
    }
}
