/*
 * Callback for a click on a child view inside the item at a position.
 */
package com.melrifen.newfashionme.view.index;

import android.view.View;

public interface ChatOnItemChildClickListener {
    void onItemChildClick(View view, int position);
}
