/*
 * Lets the user pick one value per selectable property in a full-width dialog at the bottom of the
 * screen, and reports the picks to the hosting Context through ClothesSizeCallBack. onCreate sizes
 * the window. initData then picks the properties of type 1 and their titles, setupView builds one
 * titled WheelView column for each, and fillData gives each column an adapter of values. Each
 * wheel change rebuilds two result strings from the current items and passes them on, while the
 * clear button sends empty strings and dismisses. A primary property (isPrimary 1, or named 尺码) is
 * moved to the first column in both the titles and the adapters.
 */
package com.melrifen.newfashionme.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.ItemProperties;
import com.melrifen.newfashionme.view.wheel.adapters.AbstractWheelTextAdapter;
import com.melrifen.newfashionme.view.wheel.views.OnWheelChangedListener;
import com.melrifen.newfashionme.view.wheel.views.OnWheelScrollListener;
import com.melrifen.newfashionme.view.wheel.views.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ChooseSizeDialog extends Dialog implements View.OnClickListener, OnWheelChangedListener, OnWheelScrollListener{
	
	/**
	 * Parallel with adapters: index i is column i. fillData may swap adapters so that this order
	 * follows the titles rather than sizeProperties.
	 */
	private WheelView[] wheelViews;
	private List<ItemProperties> sizeProperties;
	private List<String> titles;
	private SizeTextAdapter[] adapters;
	private SizeTextAdapter textAdapter;
	private Context mContext;
	private int wheelNum;
	private List<ItemProperties> itemPropertiesList;
	private LinearLayout container;
	/**
	 * Stays empty until onChanged or onStop fills it, so onStop treats "" as a sign that no change
	 * has been reported yet. The clear button also resets it.
	 */
	private String resultStr = "";
	private String propertiesStr = "";
	private TextView clearSize;
	private int maxTextSize = 25;
	private int minTextSize = 25;
	private ClothesSizeCallBack callBack;
	/**
	 * Set only by the clear button. After that, onStop reports nothing, because the callback has
	 * already received the cleared result.
	 */
	private boolean isClear;
	/**
	 * True only when initData moved a primary title ahead of an earlier one. It turns on the
	 * linking of the other wheels to the first one in onChanged.
	 */
	private boolean isHasPrimary;
	public ChooseSizeDialog(Context context, List<ItemProperties> itemPropertiesList) {
		super(context, R.style.dialogTransparent);
		this.mContext = context;
		this.itemPropertiesList = itemPropertiesList;
		// The Context must implement ClothesSizeCallBack, or this cast throws ClassCastException.
		this.callBack = (ClothesSizeCallBack) context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since a window feature can't be requested once content
		// has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCanceledOnTouchOutside(true);
		setContentView(R.layout.dialog_choose_size);
		// Order matters: initData counts wheelNum and builds titles, which setupView needs to
		// create the columns and size the arrays that fillData then fills.
		setupDialogConfig();
		initView();
		initData();
		setupView();
		fillData();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Reports the wheels' starting values when the dialog stops with no change and no clear.
		// For example, two wheels on "M" and "170" with property ids 3 and 7 give "M/170/" and
		// "3=M$$7=170$$". With no wheels, both strings stay empty and are still sent.
		if("".equals(resultStr)) {
			if(!isClear) {
				propertiesStr = "";
				for (int i = 0; i < adapters.length; i++) {
					String currentText = (String) adapters[i].getItemText(wheelViews[i].getCurrentItem());
					ItemProperties properties = adapters[i].getProperties();
					resultStr = resultStr + currentText + "/";
					propertiesStr = propertiesStr + properties.getPropertyId() + "=" + currentText + "$$";
				}
				callBack.getSize(resultStr, isClear, propertiesStr);
			}
		}
	}
	
	/**
	 * 设置dialog属性
	 */
	private void setupDialogConfig() {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics(); 
		int screenWidth = dm.widthPixels; 
		// 获取设置Dialog的窗口 
		Window dialogWindow = this.getWindow(); 
		dialogWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));			
		dialogWindow.setGravity(Gravity.BOTTOM); 
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = screenWidth;
		// Height comes from the y200 dimension resource, and width is the full screen width in
		// pixels.
		lp.height = (int) mContext.getResources().getDimension(R.dimen.y200);
		dialogWindow.setAttributes(lp);
	}
	
	
	/**
	 * 初始化
	 */
	private void initView() {
		container = (LinearLayout) findViewById(R.id.size_container);
		clearSize = (TextView) findViewById(R.id.size_delete);
		clearSize.setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		titles = new ArrayList<String>();
		sizeProperties = new ArrayList<ItemProperties>();
		if(itemPropertiesList != null) {
			for (int i = 0; i < itemPropertiesList.size(); i++) {
				ItemProperties properties = itemPropertiesList.get(i);
				// Only type 1 properties become wheels; wheelNum counts them and sizeProperties
				// keeps them in list order.
				if(properties.getPropertyType() == 1) {
					wheelNum ++;
					sizeProperties.add(itemPropertiesList.get(i));
					// A primary title found after earlier titles takes slot 0, and the former
					// first title moves to the end: titles [A, B] with primary C at index 2 become
					// [C, B, A]. A primary at list index 0, or one with no earlier titles, is
					// simply appended.
					if(properties.getIsPrimary() == 1 || "尺码".equals(properties.getPropertyName())) {
						if(i != 0) {
							if(titles.size() > 0) {
								String str = titles.get(0);
								titles.set(0, properties.getPropertyName());
								titles.add(str);
								isHasPrimary = true;
							} else {
								titles.add(properties.getPropertyName());
							}
						} else {
							titles.add(properties.getPropertyName());
						}
					} else {
						titles.add(properties.getPropertyName());
					}
				}
			}
		}
	}
	
	/**
	 * 动态设置数量，设置布局
	 */
	private void setupView() {
		// The arrays and the columns are sized by wheelNum; if it is 0, no columns are added.
		wheelViews = new WheelView[wheelNum];
		adapters = new SizeTextAdapter[wheelNum];
		for (int i = 0; i < wheelNum; i++) {
			WheelView wheelView = new WheelView(mContext);
			wheelView.addChangingListener(this);
			wheelView.addScrollingListener(this);
			wheelViews[i] = wheelView;
			
			TextView textView = new TextView(mContext);
			textView.setText(titles.get(i));
			textView.setTextSize(15);
			textView.setTextColor(mContext.getResources().getColor(R.color.match_room_bottom_detail));
			textView.setGravity(Gravity.CENTER);
			
			LinearLayout layout = new LinearLayout(mContext);
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.addView(textView);
			layout.addView(wheelView);
			
			// addView has already given these views LinearLayout.LayoutParams, which is why the
			// casts work only after the addView calls. The topMargin values are raw pixels.
			LayoutParams wheelParams = (LayoutParams) wheelView.getLayoutParams();
			wheelParams.topMargin = 62;
			wheelParams.weight = 1;
			wheelView.setLayoutParams(wheelParams);
			
			
			LayoutParams tvParams = (LayoutParams) textView.getLayoutParams();
			tvParams.topMargin = 20;
			tvParams.weight = 1;
			textView.setLayoutParams(tvParams);
			
			container.addView(layout);
			
			// The container is cast to LinearLayout in initView, so its added child carries
			// LinearLayout.LayoutParams. Weight 1 on every column spreads the columns across the
			// row.
			LayoutParams containerParams = (LayoutParams) layout.getLayoutParams();
			containerParams.weight = 1;
			layout.setLayoutParams(containerParams);
		}
		
	}
	
	private void fillData() {
		if(sizeProperties.size() > 0) {
			for (int i = 0; i < sizeProperties.size(); i++) {
				ItemProperties properties = sizeProperties.get(i);
				String valueEnum = properties.getValueEnum(); //判断是否包含-或者,将其切割填充数据
				ArrayList<String> list = new ArrayList<String>();
				// A comma list wins over a dash range. If neither separator is present, the whole
				// value becomes the wheel's only item.
				if(valueEnum.contains(",")) {
					String[] str = valueEnum.split(",");
					for (String string : str)
						list.add(string);
				} else if(valueEnum.contains("-")) {
					String[] str = valueEnum.split("-");
					for (String string : str)
						list.add(string);
				} else {
					list.add(valueEnum);
				}
				// valueStep must parse as an int, or Integer.parseInt throws
				// NumberFormatException.
				int valueStep = Integer.parseInt(properties.getValueStep());
				//valueStep 0-间隔填充数据，非0-递增填充数据
				if(valueStep == 0) {
					SizeTextAdapter adapter = new SizeTextAdapter(mContext, list, 0, maxTextSize, minTextSize, properties);
					adapter.setIsTextColor(false);
					adapters[i] = adapter;
					wheelViews[i].setViewAdapter(adapter);
				} else {
					// A nonzero step treats the first two entries as bounds and fills in the
					// values between them: "160-180" with step 5 gives 160, 165, 170, 175, 180. At
					// least two entries must exist, and both must be integers.
					int min = Integer.parseInt(list.get(0));
					int max = Integer.parseInt(list.get(1));
					ArrayList<String> arrayList = new ArrayList<String>();
					for (int j = min; j <= max; j += valueStep) 
						arrayList.add(j + "");
					SizeTextAdapter adapter = new SizeTextAdapter(mContext, arrayList, 0, maxTextSize, minTextSize, properties);
					adapter.setIsTextColor(false);
					adapters[i] = adapter;
					wheelViews[i].setViewAdapter(adapter);
				}
				// Swaps the primary's adapter into column 0 to match the reordered titles, so
				// adapters [A, B, C] with primary C become [C, B, A]. Both wheels are then given
				// their new adapters.
				if(properties.getIsPrimary() == 1 || "尺码".equals(properties.getPropertyName())) {
					if(i != 0) {
						textAdapter = adapters[0];
						adapters[0] = adapters[i];
						adapters[i] = textAdapter;
						wheelViews[i].setViewAdapter(adapters[i]);
						wheelViews[0].setViewAdapter(adapters[0]);
					}
				}
			}
		}
	}
	
	public interface ClothesSizeCallBack {
		void getSize(String resultStr, boolean isClear, String propertiesStr);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.size_delete:
			isClear = true;
			resultStr = "";
			propertiesStr = "";
			callBack.getSize(resultStr, isClear, propertiesStr);
			dismiss();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// With isHasPrimary set, moving the first wheel moves each other wheel in proportion,
		// using integer division. A first wheel with 5 items at position 2 and another wheel with
		// 10 items give step 10/5 = 2 and position 4. A wheel with fewer items than the first gets
		// step 0 and goes to position 0.
		if(isHasPrimary) {
			if(wheel == wheelViews[0]) {
				int measure = adapters[0].getItemsCount();
				int current = wheelViews[0].getCurrentItem();
				for (int i = 1; i < adapters.length; i++) {
					int itemCount = adapters[i].getItemsCount();
					int stepLength = itemCount/measure;
					wheelViews[i].setCurrentItem(stepLength * current);
				}
			}
		}
		// Rebuilds both strings from all wheels after each change, in the same "text/" and
		// "id=text$$" form that onStop uses, and sends them with the current isClear.
		resultStr = "";
		propertiesStr = "";
		for (int i = 0; i < adapters.length; i++) {
			String currentText = (String) adapters[i].getItemText(wheelViews[i].getCurrentItem());
			resultStr = resultStr + currentText + "/";
			ItemProperties properties = adapters[i].getProperties();
			propertiesStr = propertiesStr + properties.getPropertyId() + "=" + currentText + "$$";
		}
		callBack.getSize(resultStr, isClear, propertiesStr);
	}
	
	@Override
	public void onScrollingStarted(WheelView wheel) {
		
	}
	
	@Override
	public void onScrollingFinished(WheelView wheel) {
		
	}
	
	private class SizeTextAdapter extends AbstractWheelTextAdapter {
	    
		ArrayList<String> list;
		ItemProperties properties;
	    protected SizeTextAdapter(Context context, ArrayList<String> list, int currentItem,
	            int maxsize, int minsize, ItemProperties properties) {
	        super(context, R.layout.item_birth_year, 0, currentItem, maxsize, minsize);
	        this.list = list;
	        setItemTextResource(R.id.tempValue);
	        this.properties = properties;
	    }
	    
	    @Override
	    public View getItem(int index, View cachedView, ViewGroup parent) {
	        View view = super.getItem(index, cachedView, parent);
	        return view;
	    }
	    
	    @Override
	    public int getItemsCount() {
	        // A null list counts as empty.
	        return list != null ? list.size() : 0;
	    }
	    
	    public ItemProperties getProperties() {
	    	return this.properties;
	    }
	    
	    @Override
	    protected CharSequence getItemText(int index) {
	        return list.get(index);
	    }
	    
	}
}
