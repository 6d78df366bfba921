/*
 * Holds the text view and the clickable layout of one TextSimpleAdapter row, both looked up once
 * when the holder is created so binding can reuse them.
 */
package com.melrifen.newfashionme.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melrifen.newfashionme.R;

class TevtViewHolder extends RecyclerView.ViewHolder {

    TextView tv;

    LinearLayout show_item;

    public TevtViewHolder(View view) {
        super(view);
        tv = (TextView) view.findViewById(R.id.id_tv);
        show_item = (LinearLayout) view.findViewById(R.id.show_item);
    }
}
