/*
 * Lets the user search and pick a MetaPhoneAreaEntity from a paged two-column grid. The
 * constructor copies the given data into allItems and filteredItems. Typing a non-blank keyword
 * rebuilds filteredItems through filterByKeyword. Clearing the text restores the full list and
 * hides the keyboard. loadPage moves filteredItems into pageItems thirty at a time, and the
 * adapter's load-more module is wired to a SearchLoadMoreListener. Item clicks on R.id.m3 go to a
 * SearchItemClickListener built with this popup.
 */
package app.popup;

import af.widget.layoutmanager.GridLayoutManagerWrapper;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import anime.free.hd.R;

import com.lxj.xpopup.core.CenterPopupView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import timber.log.Timber;

import unnamed.MetaPhoneAreaEntity;
import unnamed.AreaAdapter;
import kotlin.collections.CollectionsKt;
import unnamed.FilterPredicate;
import kotlin.jvm.internal.Intrinsics;
import unnamed.OnItemSelectedListener;
import unnamed.KeyboardUtils;
import unnamed.PatternFilter;
import unnamed.ScreenUtils;
import unnamed.SearchItemClickListener;
import unnamed.SearchLoadMoreListener;
import unnamed.PopupViewClickListener;
import unnamed.StringUtils;

public final class SearchPopup extends CenterPopupView {

    public static final int INITIAL_INDEX = 0;

    public GridLayoutManagerWrapper layoutManager;
    public EditText editSearch;
    public RecyclerView recyclerView;
    public AreaAdapter mDataAdapter;

    /**
     * page is the next page number; it starts at 1 and goes up by one for each page actually
     * added.
     */
    public int page = 1;
    public int pageSize = 30;
    /**
     * allItems keeps the full data, filteredItems holds the current search result, and pageItems
     * holds the pages shown so far and is the list given to the adapter.
     */
    public ArrayList allItems = new ArrayList<>();
    public ArrayList filteredItems = new ArrayList<>();
    public ArrayList pageItems = new ArrayList<>();
    public OnItemSelectedListener<MetaPhoneAreaEntity> onItemSelected;

    public SearchPopup(Context ctx, List<MetaPhoneAreaEntity> data, OnItemSelectedListener<MetaPhoneAreaEntity> cb) {
        super(ctx);
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(data, "data");
        onItemSelected = cb;
        // The data goes into two separate lists, so clearing or refilling filteredItems never
        // changes allItems.
        for (Object item : data) {
            allItems.add(item);
        }
        for (Object item : data) {
            filteredItems.add(item);
        }
    }

    /**
     * Static helper that takes the popup explicitly. A blank keyword leaves the result list empty.
     * The keyword is quoted, so characters such as '+' match literally, and case is ignored.
     */
    public static void filterByKeyword(SearchPopup outerObj, String keyword) {
        boolean hasOnNext = false;
        ArrayList codes = new ArrayList();
        List filteredItems = codes;
        if (!StringUtils.isBlank(keyword)) {
            hasOnNext = true;
        }

        if (hasOnNext) {
            Pattern pattern = Pattern.compile(Pattern.quote(keyword), Pattern.CASE_INSENSITIVE);
            Intrinsics.checkNotNullExpressionValue(pattern, "compile(keyword, Pattern.CASE_INSENSITIVE)");

            // Streams need API 24; older devices match the phone codes one by one
            if (Build.VERSION.SDK_INT >= 24) {
                Object stream = CollectionsKt.toList(outerObj.allItems).stream();
                PatternFilter keywordPredicate = new PatternFilter(pattern);
                Object result = ((Stream<MetaPhoneAreaEntity>) stream).filter(new FilterPredicate(keywordPredicate)).collect(Collectors.toList());
                Intrinsics.checkNotNullExpressionValue(result, "pattern: Pattern = Patte…lect(Collectors.toList())");
                // On API 24 and up, filteredItems now refers to the collected stream result
                // instead of the codes list.
                filteredItems = (List<MetaPhoneAreaEntity>) result;
            }
            else {
                Iterator<MetaPhoneAreaEntity> iterator = outerObj.allItems.iterator();
                while (iterator.hasNext()) {
                    MetaPhoneAreaEntity item = iterator.next();
                    if (pattern.matcher(item.getPhone_code()).find()) {
                        ((ArrayList<MetaPhoneAreaEntity>) codes).add(item);
                    }
                }
            }
        }

        // clearResults resets page to 1 and empties filteredItems before the matches are added. If
        // nothing matched, filteredItems stays empty and loadPage(1) refills it from allItems, so
        // the full list is shown.
        outerObj.clearResults();
        outerObj.filteredItems.addAll(filteredItems);

        Timber.Forest forest = Timber.Forest;
        int size = filteredItems.size();
        Objects.requireNonNull(forest);
        outerObj.loadPage(1);
    }

