/*
 * Shows one item group. onCreate reads the group id and optional flags from the launching intent
 * and puts an ItemDetailsFragment in the container. initData then sets the favourite checkbox from
 * the local database, and initView overwrites it from shared preferences. All clicks go to
 * onClick, which closes the screen, opens the editor, asks before deleting, or toggles the
 * favourite. Deleting and favouriting are Volley POST requests tagged with TAG, and their
 * callbacks update the checkbox, preferences, local database and a broadcast.
 */
package com.melrifen.newfashionme.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.Gson;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.fragment.ItemDetailsFragment;
import com.melrifen.newfashionme.listener.DataListener;
import com.melrifen.newfashionme.model.ItemGroup;
import com.melrifen.newfashionme.model.ItemGroupDao;
import com.melrifen.newfashionme.model.WardrobeItemDao;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.SharedUtils;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.dialog.ConfirmDialog;

import de.greenrobot.dao.query.Query;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ItemDetailActivity extends BaseActivity implements DataListener{
	public static final String TAG = "ItemDetailActivity";

	@Bind(R.id.checkbox_favorite)CheckBox checkboxFavorite;
	@Bind(R.id.lay_cacel)RelativeLayout mLayCacel;
	@Bind(R.id.title_lay)RelativeLayout titleLay;
	@Bind(R.id.in_title_bar2)RelativeLayout titleLay2;
	/**
	 * Row loaded from the local ItemGroup table in initData; it is null when no row has
	 * itemGroupId.
	 */
	private ItemGroup mItemGroup;

	private long itemGroupId;

	private long userId;
	public SharedUtils sharedUtils;
	private static final String WARDROBE_ACTION = "com.melrifen.newfashionme.wardrobe";

	/**
	 * Passed on to the fragment; it stays false unless the intent carries it.
	 */
	private boolean isItemId;

	/**
	 * Created on the first delete click and reused for later ones.
	 */
	private ConfirmDialog confirmDialog ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apiitem_detail);
		ButterKnife.bind(this);

		sharedUtils=FashionApplication.sharedUtils;
		Intent intent = getIntent();
		// Without an itemGroupId the method returns here, so no fragment is added and neither
		// initData nor initView runs.
		if (intent.hasExtra("itemGroupId")) {
			itemGroupId = intent.getLongExtra("itemGroupId", 0);
		} else {
			return;
		}
		// Must be read before addItemDetailsFragment, which passes isItemId to the new fragment.
		if (intent.hasExtra("isItemId")) {
			isItemId = intent.getBooleanExtra("isItemId", false);
		}

		if (intent.hasExtra("userId")) {
			userId = intent.getLongExtra("userId", 0);
			addItemDetailsFragment(itemGroupId,userId);

			// When the shown user is the logged-in user, the second title bar replaces the default
			// one.
			if (userId==AppUtils.getUserId()){
				titleLay.setVisibility(View.GONE);
				titleLay2.setVisibility(View.VISIBLE);
			}

		}else {
			addItemDetailsFragment(itemGroupId);
		}

		// initData sets the checkbox from the database first, then initView overwrites it, so the
		// stored preference decides the shown state.
		initData();
		initView();
	}

	private void initView() {
		boolean isFavirite =false;
		int isFavorite;
		// The flags invert twice: a stored 1 gives isFavorite 0, then isFavirite false, and
		// finally a checked box. Any other stored value leaves the box unchecked.
		if (sharedUtils.readInt("itemGroupId"+itemGroupId) == 1){
			isFavorite = 0;
		}else {
			isFavorite = 1;
		}

		if (isFavorite==1) {
			isFavirite=true;
		} else {
			isFavirite=false;
		}
		checkboxFavorite.setChecked(!isFavirite);
		// A logged-out user always sees an unchecked box, whatever was stored.
		if (!AppUtils.isLogged(this)){
			checkboxFavorite.setChecked(false);
		}
	}

	public void onEvent() {

	}

	private void addItemDetailsFragment(long collocationId) {
		ItemDetailsFragment fragment = new ItemDetailsFragment();
		fragment = ItemDetailsFragment.newInstance(collocationId, isItemId);
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction().replace(R.id.lay_fragment_container, fragment).commit();
	}

	private void addItemDetailsFragment(long collocationId,long userId) {
		ItemDetailsFragment fragment = new ItemDetailsFragment();
		fragment = ItemDetailsFragment.newInstance(collocationId,userId, isItemId);
		FragmentManager fragmentManager = getSupportFragmentManager();
		fragmentManager.beginTransaction().replace(R.id.lay_fragment_container, fragment).commit();
	}

	@OnClick({R.id.btn_back, R.id.btn_edit_cloth, R.id.btn_delete_cloth, R.id.lay_cacel, R.id.checkbox_favorite})
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.btn_back:
				finish();
				break;
			case R.id.btn_edit_cloth:
				Intent intent = new Intent(ItemDetailActivity.this,
						EditClothesActivity.class);
				intent.putExtra("itemId", itemGroupId);
				this.startActivity(intent);
				break;
			case R.id.btn_delete_cloth:
				if (confirmDialog == null){
					confirmDialog = new ConfirmDialog(this);
					confirmDialog.setContent("确认删除衣服吗？");
					confirmDialog.setTitle("删除");
					confirmDialog.setDialogOnclickListener(new ConfirmDialog.DialogOnclickListener() {
						@Override
						public void onOkClick() {
							// The dialog is dismissed before the request starts, so it is gone
							// while the deletion runs.
							confirmDialog.dismiss();
							deleteClothes();
						}

						@Override
						public void onQuitClick() {
							confirmDialog.dismiss();
						}
					});
				}
				confirmDialog.show();
				break;
			case R.id.lay_cacel:
				finish();
				break;
			case R.id.checkbox_favorite:
				if (AppUtils.isLogged(this)){

					int isFavorite;
					// A CheckBox toggles itself before the click listener runs, so isChecked is
					// the state the user asks for: checked sends 1, unchecked sends 0.
					if (checkboxFavorite.isChecked()){
						isFavorite = 1;
					}else {
						isFavorite = 0;
					}

					addFavorite(isFavorite);
				}else {

					Toast.makeText(this,"请先登录",Toast.LENGTH_SHORT).show();
					// Nothing is sent, so the toggle the click already made is undone.
					checkboxFavorite.setChecked(false);
					Intent intent1 = new Intent(ItemDetailActivity.this,LoginActivity.class);
					// TAG is both key and value, marking this screen as the caller in the login
					// intent.
					intent1.putExtra(TAG,TAG);
					startActivity(intent1);
				}
				break;
		}
	}

	/**
	 * 删除单品
	 */
	private  void deleteClothes() {

		String url = Urls.BASE_HOST + "deleteSingleItem";

		StringRequest stringRequest = new StringRequest(
				Request.Method.POST,
				url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// On success the caller gets RESULT_OK. All cached WardrobeItem rows are
						// removed and the wardrobe broadcast goes out before the screen closes.
						setResult(RESULT_OK);
						WardrobeItemDao wardrobeItemDao = DaoHelper.getDaoSession().getWardrobeItemDao();
						wardrobeItemDao.deleteAll();
						sendBroadcast(new Intent(WARDROBE_ACTION));
						finish();

					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure only a toast is shown and the screen stays open.
				Toast.makeText(ItemDetailActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
			}
		});
		//创建参数
		Map<String, String> objectMap = new HashMap<>();
		// Ids are turned into strings by appending an empty string; itemId carries the itemGroupId
		// this screen shows.
		objectMap.put("userId", AppUtils.getUserId()+"");
		objectMap.put("itemId", itemGroupId + "");
		//发送请求
		stringRequest.setHeaders(AppUtils.getOAuthMap(ItemDetailActivity.this));
		stringRequest.setParams(objectMap);
		// With caching off, each call goes to the server.
		stringRequest.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(stringRequest, TAG);

	}

	/**
	 * 套装加入喜爱/取消喜爱
	 */
	private void addFavorite(final int isFavorite) {


		final String url = Urls.ADD_FAVORITE;
		Trace.d(TAG,url);
		// Request a string response from the provided URL.
		StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {

						Trace.e(TAG, response);
						Gson gson = new Gson();

						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(response.toString());
							String data;
							// Only a reply with a data key counts as success. The checkbox is set
							// to the requested state, and the value is written under "itemGroupId"
							// plus the id, which initView reads next time. For example,
							// favouriting group 42 stores 1 under itemGroupId42.
							if (jsonObject.has("data")){
								data = jsonObject.getString("data");
								if (1==isFavorite){
									checkboxFavorite.setChecked(true);
									Toast.makeText(ItemDetailActivity.this, "收藏成功", Toast.LENGTH_LONG).show();
								}else {
									checkboxFavorite.setChecked(false);
									Toast.makeText(ItemDetailActivity.this, "取消收藏", Toast.LENGTH_LONG).show();
								}
								sharedUtils.writeInt("itemGroupId"+itemGroupId,isFavorite);
							}
						} catch (JSONException e) {
							// A reply that is not JSON is only logged, and the checkbox keeps the
							// user's toggle.
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Trace.d(TAG,error.toString());
				// On a network or server error the checkbox is set back: a failed favourite (1)
				// unchecks it, and a failed unfavourite (0) checks it.
				checkboxFavorite.setChecked(isFavorite != 1);
			}
		});

		//创建参数
		Map<String, String> objectMap = new HashMap<String, String>();
		objectMap.put("userId", AppUtils.getUserId()+"");
		objectMap.put("itemGroupId", itemGroupId+"");
		objectMap.put("sourceType", "1");
		objectMap.put("isFavorite", isFavorite+"");

		//发送请求
		stringRequest.setHeaders(AppUtils.getOAuthMap(ItemDetailActivity.this));
		stringRequest.setParams(objectMap);
		stringRequest.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(stringRequest,TAG);

	}

	@Override
	public void initData() {
		ItemGroupDao itemGroupDao = DaoHelper.getDaoSession().getItemGroupDao();
		// greenDAO's unique() returns null when no row matches and throws when several rows match.
		Query<ItemGroup> query = itemGroupDao.queryBuilder().where(ItemGroupDao.Properties.ItemGroupId.eq(itemGroupId)).build();

		mItemGroup = query.unique();

		setupViews();
	}

	@Override
	public void clearData() {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void setupViews() {

		if (mItemGroup!=null){
			// Any non-zero isFavorite counts as favourited.
			Boolean isFavorite = !(0 == mItemGroup.getIsFavorite());
			checkboxFavorite.setChecked(isFavorite);
		}

	}
}
