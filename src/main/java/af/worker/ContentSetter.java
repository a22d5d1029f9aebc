package af.worker;

import unnamed.ErrorHolder;
import unnamed.JsonObjectConsumer;
import unnamed.KotlinIntrinsics;
import unnamed.LambdaBase;
import unnamed.NotificationContent;
import unnamed.Unit;

/**
 * Fills a notification content builder from the two holders. The values are read when invoked, not
 * at construction, so later changes to the holders are seen.
 */
public final class ContentSetter
  extends LambdaBase
  implements JsonObjectConsumer
{
  public final ErrorHolder<String> title;
  public final ErrorHolder<String> text;

  public ContentSetter(ErrorHolder<String> title, ErrorHolder<String> text)
  {
    super(1);
    this.title = title;
    this.text = text;
  }
  
  @Override
  public final Object invoke(Object paramObject)
  {
    NotificationContent.Builder localBuilder = (NotificationContent.Builder)paramObject;
    KotlinIntrinsics.checkNotNullParameter(localBuilder, "$this$content");
    localBuilder.title = title.element;
    localBuilder.text = text.element;
    return Unit.INSTANCE;
  }
}
