/*
 * Presents a full-screen popup with year, month and day wheels and returns the picked date to a
 * callback. The constructor inflates the layout, hides wheels per MODE and records today's date as
 * the default selection. The setStart/End methods then bound the year range. One of the
 * updateValue overloads must run before confirming, because it fills the year, month and day lists
 * and registers the wheel listeners. Picking a year rebuilds the months, picking a month rebuilds
 * the days, and confirm formats the selection per mode for OnClickGetValue.
 */
package com.oblerex.tinyzk.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblerex.tinyzk.R;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.utils.SoftKeyboardUtil;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;

public class PopSelectDateTime extends PopupWindow {


    private LoopView yearPicker;
    private LoopView monthPicker;
    private LoopView dayPicker;
    TextView confirm;
    TextView cancel;
    MODE mode;
    private View mMenuView;
    ArrayList<String> yearslist = new ArrayList<>();
    ArrayList<String> monthslist = new ArrayList<>();
    ArrayList<String> dayslist = new ArrayList<>();
    /**
     * Selections are kept as list entries, e.g. month "3", or the "to this day" label as the year.
     * Confirm pads only the month.
     */
    String selectedYear = "";
    String selectedMonth = "";
    String selectedDay = "";
    public int currentYear;
    public int currentMonth;
    public int currentDay;
    Context context;
    String[] days;
    boolean isEndTime;
    boolean showToThisDay;

    /**
     * Default lower bound of the year range; setData lists years down to start + 1, not start
     * itself.
     */
    int start = 1949;

    OnClickGetValue clickGetValue;

    /**
     * Y shows only the year wheel, YM adds the month wheel and YMD shows all three.
     */
    public enum MODE {
        Y, YM, YMD
    }

