/*
 * Shows a bottom-anchored, screen-wide dialog with three linked wheels for province, city and
 * county, built from one province list and two maps keyed by the parent's regionId. initData
 * selects each level in order, because each child list is looked up from the region id of the item
 * selected in the level above. The wheel change listeners repeat that lookup and reset the lower
 * wheels to their first item. The chosen names live in strProvince, strCity and strCounty, which
 * setAddress may seed before onCreate runs and which the confirm button passes to
 * OnAddressCListener.
 */
package com.melrifen.newfashionme.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.City;
import com.melrifen.newfashionme.view.wheel.adapters.AbstractWheelTextAdapter;
import com.melrifen.newfashionme.view.wheel.views.OnWheelChangedListener;
import com.melrifen.newfashionme.view.wheel.views.OnWheelScrollListener;
import com.melrifen.newfashionme.view.wheel.views.WheelView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChangeAddressDialog extends Dialog implements
		View.OnClickListener{
	
	private WheelView wvProvince;
	private WheelView wvCitys;
	private WheelView wvCounty;
	private TextView btnSure;
	private TextView btnCancel;
	private TextView title;

	private View lyChangeAddress;
	private View lyChangeAddressChild;
	private OnAddressCListener onAddressCListener;
	
	private AddressTextAdapter provinceAdapter;
	private AddressTextAdapter cityAdapter;
	private AddressTextAdapter countyAdapter;
	/**
	 * Name lists used only to find the preselected index; initData refills them, the wheel
	 * listeners do not.
	 */
	private ArrayList<String> arrProvinces = new ArrayList<String>();
	private ArrayList<String> arrCitys = new ArrayList<String>();
	private ArrayList<String> arrCountys = new ArrayList<String>();

	
	/**
	 * Current selected names, seeded by setAddress and kept in step with the wheels by initData
	 * and the change listeners.
	 */
	private String strProvince = "";
	private String strCity = "";
	private String strCounty = "";
	private int maxsize = 14;
	private int minsize = 14;
	
	private Context mContext;
	private ArrayList<City> mProvinceDatas;

	/**
	* 所有市的数据，key - 省 value - 市s
	*/
	private Map<Integer, List<City>> mCityDatas;

	/**
	* 所有区的数据，key - 市 value - 区s
	*/
	private Map<Integer, List<City>> mCountyDatas;
	

	/**
	 * Keeps references to the region data; values of both maps are cast to ArrayList later, so
	 * they must be ArrayList instances or the casts throw ClassCastException.
	 */
	public ChangeAddressDialog(Context context,ArrayList<City> mProvinceDatas,Map<Integer, List<City>> mCityDatas, Map<Integer, List<City>> mCountyDatas) {
		super(context);
		mContext = context;
		this.mProvinceDatas = mProvinceDatas;
		this.mCityDatas = mCityDatas;
		this.mCountyDatas = mCountyDatas;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, as Android requires for window feature requests.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setCanceledOnTouchOutside(true);
		setContentView(R.layout.dialog_myinfo_changebirth);

		// initView must come first so the wheels exist before initData attaches adapters to them.
		initView();
		initData();
 
		// Stretches the window to the full display width and pins it to the bottom edge.
		int width = mContext.getResources().getDisplayMetrics().widthPixels;
		Window window = this.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		android.view.WindowManager.LayoutParams lp = window.getAttributes();
		lp.width=width;
		window.setAttributes(lp);
		
	}

	private void initView() {
		wvProvince = (WheelView) findViewById(R.id.wv_birth_year);
		wvCitys = (WheelView) findViewById(R.id.wv_birth_month);
		wvCounty = (WheelView) findViewById(R.id.wv_birth_day);
		
		lyChangeAddress = findViewById(R.id.ly_myinfo_changebirth);
		lyChangeAddressChild = findViewById(R.id.ly_myinfo_changebirth_child);
		btnSure = (TextView) findViewById(R.id.btn_myinfo_sure);
		btnCancel = (TextView) findViewById(R.id.btn_myinfo_cancel);
		title =  (TextView)findViewById(R.id.tv_share_title);
		title.setText("选择城市");

		lyChangeAddress.setOnClickListener(this);
		lyChangeAddressChild.setOnClickListener(this);
		btnSure.setOnClickListener(this);
		btnCancel.setOnClickListener(this);

		// Province change: rebuilds the city adapter from the new province's regionId, then the
		// county adapter from the first city, resetting both wheels to item 0 along with their
		// stored names.
		wvProvince.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
				strProvince = getRegionName(provinceAdapter, wheel.getCurrentItem());
				setTextviewSize(currentText, provinceAdapter);
				City city = provinceAdapter.getCurrentCity(wheel.getCurrentItem());
				// The lookup may return null for an unknown regionId; AddressTextAdapter then
				// reports zero items and getRegionName falls back to the placeholder text.
				ArrayList<City> citys = (ArrayList<City>) mCityDatas.get(city.getRegionId());
				cityAdapter = new AddressTextAdapter(mContext, citys, 0, maxsize, minsize);
				wvCitys.setVisibleItems(5);
				wvCitys.setViewAdapter(cityAdapter);
				wvCitys.setCurrentItem(0);
				strCity=getRegionName(cityAdapter, 0);
				
				// Reads the first city of the new list; with an empty list getCurrentCity returns
				// a new City, whose regionId then keys the county lookup.
				City county = cityAdapter.getCurrentCity(0);
				ArrayList<City> countys = (ArrayList<City>) mCountyDatas.get(county.getRegionId());
				countyAdapter = new AddressTextAdapter(mContext, countys, 0, maxsize, minsize);
				wvCounty.setVisibleItems(5);
				wvCounty.setViewAdapter(countyAdapter);
				wvCounty.setCurrentItem(0);
				strCounty=getRegionName(countyAdapter, 0);
			}
		});

		// When a scroll settles, recolor the rows so the selected text stands out.
		wvProvince.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {

			}

			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) provinceAdapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, provinceAdapter);
			}
		});
		
	
		
		// City change: rebuilds only the county wheel for the selected city and resets it to item
		// 0.
		wvCitys.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
				strCity = getRegionName(cityAdapter, wheel.getCurrentItem());
				setTextviewSize(currentText, cityAdapter);
				
				City city = cityAdapter.getCurrentCity(wheel.getCurrentItem());
				ArrayList<City> citys = (ArrayList<City>) mCountyDatas.get(city.getRegionId());
				countyAdapter = new AddressTextAdapter(mContext, citys, 0, maxsize, minsize);
				wvCounty.setVisibleItems(5);
				wvCounty.setViewAdapter(countyAdapter);
				wvCounty.setCurrentItem(0);
				strCounty=getRegionName(countyAdapter, 0);
			}
		});

		wvCitys.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {

			}

			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) cityAdapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, cityAdapter);
			}
		});
		
		// County change only updates highlighting and strCounty, as no level lies below it.
		wvCounty.addChangingListener(new OnWheelChangedListener() {
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				String currentText = (String) countyAdapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, countyAdapter);
				strCounty = getRegionName(countyAdapter, wheel.getCurrentItem());
			}
		});

		wvCounty.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView wheel) {

			}

			public void onScrollingFinished(WheelView wheel) {
				String currentText = (String) countyAdapter.getItemText(wheel.getCurrentItem());
				setTextviewSize(currentText, countyAdapter);
			}
		});
		
	}

	/**
	 * Selects province, city and county in that order, each list coming from the previous level's
	 * selection; a stored name not found in its list falls back to item 0.
	 */
	private void initData() {
		fillNames(arrProvinces, mProvinceDatas);
		// getProvinceItem returns the list size when the name is missing, and itemOrFirst turns
		// that into 0; e.g. 34 names and no match give 34, then 0.
		int provinceItem = itemOrFirst(getProvinceItem(strProvince), arrProvinces);
		provinceAdapter = new AddressTextAdapter(mContext, mProvinceDatas, provinceItem, maxsize, minsize);
		wvProvince.setVisibleItems(5);
		wvProvince.setViewAdapter(provinceAdapter);
		wvProvince.setCurrentItem(provinceItem);
		// Reread from the wheel so strProvince holds the full name of the selected item, even when
		// the seeded name was not found.
		strProvince=getRegionName(provinceAdapter, wvProvince.getCurrentItem());

		City city = provinceAdapter.getCurrentCity(wvProvince.getCurrentItem());
		// Child lookup keyed by the selected province's regionId; the value must be an ArrayList
		// for this cast.
		ArrayList<City> citys = (ArrayList<City>) mCityDatas.get(city.getRegionId());
		fillNames(arrCitys, citys);
		int cityItem = itemOrFirst(getCityItem(strCity), arrCitys);
		cityAdapter = new AddressTextAdapter(mContext,citys, cityItem, maxsize, minsize);
		wvCitys.setVisibleItems(5);
		wvCitys.setViewAdapter(cityAdapter);
		wvCitys.setCurrentItem(cityItem);
		strCity=getRegionName(cityAdapter, wvCitys.getCurrentItem());
			
		City county = cityAdapter.getCurrentCity(wvCitys.getCurrentItem());
		ArrayList<City> countys = (ArrayList<City>) mCountyDatas.get(county.getRegionId());
		fillNames(arrCountys, countys);
		int countyItem = itemOrFirst(getCountyItem(strCounty), arrCountys);
		countyAdapter = new AddressTextAdapter(mContext, countys, countyItem, maxsize, minsize);
		wvCounty.setVisibleItems(5);
		wvCounty.setViewAdapter(countyAdapter);
		wvCounty.setCurrentItem(countyItem);
		strCounty=getRegionName(countyAdapter, wvCounty.getCurrentItem());

	}

	/**
	 * Colors red each view from the adapter's getTestViews list whose text equals the given text,
	 * and black the rest. Callers pass text from getItemText, so the comparison uses the shortened
	 * form, and every row with equal text turns red.
	 */
	public void setTextviewSize(String curriteItemText, AddressTextAdapter adapter) {
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		TextView textvew = null;
		for (int i = 0; i < size; i++) {
			textvew = (TextView) arrayList.get(i);
			String currentText = textvew.getText().toString();
			if (curriteItemText.equals(currentText)) {
				textvew.setTextColor(Color.RED);
			} else {
				textvew.setTextColor(Color.BLACK);
			}
		}
	}
	
	/**
	 * The listener is optional; without one, confirm only dismisses.
	 */
	public void setAddresskListener(OnAddressCListener onAddressCListener) {
		this.onAddressCListener = onAddressCListener;
	}

	@Override
	public void onClick(View v) {
		// Confirm reports the three stored names and then dismisses; cancel just dismisses. A tap
		// on the inner panel returns early so the dialog stays open, and any other view, such as
		// the outer layout, dismisses.
		if (v == btnSure) {
			if (onAddressCListener != null) {
				onAddressCListener.onClick(strProvince, strCity,strCounty);
			}
		} else if (v == btnCancel) {

		} else if (v == lyChangeAddressChild) {
			return;
		} else {
			dismiss();
		}
		dismiss();
	}

	public interface OnAddressCListener {
		public void onClick(String strProvince, String strCity,String strCounty);
	}

	/**
	 * 设置省，市，区
	 * @param strProvince
	 * @param strCity
	 * @param strCountry
	 */
	public void setAddress(String strProvince, String strCity,String strCountry) {

		// Null or empty arguments leave the stored name unchanged, so callers may set only some
		// levels; the wheels read these names only in initData, during onCreate.
		if (strProvince != null && strProvince.length() > 0) {
			this.strProvince = strProvince;
		}

		if (strCity != null && strCity.length() > 0) {
			this.strCity = strCity;
		}

		if (strCountry != null && strCountry.length() > 0) {
			this.strCounty = strCountry;
		}
	}

	/**
	 * Linear search that yields the match index, or the list size when no name matches; a null
	 * argument throws NullPointerException.
	 */
	public int getProvinceItem(String provinceText) {
		int index = 0;
		for (int i = 0, size = arrProvinces.size(); i < size; i++) {
			if (provinceText.equals(arrProvinces.get(i))) {
				break;
			}
			index++;
		}
		return index;
	}

	/**
	 * Same search over arrCountys, which initData fills before calling it.
	 */
	public int getCountyItem(String countyText) {
		int index = 0;
		for (int i = 0, size = arrCountys.size(); i < size; i++) {
			if (countyText.equals(arrCountys.get(i))) {
				break;
			}
			index++;
		}
		return index;
	}
	
	public int getCityItem(String cityText) {
		int index = 0;
		for (int i = 0, size = arrCitys.size(); i < size; i++) {
			if (cityText.equals(arrCitys.get(i))) {
				break;
			}
			index++;
		}
		return index;
	}
	
	/**
	 * Clears the target first so repeated calls don't append; a null source leaves it empty.
	 */
	private void fillNames(ArrayList<String> names, List<City> datas) {
		names.clear();
		if (datas != null) {
			for (City c : datas) {
				names.add(c.getRegionName());
			}
		}
	}

	/**
	 * Maps an out-of-range index, such as the not-found size, to the first item.
	 */
	private int itemOrFirst(int item, ArrayList<String> names) {
		return item < names.size() ? item : 0;
	}

	/**
	 * Returns the full, untruncated City name for a valid index; past the end it returns the
	 * adapter's blank placeholder.
	 */
	private String getRegionName(AddressTextAdapter adapter, int index) {
		if (index < adapter.getItemsCount()) {
			return adapter.getCurrentCity(index).getRegionName();
		}
		return (String) adapter.getItemText(index);
	}

	/**
	 * 省、市、区adapter
	 * 
	 */
	private class AddressTextAdapter extends AbstractWheelTextAdapter {
		/**
		 * Backing data; may be null, which the count, text and City accessors treat as empty.
		 */
		ArrayList<City> list;

		protected AddressTextAdapter(Context context, ArrayList<City> list, int currentItem, int maxsize, int minsize) {
			// Passes the row layout and its tempValue text view id to the base adapter.
			super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
			this.list = list;
			setItemTextResource(R.id.tempValue);
		}

		@Override
		public View getItem(int index, View cachedView, ViewGroup parent) {
			View view = super.getItem(index, cachedView, parent);
			return view;
		}

		@Override
		public int getItemsCount() {
			 return list!=null?list.size():0;
		}

		@Override
		protected CharSequence getItemText(int index) {
			if (list != null && list.size() > index) {
				String text = list.get(index).getRegionName();
				// Names over 7 characters show as their first 6 plus "...", so an 8-character name
				// becomes 6 characters and an ellipsis.
				if (text.length() > 7) {
					text = text.substring(0, 6) + "...";
				}
				return text;
			}
			// Out of range or a null list yields a single space as placeholder text.
			return " ";
		}
		
		
		public City getCurrentCity(int index){
			if(list!=null&&list.size()>index){
				return list.get(index);
			}	
			// Out of range returns a fresh City instead of null, so callers can call its getters
			// without a null check.
			return new City();
		}

	}

}
