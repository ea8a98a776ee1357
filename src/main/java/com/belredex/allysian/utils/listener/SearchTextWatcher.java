package com.belredex.allysian.utils.listener;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Search box watcher: {@link #onSearch(String)} runs once the user stopped typing for a moment,
 * with the trimmed text, instead of on every key.
 */
public abstract class SearchTextWatcher implements TextWatcher {

    private static final long SEARCH_DELAY_MILLIS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingSearch;

    public abstract void onSearch(String text);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (pendingSearch != null) {
            handler.removeCallbacks(pendingSearch);
        }
        final String text = s == null ? "" : s.toString().trim();
        pendingSearch = () -> onSearch(text);
        handler.postDelayed(pendingSearch, SEARCH_DELAY_MILLIS);
    }
}
