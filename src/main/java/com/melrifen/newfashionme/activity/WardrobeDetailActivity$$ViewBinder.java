/*
 * Connects nine views in a screen's layout to the matching fields of a WardrobeDetailActivity
 * target, then clears them again. bind looks each view up by its id in source and casts it to the
 * field's type. unbind sets the same nine fields back to null. The two methods must list the same
 * fields, so adding a bound field means changing both.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.draggridview.DragGridView;

public class WardrobeDetailActivity$$ViewBinder<T extends WardrobeDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls: findRequiredView fetches the view for the id from source, then
   * castView turns it into the field's declared type. The quoted field name is passed to both
   * calls so a missing or wrongly typed view can be reported by field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, since each view is stored in its field
    // right away.
    View view;
    view = finder.findRequiredView(source, R.id.my_wardrobe_back, "field 'my_wardrobe_back'");
    target.my_wardrobe_back = finder.castView(view, R.id.my_wardrobe_back, "field 'my_wardrobe_back'");
    view = finder.findRequiredView(source, R.id.my_wardrobe_title, "field 'my_wardrobe_title'");
    target.my_wardrobe_title = finder.castView(view, R.id.my_wardrobe_title, "field 'my_wardrobe_title'");
    view = finder.findRequiredView(source, R.id.my_wardrobe_userlogo, "field 'my_wardrobe_userlogo'");
    target.my_wardrobe_userlogo = finder.castView(view, R.id.my_wardrobe_userlogo, "field 'my_wardrobe_userlogo'");
    view = finder.findRequiredView(source, R.id.my_wardrobe_username, "field 'my_wardrobe_username'");
    target.my_wardrobe_username = finder.castView(view, R.id.my_wardrobe_username, "field 'my_wardrobe_username'");
    view = finder.findRequiredView(source, R.id.my_wardrobe_gridview, "field 'my_wardrobe_gridview'");
    target.my_wardrobe_gridview = finder.castView(view, R.id.my_wardrobe_gridview, "field 'my_wardrobe_gridview'");
    view = finder.findRequiredView(source, R.id.my_wardrobe_shichuan_ly, "field 'my_wardrobe_shichuan_ly'");
    target.my_wardrobe_shichuan_ly = finder.castView(view, R.id.my_wardrobe_shichuan_ly, "field 'my_wardrobe_shichuan_ly'");
    view = finder.findRequiredView(source, R.id.my_wardrobe_dapei_ly, "field 'my_wardrobe_dapei_ly'");
    target.my_wardrobe_dapei_ly = finder.castView(view, R.id.my_wardrobe_dapei_ly, "field 'my_wardrobe_dapei_ly'");
    view = finder.findRequiredView(source, R.id.my_wardrobe_rootview, "field 'my_wardrobe_rootview'");
    target.my_wardrobe_rootview = finder.castView(view, R.id.my_wardrobe_rootview, "field 'my_wardrobe_rootview'");
    view = finder.findRequiredView(source, R.id.my_wardrobe_wearnum, "field 'my_wardrobe_wearnum'");
    target.my_wardrobe_wearnum = finder.castView(view, R.id.my_wardrobe_wearnum, "field 'my_wardrobe_wearnum'");
  }

  /**
   * Nulling the fields means the activity no longer holds its views after teardown; the activity
   * calls this through ButterKnife.unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.my_wardrobe_back = null;
    target.my_wardrobe_title = null;
    target.my_wardrobe_userlogo = null;
    target.my_wardrobe_username = null;
    target.my_wardrobe_gridview = null;
    target.my_wardrobe_shichuan_ly = null;
    target.my_wardrobe_dapei_ly = null;
    target.my_wardrobe_rootview = null;
    target.my_wardrobe_wearnum = null;
  }
}
