/*
 * The constructor makes the field single-line with a search IME action and routes editor actions
 * to the search listener. The time-stamped addTextChangedListener overload wraps the caller's
 * listener in a SimpleTextChange and adds it alongside any other text watchers.
 */
package com.lb.baselib.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lb.baselib.SimpleTextChange;

/**
 * Single-line search box: the keyboard's search key (or Enter) fires OnSearchClickListener, and a
 * TextChangedListener hears every edit with the time it was made.
 */
public class SearchEditText extends EditText {
    private OnSearchClickListener searchListener;

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keyboards that send Enter as a key event instead of the search action are caught
                // here; only the key-down counts, so one press fires once.
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN;
                if ((actionId == EditorInfo.IME_ACTION_SEARCH || enter) && searchListener != null) {
                    searchListener.onSearchClick(v);
                    // Returning true consumes the action; with no listener set, false leaves the
                    // default handling.
                    return true;
                }
                return false;
            }
        });
    }

    public interface OnSearchClickListener {
        void onSearchClick(View view);
    }

    public interface TextChangedListener {
        /**
         * @param time System.currentTimeMillis() of the edit
         */
        void afterTextChanged(Editable s, long time);
    }

    public void setOnSearchClickListener(OnSearchClickListener listener) {
        this.searchListener = listener;
    }

    public void addTextChangedListener(final TextChangedListener listener) {
        addTextChangedListener(new SimpleTextChange() {
            @Override
            public void afterTextChanged(Editable s) {
                // The time is read after the edit has been applied to the text.
                listener.afterTextChanged(s, System.currentTimeMillis());
            }
        });
    }
}
