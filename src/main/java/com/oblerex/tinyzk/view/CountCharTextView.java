/*
 * A TextView that shows the length of an attached EditText as "count/max" and cuts characters once
 * the text has gone past the limit. The limit and an exceed colour come from XML attributes, with
 * defaults of 500 and red. setEditText registers a TextWatcher that refreshes this label after
 * every change to the EditText's text.
 */
package com.oblerex.tinyzk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.oblerex.tinyzk.R;

/**
 * 描述 EditText字数统计TextView
 */

public class CountCharTextView extends AppCompatTextView {

    private int maxChars;
    private int exceedTextColor;
    private CountCharChangedListener listener;
    Context context;
    private int defaultMaxChars = 500;
    private int defaultTextColor = 0xFF000000;


    /**
     * The other constructors chain into this one, so init runs exactly once per instance.
     */
    public CountCharTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public CountCharTextView(Context context) {
        this(context, null);
    }

    public CountCharTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }



    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CountCharTextView);
        exceedTextColor = ta.getColor(R.styleable.CountCharTextView_exceedTextColor,
                0xFFFF0000);// 默认为红色
        maxChars = ta.getInteger(R.styleable.CountCharTextView_maxChars, defaultMaxChars);
        // The attribute values are copied into fields before the TypedArray is recycled, since it
        // must not be read afterwards.
        ta.recycle();
    }

    public void setEditText(final EditText targetEt) {
        targetEt.addTextChangedListener(new TextWatcher() {
            private CharSequence textBefore;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the text as it was before the change; afterTextChanged uses its length to
                // decide whether to trim.
                textBefore = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The label is written before any trimming. The second watcher pass that
                // targetEt.setText triggers rewrites it with the shortened length.
                setText(editable.length() + "/" + maxChars);
                selectionStart = targetEt.getSelectionStart();
                selectionEnd = targetEt.getSelectionEnd();
                // Removes the character before the cursor through the selection end; setText then
                // fires this watcher again, so the check repeats on the shortened text. Nothing sits
                // before a cursor at the start (a text already over the limit, typed into at its
                // start), so such text is left as it is.
                if (textBefore.length() > maxChars && selectionStart > 0) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    // setText moves the cursor, so the old selection end is saved and restored
                    // afterwards.
                    int tempSelection = selectionEnd;
                    targetEt.setText(editable);
                    targetEt.setSelection(tempSelection);
                }
            }
        });
    }

    public void setCharCountChangedListener(CountCharChangedListener listener) {
        this.listener = listener;
    }

    public interface CountCharChangedListener {
        void onCountChanged(int lastCount, boolean isExceed);
    }

    public int getMaxChars() {
        return maxChars;
    }

    /**
     * The new limit is used from the next text change; the label is not refreshed here.
     */
    public void setMaxChars(int maxChars) {
        this.maxChars = maxChars;
    }

    public int getExceedTextColor() {
        return exceedTextColor;
    }

    public void setExceedTextColor(int exceedTextColor) {
        this.exceedTextColor = exceedTextColor;
    }
}
