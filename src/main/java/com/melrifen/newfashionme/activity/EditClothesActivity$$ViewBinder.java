/*
 * Binds each view field of EditClothesActivity to the view with the matching resource id in the
 * given source, and clears those same fields on unbind. bind must run before the activity reads
 * any of these fields. Every lookup is required, so a layout without one of the ids makes bind
 * fail rather than leave a field null. unbind sets the same twenty fields back to null, so the
 * activity holds no views after teardown.
 */
package com.melrifen.newfashionme.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.view.colorpicker.LineColorPicker;

/**
 * The type parameter accepts EditClothesActivity or a subclass, so the field assignments are
 * checked against the declared field types of that activity.
 */
public class EditClothesActivity$$ViewBinder<T extends EditClothesActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled in two steps. findRequiredView looks the id up in source and throws if it
   * is absent, using the quoted field description in the message. castView then casts the found
   * view to the field's declared type, such as ImageView, EditText or LineColorPicker.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The reused local view only carries each lookup into the next castView call. Nothing else
    // reads it.
    view = finder.findRequiredView(source, R.id.edit_cloth_rootview, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.edit_cloth_rootview, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.edit_cloth_back, "field 'back'");
    target.back = finder.castView(view, R.id.edit_cloth_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.edit_cloth_ok, "field 'edit_cloth_ok'");
    target.edit_cloth_ok = finder.castView(view, R.id.edit_cloth_ok, "field 'edit_cloth_ok'");
    view = finder.findRequiredView(source, R.id.edit_cloth_title, "field 'title'");
    target.title = finder.castView(view, R.id.edit_cloth_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.edit_cloth_img, "field 'clothImg'");
    target.clothImg = finder.castView(view, R.id.edit_cloth_img, "field 'clothImg'");
    view = finder.findRequiredView(source, R.id.edit_cloth_click_ly, "field 'focusLy'");
    target.focusLy = finder.castView(view, R.id.edit_cloth_click_ly, "field 'focusLy'");
    view = finder.findRequiredView(source, R.id.edit_cloth_ly, "field 'editLy'");
    target.editLy = finder.castView(view, R.id.edit_cloth_ly, "field 'editLy'");
    view = finder.findRequiredView(source, R.id.edit_cloth_des_ly, "field 'editDesLy'");
    target.editDesLy = finder.castView(view, R.id.edit_cloth_des_ly, "field 'editDesLy'");
    // The field named editName is filled from the edit_cloth_des id. Renaming either side must
    // keep this pairing and the one in the activity's annotations in step.
    view = finder.findRequiredView(source, R.id.edit_cloth_des, "field 'editName'");
    target.editName = finder.castView(view, R.id.edit_cloth_des, "field 'editName'");
    view = finder.findRequiredView(source, R.id.edit_cloth_select_color, "field 'selectCcolor'");
    target.selectCcolor = finder.castView(view, R.id.edit_cloth_select_color, "field 'selectCcolor'");
    // The cast here only succeeds if the layout declares color_picker as a LineColorPicker or a
    // subclass of it.
    view = finder.findRequiredView(source, R.id.color_picker, "field 'colorPicker'");
    target.colorPicker = finder.castView(view, R.id.color_picker, "field 'colorPicker'");
    view = finder.findRequiredView(source, R.id.edit_cloth_ly_classfy, "field 'classfyLy'");
    target.classfyLy = finder.castView(view, R.id.edit_cloth_ly_classfy, "field 'classfyLy'");
    view = finder.findRequiredView(source, R.id.edit_cloth_gender, "field 'gender'");
    target.gender = finder.castView(view, R.id.edit_cloth_gender, "field 'gender'");
    view = finder.findRequiredView(source, R.id.edit_cloth_classfy, "field 'classfyText'");
    target.classfyText = finder.castView(view, R.id.edit_cloth_classfy, "field 'classfyText'");
    view = finder.findRequiredView(source, R.id.edit_cloth_rl_material, "field 'materialRl'");
    target.materialRl = finder.castView(view, R.id.edit_cloth_rl_material, "field 'materialRl'");
    view = finder.findRequiredView(source, R.id.edit_cloth_material, "field 'materialTxt'");
    target.materialTxt = finder.castView(view, R.id.edit_cloth_material, "field 'materialTxt'");
    view = finder.findRequiredView(source, R.id.edit_cloth_rl_brand, "field 'brandRl'");
    target.brandRl = finder.castView(view, R.id.edit_cloth_rl_brand, "field 'brandRl'");
    view = finder.findRequiredView(source, R.id.edit_cloth_brand, "field 'brandText'");
    target.brandText = finder.castView(view, R.id.edit_cloth_brand, "field 'brandText'");
    view = finder.findRequiredView(source, R.id.edit_cloth_size, "field 'clothSize'");
    target.clothSize = finder.castView(view, R.id.edit_cloth_size, "field 'clothSize'");
    // The size row is bound like the others even though the activity hides it until the category's
    // properties are loaded.
    view = finder.findRequiredView(source, R.id.rl_edit_size, "field 'sizeRl'");
    target.sizeRl = finder.castView(view, R.id.rl_edit_size, "field 'sizeRl'");
  }

  /**
   * The fields are cleared in the same order bind sets them. Any field added to bind needs a
   * matching null here, or the activity keeps that view after unbinding.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.back = null;
    target.edit_cloth_ok = null;
    target.title = null;
    target.clothImg = null;
    target.focusLy = null;
    target.editLy = null;
    target.editDesLy = null;
    target.editName = null;
    target.selectCcolor = null;
    target.colorPicker = null;
    target.classfyLy = null;
    target.gender = null;
    target.classfyText = null;
    target.materialRl = null;
    target.materialTxt = null;
    target.brandRl = null;
    target.brandText = null;
    target.clothSize = null;
    target.sizeRl = null;
  }
}
