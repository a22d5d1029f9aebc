package unnamed;

/**
 * Immutable pair of a time in microseconds and a position, with value equality and a shared ZERO
 * instance.
 */
public final class TimePosition {
   public static final TimePosition ZERO;
   public final long timeUs;
   public final long position;

   public TimePosition(long timeUs, long position) {
      this.timeUs = timeUs;
      this.position = position;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && TimePosition.class == o.getClass()) {
         TimePosition position = (TimePosition)o;
         return this.timeUs == position.timeUs && this.position == position.position;
      } else {
         return false;
      }
   }

   public int hashCode() {
      // Both longs are cut to their low 32 bits, so values that differ only in their high bits
      // collide. For example, (1, 2) hashes to 1*31+2 = 33.
      return (int)this.timeUs * 31 + (int)this.position;
   }

   public String toString() {
      StringBuilder builder = StringBuilders.of("[timeUs=");
      builder.append(this.timeUs);
      builder.append(", position=");
      builder.append(this.position);
      builder.append("]");
      return builder.toString();
   }

   static {
      ZERO = new TimePosition(0L, 0L);
   }
}
