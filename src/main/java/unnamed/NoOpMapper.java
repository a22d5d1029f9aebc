/*
 * Maps every input to Outputs.NONE; the cast fails for any non-Input object.
 */
package unnamed;

public final class NoOpMapper implements Mapper {
    public static final NoOpMapper INSTANCE = new NoOpMapper();

    @Override
    public final Output map(Object data) {
        Input input = (Input) data;
        return Outputs.NONE;
    }
}
