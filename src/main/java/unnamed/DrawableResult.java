/*
 * Immutable image-loading result holding a drawable with its source, cache data and display flags.
 * equals compares all seven fields, and hashCode folds the same seven fields in the same order, so
 * equal results hash alike.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

public final class DrawableResult extends ImageResult {

   public final Drawable drawable;
   public final ImageSource source;
   public final DataSource diskCachePolicy;
   /**
    * May be null; equals and hashCode accept null here, as they do for tag.
    */
   public final MemoryCache.Key transformation;
   public final String tag;
   public final boolean fromMemory;
   public final boolean fadeIn;

   public DrawableResult(Drawable drawable, ImageSource source, DataSource diskCachePolicy, MemoryCache.Key transformation, String tag, boolean fromMemory, boolean fadeIn) {
      this.drawable = drawable;
      this.source = source;
      this.diskCachePolicy = diskCachePolicy;
      this.transformation = transformation;
      this.tag = tag;
      this.fromMemory = fromMemory;
      this.fadeIn = fadeIn;
   }

   @Override
   public final Drawable getDrawable() {
      return this.drawable;
   }

   @Override
   public final ImageSource getSource() {
      return this.source;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         if(other instanceof DrawableResult)  {
            DrawableResult result = (DrawableResult)other;
            // diskCachePolicy is compared by identity, while the other object fields go through
            // null-safe areEqual.
            if(Intrinsics.areEqual(this.drawable, result.drawable) && Intrinsics.areEqual(this.source, result.source) && this.diskCachePolicy == result.diskCachePolicy && Intrinsics.areEqual(this.transformation, result.transformation) && Intrinsics.areEqual(this.tag, result.tag) && this.fromMemory == result.fromMemory && this.fadeIn == result.fadeIn) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // drawable, source and diskCachePolicy are dereferenced directly, so each must be non-null
      // for hashCode to succeed. transformation and tag hash to 0 when null.
      int drawableHash = this.drawable.hashCode();
      int sourceHash = this.source.hashCode();
      int policyHash = this.diskCachePolicy.hashCode();
      MemoryCache.Key transformation = this.transformation;
      int transformationHash;
      if(transformation == null) {
         transformationHash = 0;
      } else {
         transformationHash = transformation.hashCode();
      }

      String tag = this.tag;
      int tagHash;
      if(tag == null) {
         tagHash = 0;
      } else {
         tagHash = tag.hashCode();
      }

      int fromMemoryHash;
      if(this.fromMemory) {
         // 1231 and 1237 are the values Boolean.hashCode returns for true and false.
         fromMemoryHash = 1231;
      } else {
         fromMemoryHash = 1237;
      }

      int fadeInHash;
      if(this.fadeIn) {
         fadeInHash = 1231;
      } else {
         fadeInHash = 1237;
      }

      // Multiply-by-31 fold over the fields in declaration order. With every part equal to 1, the
      // first step gives 32 and the next gives 993.
      return (31 * (31 * (31 * (31 * (drawableHash * 31 + sourceHash) + policyHash) + transformationHash) + tagHash) + fromMemoryHash) * 31 + fadeInHash;
   }

}
