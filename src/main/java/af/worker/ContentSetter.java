/*
 * Function object that, when invoked on a notification content builder, copies the current title
 * and text held by two shared references onto it. The values stored in those references before the
 * call are the ones used.
 */
package af.worker;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import unnamed.NotificationContent;
import kotlin.Unit;

public final class ContentSetter
  extends Lambda
  implements Function1
{
  public final ObjectRef<String> title;
  public final ObjectRef<String> text;

  public ContentSetter(ObjectRef<String> title, ObjectRef<String> text)
  {
    super(1);
    this.title = title;
    this.text = text;
  }
  
  @Override
  public final Object invoke(Object paramObject)
  {
    NotificationContent.Builder localBuilder = (NotificationContent.Builder)paramObject;
    Intrinsics.checkNotNullParameter(localBuilder, "$this$content");
    localBuilder.title = title.element;
    localBuilder.text = text.element;
    return Unit.INSTANCE;
  }
}
