/*
 * Gson-mapped record of a rating, with every value kept as a string. Numbers such as a rating
 * value are therefore not parsed or range-checked here. The constructor and setters reject null
 * through Kotlin's parameter checks. Gson fills fields by reflection, which bypasses those checks,
 * so a deserialized instance can still hold nulls and the getters may return them.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AggregateRating {
   @SerializedName("@type")
   private String type;
   private String ratingCount;
   private String bestRating;
   private String worstRating;
   private String ratingValue;

   public final String getBestRating() {
      return this.bestRating;
   }

   public final String getRatingCount() {
      return this.ratingCount;
   }

   public final String getRatingValue() {
      return this.ratingValue;
   }

   public final String getType() {
      return this.type;
   }

   public final String getWorstRating() {
      return this.worstRating;
   }

   public final void setBestRating(String bestRating) {
      // "<set-?>" is the parameter label that appears in the failure message when null is passed.
      // The same check guards each setter below.
      Intrinsics.checkNotNullParameter(bestRating, "<set-?>");
      this.bestRating = bestRating;
   }

   public final void setRatingCount(String ratingCount) {
      Intrinsics.checkNotNullParameter(ratingCount, "<set-?>");
      this.ratingCount = ratingCount;
   }

   public final void setRatingValue(String ratingValue) {
      Intrinsics.checkNotNullParameter(ratingValue, "<set-?>");
      this.ratingValue = ratingValue;
   }

   public final void setType(String type) {
      Intrinsics.checkNotNullParameter(type, "<set-?>");
      this.type = type;
   }

   public final void setWorstRating(String worstRating) {
      Intrinsics.checkNotNullParameter(worstRating, "<set-?>");
      this.worstRating = worstRating;
   }

   /**
    * All five values are required to be non-null. They are checked in order, so the first null
    * argument names the failing parameter.
    */
   public AggregateRating(String type, String ratingCount, String bestRating, String worstRating, String ratingValue) {
      super();
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(ratingCount, "ratingCount");
      Intrinsics.checkNotNullParameter(bestRating, "bestRating");
      Intrinsics.checkNotNullParameter(worstRating, "worstRating");
      Intrinsics.checkNotNullParameter(ratingValue, "ratingValue");
      this.type = type;
      this.ratingCount = ratingCount;
      this.bestRating = bestRating;
      this.worstRating = worstRating;
      this.ratingValue = ratingValue;
   }
}
