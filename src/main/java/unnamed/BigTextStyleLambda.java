/*
 * Acts as a one-argument Kotlin function that copies a fixed title and two shared mutable
 * references into a NotificationStyle.Builder, returning Unit.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class BigTextStyleLambda extends Lambda implements Function1 {
   public final String title;
   public final Ref.ObjectRef<String> expandedTitle;
   public final Ref.ObjectRef<String> expandedSummary;

   public BigTextStyleLambda(String title, Ref.ObjectRef<String> expandedTitle, Ref.ObjectRef<String> expandedSummary) {
      super(1);
      this.title = title;
      this.expandedTitle = expandedTitle;
      this.expandedSummary = expandedSummary;
   }

   @Override
   public final Object invoke(Object o) {
      NotificationStyle.Builder builder = (NotificationStyle.Builder) o;
      builder.title = this.title;
      // The refs are read when invoke runs, not when the lambda is built, so later writes to
      // expandedTitle or expandedSummary still reach the builder.
      builder.expandedTitle = this.expandedTitle.element;
      builder.expandedSummary = this.expandedSummary.element;
      return Unit.INSTANCE;
   }
}
