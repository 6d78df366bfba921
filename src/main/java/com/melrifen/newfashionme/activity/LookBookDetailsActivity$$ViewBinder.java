/*
 * Connects the fields of LookBookDetailsActivity to the views found by the Finder in source, and
 * sends clicks on ten of those views to the activity's single onClick method. bind walks a fixed
 * list of ids. For each one it reuses the local view variable, casts the view to the field's
 * declared type and stores it, and for clickable ids it attaches a debouncing listener before the
 * next lookup overwrites view. unbind clears every field again, so it belongs after bind; it
 * leaves the click listeners on the views.
 */
package com.melrifen.newfashionme.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.HorizontalListView;
import com.melrifen.newfashionme.view.InkPageIndicator;
import com.melrifen.newfashionme.view.flashstar.StarLayout;

/**
 * The bound T lets this binder serve LookBookDetailsActivity or a subclass of it. It writes the
 * activity's package-visible fields directly, which works because both classes sit in the same
 * package.
 */
public class LookBookDetailsActivity$$ViewBinder<T extends LookBookDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views, which is the activity itself when bound with
   * ButterKnife.bind(this). target is final because the anonymous listeners capture it. A missing
   * id or a view of the wrong class makes the Finder fail with the quoted description, so the
   * layout must contain every id listed here.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a failure points at every binding
    // that needs this view. castView repeats only the field part, because only the field
    // assignment depends on the cast.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    // DebouncingOnClickListener drops further clicks until the main loop has handled the current
    // one, so a quick double tap runs onClick once. Every clickable view here forwards to the same
    // onClick, which must branch on view.getId().
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    // lay_cacel and btn_cancel share the same onClick branch, so either one closes the screen.
    view = finder.findRequiredView(source, R.id.lay_cacel, "field 'layCacel' and method 'onClick'");
    target.layCacel = finder.castView(view, R.id.lay_cacel, "field 'layCacel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_help, "field 'btnHelp' and method 'onClick'");
    target.btnHelp = finder.castView(view, R.id.btn_help, "field 'btnHelp'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    // CheckBox toggles its checked state before it calls the click listener, so onClick already
    // sees the state the user asked for.
    view = finder.findRequiredView(source, R.id.checkbox_favorite, "field 'checkboxFavorite' and method 'onClick'");
    target.checkboxFavorite = finder.castView(view, R.id.checkbox_favorite, "field 'checkboxFavorite'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    // Ids bound without a listener, such as title_lay, are only stored on their field; clicks on
    // them never reach onClick.
    view = finder.findRequiredView(source, R.id.title_lay, "field 'titleLay'");
    target.titleLay = finder.castView(view, R.id.title_lay, "field 'titleLay'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_by, "field 'tvBy'");
    target.tvBy = finder.castView(view, R.id.tv_by, "field 'tvBy'");
    view = finder.findRequiredView(source, R.id.tv_itemname, "field 'tvItemname'");
    target.tvItemname = finder.castView(view, R.id.tv_itemname, "field 'tvItemname'");
    view = finder.findRequiredView(source, R.id.tv_fromname, "field 'tvFromname'");
    target.tvFromname = finder.castView(view, R.id.tv_fromname, "field 'tvFromname'");
    view = finder.findRequiredView(source, R.id.lay_des, "field 'layDes'");
    target.layDes = finder.castView(view, R.id.lay_des, "field 'layDes'");
    // The pager and the indicator bound next are both needed later, when the activity attaches its
    // frame adapter and links the indicator to the pager.
    view = finder.findRequiredView(source, R.id.bookframe_view_pager, "field 'bookframeViewPager'");
    target.bookframeViewPager = finder.castView(view, R.id.bookframe_view_pager, "field 'bookframeViewPager'");
    view = finder.findRequiredView(source, R.id.bookframe_pager_indicator, "field 'bookframePagerIndicator'");
    target.bookframePagerIndicator = finder.castView(view, R.id.bookframe_pager_indicator, "field 'bookframePagerIndicator'");
    view = finder.findRequiredView(source, R.id.star_layout, "field 'starLayout'");
    target.starLayout = finder.castView(view, R.id.star_layout, "field 'starLayout'");
    view = finder.findRequiredView(source, R.id.bookframe_container, "field 'bookframeContainer'");
    target.bookframeContainer = finder.castView(view, R.id.bookframe_container, "field 'bookframeContainer'");
    // btn_left and btn_right are declared as RelativeLayout fields on the activity, so castView
    // produces that type. Their clicks move the activity's page index by one in either direction.
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft' and method 'onClick'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_shangtuijian_tip, "field 'ivShangtuijianTip'");
    target.ivShangtuijianTip = finder.castView(view, R.id.iv_shangtuijian_tip, "field 'ivShangtuijianTip'");
    view = finder.findRequiredView(source, R.id.tv_72, "field 'tv72'");
    target.tv72 = finder.castView(view, R.id.tv_72, "field 'tv72'");
    // shichuan_layout, lay_shangtuijian and dapei_layout are container layouts that still get the
    // shared debounced onClick.
    view = finder.findRequiredView(source, R.id.shichuan_layout, "field 'shichuanLayout' and method 'onClick'");
    target.shichuanLayout = finder.castView(view, R.id.shichuan_layout, "field 'shichuanLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_shangtuijian, "field 'layShangtuijian' and method 'onClick'");
    target.layShangtuijian = finder.castView(view, R.id.lay_shangtuijian, "field 'layShangtuijian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_ask1, "field 'layAsk1'");
    target.layAsk1 = finder.castView(view, R.id.lay_ask1, "field 'layAsk1'");
    view = finder.findRequiredView(source, R.id.tv_dapei, "field 'tvDapei'");
    target.tvDapei = finder.castView(view, R.id.tv_dapei, "field 'tvDapei'");
    view = finder.findRequiredView(source, R.id.dapei_layout, "field 'dapeiLayout' and method 'onClick'");
    target.dapeiLayout = finder.castView(view, R.id.dapei_layout, "field 'dapeiLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_shangshichuan_tip, "field 'ivShangshichuanTip'");
    target.ivShangshichuanTip = finder.castView(view, R.id.iv_shangshichuan_tip, "field 'ivShangshichuanTip'");
    view = finder.findRequiredView(source, R.id.lay_bottom, "field 'layBottom'");
    target.layBottom = finder.castView(view, R.id.lay_bottom, "field 'layBottom'");
    view = finder.findRequiredView(source, R.id.horizontal_scrollview, "field 'horizontalScrollview'");
    target.horizontalScrollview = finder.castView(view, R.id.horizontal_scrollview, "field 'horizontalScrollview'");
    view = finder.findRequiredView(source, R.id.lay_fragment_container, "field 'layFragmentContainer'");
    target.layFragmentContainer = finder.castView(view, R.id.lay_fragment_container, "field 'layFragmentContainer'");
    view = finder.findRequiredView(source, R.id.lay_for_scrollview, "field 'layForScrollview'");
    target.layForScrollview = finder.castView(view, R.id.lay_for_scrollview, "field 'layForScrollview'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.lay_bottom_hide, "field 'layBottomHide'");
    target.layBottomHide = finder.castView(view, R.id.lay_bottom_hide, "field 'layBottomHide'");
    // fragment_details is the view that the activity slides in and out with animations, and
    // lay_bottom_hide's height sets how far it moves.
    view = finder.findRequiredView(source, R.id.fragment_details, "field 'fragmentDetails'");
    target.fragmentDetails = finder.castView(view, R.id.fragment_details, "field 'fragmentDetails'");
    view = finder.findRequiredView(source, R.id.lay_rootview, "field 'layRootview'");
    target.layRootview = finder.castView(view, R.id.lay_rootview, "field 'layRootview'");
    view = finder.findRequiredView(source, R.id.guide_lookbook_item_rl, "field 'guideLookbookItemRl'");
    target.guideLookbookItemRl = finder.castView(view, R.id.guide_lookbook_item_rl, "field 'guideLookbookItemRl'");
    view = finder.findRequiredView(source, R.id.guide_lookbook_item, "field 'guideLookbookItem'");
    target.guideLookbookItem = finder.castView(view, R.id.guide_lookbook_item, "field 'guideLookbookItem'");
    view = finder.findRequiredView(source, R.id.guide_share_rl, "field 'guideShareRl'");
    target.guideShareRl = finder.castView(view, R.id.guide_share_rl, "field 'guideShareRl'");
    view = finder.findRequiredView(source, R.id.guide_share_tv, "field 'guideShareTv'");
    target.guideShareTv = finder.castView(view, R.id.guide_share_tv, "field 'guideShareTv'");
    view = finder.findRequiredView(source, R.id.guide_dapei_rl, "field 'guideDapeiRl'");
    target.guideDapeiRl = finder.castView(view, R.id.guide_dapei_rl, "field 'guideDapeiRl'");
    view = finder.findRequiredView(source, R.id.guide_dapei_tv, "field 'guideDapeiTv'");
    target.guideDapeiTv = finder.castView(view, R.id.guide_dapei_tv, "field 'guideDapeiTv'");
    // The id root_view_fl fills the field rootViewRl. The cast follows the field's declared
    // FrameLayout type, not the suffix in its name.
    view = finder.findRequiredView(source, R.id.root_view_fl, "field 'rootViewRl'");
    target.rootViewRl = finder.castView(view, R.id.root_view_fl, "field 'rootViewRl'");
    view = finder.findRequiredView(source, R.id.guide_item_detail_rl, "field 'guideItemDetailRl'");
    target.guideItemDetailRl = finder.castView(view, R.id.guide_item_detail_rl, "field 'guideItemDetailRl'");
    view = finder.findRequiredView(source, R.id.guide_item_detail_text, "field 'guideItemDetailText'");
    target.guideItemDetailText = finder.castView(view, R.id.guide_item_detail_text, "field 'guideItemDetailText'");
  }

  /**
   * Nulls every field that bind set, in the same order, so the activity no longer holds references
   * into the view tree. Any use of these fields after unbind meets null, and the listeners set in
   * bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.btnCancel = null;
    target.layCacel = null;
    target.btnHelp = null;
    target.checkboxFavorite = null;
    target.titleLay = null;
    target.ivAvatar = null;
    target.tvBy = null;
    target.tvItemname = null;
    target.tvFromname = null;
    target.layDes = null;
    target.bookframeViewPager = null;
    target.bookframePagerIndicator = null;
    target.starLayout = null;
    target.bookframeContainer = null;
    target.btnLeft = null;
    target.btnRight = null;
    target.ivShangtuijianTip = null;
    target.tv72 = null;
    target.shichuanLayout = null;
    target.layShangtuijian = null;
    target.layAsk1 = null;
    target.tvDapei = null;
    target.dapeiLayout = null;
    target.ivShangshichuanTip = null;
    target.layBottom = null;
    target.horizontalScrollview = null;
    target.layFragmentContainer = null;
    target.layForScrollview = null;
    target.scrollview = null;
    target.layBottomHide = null;
    target.fragmentDetails = null;
    target.layRootview = null;
    target.guideLookbookItemRl = null;
    target.guideLookbookItem = null;
    target.guideShareRl = null;
    target.guideShareTv = null;
    target.guideDapeiRl = null;
    target.guideDapeiTv = null;
    target.rootViewRl = null;
    target.guideItemDetailRl = null;
    target.guideItemDetailText = null;
  }
}
