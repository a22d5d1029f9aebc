package unnamed;

/**
 * Fills a notification style builder. The expanded title and summary are read from their holders
 * when invoked, not when constructed.
 */
public final class BigTextStyleLambda extends LambdaBase implements JsonObjectConsumer {
   public final String title;
   public final ErrorHolder<String> expandedTitle;
   public final ErrorHolder<String> expandedSummary;

   public BigTextStyleLambda(String title, ErrorHolder<String> expandedTitle, ErrorHolder<String> expandedSummary) {
      super(1);
      this.title = title;
      this.expandedTitle = expandedTitle;
      this.expandedSummary = expandedSummary;
   }

   @Override
   public final Object invoke(Object o) {
      NotificationStyle.Builder builder = (NotificationStyle.Builder) o;
      builder.title = this.title;
      builder.expandedTitle = this.expandedTitle.value;
      builder.expandedSummary = this.expandedSummary.value;
      return we5.a;
   }
}
