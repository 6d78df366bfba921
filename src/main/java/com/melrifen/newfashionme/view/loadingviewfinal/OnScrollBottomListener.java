/*
 * A package-private callback with a single method that takes no arguments.
 */
package com.melrifen.newfashionme.view.loadingviewfinal;

interface OnScrollBottomListener {
    public void onScorllBootom();
}
