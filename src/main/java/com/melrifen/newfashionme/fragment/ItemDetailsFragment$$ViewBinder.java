/*
 * Attaches the inflated views of an ItemDetailsFragment to its fields by resource id, and hooks
 * five of them to the fragment's single onClick handler. bind looks each id up in source through
 * ButterKnife's Finder, casts the view to the field's type and assigns it. unbind later writes
 * null to the same 27 fields. ItemDetailsFragment.onCreateView starts bind through
 * ButterKnife.bind(this, view), so every field is set before initData runs, and onDestroy starts
 * unbind.
 */
package com.melrifen.newfashionme.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melrifen.newfashionme.R;

/**
 * T is bounded by ItemDetailsFragment so bind can assign the fragment's fields directly. Those
 * fields carry no access modifier, which works only because this class sits in the same package.
 */
public class ItemDetailsFragment$$ViewBinder<T extends ItemDetailsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each step pairs two calls. findRequiredView fails with an exception carrying the quoted
   * description when the id is absent from source. castView fails the same way when the view is
   * not of the field's type. A failure stops binding at that step, so fields further down stay
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    // ButterKnife's debouncing listener drops a tap that arrives before the re-enable it posts to
    // the main thread has run, so a quick double tap yields one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        // All five listeners forward to the same onClick, which picks the action by view.getId().
        // A new clickable id needs a listener here and a case there.
        target.onClick(view);
      }
    });
    // Views bound without a listener get their click behavior elsewhere; the fragment sets its own
    // listeners on guideRootView and ivTagOpen.
    view = finder.findRequiredView(source, R.id.tv_itemname, "field 'tvItemname'");
    target.tvItemname = finder.castView(view, R.id.tv_itemname, "field 'tvItemname'");
    view = finder.findRequiredView(source, R.id.tv_fromname, "field 'tvFromname'");
    target.tvFromname = finder.castView(view, R.id.tv_fromname, "field 'tvFromname'");
    view = finder.findRequiredView(source, R.id.tv_color, "field 'tvColor'");
    target.tvColor = finder.castView(view, R.id.tv_color, "field 'tvColor'");
    view = finder.findRequiredView(source, R.id.iv_color, "field 'ivColor'");
    target.ivColor = finder.castView(view, R.id.iv_color, "field 'ivColor'");
    view = finder.findRequiredView(source, R.id.tv_brand, "field 'tvBrand'");
    target.tvBrand = finder.castView(view, R.id.tv_brand, "field 'tvBrand'");
    view = finder.findRequiredView(source, R.id.tv_categoty, "field 'tvCategoty'");
    target.tvCategoty = finder.castView(view, R.id.tv_categoty, "field 'tvCategoty'");
    view = finder.findRequiredView(source, R.id.tv_comprise, "field 'tvComprise'");
    target.tvComprise = finder.castView(view, R.id.tv_comprise, "field 'tvComprise'");
    view = finder.findRequiredView(source, R.id.buy_layout, "field 'buyLayout' and method 'onClick'");
    target.buyLayout = finder.castView(view, R.id.buy_layout, "field 'buyLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The id shichuan_layout_fragment feeds the field shichuanLayout. Ids and field names also
    // differ for dapei_layout_fragment and item_check_favorite, so a rename must change both
    // sides.
    view = finder.findRequiredView(source, R.id.shichuan_layout_fragment, "field 'shichuanLayout' and method 'onClick'");
    target.shichuanLayout = finder.castView(view, R.id.shichuan_layout_fragment, "field 'shichuanLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.dapei_layout_fragment, "field 'dapeiLayout' and method 'onClick'");
    target.dapeiLayout = finder.castView(view, R.id.dapei_layout_fragment, "field 'dapeiLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tag_cloud_view, "field 'tagCloudView'");
    target.tagCloudView = finder.castView(view, R.id.tag_cloud_view, "field 'tagCloudView'");
    view = finder.findRequiredView(source, R.id.item_price, "field 'itemPrice'");
    target.itemPrice = finder.castView(view, R.id.item_price, "field 'itemPrice'");
    view = finder.findRequiredView(source, R.id.item_old_price, "field 'itemOldPrice'");
    target.itemOldPrice = finder.castView(view, R.id.item_old_price, "field 'itemOldPrice'");
    view = finder.findRequiredView(source, R.id.price_layout, "field 'priceLayout'");
    target.priceLayout = finder.castView(view, R.id.price_layout, "field 'priceLayout'");
    view = finder.findRequiredView(source, R.id.iv_tag_open, "field 'ivTagOpen'");
    target.ivTagOpen = finder.castView(view, R.id.iv_tag_open, "field 'ivTagOpen'");
    view = finder.findRequiredView(source, R.id.tag_layout, "field 'tagLayout'");
    target.tagLayout = finder.castView(view, R.id.tag_layout, "field 'tagLayout'");
    view = finder.findRequiredView(source, R.id.image_view_pager, "field 'imageViewPager'");
    target.imageViewPager = finder.castView(view, R.id.image_view_pager, "field 'imageViewPager'");
    view = finder.findRequiredView(source, R.id.ink_pager_indicator, "field 'inkPagerIndicator'");
    target.inkPagerIndicator = finder.castView(view, R.id.ink_pager_indicator, "field 'inkPagerIndicator'");
    view = finder.findRequiredView(source, R.id.ly_getwardrobe_service, "field 'ly_getwardrobe_service' and method 'onClick'");
    target.ly_getwardrobe_service = finder.castView(view, R.id.ly_getwardrobe_service, "field 'ly_getwardrobe_service'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_yichu, "field 'iv_yichu'");
    target.iv_yichu = finder.castView(view, R.id.iv_yichu, "field 'iv_yichu'");
    view = finder.findRequiredView(source, R.id.classify_gender, "field 'classify_gender'");
    target.classify_gender = finder.castView(view, R.id.classify_gender, "field 'classify_gender'");
    view = finder.findRequiredView(source, R.id.tv_yichu, "field 'tv_yichu'");
    target.tv_yichu = finder.castView(view, R.id.tv_yichu, "field 'tv_yichu'");
    view = finder.findRequiredView(source, R.id.guide_item_text, "field 'guideItemText'");
    target.guideItemText = finder.castView(view, R.id.guide_item_text, "field 'guideItemText'");
    view = finder.findRequiredView(source, R.id.guide_item_rl, "field 'guideItemRl'");
    target.guideItemRl = finder.castView(view, R.id.guide_item_rl, "field 'guideItemRl'");
    view = finder.findRequiredView(source, R.id.guide_root_view, "field 'guideRootView'");
    target.guideRootView = finder.castView(view, R.id.guide_root_view, "field 'guideRootView'");
    view = finder.findRequiredView(source, R.id.item_check_favorite, "field 'itemCheck'");
    target.itemCheck = finder.castView(view, R.id.item_check_favorite, "field 'itemCheck'");
  }

  /**
   * Nulls exactly the fields bind assigned; listeners already set on those views are left in
   * place. Code that reaches these fields after unbind, such as a network callback that was not
   * cancelled, reads null.
   */
  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.tvItemname = null;
    target.tvFromname = null;
    target.tvColor = null;
    target.ivColor = null;
    target.tvBrand = null;
    target.tvCategoty = null;
    target.tvComprise = null;
    target.buyLayout = null;
    target.shichuanLayout = null;
    target.dapeiLayout = null;
    target.tagCloudView = null;
    target.itemPrice = null;
    target.itemOldPrice = null;
    target.priceLayout = null;
    target.ivTagOpen = null;
    target.tagLayout = null;
    target.imageViewPager = null;
    target.inkPagerIndicator = null;
    target.ly_getwardrobe_service = null;
    target.iv_yichu = null;
    target.classify_gender = null;
    target.tv_yichu = null;
    target.guideItemText = null;
    target.guideItemRl = null;
    target.guideRootView = null;
    target.itemCheck = null;
  }
}
