package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** An immutable map. */
public final class ImmutableStringMap {
  /** Shared instance built from a new builder. */
  public static final ImmutableStringMap EMPTY;
  /** The backing map. */
  public final Map map;

  static {
    // Performs the builder's build step inline. The builder's map is wrapped unmodifiable and the
    // builder is then cleared, so any further build hits the null check.
    MapBuilder builder = new MapBuilder();
    HashMap entries = (HashMap) builder.entries;
    if (entries == null) {
      throw new IllegalStateException("cannot call build() twice");
    }
    ImmutableStringMap built = new ImmutableStringMap(Collections.unmodifiableMap(entries));
    // the builder gives up its map once it has been built
    builder.entries = null;
    EMPTY = built;
  }

  public ImmutableStringMap(Map map) {
    this.map = map;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ImmutableStringMap)) {
      return false;
    }
    ImmutableStringMap other = (ImmutableStringMap) o;
    return map.equals(other.map);
  }

  @Override
  public int hashCode() {
    return this.map.hashCode();
  }

  @Override
  public String toString() {
    return map.toString();
  }
}
