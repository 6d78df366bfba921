package com.melrifen.newfashionme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melrifen.newfashionme.adapter.ModelHorizontalScrollViewAdapter;
import com.melrifen.newfashionme.view.waterfall.TemplateHorizontalScrollView;

/**
 * 模特列表的横向图片条，行为同 TemplateHorizontalScrollView。
 */
public class ModelsHorizontalScrollView extends TemplateHorizontalScrollView {

    public ModelsHorizontalScrollView(Context context) {
        super(context);
    }

    public ModelsHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initDatas(ModelHorizontalScrollViewAdapter adapter) {
        LinearLayout items = prepareContainer();
        for (int i = 0; i < adapter.getCount(); i++) {
            addItemView(adapter.getView(i, null, items));
        }
        onItemsAdded();
    }
}
