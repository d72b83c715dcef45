/*
 * A full-screen date picker popup slides in from the bottom and reports the chosen value through
 * ClickGetValue. It shows year and month wheels, plus a day wheel in YMD mode. The constructor
 * only wires the views and buttons. updateValue fills the year and month arrays that the wheels
 * and the confirm handler read, so call it before showing. Years run back 50 from the current one,
 * and for end dates a "to this day" entry comes first. Confirm maps the wheel indexes back into
 * those arrays and reports either "year-month" or that label alone.
 */
package com.oblerex.tinyzk.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblerex.tinyzk.R;
import com.lb.baselib.utils.Lg;
import com.lb.baselib.view.CustomNumberPicker;

import java.util.ArrayList;
import java.util.Calendar;

public class SelectPicPopupWindow extends PopupWindow {

	private View mMenuView;
	private CustomNumberPicker yearPicker, monthPicker, dayPicker;
	TextView cancel, confirm;
	ArrayList<String> yearslist = new ArrayList<>();
	/**
	 * Holds only until setData replaces it with the list built from the current year.
	 */
	String[] years = new String[50];
	String[] months = new String[12];
	String[] days;

	Context context;

	MODE mode;
	int currentYear;
	int currentMonth;
	int currentDay;
	private LinearLayout mLinearLayout;
	String selectedYear;
	String selectedMonth;
	String selectedDay;
	ClickGetValue clickGetValue;

	boolean isEndTime;

	public SelectPicPopupWindow(final Context context, MODE mode, final ClickGetValue clickGetValue) {
		super(context);
		this.context = context;
		this.clickGetValue = clickGetValue;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_date_layout, null);
		cancel = mMenuView.findViewById(R.id.pop_cancel_tv);
		confirm = mMenuView.findViewById(R.id.pop_sure_tv);
		yearPicker = mMenuView.findViewById(R.id.yearPicker);
		monthPicker = mMenuView.findViewById(R.id.monthPicker);
		dayPicker = mMenuView.findViewById(R.id.dayPicker);
		// YM hides the day wheel; YMD leaves all three visible, though confirm reads only year and
		// month.
		switch (mode) {
			case YM:
				dayPicker.setVisibility(View.GONE);
				break;
			case YMD:

				break;
		}
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickGetValue != null) {
					// Picker values are indexes into the displayed arrays. With isEndTime, index 0
					// is the to-this-day label and index 1 is the current year.
					selectedYear = years[yearPicker.getValue()];
					selectedMonth = months[monthPicker.getValue()];
					// The month is not zero-padded: year Y with month index 2 gives "Y-3".
					clickGetValue.getValue(selectedYear.equals(context.getResources().getString(R.string.to_this_day))?selectedYear: selectedYear + "-" + selectedMonth);
				}
				dismiss();
			}
		});

		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimBottom);
		// A semi-transparent dark fill sits behind the full-screen content.
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		this.setBackgroundDrawable(dw);
		// Touches that reach the root view close the window and are consumed.
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				dismiss();
				return true;
			}
		});
		yearPicker.setNumberPickerDividerColor(yearPicker);
		monthPicker.setNumberPickerDividerColor(monthPicker);
		dayPicker.setNumberPickerDividerColor(dayPicker);

	}

	public enum MODE {
		YM, YMD
	}

	/**
	 * The lists are rebuilt from the current date on every call, so one popup can switch between
	 * start and end mode.
	 */
	public SelectPicPopupWindow updateValue(boolean isEndTime) {
		this.isEndTime = isEndTime;
		setData();
		return this;
	}

	private void setData() {
		// Cleared so that repeated updateValue calls don't add years twice.
		yearslist.clear();
		Calendar calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		// Calendar months are zero-based, hence the +1.
		currentMonth = calendar.get(Calendar.MONTH) + 1;
		currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		//年	//写死过于死板，使用时加入系统当前时间，设置可选范围
		for (int i = 0; i < 50; i++) {
			// Newest first: i = 0 gives the current year, i = 49 the year 49 years earlier.
			yearslist.add(String.valueOf(currentYear - i));
		}
		if (isEndTime) {
			// Inserting at index 0 makes 51 entries and puts this label where the wheel starts.
			yearslist.add(0, context.getResources().getString(R.string.to_this_day));
		}
		years = yearslist.toArray(new String[yearslist.size()]);
		//月
		for (int i = 0; i < months.length; i++) {
			months[i] = String.valueOf(i + 1);
		}
		yearPicker.setDisplayedValues(years);
		// The maximum index is 49, or 50 when the to-this-day entry is present.
		yearPicker.setMaxValue(years.length - 1);
		yearPicker.setMinValue(0);
		// Without wrapping, the wheel stops at the newest and oldest entries.
		yearPicker.setWrapSelectorWheel(false);
		// Makes the wheel's first child, its text field, unfocusable so a tap doesn't open it for
		// editing.
		yearPicker.getChildAt(0).setFocusable(false);
		monthPicker.setDisplayedValues(months);
		monthPicker.setMaxValue(months.length - 1);
		monthPicker.setMinValue(0);
		monthPicker.setWrapSelectorWheel(false);
		monthPicker.getChildAt(0).setFocusable(false);
		monthPicker.setMinValue(0);
		monthPicker.setWrapSelectorWheel(false);
		monthPicker.getChildAt(0).setFocusable(false);
		yearPicker.setOnScrollListener(new MyScrollListener());
		monthPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker numberPicker, int oldV, int newV) {
				Lg.e(oldV + "----selectedMinute---" + newV);
			}
		});
		days = new String[31];
	}

	/**
	 * 获取月份天数
	 */
	public int getMonthLastDay(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month - 1);
		calendar.set(Calendar.DATE, 1);// 把日期设置为当月第一天
		// Day 1 is set first; rolling back one day wraps within the same month to its last day.
		// For example, month 4 gives 30, and month 2 gives 29 in a leap year.
		calendar.roll(Calendar.DATE, -1);// 日期回滚一天，也就是最后一天
		return calendar.get(Calendar.DATE);
	}

	/**
	 * When the year wheel settles, checks whether the settled year is the to-this-day label.
	 */
	class MyScrollListener implements NumberPicker.OnScrollListener {
		@Override
		public void onScrollStateChange(NumberPicker np, int scrollState) {
			// Runs once the year wheel stops.
			if (scrollState == SCROLL_STATE_IDLE && np.getId() == R.id.yearPicker) {
				Lg.e("---year--" + years[np.getValue()]);
				if (years[np.getValue()].equals(context.getResources().getString(R.string.to_this_day))) {
					Lg.e("---yinc--");
					monthPicker.getTextView();
				}
			}
		}
	}

	/**
	 * Receives the formatted value when confirm is pressed.
	 */
	public interface ClickGetValue {
		void getValue(String value);
	}
}
