/*
 * A full-width dialog at the bottom of the screen with year, month and day wheels. The constructor
 * defaults the selection to today. setDate overwrites the selection, and initData reads it during
 * onCreate to build the wheels. Each wheel's change listener reads the new value back as text from
 * its adapter into selectYear, selectMonth or selectDay and recolors the items. Year and month
 * changes also call initDays, which replaces the day wheel's adapter and clamps the day.
 * Confirming hands the three values to OnBirthListener as strings.
 */
package com.melrifen.newfashionme.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.wheel.adapters.AbstractWheelTextAdapter;
import com.melrifen.newfashionme.view.wheel.views.OnWheelChangedListener;
import com.melrifen.newfashionme.view.wheel.views.OnWheelScrollListener;
import com.melrifen.newfashionme.view.wheel.views.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * 底部弹出的生日选择框，年、月、日三个滚轮。换年或月时重建日的滚轮（大小月、闰年二月），
 * 超出的日子退到当月最后一天。默认是今天，setDate 须在第一次 show 之前调用。
 * 确定时把年、月、日按滚轮上的文字（不补零）交给 OnBirthListener。
 */
public class ChangeBirthDialog extends Dialog implements View.OnClickListener {

	/**
	 * The year wheel runs from this year up to the year captured at construction.
	 */
	private static final int MIN_YEAR = 1900;

	private WheelView wvYear;
	private WheelView wvMonth;
	private WheelView wvDay;
	private TextView btnSure;
	private TextView btnCancel;
	private View lyChangeBirth;
	private View lyChangeBirthChild;

	private CalendarTextAdapter yearAdapter;
	private CalendarTextAdapter monthAdapter;
	private CalendarTextAdapter dayAdapter;
	private ArrayList<String> arrYears = new ArrayList<String>();
	private ArrayList<String> arrMonths = new ArrayList<String>();
	private ArrayList<String> arrDays = new ArrayList<String>();

	private int currentYear;
	private int selectYear;
	private int selectMonth;
	private int selectDay;
	/**
	 * Both sizes are passed to every CalendarTextAdapter constructor.
	 */
	private int maxsize = 14;
	private int minsize = 14;

	private Context mContext;
	private OnBirthListener onBirthListener;

	public ChangeBirthDialog(Context context) {
		super(context);
		mContext = context;
		Calendar calendar = Calendar.getInstance();
		currentYear = calendar.get(Calendar.YEAR);
		selectYear = currentYear;
		selectMonth = calendar.get(Calendar.MONTH) + 1;
		selectDay = calendar.get(Calendar.DAY_OF_MONTH);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature has to be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setCanceledOnTouchOutside(true);
		setContentView(R.layout.dialog_myinfo_changebirth);

		// initView must run first, because initData uses the wheel fields it fills in.
		initView();
		initData();

		// The window is stretched to the full screen width and anchored to the bottom.
		int width = mContext.getResources().getDisplayMetrics().widthPixels;
		Window window = this.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = width;
		window.setAttributes(lp);
	}

