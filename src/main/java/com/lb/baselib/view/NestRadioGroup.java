package com.lb.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout that works as a RadioGroup over RadioButtons that are its children or the
 * children of its children (a button wrapped with a badge, for example). Checking one button, by
 * a tap, setChecked or check(id), unchecks the others and tells the listener.
 */
public class NestRadioGroup extends LinearLayout {
    private final List<RadioButton> buttons = new ArrayList<>();
    private int checkedId = View.NO_ID;
    private boolean protect;
    private OnCheckedChangeListener listener;

    private final CompoundButton.OnCheckedChangeListener tracker = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            if (!protect && isChecked) {
                setCheckedButton((RadioButton) button);
            }
        }
    };

    public NestRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroup group, int checkedId);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof RadioButton) {
            track((RadioButton) child);
        } else if (child instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) child;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof RadioButton) {
                    track((RadioButton) group.getChildAt(i));
                }
            }
        }
    }

    private void track(RadioButton button) {
        if (button.getId() == View.NO_ID) {
            button.setId(View.generateViewId());
        }
        buttons.add(button);
        button.setOnCheckedChangeListener(tracker);
        if (button.isChecked()) {
            setCheckedButton(button);
        }
    }

    /**
     * Checks the button with this id; the id of a child that wraps a button checks that button.
     * An id that names no button unchecks all.
     */
    public void check(int id) {
        View view = id == View.NO_ID ? null : findViewById(id);
        if (view instanceof ViewGroup) {
            view = ((ViewGroup) view).getChildAt(0);
        }
        if (view instanceof RadioButton && buttons.contains(view)) {
            ((RadioButton) view).setChecked(true);
        } else if (checkedId != id) {
            uncheckAllBut(null);
            setCheckedId(id);
        }
    }

    private void setCheckedButton(RadioButton button) {
        uncheckAllBut(button);
        setCheckedId(button.getId());
    }

    private void uncheckAllBut(RadioButton keep) {
        protect = true;
        for (RadioButton b : buttons) {
            if (b != keep) {
                b.setChecked(false);
            }
        }
        protect = false;
    }

    private void setCheckedId(int id) {
        checkedId = id;
        if (listener != null) {
            listener.onCheckedChanged(this, id);
        }
    }
}
