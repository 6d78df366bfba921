/*
 * Lets the user pick a clothing colour from two sources: a grid of colours loaded from the local
 * database, and a line picker whose shades come from ColorUtils.getColors for the current colour
 * string. The starting colour int and string come from the fragment arguments. Choosing a grid
 * cell or a picker shade updates the preview image and posts one reused
 * EditClothesColorPickerEvent on the default EventBus. initView must run before initData, because
 * initData writes to the preview and picker views that initView looks up.
 */
package com.melrifen.newfashionme.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.adapter.EditClothesColorAdapter;
import com.melrifen.newfashionme.eventbus.EditClothesColorPickerEvent;
import com.melrifen.newfashionme.model.Color;
import com.melrifen.newfashionme.model.ColorDao;
import com.melrifen.newfashionme.utils.ColorUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.view.colorpicker.LineColorPicker;
import com.melrifen.newfashionme.view.colorpicker.OnColorChangedListener;

import de.greenrobot.event.EventBus;

import java.util.List;

public class EditClothesColorFragment extends LazyFragment {
    private static final String TAG = "EditClothesColorFragment";

    /**
     * Preview swatch showing the colour most recently chosen from either the grid or the picker.
     */
    private ImageView select_color;
    private GridView mGridview;
    private LineColorPicker colorPicker;

    private EditClothesColorPickerEvent colorPickerEvent;
    private EditClothesColorAdapter mAdapter;

    private List<Color> colorList;
    private ColorDao colorDao;

    private Color color;
    /**
     * Colour string of the last grid choice, or the argument value until the user taps the grid;
     * the picker never changes it.
     */
    private String colorStr;

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_edit_clothes_color);
        initView();
        initData();
    }

    private void initView() {
        select_color = (ImageView) findViewById(R.id.select_color);
        colorPicker = (LineColorPicker) findViewById(R.id.fragment_color_picker);
        mGridview = (GridView) findViewById(R.id.fragment_color_gridview);
        // The chosen cell is marked through the adapter's setSeclection, so the grid's own
        // selector is made transparent to avoid a second highlight.
        mGridview.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setSeclection(position);
                mAdapter.notifyDataSetChanged();
                // Grid positions index colorList directly, because the adapter was built from that
                // same list.
                color = colorList.get(position);
                colorStr = color.getRgb();
                // parseColor turns a string such as "#FF0000" into 0xFFFF0000 and throws
                // IllegalArgumentException on text it cannot parse.
                int c = android.graphics.Color.parseColor(colorStr);
                select_color.setBackgroundColor(c);

                // The picker is refilled with shades derived from the new grid colour, so it
                // follows the grid choice.
                int[] colors = ColorUtils.getColors(colorStr);
                colorPicker.setColors(colors);

                colorPickerEvent.setColor(c);
                colorPickerEvent.setColorStr(colorStr);
                EventBus.getDefault().post(colorPickerEvent);
            }
        });

        colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
            @Override
            public void onColorChanged(int c) {
                select_color.setBackgroundColor(c);
                colorPickerEvent.setColor(c);
                // Only the int changes here; the event keeps the last grid colour string alongside
                // the picked shade.
                colorPickerEvent.setColorStr(colorStr);
                EventBus.getDefault().post(colorPickerEvent);
            }
        });
    }

    private void initData() {
        colorDao = DaoHelper.getDaoSession().getColorDao();
        colorList = colorDao.loadAll();
        mAdapter = new EditClothesColorAdapter(getActivity(), colorList);
        mGridview.setAdapter(mAdapter);
        mGridview.setVerticalSpacing((int) getResources().getDimension(R.dimen.y5));

        // Created here and reused by both listeners; they only fire on later user input, after
        // this assignment.
        colorPickerEvent = new EditClothesColorPickerEvent();
        colorStr = getArguments().getString("colorStr");
        // getInt returns 0 when the "color" argument is absent, so the preview then gets colour
        // value 0.
        int selectColor = getArguments().getInt("color");
        select_color.setBackgroundColor(selectColor);
        int[] colors = ColorUtils.getColors(colorStr);
        colorPicker.setColors(colors);

    }
}
