/*
 * Coroutine body that shows one video as a card in a SearchActivity's result list. On the first
 * run the activity has no contentView yet, so it inflates the card layout and fills in the title,
 * channel name, duration, tip text, source summary, cover and channel icon. It then shows or hides
 * the first tag, sets a click listener and adds the card as the adapter's footer. Later runs only
 * refresh the source summary line. The body never suspends and returns Unit, and invoke() makes a
 * fresh copy with create() and runs it at once.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import app.search.SearchActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.haozhang.lib.SlantedTextView;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

@DebugMetadata(c = "", f = "L.kt", l = {}, m = "invokeSuspend")
public final class VideoInfoBinder extends SuspendLambda implements Function2<Object, Object, Object> {
    // Activity whose contentView, adapter and sourceById this body reads and fills.
    public final SearchActivity fragment;
    public final Video video;

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        SearchActivity searchActivity = this.fragment;
        // contentView also works as a build-once flag: null means the card is not built yet, and
        // any later call takes the else branch and only updates the summary.
        if (searchActivity.contentView == null) {
            // Inflated with no parent; it is attached later as the adapter's footer.
            searchActivity.contentView = searchActivity.getLayoutInflater().inflate(R.layout.i7, null);
            SearchActivity searchActivity2 = this.fragment;
            // Each lookup below runs only when contentView is non-null, so a view stays null if
            // contentView or its id lookup is null, and that view's setter is then skipped.
            TextView textView = null;
            TextView textView2 = null;
            TextView textView3 = null;
            TextView textView4 = null;
            TextView textView5 = null;
            TextView textView6 = null;
            SlantedTextView textView7 = null;
            View view = null;
            if (searchActivity2.contentView != null) {
                textView = (TextView) searchActivity2.contentView.findViewById(R.id.a15);
            }
            if (textView != null) {
                textView.setText(this.video.getTitle());
            }
            SearchActivity searchActivity3 = this.fragment;
            if (searchActivity3.contentView != null) {
                textView2 = (TextView) searchActivity3.contentView.findViewById(R.id.a3s);
            }
            if (textView2 != null) {
                Channel channel = this.video.getChannel();
                // A video with no channel passes null as the channel text.
                textView2.setText(channel == null ? null : channel.getTitle());
            }
            SearchActivity searchActivity4 = this.fragment;
            if (searchActivity4.contentView != null) {
                textView3 = (TextView) searchActivity4.contentView.findViewById(R.id.ii);
            }
            if (textView3 != null) {
                textView3.setText(this.video.getDuration());
            }
            SearchActivity searchActivity5 = this.fragment;
            if (searchActivity5.contentView != null) {
                textView4 = (TextView) searchActivity5.contentView.findViewById(R.id.kl);
            }
            if (textView4 != null) {
                // The same kl view gets the tip text here and is made visible just below (0 is
                // View.VISIBLE).
                textView4.setText(this.fragment.getString(R.string.waizhan_tips));
            }
            SearchActivity searchActivity6 = this.fragment;
            if (searchActivity6.contentView != null) {
                textView5 = (TextView) searchActivity6.contentView.findViewById(R.id.kl);
            }
            if (textView5 != null) {
                textView5.setVisibility(0);
            }
            SearchActivity searchActivity7 = this.fragment;
            if (searchActivity7.contentView != null) {
                textView6 = (TextView) searchActivity7.contentView.findViewById(R.id.kn);
            }
            if (textView6 != null) {
                // The summary is the source text, then source_result, then '(' with the total
                // label and the size of sourceById, then ')'. For example, with 3 sources the text
                // ends with the total label followed by "3)".
                textView6.setText(AppConfigHelper.INSTANCE.getSourceText(this.video.getSource()) + this.fragment.getString(R.string.source_result) + '(' + this.fragment.getString(R.string.total) + this.fragment.sourceById.size() + ')');
            }
            RequestManager requestManager = Glide.with(this.fragment);
            // The cover manager caches on disk with AUTOMATIC; the request also center-crops and
            // shows drawable c1 until the image loads.
            requestManager.applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
            List<String> cover = this.video.getCover();
            // Only the first cover entry is used; a null or empty list loads a null model.
            RequestBuilder<Drawable> coverRequest = (RequestBuilder) ((RequestBuilder) requestManager.load(cover == null || cover.isEmpty() ? null : cover.get(0)).centerCrop()).placeholder(R.drawable.c1);
            View view3 = this.fragment.contentView;
            // checkNotNull throws here if contentView is null, unlike the guarded text lookups
            // above.
            Intrinsics.checkNotNull(view3);
            coverRequest.into((ImageView) view3.findViewById(R.id.a3y));
            RequestManager iconRequestManager = Glide.with(this.fragment);
            // The icon manager also circle-crops by default, and its request shows drawable mh
            // until loaded.
            iconRequestManager.applyDefaultRequestOptions(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).circleCrop());
            Channel channel2 = this.video.getChannel();
            RequestBuilder<Drawable> iconRequest = (RequestBuilder) iconRequestManager.load(channel2 == null ? null : channel2.getIcon()).placeholder(R.drawable.mh);
            View view4 = this.fragment.contentView;
            Intrinsics.checkNotNull(view4);
            iconRequest.into((ImageView) view4.findViewById(R.id.a41));
            // getTags() must not be null here. A non-empty list puts its first tag on the slanted
            // label and shows it; an empty list hides the label (8 is View.GONE).
            if (!this.video.getTags().isEmpty()) {
                SearchActivity searchActivity8 = this.fragment;
                if (searchActivity8.contentView != null) {
                    textView7 = (SlantedTextView) searchActivity8.contentView.findViewById(R.id.zh);
                }
                if (textView7 != null) {
                    textView7.setText((String) this.video.getTags().get(0));
                }
                SearchActivity searchActivity9 = this.fragment;
                if (searchActivity9.contentView != null) {
                    view = (SlantedTextView) searchActivity9.contentView.findViewById(R.id.zh);
                }
                if (view != null) {
                    view.setVisibility(0);
                }
            } else {
                // This branch casts and calls findViewById with no null check, so a missing zh
                // view throws.
                View view5 = this.fragment.contentView;
                Intrinsics.checkNotNull(view5);
                ((SlantedTextView) view5.findViewById(R.id.zh)).setVisibility(8);
            }
            View view6 = this.fragment.contentView;
            Intrinsics.checkNotNull(view6);
            // A tap on the card goes to an ActivityClickListener built from the activity and the
            // code 4.
            view6.setOnClickListener(new ActivityClickListener(this.fragment, 4));
            SearchAdapter commonAdapter = this.fragment.adapter;
            // adapter is a late-init property: if it is unset, this throws
            // UninitializedPropertyAccessException naming mCommonAdapter, so the following throw
            // null never runs.
            if (commonAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mCommonAdapter");
                throw null;
            }
            View view7 = searchActivity.contentView;
            Intrinsics.checkNotNull(view7);
            // The card goes into the list's footer, after the results.
            commonAdapter.addFooterView(view7);
        } else {
            // Later runs assume contentView still holds the card. When sourceById has grown, for
            // example from 2 to 3, only the count inside the parentheses changes. A missing kn
            // view skips the update.
            TextView textView9 = (TextView) searchActivity.contentView.findViewById(R.id.kn);
            if (textView9 != null) {
                textView9.setText(AppConfigHelper.INSTANCE.getSourceText(this.video.getSource()) + this.fragment.getString(R.string.source_result) + '(' + this.fragment.getString(R.string.total) + this.fragment.sourceById.size() + ')');
            }
        }
        // Returns Unit rather than the suspended marker, because nothing in the body waits.
        return Unit.INSTANCE;
    }

    public VideoInfoBinder(SearchActivity searchActivity, Video video, Continuation<? super VideoInfoBinder> continuation) {
        // Arity 2 matches the scope and continuation that invoke() takes.
        super(2, (Continuation) continuation);
        this.fragment = searchActivity;
        this.video = video;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is ignored; the copy shares this activity and video and uses the new
        // completion.
        return (Continuation<Unit>) (Continuation) new VideoInfoBinder(this.fragment, this.video, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a CoroutineScope, or this cast throws; the copy then runs on the caller's
        // thread and Unit is returned once it finishes.
        VideoInfoBinder videoInfoBinder = (VideoInfoBinder) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        videoInfoBinder.invokeSuspend(unit);
        return unit;
    }
}
