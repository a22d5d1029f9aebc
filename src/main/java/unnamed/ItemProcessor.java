/*
 * Per-item step of a catalog refresh, run for each Category the combined source flow emits. Items
 * whose title fails the null, blank and literal checks are skipped; for the others it starts a
 * page-1 fetch from the item's source, catches its errors with ItemDetailsLoader and passes
 * results to ItemSaver keyed by the item's source and id, collecting on Dispatchers.Default. It
 * then counts the item in the CounterRef shared with the other processors of the same refresh,
 * groups it under its title in itemsByTitle, and adds titles not yet seen to episodeItems, posting
 * UI work to the main thread.
 */
package unnamed;

import app.search.MovieCatalogActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.FlowKt;

/* compiled from: F.kt */
@DebugMetadata(c = "", f = "F.kt", l = {}, m = "invokeSuspend")
public final class ItemProcessor extends SuspendLambda implements Function2<Object, Object, Object> {

    // The Category given to create; invokeSuspend reads it once.
    public Object element;
    // Shared with every ItemProcessor created from the same ItemLoader run.
    public final CounterRef counter;

    public final MovieCatalogActivity activity;

    public ItemProcessor(MovieCatalogActivity movieCatalogActivity, CounterRef counterRef, Continuation<? super ItemProcessor> continuation) {
        super(2, (Continuation) continuation);
        this.activity = movieCatalogActivity;
        this.counter = counterRef;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        ItemProcessor itemProcessor = new ItemProcessor(this.activity, this.counter, (Continuation) continuation);
        // Stores the item so the new instance's invokeSuspend can read it.
        itemProcessor.element = obj;
        return (Continuation<Unit>) (Continuation) itemProcessor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {

        Unit unit = Unit.INSTANCE;
        return ((ItemProcessor) (Object) create((Category) obj, (Continuation) obj2)).invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Category item = (Category) this.element;
        Timber.Forest forest = Timber.Forest;
        // Evaluates the item's string form and checks the Timber forest is non-null; nothing is
        // stored.
        Objects.toString(item);
        Objects.requireNonNull(forest);
        // A null, blank or listed title skips all fetching and bookkeeping for this item; the only
        // action left is a getTitle call.
        if (item.getTitle() == null || StringUtils.isBlank(item.getTitle()) || kotlin.text.StringsKt.equals(item.getTitle(), "", false) || kotlin.text.StringsKt.equals(item.getTitle(), "", false)) {
            item.getTitle();
        } else {
            MovieCatalogActivity activity = this.activity;
            int i = MovieCatalogActivity.INITIAL_PAGE;
            Objects.requireNonNull(activity);
            // ItemSaver key: the item's source followed by its id, with no separator.
            String str = item.getSource() + item.getId();
            item.toString();
            // Fetches page 1 for this item from the source configured for its source value.
            Flow<Category> map = DataSource3.Companion.fetchPage(AppConfigHelper.INSTANCE.getSource(item.getSource()), 1, item, null, 4, null);
            ItemDetailsLoader itemDetailsLoader = new ItemDetailsLoader(item, activity, null);
            CatchFlow catchingFlow = new CatchFlow(map, itemDetailsLoader);
            ItemSaver itemSaver = new ItemSaver(activity, str, item, null);
            FlowUtils.launchCollect(
                    FlowUtils.flowOnContext(FlowKt.onEach(catchingFlow, itemSaver), Dispatchers.getDefault()),
                    AppUtils2.getLifecycleScope(activity));

            // The first processed item switches the screen out of its initial state.
            if (this.counter.count == 0) {
                // Posted to the UI thread because this processor runs on Dispatchers.Default;
                // fires only for the first item, while the count is still 0.
                this.activity.runOnUiThread(new ProgressTask(activity, 4));
            }
            // Incremented after the check so the second and later items skip the progress task.
            this.counter.count++;
            String title2 = item.getTitle();
            // Items with the same title go into one list; the first item with a title creates that
            // list.
            if (activity.itemsByTitle.containsKey(title2)) {
                List named = activity.itemsByTitle.get(title2);
                // The list can only be null here if a null was stored for this title.
                if (named != null) {
                    named.add(item);
                }
            } else {
                ArrayList arrayList = new ArrayList();
                arrayList.add(item);
                activity.itemsByTitle.put(title2, arrayList);
            }
            List named2 = activity.tagItems;
            // A title is announced at most once: skipped if it is already in tagItems or was added
            // to episodeItems earlier.
            if (!named2.contains(title2)) {
                List named3 = activity.episodeItems;
                if (!named3.contains(title2)) {
                    activity.episodeItems.add(title2);
                    // Announces the new title on the main thread.
                    this.activity.runOnUiThread(new TitleUpdateTask(activity, title2, 1));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
