package unnamed;

import co.lujun.androidtagview.TagView;

import ggg.dd.databinding.ActivitySearchSuggestBinding;

import java.util.Objects;

import app.search.SearchSuggestActivity;

import timber.log.Timber;

public final class SearchTagClickListener implements TagView.b_2
{

    public final void b(String s)
    {
        Intrinsics.checkNotNullParameter(s, "text");
    }

    public final void c(int i, String s)
    {
        Intrinsics.checkNotNullParameter(s, "text");
        int searchType = SearchSuggestActivity.SEARCH_TYPE;
        activity.startSearch(s);
    }

    public final void a(int i)
    {
        Timber.Forest forest = Timber.Forest;
        ActivitySearchSuggestBinding activitysearchsuggestbinding1 = activity.binding;
        if (activitysearchsuggestbinding1 == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activitysearchsuggestbinding1.tagLastSearch.getTagText(i);
        Objects.requireNonNull(forest);
        SearchHistoryRepository repository = SearchHistoryRepository.INSTANCE;
        ActivitySearchSuggestBinding activitysearchsuggestbinding = activity.binding;
        if (activitysearchsuggestbinding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String s = activitysearchsuggestbinding.tagLastSearch.getTagText(i);
        Intrinsics.checkNotNullExpressionValue(s, "binding.tagLastSearch.getTagText(position)");
        repository.deleteSearchByKey(s);
        activitysearchsuggestbinding = activity.binding;
        if (activitysearchsuggestbinding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else
        {
            activitysearchsuggestbinding.tagLastSearch.e(i);
            return;
        }
    }

    public final SearchSuggestActivity activity;

    public SearchTagClickListener(SearchSuggestActivity searchsuggestactivity)
    {
        activity = searchsuggestactivity;
    }
}
