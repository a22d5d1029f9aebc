// Stand-in for the MaterialSearchBar library (com.mancj.materialsearchbar), which no registry serves: own code written from the app's callers.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mancj.materialsearchbar.adapter.SuggestionsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A search bar: a navigation button and a placeholder text; enabling search swaps the placeholder
 * for an edit field and a close button. The search action confirms the typed text and shows a
 * busy spinner until hideProgress(); suggestions are listed under the bar.
 */
public class MaterialSearchBar extends LinearLayout {
    /**
     * This stub has no speech button, so BUTTON_SPEECH is never reported here, unlike the library,
     * whose speech icon reports it.
     */
    public static final int BUTTON_SPEECH = 1;
    public static final int BUTTON_NAVIGATION = 2;
    public static final int BUTTON_BACK = 3;

    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        void onButtonClicked(int buttonCode);
    }

    private final TextView navButton;
    private final TextView backButton;
    private final TextView placeHolder;
    private final EditText searchEdit;
    private final ProgressBar progress;
    private final LinearLayout suggestionsList;
    private OnSearchActionListener listener;
    private SuggestionsAdapter.OnItemViewClickListener suggestionsClickListener;
    private boolean suggestionsEnabled = true;
    private boolean searchEnabled;
    private final List<Object> lastSuggestions = new ArrayList<>();

    public MaterialSearchBar(Context context) {
        this(context, null);
    }

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        navButton = button(context, "\u2190", pad);
        navButton.setOnClickListener(v -> {
            if (listener != null) listener.onButtonClicked(BUTTON_NAVIGATION);
        });
        placeHolder = new TextView(context);
        placeHolder.setId(anime.free.hd.R.id.r1);
        placeHolder.setPadding(pad, pad, pad, pad);
        placeHolder.setSingleLine(true);
        placeHolder.setOnClickListener(v -> enableSearch());
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setVisibility(GONE);
        searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                showProgress();
                if (listener != null) listener.onSearchConfirmed(searchEdit.getText());
                return true;
            }
            return false;
        });
        backButton = button(context, "\u00d7", pad);
        backButton.setVisibility(GONE);
        backButton.setOnClickListener(v -> {
            if (listener != null) listener.onButtonClicked(BUTTON_BACK);
        });
        row.addView(navButton);
        row.addView(placeHolder, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        row.addView(progress, new LayoutParams(3 * pad, 3 * pad));
        row.addView(backButton);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        suggestionsList = new LinearLayout(context);
        suggestionsList.setOrientation(VERTICAL);
        suggestionsList.setVisibility(GONE);
        addView(suggestionsList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView button(Context context, String label, int pad) {
        TextView b = new TextView(context);
        b.setText(label);
        b.setTextSize(20);
        b.setPadding(pad, pad, pad, pad);
        return b;
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }

    public void setSuggestionsClickListener(SuggestionsAdapter.OnItemViewClickListener listener) {
        suggestionsClickListener = listener;
    }

    public void addTextChangeListener(TextWatcher watcher) {
        searchEdit.addTextChangedListener(watcher);
    }

    public void setSuggestionsEnabled(boolean enabled) {
        suggestionsEnabled = enabled;
        if (!enabled) suggestionsList.setVisibility(GONE);
    }

    public boolean isSuggestionsEnabled() {
        return suggestionsEnabled;
    }

    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    public void enableSearch() {
        if (searchEnabled) return;
        searchEnabled = true;
        placeHolder.setVisibility(GONE);
        searchEdit.setVisibility(VISIBLE);
        backButton.setVisibility(VISIBLE);
        searchEdit.requestFocus();
        if (listener != null) listener.onSearchStateChanged(true);
    }

    public void disableSearch() {
        if (!searchEnabled) return;
        searchEnabled = false;
        searchEdit.setVisibility(GONE);
        backButton.setVisibility(GONE);
        placeHolder.setVisibility(VISIBLE);
        suggestionsList.setVisibility(GONE);
        closeKeyboard();
        if (listener != null) listener.onSearchStateChanged(false);
    }

    public void showProgress() {
        progress.setVisibility(VISIBLE);
    }

    public void hideProgress() {
        progress.setVisibility(GONE);
    }

    public void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    public void setText(String text) {
        searchEdit.setText(text);
    }

    public String getText() {
        return searchEdit.getText().toString();
    }

    public void setPlaceHolder(CharSequence text) {
        placeHolder.setText(text);
    }

    public EditText getSearchEditText() {
        return searchEdit;
    }

    public List<Object> getLastSuggestions() {
        return lastSuggestions;
    }

    /** Lists the suggestions under the bar (when suggestions are enabled and the list is not empty). */
    public void updateLastSuggestions(List<?> suggestions) {
        lastSuggestions.clear();
        if (suggestions != null) lastSuggestions.addAll(suggestions);
        suggestionsList.removeAllViews();
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < lastSuggestions.size(); i++) {
            final int position = i;
            TextView rowView = new TextView(getContext());
            String text = String.valueOf(lastSuggestions.get(i));
            rowView.setText(text);
            rowView.setTag(text);
            rowView.setPadding(pad, pad, pad, pad);
            rowView.setOnClickListener(v -> {
                if (suggestionsClickListener != null) suggestionsClickListener.OnItemClickListener(position, v);
            });
            suggestionsList.addView(rowView);
        }
        suggestionsList.setVisibility(suggestionsEnabled && !lastSuggestions.isEmpty() ? VISIBLE : GONE);
    }
}
