/*
 * Attaches the match-room fragment's layout views to its fields and routes clicks on seven
 * container layouts to its onClick method. bind looks up each view by resource id in the given
 * source, casts it to the field's type and stores it on the target. unbind nulls the same thirty
 * fields. bind has to run after the layout is inflated, and unbind once those views are no longer
 * used.
 */
package com.melrifen.newfashionme.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melrifen.newfashionme.R;

public class MatchRoomFragment$$ViewBinder<T extends com.melrifen.newfashionme.fragment.MatchRoomFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. If the layout lacks any of these ids, bind fails with the quoted
   * description naming the field. The local "view" is reused as scratch, so each click listener
   * below attaches to the view found just before it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is the description used in the failure message when the id is missing or
    // the cast does not fit.
    view = finder.findRequiredView(source, R.id.iv_background, "field 'ivBackground'");
    target.ivBackground = finder.castView(view, R.id.iv_background, "field 'ivBackground'");
    view = finder.findRequiredView(source, R.id.lay_background, "field 'layBackground'");
    target.layBackground = finder.castView(view, R.id.lay_background, "field 'layBackground'");
    view = finder.findRequiredView(source, R.id.iv_note, "field 'ivNote'");
    target.ivNote = finder.castView(view, R.id.iv_note, "field 'ivNote'");
    view = finder.findRequiredView(source, R.id.tv_note, "field 'tvNote'");
    target.tvNote = finder.castView(view, R.id.tv_note, "field 'tvNote'");
    // The description names both the field and the method, because this view is stored and also
    // given a click listener.
    view = finder.findRequiredView(source, R.id.lay_note, "field 'layNote' and method 'onClick'");
    target.layNote = finder.castView(view, R.id.lay_note, "field 'layNote'");
    // The debouncing listener filters rapid repeat clicks before it forwards one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All seven clickable layouts forward to the same target.onClick, which tells them apart
        // by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.lay_add, "field 'layAdd' and method 'onClick'");
    target.layAdd = finder.castView(view, R.id.lay_add, "field 'layAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_model, "field 'ivModel'");
    target.ivModel = finder.castView(view, R.id.iv_model, "field 'ivModel'");
    view = finder.findRequiredView(source, R.id.tv_model, "field 'tvModel'");
    target.tvModel = finder.castView(view, R.id.tv_model, "field 'tvModel'");
    view = finder.findRequiredView(source, R.id.lay_model, "field 'layModel' and method 'onClick'");
    target.layModel = finder.castView(view, R.id.lay_model, "field 'layModel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layBottomEdit and layBottomDetails are the two bottom bars the fragment swaps between when a
    // sticker or bubble is selected or released.
    view = finder.findRequiredView(source, R.id.lay_bottom_edit, "field 'layBottomEdit'");
    target.layBottomEdit = finder.castView(view, R.id.lay_bottom_edit, "field 'layBottomEdit'");
    view = finder.findRequiredView(source, R.id.iv_half_image, "field 'ivHalfImage'");
    target.ivHalfImage = finder.castView(view, R.id.iv_half_image, "field 'ivHalfImage'");
    view = finder.findRequiredView(source, R.id.tv_half_image, "field 'tvHalfImage'");
    target.tvHalfImage = finder.castView(view, R.id.tv_half_image, "field 'tvHalfImage'");
    view = finder.findRequiredView(source, R.id.lay_half_image, "field 'layHalfImage' and method 'onClick'");
    target.layHalfImage = finder.castView(view, R.id.lay_half_image, "field 'layHalfImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_go_up, "field 'ivGoUp'");
    target.ivGoUp = finder.castView(view, R.id.iv_go_up, "field 'ivGoUp'");
    view = finder.findRequiredView(source, R.id.tv_go_up, "field 'tvGoUp'");
    target.tvGoUp = finder.castView(view, R.id.tv_go_up, "field 'tvGoUp'");
    view = finder.findRequiredView(source, R.id.lay_go_up, "field 'layGoUp' and method 'onClick'");
    target.layGoUp = finder.castView(view, R.id.lay_go_up, "field 'layGoUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_down, "field 'ivDown'");
    target.ivDown = finder.castView(view, R.id.iv_down, "field 'ivDown'");
    view = finder.findRequiredView(source, R.id.tv_down, "field 'tvDown'");
    target.tvDown = finder.castView(view, R.id.tv_down, "field 'tvDown'");
    view = finder.findRequiredView(source, R.id.lay_down, "field 'layDown' and method 'onClick'");
    target.layDown = finder.castView(view, R.id.lay_down, "field 'layDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_details, "field 'ivDetails'");
    target.ivDetails = finder.castView(view, R.id.iv_details, "field 'ivDetails'");
    view = finder.findRequiredView(source, R.id.tv_details, "field 'tvDetails'");
    target.tvDetails = finder.castView(view, R.id.tv_details, "field 'tvDetails'");
    view = finder.findRequiredView(source, R.id.lay_details, "field 'layDetails' and method 'onClick'");
    target.layDetails = finder.castView(view, R.id.lay_details, "field 'layDetails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_bottom_details, "field 'layBottomDetails'");
    target.layBottomDetails = finder.castView(view, R.id.lay_bottom_details, "field 'layBottomDetails'");
    // The field name differs from the id here. The id rl_content_root is the layer that stickers
    // and text bubbles are added to.
    view = finder.findRequiredView(source, R.id.rl_content_root, "field 'mContentRootView'");
    target.mContentRootView = finder.castView(view, R.id.rl_content_root, "field 'mContentRootView'");
    // The last four bindings are the first-use guide overlay and its text, which the fragment
    // shows once and hides on tap.
    view = finder.findRequiredView(source, R.id.match_root_bottom_view, "field 'matchRootBottomView'");
    target.matchRootBottomView = finder.castView(view, R.id.match_root_bottom_view, "field 'matchRootBottomView'");
    view = finder.findRequiredView(source, R.id.matchroom_bottom_guide, "field 'matchroomBottomGuide'");
    target.matchroomBottomGuide = finder.castView(view, R.id.matchroom_bottom_guide, "field 'matchroomBottomGuide'");
    view = finder.findRequiredView(source, R.id.guide_matchroom_text, "field 'guideMatchroomText'");
    target.guideMatchroomText = finder.castView(view, R.id.guide_matchroom_text, "field 'guideMatchroomText'");
    view = finder.findRequiredView(source, R.id.matchroom_top_guide, "field 'matchroomTopGuide'");
    target.matchroomTopGuide = finder.castView(view, R.id.matchroom_top_guide, "field 'matchroomTopGuide'");
  }

  /**
   * Nulls every bound field so the target keeps no view references after its view hierarchy is
   * torn down. The click listeners set in bind stay on the views and are not removed here.
   */
  @Override public void unbind(T target) {
    target.ivBackground = null;
    target.layBackground = null;
    target.ivNote = null;
    target.tvNote = null;
    target.layNote = null;
    target.ivAdd = null;
    target.tvAdd = null;
    target.layAdd = null;
    target.ivModel = null;
    target.tvModel = null;
    target.layModel = null;
    target.layBottomEdit = null;
    target.ivHalfImage = null;
    target.tvHalfImage = null;
    target.layHalfImage = null;
    target.ivGoUp = null;
    target.tvGoUp = null;
    target.layGoUp = null;
    target.ivDown = null;
    target.tvDown = null;
    target.layDown = null;
    target.ivDetails = null;
    target.tvDetails = null;
    target.layDetails = null;
    target.layBottomDetails = null;
    target.mContentRootView = null;
    target.matchRootBottomView = null;
    target.matchroomBottomGuide = null;
    target.guideMatchroomText = null;
    target.matchroomTopGuide = null;
  }
}