    @Override
    public final void onCreate() {
        View edtSearch = findViewById(R.id.ix);
        Intrinsics.checkNotNullExpressionValue(edtSearch, "findViewById(R.id.edtSearch)");
        this.editSearch = (EditText) edtSearch;
        View btnCancel = findViewById(R.id.db);
        btnCancel.setOnClickListener(new PopupViewClickListener(this, 5));
        TextView editSearch = this.editSearch;
        if (editSearch == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editSearch");
            throw null;
        }
        TextWatcher textWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                String keyword = String.valueOf(s);

                Timber.Forest forest = Timber.Forest;
                Objects.requireNonNull(forest);
                // A non-blank keyword filters the list; a blank one, such as after all text is
                // deleted, resets to the full list.
                if (!StringUtils.isBlank(keyword)) {
                    filterByKeyword(SearchPopup.this, keyword);
                }
                else {
                    clearResults();
                    // filteredItems was just emptied, so this call refills it from allItems and
                    // shows the first page.
                    loadPage(1);

                    View edtSearch2 = SearchPopup.this.editSearch;
                    if (edtSearch2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("editSearch");
                        throw null;
                    }
                    edtSearch2.clearFocus();
                    EditText editSearch2 = SearchPopup.this.editSearch;
                    if (editSearch2 != null) {
                        KeyboardUtils.hideKeyboard(editSearch2);
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("editSearch");
                    }
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        editSearch.addTextChangedListener(textWatcher);

        View recyclerView = findViewById(R.id.ul);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "findViewById(R.id.recyclerView)");
        this.recyclerView = (RecyclerView) recyclerView;

        layoutManager = new GridLayoutManagerWrapper(this.getContext(), 2);

        mDataAdapter = new AreaAdapter(pageItems);
        mDataAdapter.addChildClickViewIds(R.id.m3);
        mDataAdapter.childClickListener = new SearchItemClickListener(SearchPopup.this, 8);

        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(mDataAdapter);

        // loadPage turns the load-more module on or off, depending on whether it added a page.
        mDataAdapter.getLoadMoreModule().setOnLoadMoreListener(new SearchLoadMoreListener(this, 9));

        // page is still 1 here unless it was set before onCreate, so the first thirty items of the
        // constructor's data are shown.
        loadPage(page);
    }

    /**
     * Leaves every list empty and starts the pages again; callers follow with loadPage(1) to show anything again.
     */
    public final void clearResults() {
        page = 1;
        filteredItems.clear();
        pageItems.clear();
        // The adapter is handed a new empty list, so the grid shows nothing until loadPage sets
        // pageItems again.
        mDataAdapter.setList(new ArrayList<>());
    }

    // Appends the given page of the filtered items and advances the page counter
    public final void loadPage(int pageNumber) {
        Timber.Forest forest = Timber.Forest;
        Objects.requireNonNull(forest);

        // An empty filteredItems is treated as no filter and is refilled with every item.
        if (filteredItems.isEmpty()) {
            filteredItems.addAll(allItems);
        }
            int size2 = filteredItems.size();
            // For example, pageNumber 2 with pageSize 30 gives startIndex 30 and lastIndex 60;
            // with 45 filtered items, only indices 30 to 44 are added.
            int startIndex = ((pageNumber - 1) * pageSize);
            // When startIndex is at or past the end, nothing is added and load-more is switched
            // off.
            if (size2 > startIndex) {
                int lastIndex = pageNumber * pageSize;
                for (int i = startIndex; i < lastIndex; i++) {
                    // This bound check cuts the last page short when fewer than pageSize items
                    // remain.
                    if (i < filteredItems.size()) {
                        pageItems.add(filteredItems.get(i));
                    }
                }
                mDataAdapter.setList(pageItems);
                mDataAdapter.getLoadMoreModule().setEnableLoadMore(true);
                // page advances from its own value, not from pageNumber, so it counts the pages
                // added since the last clearResults.
                page++;
            }
            else
                mDataAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // loadMoreComplete runs in both branches, ending any load-more request in progress.
        mDataAdapter.getLoadMoreModule().loadMoreComplete();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.hs;
    }

    /**
     * 90% of the screen width; for example, 1080 px gives 972 px.
     */
    public int getMaxWidth() {
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return (int)(ScreenUtils.getScreenWidth(context) * 0.9f);
    }

    @Override
    public int getMaxHeight() {
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Max height and popup height both use 80% of the screen height; for example, 2400 px
        // gives 1920 px.
        return (int)(ScreenUtils.getScreenHeight(context) * 0.8f);
    }

    @Override
    public int getPopupHeight() {
        Context context = this.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        return (int)(ScreenUtils.getScreenHeight(context) * 0.8f);
    }
}
