/*
 * Callback contract that hands a listener one color as an int.
 */
package com.melrifen.newfashionme.view.colorpicker;

public interface OnColorChangedListener {

	void onColorChanged(int color);

}
