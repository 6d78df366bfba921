/*
 * Shows a bottom-anchored panel that edits one clothing attribute: color, category, material or
 * brand, chosen by the intent's Type extra. onCreate binds the views, registers with EventBus and
 * begins one fragment transaction. initData then reads the intent extras, packs them into a Bundle
 * and commits a replace of the container with the matching fragment. onAttachedToWindow sizes the
 * window to full screen width and a fixed height, and Integer events received later change that
 * height. onDestroy undoes the view binding and the EventBus registration.
 */
package com.melrifen.newfashionme.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.fragment.EditClothesClassifyFragment;
import com.melrifen.newfashionme.fragment.EditClothesColorFragment;
import com.melrifen.newfashionme.fragment.EditClothesMaterialFragment;

import de.greenrobot.event.EventBus;

/**
 * 衣服颜色、材质、分类、品牌
 */
public class EditClothesDetailActivity extends BaseActivity {
  private static final String TAG = EditClothesDetailActivity.class.getSimpleName();

  /**
   * Begun once in onCreate and committed by at most one branch of initData. If Type matches none
   * of the four values, no fragment is added and the transaction is never committed.
   */
  private FragmentTransaction transaction;
  @Bind(R.id.root_view) LinearLayout root_view;
  @Bind(R.id.cloth_container) LinearLayout container;
  /**
   * Stays 0 unless the material branch reads materialId from the intent. brandId, colorStr and
   * color are likewise set only by their own branch.
   */
  private int materialId = 0;
  private long brandId;
  private int itemCategoryId;
  private String colorStr;
  private int color;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_clothes_detail);
    overridePendingTransition(R.anim.slide_in, 0);
    ButterKnife.bind(this);
    // Registering here lets onEventMainThread receive height events for the whole life of the
    // activity, until onDestroy unregisters it.
    EventBus.getDefault().register(this);
    transaction = getSupportFragmentManager().beginTransaction();
    initData();
  }

  @Override public void onAttachedToWindow() {
    Window window = getWindow();
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width = getResources().getDisplayMetrics().widthPixels;
    // The starting height comes from the y200 dimension, and any Integer event can replace it
    // later.
    params.height = (int) getResources().getDimension(R.dimen.y200);
    window.setGravity(Gravity.BOTTOM);
    window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
    getWindow().setAttributes(params);
    super.onAttachedToWindow();
  }

  private void initData() {
    Intent intent = getIntent();
    String type = intent.getStringExtra("Type");
    // Defaults to 1 when the extra is absent, and only the material branch passes it on to its
    // fragment.
    itemCategoryId = intent.getIntExtra("itemCategoryId", 1);
    if ("color".equals(type)) {
      EditClothesColorFragment fragment = new EditClothesColorFragment();
      if (intent.hasExtra("colorStr")) {
        colorStr = intent.getStringExtra("colorStr");
      } else {
        colorStr = "#FFFFFF";
      }
      // 0xFFFFFFFF is opaque white in ARGB, which matches the #FFFFFF fallback string.
      color = intent.getIntExtra("color", 0xFFFFFFFF);
      Bundle bundle = new Bundle();
      bundle.putString("colorStr", colorStr);
      bundle.putInt("color", color);
      fragment.setArguments(bundle);
      transaction.replace(R.id.cloth_container, fragment).commit();
    } else if ("classify".equals(type)) {
      transaction.replace(R.id.cloth_container, new EditClothesClassifyFragment()).commit();
    } else if ("material".equals(type)) {
      materialId = getIntent().getIntExtra("materialId", 0);
      EditClothesMaterialFragment fragment = new EditClothesMaterialFragment();
      Bundle bundle = new Bundle();
      // The material and brand panels use the same fragment class, which this type string tells
      // apart.
      bundle.putString("type", "Material");
      bundle.putInt("itemCategoryId", itemCategoryId);
      bundle.putInt("materialId", materialId);
      fragment.setArguments(bundle);
      transaction.replace(R.id.cloth_container, fragment).commit();
    } else if ("brand".equals(type)) {
      brandId = getIntent().getLongExtra("brandId", 0);
      EditClothesMaterialFragment fragment = new EditClothesMaterialFragment();
      Bundle bundle = new Bundle();
      bundle.putString("type", "Brand");
      bundle.putLong("brandId", brandId);
      fragment.setArguments(bundle);
      transaction.replace(R.id.cloth_container, fragment).commit();
    }
  }

  /**
   * EventBus calls this on the main thread for each posted Integer, and the value becomes the
   * window height in pixels. For example, 600 makes the panel 600 px tall while its width stays
   * full screen.
   */
  public void onEventMainThread(Integer height) {
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.height = height;
    getWindow().setAttributes(params);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    ButterKnife.unbind(this);
    EventBus.getDefault().unregister(this);
  }

}
