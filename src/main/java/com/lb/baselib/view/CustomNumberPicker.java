package com.lb.baselib.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.lb.baselib.R;
import com.lb.baselib.utils.Lg;

import java.lang.reflect.Field;

/**
 * NumberPicker whose selection divider can be recoloured.
 */
public class CustomNumberPicker extends NumberPicker {

    public CustomNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置分割线颜色. NumberPicker has no setter for it, so the private divider drawable is replaced.
     */
    public void setNumberPickerDividerColor(NumberPicker picker) {
        try {
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(picker, new ColorDrawable(getResources().getColor(R.color.blue_4259ED)));
            picker.invalidate();
        } catch (NoSuchFieldException | IllegalAccessException e) {
            Lg.e("---setNumberPickerDividerColor---" + e.getMessage());
        }
    }

    /**
     * The picker's own input field, which shows the selected value.
     */
    public EditText getTextView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                return (EditText) getChildAt(i);
            }
        }
        return null;
    }
}
