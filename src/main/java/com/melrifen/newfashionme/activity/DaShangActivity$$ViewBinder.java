/*
 * Connects each view field of DaShangActivity to the view with the matching id under source, and
 * later clears them again. bind looks up every id with findRequiredView and casts the result with
 * castView to the field's declared type, so both the id and the widget type must match the layout.
 * The quoted field name is used only in the error message when either step fails. unbind sets the
 * same nineteen fields back to null, after which the activity must not use them.
 */
package com.melrifen.newfashionme.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.TagCloudView;
import com.melrifen.newfashionme.view.slidingcard.cardview.CardSlidePanel;

public class DaShangActivity$$ViewBinder<T extends DaShangActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind(this) in onCreate, after setContentView, with the activity itself
   * as source. A single missing id stops binding with an exception, so fields later in this method
   * stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each pair of lines finds the view and then
    // casts it, so a widget of the wrong type in the layout fails at that field.
    View view = (View) finder.findRequiredView(source, R.id.close, "field 'close'");
    target.close = (ImageView) finder.castView(view, R.id.close, "field 'close'");

    view = (View) finder.findRequiredView(source, R.id.dashang_viewpager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) finder.castView(view, R.id.dashang_viewpager, "field 'mViewPager'");

    view = (View) finder.findRequiredView(source, R.id.point_container, "field 'pointContainer'");
    target.pointContainer = (LinearLayout) finder.castView(view, R.id.point_container, "field 'pointContainer'");

    view = (View) finder.findRequiredView(source, R.id.buy_ly, "field 'buy_ly'");
    target.buy_ly = (LinearLayout) finder.castView(view, R.id.buy_ly, "field 'buy_ly'");

    view = (View) finder.findRequiredView(source, R.id.username, "field 'userName'");
    target.userName = (TextView) finder.castView(view, R.id.username, "field 'userName'");

    view = (View) finder.findRequiredView(source, R.id.cloth_name, "field 'clothName'");
    target.clothName = (TextView) finder.castView(view, R.id.cloth_name, "field 'clothName'");

    view = (View) finder.findRequiredView(source, R.id.card_container, "field 'cardContainer'");
    // Custom views such as CardSlidePanel and TagCloudView are cast the same way as platform
    // widgets. The layout must therefore declare these classes or their subclasses.
    target.cardContainer = (CardSlidePanel) finder.castView(view, R.id.card_container, "field 'cardContainer'");

    view = (View) finder.findRequiredView(source, R.id.cloth_price, "field 'clothPrice'");
    target.clothPrice = (TextView) finder.castView(view, R.id.cloth_price, "field 'clothPrice'");

    view = (View) finder.findRequiredView(source, R.id.cloth_old_price, "field 'clothOldPrice'");
    target.clothOldPrice = (TextView) finder.castView(view, R.id.cloth_old_price, "field 'clothOldPrice'");

    view = (View) finder.findRequiredView(source, R.id.dashang, "field 'dashangRl'");
    target.dashangRl = (RelativeLayout) finder.castView(view, R.id.dashang, "field 'dashangRl'");

    view = (View) finder.findRequiredView(source, R.id.dashang_brand, "field 'dashangBrand'");
    target.dashangBrand = (TextView) finder.castView(view, R.id.dashang_brand, "field 'dashangBrand'");

    view = (View) finder.findRequiredView(source, R.id.dashang_color, "field 'dashangColor'");
    target.dashangColor = (ImageView) finder.castView(view, R.id.dashang_color, "field 'dashangColor'");

    view = (View) finder.findRequiredView(source, R.id.dashang_iv_classify, "field 'dashang_iv_classify'");
    target.dashang_iv_classify = (ImageView) finder.castView(view, R.id.dashang_iv_classify, "field 'dashang_iv_classify'");

    view = (View) finder.findRequiredView(source, R.id.dashang_tv_classify, "field 'dashang_tv_classify'");
    target.dashang_tv_classify = (TextView) finder.castView(view, R.id.dashang_tv_classify, "field 'dashang_tv_classify'");

    view = (View) finder.findRequiredView(source, R.id.dashang_material, "field 'dashang_material'");
    target.dashang_material = (TextView) finder.castView(view, R.id.dashang_material, "field 'dashang_material'");

    view = (View) finder.findRequiredView(source, R.id.dashang_tag_layout, "field 'dashangTagLy'");
    target.dashangTagLy = (RelativeLayout) finder.castView(view, R.id.dashang_tag_layout, "field 'dashangTagLy'");

    view = (View) finder.findRequiredView(source, R.id.dashang_tag_cloud_view, "field 'tagCloudView'");
    target.tagCloudView = (TagCloudView) finder.castView(view, R.id.dashang_tag_cloud_view, "field 'tagCloudView'");

    view = (View) finder.findRequiredView(source, R.id.one_image, "field 'oneImage'");
    target.oneImage = (ImageView) finder.castView(view, R.id.one_image, "field 'oneImage'");

    view = (View) finder.findRequiredView(source, R.id.iv_open_tag, "field 'openTag'");
    // This is the last field bound. A new @Bind field in the activity needs a matching pair of
    // lines here and a null assignment in unbind.
    target.openTag = (CheckBox) finder.castView(view, R.id.iv_open_tag, "field 'openTag'");
  }

  /**
   * Called from ButterKnife.unbind in onDestroy. It only drops the references held by the activity
   * and does not detach any listeners set on the views.
   */
  @Override public void unbind(T target) {
    target.close = null;
    target.mViewPager = null;
    target.pointContainer = null;
    target.buy_ly = null;
    target.userName = null;
    target.clothName = null;
    target.cardContainer = null;
    target.clothPrice = null;
    target.clothOldPrice = null;
    target.dashangRl = null;
    target.dashangBrand = null;
    target.dashangColor = null;
    target.dashang_iv_classify = null;
    target.dashang_tv_classify = null;
    target.dashang_material = null;
    target.dashangTagLy = null;
    target.tagCloudView = null;
    target.oneImage = null;
    target.openTag = null;
  }
}
