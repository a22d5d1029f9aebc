/*
 * Applies one resolved item list for episode playIndex to the detail fragment, but only while
 * pendingUrl still names that episode. It updates the resolution row and player factory. An empty
 * list launches LoadFailureJob; otherwise each distinct media id is played once while the loop
 * looks for a share link. The first item that passes the share checks sets shareUrl, and the
 * switching flag is cleared at the end of the matching branch.
 */
package unnamed;

import ggg.dd.databinding.FragmentMovieDetailBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

@DebugMetadata(c = "", f = "MovieDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class SourceResolver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final /* synthetic */ Media $media;
    public final /* synthetic */ ArrayList<Media> $resolves;
    public final /* synthetic */ int $playIndex;
    public final /* synthetic */ MovieDetailFragment this$0;

    public SourceResolver(int i, MovieDetailFragment movieDetailFragment, ArrayList<Media> arrayList, Media media, Continuation<? super SourceResolver> continuation) {
        super(2, (Continuation) continuation);
        this.$playIndex = i;
        this.this$0 = movieDetailFragment;
        this.$resolves = arrayList;
        this.$media = media;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (Intrinsics.areEqual(String.valueOf(this.$playIndex), this.this$0.pendingUrl)) {
            MovieDetailFragment fragment = this.this$0;
            // the resolution list is always empty here, so the selector stays hidden
            if (new ArrayList<>().size() > 1) {
                ((FragmentMovieDetailBinding) fragment.getBinding()).lyResolution.setVisibility(0);
            } else {
                ((FragmentMovieDetailBinding) fragment.getBinding()).lyResolution.setVisibility(8);
            }
            this.this$0.applyPlayerFactory();
            if (this.$resolves.isEmpty()) {
                MovieDetailFragment failedFragment = this.this$0;
                BuildersKt.launch(AppUtils2.getLifecycleScope(failedFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadFailureJob(failedFragment, (Continuation<? super LoadFailureJob>) null));
            } else {
                ArrayList arrayList = new ArrayList();
                // Items are deduplicated by id. A repeated id is not played again but still goes
                // through the share-link checks, so ids [a, b, a] play a and b once each.
                for (Media ll : this.$resolves) {
                    if (!arrayList.contains(ll.getId())) {
                        arrayList.add(ll.getId());
                        MovieDetailFragment.playMedia(this.this$0, ll);
                    }
                    // The source is looked up for every item. If it was never set, the loop throws
                    // an uninitialized-property exception after earlier items have already been
                    // played.
                    DataSource3 source = this.this$0.source;
                    if (source == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("source");
                        throw null;
                    }
                    long id = source.getId();
                    // A share link needs state 3 or higher, a non-empty permId, no request headers
                    // and a URL that passes the filters below. Every other item yields null.
                    if (3 <= ll.getState()) {
                        String permId = ll.getPermId();
                        if (permId != null && permId.length() != 0) {
                            Map header = ll.getHeader();
                            if ((header == null || header.isEmpty())
                                    && ll.getUrl().length() != 0 && !UrlUtils.isIgnored(ll.getUrl())
                                    && !StringUtils.contains(ll.getUrl(), "127.0.", false) && !StringUtils.startsWith(ll.getUrl(), "ftp", false)
                                    && !StringUtils.startsWith(ll.getUrl(), "", false)) {
                                QCache.CacheRules subCacheRules = QCache.rules;
                                String keyPrefix = QCache.keyPrefix;
                                // Keeps only the text after the last slash, so "a/b/c" gives "c".
                                // With no slash, lastIndexOf returns -1 and the start index
                                // becomes 0, so the whole prefix is kept.
                                String str3 = keyPrefix.substring(keyPrefix.lastIndexOf("/") + 1);
                                Intrinsics.checkNotNullExpressionValue(str3, "this as java.lang.String).substring(startIndex)");
                                // The prefix tail, the source id and the permId are the three
                                // format arguments. FrameworkData.encode turns the formatted key
                                // into the share string.
                                String key = String.format("",
                                        Arrays.copyOf(new Object[]{str3, Long.valueOf(id), ll.getPermId()}, 3));
                                Intrinsics.checkNotNullExpressionValue(key, "format(format, *args)");
                                str = FrameworkData.encode(key);
                            } else {
                                str = null;
                            }
                        } else {
                            str = null;
                        }
                    } else {
                        str = null;
                    }
                    if (str != null) {
                        MovieDetailFragment shareFragment = this.this$0;
                        String shareUrl = shareFragment.shareUrl;
                        // Only fills a null or blank shareUrl, so the first qualifying item wins
                        // and later ones do not replace it.
                        if (shareUrl == null || StringUtils.isBlank(shareUrl)) {
                            shareFragment.shareUrl = str;
                        }
                    }
                }
            }
            // Cleared only when the episode still matched. A stale resolver leaves the flag to the
            // newer switch.
            MovieDetailFragment.setSwitching(this.this$0, false);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SourceResolver(this.$playIndex, this.this$0, this.$resolves, this.$media, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is unused, and the body runs straight through without suspending.
        SourceResolver resolver = (SourceResolver) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resolver.invokeSuspend(unit);
        return unit;
    }
}
