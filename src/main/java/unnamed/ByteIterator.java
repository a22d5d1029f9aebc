/*
 * Walks a ByteSequence byte by byte. Its size is read once at construction, and the public
 * position cursor advances until it reaches that size.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class ByteIterator extends ByteSequence.Base {
   public final int size;
   public final ByteSequence source;
   public int position = 0;

   public ByteIterator(ByteSequence source) {
      super();
      this.source = source;
      this.size = source.size();
   }

   @Override
   public final boolean hasNext() {
      return this.position < this.size;
   }

   /**
    * Returns the byte at position and then advances; at or past size it throws
    * NoSuchElementException.
    */
   public final byte nextByte() {
      int current = this.position;
      if(current >= this.size) {
         throw new NoSuchElementException();
      } else {
         this.position = current + 1;
         return this.source.byteAt(current);
      }
   }
}
