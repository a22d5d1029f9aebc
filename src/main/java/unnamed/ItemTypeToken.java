package unnamed;

public final class ItemTypeToken extends TypeToken<MovieItem> {
}
