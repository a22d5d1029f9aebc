/*
 * Represents a named event with a timestamp and its own parameter map, with equality and hashing
 * over all three. The constructor copies the given map, so later changes to the caller's map do
 * not reach the event, and clone copies it again. The static convertValue picks between a
 * replacement and an original value based on the key's prefix and the replacement's type.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class Event {
    /**
     * Keys for which convertValue rounds a Double original to a Long before any other rule
     * applies.
     */
    public static final com.google.common.collect.i_2<String> RESERVED_KEYS = com.google.common.collect.i_2.C("", "_err", "");
    public String name;
    /**
     * Owned by this event and non-null after construction; a null params argument simply leaves it
     * empty.
     */
    public HashMap params;
    public long timestamp;

    public Event(String name, long timestamp, Map<String, Object> params) {
        this.name = name;
        this.timestamp = timestamp;
        this.params = new HashMap();
        if (params != null) {
            this.params.putAll(params);
        }
    }

    /**
     * Returns null both for a missing key and for a key mapped to null.
     */
    public final Object getParam(String str) {
        if (this.params.containsKey(str)) {
            return this.params.get(str);
        }
        return null;
    }

    /**
     * Rules: an underscore-prefixed key keeps the original when the replacement is a String or
     * null, else takes the replacement; any other key keeps the original for a Double replacement,
     * rounds it to Long for a Long replacement, turns it into a String for a String replacement,
     * and keeps it otherwise.
     */
    public static Object convertValue(String key, Object replacementValue, Object originalValue) {
        if (RESERVED_KEYS.contains(key) && (originalValue instanceof Double)) {
            // Converting to bits and back leaves the number unchanged, and Math.round rounds
            // halves up, so 2.5 becomes 3 and -2.5 becomes -2.
            return Long.valueOf(Math.round(Double.longBitsToDouble(Double.doubleToLongBits(((Double) originalValue).doubleValue()))));
        }
        if (key.startsWith("_")) {
            if (replacementValue instanceof String) {
                return originalValue;
            }
            return replacementValue != null ? replacementValue : originalValue;
        } else if (replacementValue instanceof Double) {
            return originalValue;
        } else {
            if (replacementValue instanceof Long) {
                // Casts the original to Double, so a non-Double original with a Long replacement
                // throws ClassCastException.
                return Long.valueOf(Math.round(Double.longBitsToDouble(Double.doubleToLongBits(((Double) originalValue).doubleValue()))));
            }
            if (replacementValue instanceof String) {
                return originalValue.toString();
            }
            return originalValue;
        }
    }

    @Override // java.lang.Object
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Event)) {
            return false;
        }
        Event z = (Event) o;
        // name must be non-null here and in hashCode, or a NullPointerException follows.
        return this.timestamp == z.timestamp && this.name.equals(z.name) && this.params.equals(z.params);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // 31-multiplier hash over name, timestamp and params; the long timestamp is folded into an
        // int by XORing its high and low halves.
        return (((this.name.hashCode() * 31) + ((int) (this.timestamp ^ (this.timestamp >>> 32)))) * 31) + this.params.hashCode();
    }

    @Override // java.lang.Object
    public final Object clone() {
        return new Event(this.name, this.timestamp, new HashMap(this.params));
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Event{name='" + this.name + "', timestamp=" + this.timestamp + ", params=" + this.params + '}';
    }
}
