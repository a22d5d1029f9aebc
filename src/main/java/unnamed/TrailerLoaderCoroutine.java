/*
 * Fills a movie detail fragment from a trailer data source. It sets the title from the fragment's
 * mMovie, shows the summary title only when a summary exists, and attaches a click listener to it.
 * It then keeps the trailer entries whose name contains Trailer or Official, ignoring case. That
 * list goes to TrailerUpdateCoroutine, launched on the fragment's lifecycle scope. mMovie must be
 * set before this runs.
 */
package unnamed;

import ggg.dd.databinding.FragmentImdbMovieDetailBinding;

import java.util.ArrayList;
import java.util.regex.Pattern;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

@DebugMetadata(c = "", f = "ImdbDetailFragment.kt", l = {}, m = "invokeSuspend")
public final class TrailerLoaderCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MovieDetailFragment2 fragment;
    public final TrailerDataSource source;

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ImdbMovie movie = this.fragment.mMovie;
        // An unset mMovie throws the uninitialized-property exception before any view is touched.
        if (movie == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMovie");
            throw null;
        }
        ((FragmentImdbMovieDetailBinding) this.fragment.getBinding()).detailTitle.setText(movie.getTitle());
        // A null or empty summary hides summaryTitle with visibility 8 (GONE), otherwise it gets 0
        // (VISIBLE); the click listener is attached either way.
        String summary = this.source.getSummary();
        ((FragmentImdbMovieDetailBinding) this.fragment.getBinding()).summaryTitle.setVisibility(summary == null || summary.length() == 0 ? 8 : 0);
        ((FragmentImdbMovieDetailBinding) this.fragment.getBinding()).summaryTitle.setOnClickListener(new ClickListener(this.source, this.fragment, 0));
        // Stays empty when the source has no trailers, and the update coroutine is launched with
        // it in that case too.
        final ArrayList arrayList = new ArrayList();
        final TrailerResponse trailers = this.source.getTrailers();
        if (trailers != null) {
            Timber.Forest forest = Timber.Forest;
            trailers.getItems().size();
            forest.getClass();
            Iterable iterable = trailers.getItems();
            ArrayList arrayList2 = new ArrayList();
            // keep only entries whose name looks like a trailer
            for (Object obj2 : iterable) {
                TrailerEntry trailerEntry = (TrailerEntry) obj2;
                String name = trailerEntry.getName();
                // find matches anywhere in the name, so "Official Teaser" and "trailer 2" are
                // kept, while "Clip" and a null name are dropped.
                if (!(name != null) ? false : Pattern.compile("(?i)Trailer|Official").matcher(name).find()) {
                    arrayList2.add(obj2);
                }
            }
            Timber.Forest forest2 = Timber.Forest;
            arrayList2.size();
            forest2.getClass();
            arrayList.addAll(arrayList2);
        }
        final MovieDetailFragment2 movieDetailFragment2 = this.fragment;
        movieDetailFragment2.getClass();
        Timber.Forest forest3 = Timber.Forest;
        arrayList.toString();
        forest3.getClass();
        // launch returns at once, so this body ends without waiting for the update to run.
        BuildersKt.launch(AppUtils2.getLifecycleScope(movieDetailFragment2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrailerUpdateCoroutine(movieDetailFragment2, arrayList, null));
        return Unit.INSTANCE;
    }

    // The arity of 2 matches the scope and continuation that invoke receives.
    public TrailerLoaderCoroutine(MovieDetailFragment2 movieDetailFragment2, TrailerDataSource trailerDataSource, Continuation<? super TrailerLoaderCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = movieDetailFragment2;
        this.source = trailerDataSource;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run gets a fresh instance with the same fragment and source, bound to the given
        // continuation.
        return (Continuation<Unit>) (Continuation) new TrailerLoaderCoroutine(this.fragment, this.source, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body once, synchronously; it never suspends, so Unit is returned directly.
        TrailerLoaderCoroutine coroutine = (TrailerLoaderCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