	private void initView() {
		wvYear = (WheelView) findViewById(R.id.wv_birth_year);
		wvMonth = (WheelView) findViewById(R.id.wv_birth_month);
		wvDay = (WheelView) findViewById(R.id.wv_birth_day);
		lyChangeBirth = findViewById(R.id.ly_myinfo_changebirth);
		lyChangeBirthChild = findViewById(R.id.ly_myinfo_changebirth_child);
		btnSure = (TextView) findViewById(R.id.btn_myinfo_sure);
		btnCancel = (TextView) findViewById(R.id.btn_myinfo_cancel);

		// A click on the outer layout falls through to dismiss in onClick; the inner panel is
		// registered so that clicks on it are caught and ignored.
		lyChangeBirth.setOnClickListener(this);
		lyChangeBirthChild.setOnClickListener(this);
		btnSure.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		wvYear.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The value is read as the item's text rather than from newValue: index 100 on the
				// year wheel is "2000".
				String currentText = (String) yearAdapter.getItemText(wheel.getCurrentItem());
				selectYear = Integer.parseInt(currentText);
				setTextviewColor(currentText, yearAdapter);
				// Rebuilds the days for the new month: a selected 31st becomes the 28th when
				// switching to February of a non-leap year.
				initDays();
			}
		});
		wvYear.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			// 滚动停止后重新给当前项上色
			public void onScrollingFinished(WheelView wheel) {
				setTextviewColor((String) yearAdapter.getItemText(wheel.getCurrentItem()), yearAdapter);
			}
		});

		wvMonth.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) monthAdapter.getItemText(wheel.getCurrentItem());
				selectMonth = Integer.parseInt(currentText);
				setTextviewColor(currentText, monthAdapter);
				initDays();
			}
		});
		wvMonth.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			// 滚动停止后重新给当前项上色
			public void onScrollingFinished(WheelView wheel) {
				setTextviewColor((String) monthAdapter.getItemText(wheel.getCurrentItem()), monthAdapter);
			}
		});

		wvDay.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) dayAdapter.getItemText(wheel.getCurrentItem());
				selectDay = Integer.parseInt(currentText);
				setTextviewColor(currentText, dayAdapter);
			}
		});
		wvDay.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {
			}

			// 滚动停止后重新给当前项上色
			public void onScrollingFinished(WheelView wheel) {
				setTextviewColor((String) dayAdapter.getItemText(wheel.getCurrentItem()), dayAdapter);
			}
		});
	}

	private void initData() {
		// 年份超出范围时夹到范围以内
		selectYear = Math.max(MIN_YEAR, Math.min(currentYear, selectYear));
		// The month is clamped here; the day is clamped later, in initDays.
		selectMonth = Math.max(1, Math.min(12, selectMonth));
		arrYears.clear();
		for (int i = MIN_YEAR; i <= currentYear; i++) {
			arrYears.add(String.valueOf(i));
		}
		arrMonths.clear();
		for (int i = 1; i <= 12; i++) {
			arrMonths.add(String.valueOf(i));
		}

		// The wheel index is the year minus MIN_YEAR, so 1990 is index 90.
		yearAdapter = new CalendarTextAdapter(mContext, arrYears, selectYear - MIN_YEAR, maxsize, minsize);
		wvYear.setVisibleItems(5);
		wvYear.setViewAdapter(yearAdapter);
		wvYear.setCurrentItem(selectYear - MIN_YEAR);

		monthAdapter = new CalendarTextAdapter(mContext, arrMonths, selectMonth - 1, maxsize, minsize);
		wvMonth.setVisibleItems(5);
		wvMonth.setViewAdapter(monthAdapter);
		wvMonth.setCurrentItem(selectMonth - 1);

		initDays();
	}

	/**
	 * 按当前的年、月重建日的滚轮。
	 */
	private void initDays() {
		Calendar calendar = Calendar.getInstance();
		// clear() drops the time fields, so the calendar holds exactly day 1 of the month
		// (Calendar months are 0-based).
		calendar.clear();
		calendar.set(selectYear, selectMonth - 1, 1);
		// February gives 29 in 2024 and 28 in 2023.
		int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		selectDay = Math.max(1, Math.min(days, selectDay));
		// A new list and a new adapter are built on every call, instead of changing the old ones.
		arrDays = new ArrayList<String>();
		for (int i = 1; i <= days; i++) {
			arrDays.add(String.valueOf(i));
		}
		dayAdapter = new CalendarTextAdapter(mContext, arrDays, selectDay - 1, maxsize, minsize);
		wvDay.setVisibleItems(5);
		wvDay.setViewAdapter(dayAdapter);
		wvDay.setCurrentItem(selectDay - 1);
	}

	/**
	 * 与给定文字相同的那一项标红，其余黑色。
	 */
	private void setTextviewColor(String curriteItemText, CalendarTextAdapter adapter) {
		// Only the item views the adapter currently holds are recolored, matched by their text.
		ArrayList<View> arrayList = adapter.getTestViews();
		for (int i = 0; i < arrayList.size(); i++) {
			TextView textView = (TextView) arrayList.get(i);
			if (curriteItemText.equals(textView.getText().toString())) {
				textView.setTextColor(Color.RED);
			} else {
				textView.setTextColor(Color.BLACK);
			}
		}
	}

	/**
	 * 设置初始日期，月份 1~12。
	 */
	public void setDate(int year, int month, int day) {
		selectYear = year;
		selectMonth = month;
		selectDay = day;
	}

	public void setBirthdayListener(OnBirthListener onBirthListener) {
		this.onBirthListener = onBirthListener;
	}

	@Override
	public void onClick(View v) {
		// Confirm notifies the listener and then dismisses; cancel and the outer layout only
		// dismiss.
		if (v == btnSure) {
			if (onBirthListener != null) {
				onBirthListener.onClick(String.valueOf(selectYear), String.valueOf(selectMonth), String.valueOf(selectDay));
			}
		} else if (v == lyChangeBirthChild) {
			// 点在内层面板上不关闭
			return;
		}
		dismiss();
	}

	public interface OnBirthListener {
		void onClick(String year, String month, String day);
	}

	private class CalendarTextAdapter extends AbstractWheelTextAdapter {
		ArrayList<String> list;

		protected CalendarTextAdapter(Context context, ArrayList<String> list, int currentItem, int maxsize, int minsize) {
			super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
			this.list = list;
			// Tells the adapter which TextView in item_birth_year receives each item's text.
			setItemTextResource(R.id.tempValue);
		}

		@Override
		public int getItemsCount() {
			// The item count comes from the list this adapter was built with.
			return list.size();
		}

		@Override
		protected CharSequence getItemText(int index) {
			return list.get(index);
		}
	}
}
