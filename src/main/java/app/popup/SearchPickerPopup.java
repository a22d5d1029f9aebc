/*
 * A bottom sheet for picking one MovieSiteDb from a list, with a live name search and paging of 30
 * items per page. allItems keeps the full list, filteredItems holds the current search result, and
 * pageItems holds the rows shown so far, which grow one page at a time through loadPage. Each text
 * change either restores the full list or runs applySearch; both paths call clearItems, refill
 * filteredItems and load page 1 again. Button, row and load-more events go to listener classes
 * that receive this popup.
 */
package app.popup;

import af.db.tables.MovieSiteDb;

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

import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import unnamed.ConfirmButtonClickListener;
import unnamed.ItemChildClickHandler;
import unnamed.ItemClickListener;
import unnamed.KeyboardUtils;
import unnamed.PatternMatcher;
import unnamed.PopupViewClickListener;
import unnamed.MatcherPredicate;
import unnamed.ScreenUtils;
import unnamed.SelectionCallback;
import unnamed.SiteListAdapter;
import kotlin.collections.CollectionsKt;
import unnamed.StringUtils;

public final class SearchPickerPopup extends BottomPopupView {
    /**
     * Next page to load: it starts at 1, rises after each page that adds rows, and clearItems sets
     * it back to 1.
     */
    public int currentPage;
    public int pageSize;
    /**
     * A copy of the constructor's list, so later changes to the caller's list are not seen;
     * searching filters into filteredItems and never changes this list.
     */
    public ArrayList allItems;
    public ArrayList filteredItems;
    /**
     * Rows already shown, in order; loadPage only appends to this list.
     */
    public ArrayList pageItems;
    public RecyclerView recyclerView;
    public GridLayoutManagerWrapper layoutManager;
    public EditText searchEdit;
    public SiteListAdapter adapter;
    public TextView confirmButton;
    public SelectionCallback<MovieSiteDb> selectCallback;

    public SearchPickerPopup(Context ctx, List<MovieSiteDb> data, SelectionCallback<MovieSiteDb> selectCallback) {
        super(ctx);

        currentPage = 1;
        pageSize = 30;
        allItems = new ArrayList(data);
        filteredItems = new ArrayList<>();
        pageItems = new ArrayList<>();

        this.selectCallback = selectCallback;
        // No filter at first, so the first page shows the first 30 of all items.
        filteredItems.addAll(allItems);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.ih;
    }

    @Override
    public int getMaxHeight() {
        // Truncated to whole pixels: a 2000 px tall screen gives 1600.
        return (int) (((float) ScreenUtils.getScreenHeight(getContext())) * 0.8F);
    }

    @Override
    public int getPopupHeight() {
        return (int) (((float) ScreenUtils.getScreenHeight(getContext())) * 0.8F);
    }

    @Override
    public final void onCreate() {
        View listView = findViewById(R.id.ul);
        recyclerView = (RecyclerView) listView;
        View refreshView = findViewById(R.id.up);
        View searchView = findViewById(R.id.ix);
        searchEdit = (EditText) searchView;
        findViewById(R.id.db).setOnClickListener(new PopupViewClickListener(this, 5));
        layoutManager = new GridLayoutManagerWrapper(getContext(), 2);
        View confirmView = findViewById(R.id.gc);
        confirmButton = (TextView) confirmView;
        findViewById(R.id.op).setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);
        adapter = new SiteListAdapter(pageItems);
        adapter.addClickViewIds(R.id.m3);
        adapter.clickListener = new ItemChildClickHandler(this, 6);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // loadPage turns load-more on or off depending on whether it found rows.
        adapter.getLoadMore().setOnLoadMoreListener(new ItemClickListener(this, 11));
        confirmButton.setOnClickListener(new ConfirmButtonClickListener(this, 3));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String keyword = String.valueOf(editable);
                // A blank keyword shows the unfiltered list again from page 1 and also drops focus
                // and hides the keyboard.
                if (StringUtils.isBlank(keyword)) {
                    SearchPickerPopup.this.clearItems();
                    filteredItems.addAll(allItems);
                    loadPage(initialPage + 1);
                    searchEdit.clearFocus();
                    KeyboardUtils.hideKeyboard(searchEdit);
                    return;
                }
                applySearch(SearchPickerPopup.this, keyword);
            }
        });
        // currentPage is 1 here, so the first 30 rows load.
        loadPage(currentPage);
    }

    /**
     * Resets paging to page 1 and empties both working lists and the adapter; callers must refill
     * filteredItems and call loadPage, as both search paths do.
     */
    public final void clearItems() {
        currentPage = initialPage + 1;
        filteredItems.clear();
        pageItems.clear();
        adapter.setItems(new ArrayList());
    }

    /**
     * Static and given the popup explicitly. A blank query matches nothing, so the list ends up
     * empty and the following loadPage turns load-more off.
     */
    public static final void applySearch(SearchPickerPopup settingSearchPickerPopup, String query) {
        ArrayList list = new ArrayList();
        List<MovieSiteDb> matchedItems = list;
        if (!StringUtils.isBlank(query)) {
            // the keyword is matched as plain text, ignoring case
            Pattern pattern = Pattern.compile(Pattern.quote(query), Pattern.CASE_INSENSITIVE);
            // API 24 and up filter with a stream; older versions loop and keep items whose name
            // contains the keyword anywhere, because find is used rather than matches.
            if (Build.VERSION.SDK_INT >= 24) {
                // toList copies allItems before streaming.
                Stream stream = CollectionsKt.toList(settingSearchPickerPopup.allItems).stream();
                PatternMatcher patternPredicate = new PatternMatcher(pattern);
                matchedItems = (List) stream.filter(new MatcherPredicate(patternPredicate))
                        .collect(Collectors.toList());
            } else {
                for (MovieSiteDb next : (ArrayList<MovieSiteDb>) settingSearchPickerPopup.allItems) {
                    if (pattern.matcher(next.getName()).find()) {
                        list.add(next);
                    }
                }
            }
        }

        settingSearchPickerPopup.clearItems();
        settingSearchPickerPopup.filteredItems.addAll(matchedItems);

        // initialPage + 1 is page 1, the first page of the new result.
        settingSearchPickerPopup.loadPage(initialPage + 1);
    }

    /**
     * Pages are numbered from initialPage + 1, so the first page is 1.
     */
    public static final int initialPage = 0;

    /**
     * Page n covers filteredItems indexes (n-1)*30 up to n*30-1. With 45 items, page 1 adds 0..29
     * and page 2 adds 30..44, skipping 45..59 through the bounds check; page 3 starts at 60, finds
     * nothing and turns load-more off. After page 2 load-more stays on until that empty request.
     */
    public final void loadPage(int newPageNum) {
        int index = (newPageNum - 1) * pageSize;
        if (filteredItems.size() > index) {
            int end = newPageNum * pageSize;
            for (; index < end; index++) {
                if (index < this.filteredItems.size()) {
                    this.pageItems.add(this.filteredItems.get(index));
                }
            }

            adapter.setItems(this.pageItems);
            adapter.getLoadMore().setEnableLoadMore(true);
            ++currentPage;
        } else {
            adapter.getLoadMore().setEnableLoadMore(false);
        }
        // Runs on both branches so the adapter always leaves its loading state.
        this.adapter.getLoadMore().loadMoreComplete();
    }
}
