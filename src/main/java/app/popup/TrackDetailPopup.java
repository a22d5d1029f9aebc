/*
 * Shows a Video's summary, artists and title in a bottom sheet capped at 70% of the screen height.
 * The summary is rendered as HTML, and the title view is filled only when the title is not blank.
 */
package app.popup;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import anime.free.hd.R;

import com.lxj.xpopup.core.BottomPopupView;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ScreenUtils;
import unnamed.StringUtils;
import unnamed.Video;

public final class TrackDetailPopup extends BottomPopupView {
    public Video track;

    public TrackDetailPopup(Context ctx, Video item) {
        super(ctx);
        Intrinsics.checkNotNullParameter(ctx, "ctx");

        this.track = item;
    }

    public TrackDetailPopup(Context ctx) {
        super(ctx);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
    }

    public final void onCreate() {
        String obj = null;

        TextView tvSummry = (TextView) findViewById(R.id.z7);
        Video video = this.track;
        if (video != null) {
            obj = video.getSummary();
        }
        // Html.fromHtml turns markup in the summary, such as <b> tags, into styled text.
        tvSummry.setText(Html.fromHtml(obj));

        TextView tvArtists = (TextView) findViewById(R.id.cy);
        Video video2 = this.track;
        String str = null;
        tvArtists.setText(video2 != null ? video2.getArtists() : null);

        Video video3 = this.track;
        String title = video3 != null ? video3.getTitle() : null;
        // A track with a non-null title is required here: Kotlin's checkNotNull throws when the
        // track or its title is null.
        Intrinsics.checkNotNull(title);

        // A blank title keeps the layout's own title text.
        if (!StringUtils.isBlank(title)) {
            TextView tvTitle = (TextView) findViewById(R.id.tt);
            Video video4 = this.track;
            if (video4 != null) {
                str = video4.getTitle();
            }
            tvTitle.setText(str);
        }
    }

    public int getImplLayoutId() {
        return R.layout.im;
    }

    public int getMaxHeight() {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");

        return (int)(ScreenUtils.getScreenHeight(context) * 0.7f);
    }
}