    public PopSelectDateTime(Activity context, MODE mode) {
        super(context);
        SoftKeyboardUtil.hideSoftInputMode(context);
        this.context = context;
        this.mode = mode;
        this.clickGetValue = clickGetValue;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 导入布局
        mMenuView = inflater.inflate(R.layout.pop_date_layout1, null);
        cancel = mMenuView.findViewById(R.id.pop_cancel_tv);
        confirm = mMenuView.findViewById(R.id.pop_sure_tv);
        yearPicker = mMenuView.findViewById(R.id.year_pv);
        monthPicker = mMenuView.findViewById(R.id.month_pv);
        dayPicker = mMenuView.findViewById(R.id.day_pv);

        switch (mode) {
            case Y:
                monthPicker.setVisibility(View.GONE);
                dayPicker.setVisibility(View.GONE);
                break;
            case YM:
                dayPicker.setVisibility(View.GONE);
                break;
            case YMD:
                monthPicker.setVisibility(View.VISIBLE);
                dayPicker.setVisibility(View.VISIBLE);
                break;
        }
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (clickGetValue != null) {
                    Lg.e("----yearPicker.getSelectedItem()----" +
                            yearPicker.getSelectedItem());
                    // Year and month come from the wheel positions here, while the day comes from
                    // the field kept by the day listener and setDaysData. With an empty year list,
                    // i.e. before any updateValue call, this get throws.
                    selectedYear = yearslist.get(yearPicker.getSelectedItem());
                    selectedMonth = monthslist.get(monthPicker.getSelectedItem());
                    // Pads one-digit months, so "3" becomes "03" and values read like "2020-03".
                    if (selectedMonth.length() == 1) {
                        selectedMonth = "0" + selectedMonth;
                    }
                    switch (mode) {
                        case Y:
                            clickGetValue.getValue(selectedYear,
                                    selectedYear,
                                    selectedMonth,
                                    selectedDay);
                            break;
                        case YM:
                            // The "to this day" label is returned alone instead of being joined
                            // with a month.
                            clickGetValue.getValue(
                                    selectedYear.equals(context.getResources()
                                            .getString(R.string.to_this_day))
                                            ? selectedYear : (selectedYear + "-" + selectedMonth),
                                    selectedYear,
                                    selectedMonth,
                                    selectedDay);
                            break;
                        case YMD:

                            // Only the month is padded, so 5 March 2020 gives "2020-03-5".
                            clickGetValue.getValue(selectedYear + "-" + selectedMonth + "-" + selectedDay,
                                    selectedYear,
                                    selectedMonth,
                                    selectedDay);
                            break;
                    }
                }
                dismiss();
            }
        });
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 触摸弹出窗体的View时销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            // The content view fills the window, so a touch that reaches it rather than a child
            // that handles it dismisses the popup.
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
        // Today's date is captured once here. All later caps and defaults compare against these
        // values, not against the date at confirm time.
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        selectedYear = String.valueOf(currentYear);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        selectedMonth = String.valueOf(currentMonth);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        selectedDay = String.valueOf(currentDay);
        Lg.e("--init---");
    }

    public PopSelectDateTime(Activity context) {
        this(context, MODE.YMD);
    }


    /**
     * Fills months "1" to lastMonth and moves the wheel to the current month. That position is
     * always in range because lastMonth is either 12 or currentMonth.
     */
    private void updateMonths(int lastMonth) {
        monthslist.clear();
        for (int i = 0; i < lastMonth; ++i) {
            monthslist.add(String.valueOf(i + 1));
        }
        Lg.e("--months---" + lastMonth);
        monthPicker.setItems(monthslist);
        monthPicker.setCurrentPosition(currentMonth - 1);
    }

    /**
     * Each setter goes through setStartEndTime, where a start of 0 keeps the old start and an end
     * of 0 means the current year.
     */
    public PopSelectDateTime setStartTime(int start) {
        return setStartEndTime(start, currentYear);
    }

    /**
     * The end is only kept when an updateValue call sets isEndTime; otherwise setData resets it to
     * the current year.
     */
    public PopSelectDateTime setEndTime(int end) {
        return setStartEndTime(this.start, end);
    }

    /**
     * E.g. in 2024 a delay of 5 sets end to 2029.
     */
    public PopSelectDateTime setEndTimeDelayed(int endDelayedYearNum) {
        return setStartEndTime(this.start, currentYear + endDelayedYearNum);
    }

    public PopSelectDateTime setStartEndTime(String start, String end) {
        return this;
    }

    int end;

    public PopSelectDateTime setStartEndTime(int start, int end) {
        if (start != 0) {
            this.start = start;
        }
        this.end = end == 0 ? currentYear : end;

        return this;
    }

    public PopSelectDateTime updateValue(OnClickGetValue clickGetValue) {
        // With showToThisDay unset and end at the current year, position 2 preselects two years
        // back, e.g. 2022 in 2024.
        return updateValue(false, 2, clickGetValue);
    }

    public PopSelectDateTime updateValue(int position, OnClickGetValue clickGetValue) {
        return updateValue(false, position, clickGetValue);
    }

    /**
     * position indexes the final year list, which includes the label at index 0 when showToThisDay
     * is set. It must lie within that list, since yearslist.get(position) follows.
     */
    public PopSelectDateTime updateValue(boolean isEndTime, int position, OnClickGetValue clickGetValue) {
        this.isEndTime = isEndTime;
        this.clickGetValue = clickGetValue;
        setData(position);
        return this;
    }

    public PopSelectDateTime updateValue(int position, boolean showToThisDay, OnClickGetValue clickGetValue) {
        this.clickGetValue = clickGetValue;
        this.showToThisDay = showToThisDay;
        setData(position);
        return this;
    }

    public PopSelectDateTime updateValue(boolean showToThisDay, boolean isEndTime, int position, OnClickGetValue clickGetValue) {
        this.isEndTime = isEndTime;
        this.showToThisDay = showToThisDay;
        this.clickGetValue = clickGetValue;
        setData(position);
        return this;
    }

    private void setData(int position) {
        yearslist.clear();
        if (end == 0) {
            end = currentYear;
        }
        if (!isEndTime) {
            end = currentYear;
        }
        // Years run downward from end: with start 1949 and end 2024 there are 75 entries, "2024"
        // at index 0 and "1950" last.
        for (int i = 0; i < end - start; i++) {
            yearslist.add(String.valueOf(end - i));
        }
        // The label goes in front, shifting every year one index down.
        if (showToThisDay) {
            yearslist.add(0, context.getResources()
                    .getString(R.string.to_this_day));
        }
        yearPicker.setItems(yearslist);
        if (showToThisDay) {
            monthPicker.isHide(showToThisDay);
        } else {
            monthPicker.isHide(false);
        }
        yearPicker.setInitPosition(position);
        yearPicker.setCurrentPosition(position);
        Lg.e(position + "---" + yearPicker.getSelectedItem() + "---------" + selectedYear);

        selectedYear = yearslist.get(position);
        // Only the current year is capped at today's month; any other year, or the label, gets all
        // 12.
        updateMonths(selectedYear.equals(currentYear + "") ? currentMonth : 12);
        setDaysData();
        yearPicker.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedYear = yearslist.get(index);
                Lg.e(yearslist.get(yearPicker.getSelectedItem()) + "-----sss----" + selectedYear);
                // Picking the label hides the month value and leaves the month and day lists as
                // they were.
                if (selectedYear.equals(context.getResources().getString(R.string.to_this_day))) {
                    monthPicker.hideValue();
                } else {
                    monthPicker.showVaule();
                    updateMonths(selectedYear.equals(currentYear + "") ? currentMonth : 12);
                    setDaysData();
                }
            }
        });


        monthPicker.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only the day list depends on the month; the year stays as last picked.
                selectedMonth = monthslist.get(index);
                setDaysData();
            }
        });
        dayPicker.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedDay = dayslist.get(index);
            }
        });
    }


    private void setDaysData() {
        // The day list is built only when the day wheel is visible and a year is selected, so Y and
        // YM modes and the "to this day" label never parse the selected year.
        if (dayPicker.getVisibility() == View.VISIBLE
                && !selectedYear.equals(context.getResources().getString(R.string.to_this_day))) {
            int lastDay = getMonthLastDay(Integer.parseInt(selectedYear), Integer.parseInt(selectedMonth));
            dayslist.clear();
            // In the current year and month the list stops at today, e.g. 10 entries on the 10th.
            if (selectedYear.equals(currentYear + "") && selectedMonth.equals(currentMonth + "")) {
                lastDay = currentDay;
            }
            for (int i = 0; i < lastDay; ++i) {
                dayslist.add(String.valueOf(i + 1));
            }
            dayPicker.setItems(dayslist);
            Lg.e("----currentDay----" + currentDay);
            // 列表下标从0开始，第currentDay天位于currentDay - 1
            dayPicker.setCurrentPosition(currentDay - 1);
            // The wheel's day is the selected one, also where the list is shorter than today's day.
            selectedDay = dayslist.get(dayPicker.getSelectedItem());
        }
    }

    /**
     * 获取当月的 天数
     */
    public int getMonthLastDay(int year, int month) {
        // Setting day 1 and then rolling the date back by one wraps to the last day of the same
        // month without changing the month. February 2024 gives 29 and February 2023 gives 28.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }


    /**
     * Anchors the popup at the bottom centre of v's window with no offset.
     */
    public void showAtLocation(View v) {
        this.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * value is the result formatted for the mode. year, month and day carry the separate parts,
     * with the month already padded.
     */
    public interface OnClickGetValue {
        void getValue(String value, String year, String month, String day);
    }
}
