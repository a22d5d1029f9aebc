// Stand-in for the MaterialSearchBar library (com.mancj.materialsearchbar), which no registry serves: own code written from the app's callers.
package com.mancj.materialsearchbar.adapter;

import android.view.View;

/** Holds the listener type for clicks on the suggestions under a MaterialSearchBar. */
public final class SuggestionsAdapter {
    /**
     * The library's SuggestionsAdapter is an abstract RecyclerView adapter; this one cannot be
     * made or extended.
     */
    private SuggestionsAdapter() {
    }

    /** The clicked row's tag is its suggestion text. */
    public interface OnItemViewClickListener {
        void OnItemClickListener(int position, View v);

        void OnItemDeleteListener(int position, View v);
    }
}
