/*
 * Mutable map entry owned by a SortedMapImpl. Nodes order among themselves by key alone, while
 * equals and hashCode follow the Map.Entry rules over both key and value, so they compare equal to
 * other Map.Entry types. setValue asks the owner to confirm it is mutable before writing.
 */
package unnamed;

import java.util.Map;

public final class MapNode
    implements Comparable, Map.Entry {
  public final SortedMapImpl owner;
  public final Comparable key;
  public Object value;

  public MapNode(SortedMapImpl owner, Map.Entry copyFrom) {
    // The key must implement Comparable, or this cast throws ClassCastException.
    Comparable key = (Comparable) copyFrom.getKey();
    Object value = copyFrom.getValue();
    this.owner = owner;
    this.key = key;
    this.value = value;
  }

  public MapNode(SortedMapImpl owner, Comparable key, Object value) {
    this.owner = owner;
    this.key = key;
    this.value = value;
  }

  public int compareTo(Object o) {
    MapNode other = (MapNode) o;
    // Compares by key only; the value never affects ordering, and the argument must be a MapNode.
    return key.compareTo(other.key);
  }

  public Object getKey() {
    return key;
  }

  public Object getValue() {
    return value;
  }

  public Object setValue(Object newValue) {
    int limit = SortedMapImpl.LIMIT;
    // Checked before the field changes, so a refused write leaves the old value in place.
    owner.ensureMutable();
    Object oldValue = this.value;
    this.value = newValue;
    return oldValue;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Map.Entry) {
      Map.Entry other = (Map.Entry) o;
      // Accepts any Map.Entry with an equal key and value, not only MapNode.
      return (key == null ? other.getKey() == null : key.equals(other.getKey()))
          && (value == null ? other.getValue() == null : value.equals(other.getValue()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // XOR of the key and value hashes, with null counting as 0. For example, a key hash of 5 and a
    // value hash of 3 give 6.
    return (key == null ? 0 : key.hashCode())
        ^ (value == null ? 0 : value.hashCode());
  }

  @Override
  public String toString() {
    return key + "=" + value;
  }
}
