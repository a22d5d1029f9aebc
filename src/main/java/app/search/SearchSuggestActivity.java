/*
 * Entry screen for typing a search or picking a hot or recent key. onCreate opens the
 * MaterialSearchBar with its own suggestion list turned off, wires the text, suggestion and tag
 * listeners, and runs SuggestKeysLoader directly. onResume rebuilds the recent-search tags from
 * the last ten saved keys. Confirming non-blank text stores it in searchText, closes the search
 * field and calls search, which saves the key and then opens SearchActivity when isMetaAuthAccess
 * is true or a FragmentHostActivity2 of type 24 otherwise.
 */
package app.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.lujun.androidtagview.TagContainerLayout;

import com.mancj.materialsearchbar.MaterialSearchBar;

import anime.free.hd.R;

import ggg.dd.databinding.ActivitySearchSuggestBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfigHelper;
import unnamed.BaseActivity;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.HotKeyTagClickListener;
import kotlin.jvm.internal.Intrinsics;
import unnamed.SearchTagClickListener;
import unnamed.SearchTextWatcher;
import unnamed.StringUtils;
import unnamed.SuggestKeysLoader;
import unnamed.SuggestionClickListener;
import unnamed.VideoDataRepository;

public final class SearchSuggestActivity extends BaseActivity implements MaterialSearchBar.OnSearchActionListener {
    public ActivitySearchSuggestBinding binding;
    /**
     * Last confirmed text, null until the first confirm; it is written back into the R.id.r1 view
     * when the search field closes.
     */
    public String searchText;
    /**
     * The getSearchHistory getter returns this raw list as ArrayList<Long>, so writes through the
     * getter land here.
     */
    public final ArrayList suggestKeys = new ArrayList();
    /** Read by the tag and text listeners; no mode depends on them. */
    public static final int SEARCH_TYPE = 0;
    public static final int DEFAULT_TYPE = 0;

    /** The ids of the sources whose hot keys and suggestions this screen shows. */
    public final ArrayList<Long> getSearchHistory() {
        return suggestKeys;
    }

    @Override
    public View createContentView() {
        this.binding = ActivitySearchSuggestBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public final void search(String keyword) {
        // The key is saved before routing, so it shows among the recent tags when this screen
        // resumes.
        VideoDataRepository.INSTANCE.saveOrUpdateSearchKey(keyword);
        if (AppConfigHelper.INSTANCE.isMetaAuthAccess()) {
            SearchActivity.companion.start(this, keyword);
            return;
        }
        Intrinsics.checkNotNullParameter(keyword, "search");
        Intent intent = new Intent(this, FragmentHostActivity2.class);
        // Type 24 with the keyword under "search" selects the screen that FragmentHostActivity2
        // shows.
        intent.putExtra("type", 24);
        intent.putExtra("search", keyword);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the bar's own suggestion dropdown; enableSearch then opens the input right
        // away.
        binding.searchBar.setSuggestionsEnabled(false);
        binding.searchBar.enableSearch();
        binding.searchBar.setOnSearchActionListener(this);
        binding.searchBar.addTextChangeListener(new SearchTextWatcher(this));
        binding.searchBar.setSuggestionsClickListener(new SuggestionClickListener(this));
        binding.tagHotKey.setOnTagClickListener(new HotKeyTagClickListener(this));
        binding.tagLastSearch.setOnTagClickListener(new SearchTagClickListener(this));
        // run() is called directly inside onCreate rather than launched in a coroutine.
        new SuggestKeysLoader(this, null).run();
    }

    @Override
    public void onResume() {
        super.onResume();
        List<String> lastTenSearchKeyStringList = VideoDataRepository.INSTANCE.getLastTenSearchKeyStringList();
        TagContainerLayout tagLastSearch = binding.tagLastSearch;
        // Clearing both tags and child views before adding keeps tags from piling up across
        // resumes.
        tagLastSearch.removeAllTags();
        tagLastSearch.removeAllViews();
        tagLastSearch.postInvalidate();
        for (String key : lastTenSearchKeyStringList) {
            binding.tagLastSearch.addTag(key);
        }
    }

    @Override
    public void onButtonClicked(int buttonCode) {
        // In MaterialSearchBar, code 2 is the navigation button, which closes the screen, and code
        // 3 is the back arrow, which puts searchText back and closes the input.
        if (buttonCode == 2) {
            finish();
        } else if (buttonCode == 3) {
            ((TextView) binding.searchBar.findViewById(R.id.r1)).setText(searchText);
            binding.searchBar.disableSearch();
        }
    }

    @Override
    public void onSearchConfirmed(CharSequence text) {
        Intrinsics.checkNotNullParameter(text, "text");
        // Blank input, such as three spaces, is ignored and nothing is saved.
        if (!StringUtils.isBlank(text)) {
            searchText = text.toString();
            // Closing the input leads onSearchStateChanged to show searchText in R.id.r1.
            binding.searchBar.disableSearch();
            String keyword = searchText;
            Intrinsics.checkNotNull(keyword);
            search(keyword);
        }
    }

    @Override
    public void onSearchStateChanged(boolean enabled) {
        // On close, the R.id.r1 view becomes visible with searchText, which is empty before any
        // confirm.
        if (!enabled) {
            ((TextView) binding.searchBar.findViewById(R.id.r1)).setVisibility(View.VISIBLE);
            ((TextView) binding.searchBar.findViewById(R.id.r1)).setText(searchText);
        }
    }
}
