/*
 * Shows VIP coin events in a pull-to-refresh RecyclerView. onViewCreated wires the refresh,
 * load-more and retry listeners, builds the status layout, and then calls reload. reload shows the
 * spinner, turns load-more off and calls loadEvents. loadEvents fetches through ApiRepository; its
 * callback refills the events list that the adapter was built over, stores the full response in
 * AppConfigHelper, and picks the empty, success or error layout. Both callbacks assume the binding
 * and statusLayout already exist.
 */
package unnamed;

import androidx.core.content.ContextCompat;

import af.widget.layoutmanager.LinearLayoutManagerWrapper;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ggg.dd.databinding.FragmentCommonListBinding;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

public final class EventListFragment extends LazyLoadFragment<FragmentCommonListBinding> {
    public static final int CLINIT_MARKER;
    /** The marker under the name CallbackRouter reads. */
    public static final int flags = 0;
    /**
     * Built over the same list object as events in the constructor, so changes to events show up
     * once the adapter is notified.
     */
    public EventListAdapter adapter;
    public ArrayList events;
    public LinearLayoutManagerWrapper layoutManager;
    /**
     * Set in onViewCreated; the load callbacks throw if it is still null, so it has to exist
     * before loadEvents runs.
     */
    public StatusLayoutManager statusLayout;

    static {
        CLINIT_MARKER = 0;
    }

    /**
     * Empty: the first load starts from onViewCreated through reload instead.
     */
    @Override
    public final void onLazyLoad() {
    }

    public EventListFragment() {
        ArrayList arrayList = new ArrayList<>();
        this.events = arrayList;
        this.adapter = new EventListAdapter(arrayList);
    }

    /**
     * Both callbacks turn the spinner off again; load-more is switched off here, and nothing in
     * this class switches it back on.
     */
    public final void reload() {
        ((FragmentCommonListBinding) getBinding()).refreshLayout.setRefreshing(true);
        this.adapter.getLoader().setEnabled(false);
        loadEvents();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((FragmentCommonListBinding) getBinding()).refreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        ((FragmentCommonListBinding) getBinding()).refreshLayout.setOnRefreshListener(new CallbackRouter(this, 1));
        this.adapter.getLoader().setOnLoadMoreListener(new LoadMoreListener(this, 2));
        this.adapter.getLoader().setAutoLoadMore(false);
        this.adapter.getLoader().setEnableLoadMoreIfNotFullPage(false);
        this.layoutManager = new LinearLayoutManagerWrapper(requireContext());
        RecyclerView recyclerView = ((FragmentCommonListBinding) getBinding()).recyclerView;
        LinearLayoutManagerWrapper linearLayoutManagerWrapper = this.layoutManager;
        if (linearLayoutManagerWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
        }
        recyclerView.setLayoutManager(linearLayoutManagerWrapper);
        ((FragmentCommonListBinding) getBinding()).recyclerView.setAdapter(this.adapter);
        // Wraps the refresh layout and gets a retry listener; it is built before reload because
        // both callbacks dereference it.
        StatusLayoutManager.Builder builder = new StatusLayoutManager.Builder(((FragmentCommonListBinding) getBinding()).refreshLayout);
        Context requireContext = requireContext();
        builder.backgroundColor = ContextCompat.getColor(requireContext, anime.free.hd.R.color.sa);
        builder.listener = new RetryClickListener(this);
        this.statusLayout = new StatusLayoutManager(builder);
        // Called last, after the adapter, layout manager and status layout are all in place.
        reload();
    }

    public final void loadEvents() {
        Objects.requireNonNull(Timber.Forest);
        ApiRepository.Requests.getVipEvents(this, new ResponseCallback() {
            @Override
            public final void onSuccess(Object result) {
                List list = (List) result;
                Timber.Forest forest = Timber.Forest;
                Objects.toString(list);
                Objects.requireNonNull(forest);
                // A null result leaves the previous events untouched, and the layout below is
                // still chosen from whatever the list holds.
                if (list != null) {
                    EventListFragment.this.events.clear();
                    // Example: with ids 50, null, 100 and 320 on the SP build, only 50 is kept;
                    // off the SP build, 50 and 100 are kept. A null id fails the non-null check.
                    for (CoinEventEntity event : (List<CoinEventEntity>) list) {
                        Integer eventId = event.getEventId();
                        // event 100 is left out on the SP build; only ids below 300 are listed
                        if ((eventId == null || eventId.intValue() != 100 || !AppConfigHelper.INSTANCE.getIsSpVer())
                                && event.getEventId() != null && event.getEventId().intValue() < 300) {
                            EventListFragment.this.events.add(event);
                        }
                    }
                    // The unfiltered response, not the filtered events, is what gets stored.
                    AppConfigHelper.INSTANCE.setVipEvents(list);
                }
                EventListFragment fragment = EventListFragment.this;
                int marker = EventListFragment.CLINIT_MARKER;
                ((FragmentCommonListBinding) fragment.getBinding()).refreshLayout.setRefreshing(false);
                // With an empty list the adapter is notified first so stale rows disappear, then
                // the empty layout shows; otherwise the success layout shows before the rows
                // refresh.
                if (fragment.events.isEmpty()) {
                    fragment.adapter.notifyDataSetChanged();
                    StatusLayoutManager status = fragment.statusLayout;
                    if (status == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statusLayoutManager");
                        throw null;
                    }
                    status.showEmptyLayout();
                } else {
                    StatusLayoutManager status = fragment.statusLayout;
                    if (status == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statusLayoutManager");
                        throw null;
                    }
                    status.showSuccessLayout();
                    fragment.adapter.notifyDataSetChanged();
                }
                // Reached on every success. onError does not call markLoaded.
                EventListFragment.this.markLoaded();
            }

            @Override
            public final Type getType() {
                return new VipEventListToken().getType();
            }

            @Override
            public final void onError(int code, String message) {
                Objects.requireNonNull(Timber.Forest);
                EventListFragment fragment = EventListFragment.this;
                ((FragmentCommonListBinding) fragment.getBinding()).refreshLayout.setRefreshing(false);
                // A failed refresh over a non-empty list keeps the old rows and the current
                // layout; only an empty list switches to the error layout.
                if (fragment.events.isEmpty()) {
                    StatusLayoutManager status = fragment.statusLayout;
                    if (status == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("statusLayoutManager");
                        throw null;
                    }
                    status.showErrorLayout();
                }
            }
        });
    }
}
