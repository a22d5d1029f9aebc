// Stand-in for the SimpleSearchView library (com.ferfalk.simplesearchview), which no registry serves: own code written from the app's callers.
package com.ferfalk.simplesearchview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A search field laid over a toolbar: hidden until showSearch(); the search action submits the
 * query; closeSearch() hides it (and clears it unless keepQuery is set).
 */
public class SimpleSearchView extends FrameLayout {
    public interface OnQueryTextListener {
        void onQueryTextSubmit(String query);

        void onQueryTextChange(String newText);

        void onQueryTextCleared();
    }

    private final EditText searchEditText;
    private OnQueryTextListener onQueryTextListener;
    private boolean keepQuery;
    private boolean isSearchOpen;

    public SimpleSearchView(Context context) {
        this(context, null);
    }

    public SimpleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        TextView back = new TextView(context);
        back.setText("\u2190");
        back.setTextSize(20);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(v -> closeSearch());
        searchEditText = new EditText(context);
        searchEditText.setId(anime.free.hd.R.id.w1);
        searchEditText.setSingleLine(true);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO || enter) {
                submit();
                return true;
            }
            return false;
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (onQueryTextListener == null || !isSearchOpen) return;
                if (s.length() == 0) onQueryTextListener.onQueryTextCleared();
                else onQueryTextListener.onQueryTextChange(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        TextView clear = new TextView(context);
        clear.setText("\u00d7");
        clear.setTextSize(20);
        clear.setPadding(pad, pad, pad, pad);
        clear.setOnClickListener(v -> searchEditText.setText(""));
        row.addView(back);
        row.addView(searchEditText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        row.addView(clear);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    private void submit() {
        String query = searchEditText.getText().toString();
        if (onQueryTextListener != null) onQueryTextListener.onQueryTextSubmit(query);
        closeSearch();
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        onQueryTextListener = listener;
    }

    public void setHint(CharSequence hint) {
        searchEditText.setHint(hint);
    }

    public void setKeepQuery(boolean keepQuery) {
        this.keepQuery = keepQuery;
    }

    public void setQuery(CharSequence query, boolean submit) {
        searchEditText.setText(query);
        if (query != null) searchEditText.setSelection(searchEditText.length());
        if (submit) submit();
    }

    public boolean isSearchOpen() {
        return isSearchOpen;
    }

    /**
     * Shows the field at once, with no animation; the library's showSearch() animates it in by
     * default.
     */
    public void showSearch() {
        if (isSearchOpen) return;
        isSearchOpen = true;
        setVisibility(VISIBLE);
        searchEditText.requestFocus();
    }

    public void closeSearch() {
        if (!isSearchOpen) return;
        isSearchOpen = false;
        if (!keepQuery) searchEditText.setText("");
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        setVisibility(GONE);
    }
}
