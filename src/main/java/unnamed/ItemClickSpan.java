/*
 * Clickable text span tied to one SystemMessage; on click it passes that message to the host's
 * message click listener, if one is set.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import java.util.Objects;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickSpan extends ClickableSpan {
    public final SystemMessage item;
    public final MessageSpanHost listener;

    @Override
    public final void onClick(View widget) {
        Intrinsics.checkNotNullParameter(widget, "widget");
        Timber.Forest forest = Timber.Forest;
        this.item.getTitle();
        this.item.getData();
        Objects.requireNonNull(forest);

        // The listener is read from the host on each click, so one set after the span was created
        // is still used.
        MessageClickListener clickListener = this.listener.messageClickListener;
        // With no listener set, the click does nothing.
        if (clickListener != null) {
            clickListener.onMessageClick(this.item);
        }

    }

    public ItemClickSpan(SystemMessage item, MessageSpanHost listener) {
        super();
        this.item = item;
        this.listener = listener;
    }
}
