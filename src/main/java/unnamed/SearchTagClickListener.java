/*
 * Handles clicks on the recent-search tags of the search suggestion screen. A click starts a
 * search with the tag text. A click on a tag's cross deletes that search from the repository and
 * then removes the tag from the view. Each access to the activity's binding throws
 * UninitializedPropertyAccessException if the binding has not been set yet.
 */
package unnamed;

import co.lujun.androidtagview.TagView;

import ggg.dd.databinding.ActivitySearchSuggestBinding;

import java.util.Objects;

import app.search.SearchSuggestActivity;

import timber.log.Timber;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTagClickListener implements TagView.OnTagClickListener
{

    public final void onTagLongClick(int i, String s)
    {
        // A long click only checks the text for null and otherwise does nothing.
        Intrinsics.checkNotNullParameter(s, "text");
    }

    public final void onTagClick(int i, String s)
    {
        Intrinsics.checkNotNullParameter(s, "text");
        int searchType = SearchSuggestActivity.SEARCH_TYPE;
        // Calls straight into the activity; position i is not used.
        activity.search(s);
    }

    public final void onTagCrossClick(int i)
    {
        Timber.Forest forest = Timber.Forest;
        ActivitySearchSuggestBinding activitysearchsuggestbinding1 = activity.binding;
        if (activitysearchsuggestbinding1 == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The text read here is discarded; the value deleted below comes from the second read.
        activitysearchsuggestbinding1.tagLastSearch.getTagText(i);
        Objects.requireNonNull(forest);
        VideoDataRepository repository = VideoDataRepository.INSTANCE;
        // The binding is re-read and re-checked before each use, so a missing binding stops the
        // method before the repository is touched.
        ActivitySearchSuggestBinding activitysearchsuggestbinding = activity.binding;
        if (activitysearchsuggestbinding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The text must be read while the tag is still in the view, so this comes before
        // removeTag; reversing the order would read a different tag or fail.
        String s = activitysearchsuggestbinding.tagLastSearch.getTagText(i);
        Intrinsics.checkNotNullExpressionValue(s, "binding.tagLastSearch.getTagText(position)");
        // The stored search is deleted by its text, so every stored entry with that key is the
        // target, not just this position.
        repository.deleteSearchByKey(s);
        activitysearchsuggestbinding = activity.binding;
        if (activitysearchsuggestbinding == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else
        {
            // Removes the tag only after the delete call above has returned.
            activitysearchsuggestbinding.tagLastSearch.removeTag(i);
            return;
        }
    }

    public final SearchSuggestActivity activity;

    public SearchTagClickListener(SearchSuggestActivity searchsuggestactivity)
    {
        activity = searchsuggestactivity;
    }
}
