/*
 * Callback for a long click on a child view in an item; returns a boolean.
 */
package com.melrifen.newfashionme.view.index;

import android.view.View;

public interface ChatOnItemChildLongClickListener {
    boolean onItemChildLongClick(View view, int position);
}
