/*
 * Shows the models for MatchRoomFragment in a horizontal scroll view inside a full-width dialog at
 * the bottom of the screen. The list comes from the local database, sorted by Sort descending;
 * when that is empty, the models are fetched from the server, stored and loaded again. Tapping a
 * model hands it to the fragment's setModelBg, the delete button removes the first model from the
 * list and the database, and the camera view opens TakePhotoActivity. buildSucDialog builds and
 * shows a second ModelListDialog, while the views and list it uses live in the fields of the
 * instance it is called on.
 */
package com.melrifen.newfashionme.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.TakePhotoActivity;
import com.melrifen.newfashionme.adapter.ModelHorizontalScrollViewAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.fragment.MatchRoomFragment;
import com.melrifen.newfashionme.model.Model;
import com.melrifen.newfashionme.model.ModelDao;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.ModelsHorizontalScrollView;

import java.util.Comparator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelListDialog extends Dialog {

	private static final String TAG = "ModelListDialog";

	
	/**
	 * The dialog that buildSucDialog creates and shows. The instance holding this field keeps the
	 * views, the models and the adapter.
	 */
	private ModelListDialog modelListDialog;
	private Context mContext;
    private LinkedList<Model> models;
    private View btnDel;
    ModelsHorizontalScrollView horizontalScrollView;
	private ModelHorizontalScrollViewAdapter adapter;

	private MatchRoomFragment matchRoomFragment;
    
	public ModelListDialog(MatchRoomFragment matchRoomFragment) {
		super(matchRoomFragment.getActivity(), R.style.dialogStyle);
		mContext = matchRoomFragment.getActivity();
		this.matchRoomFragment = matchRoomFragment;
	}
	
	
	/**
	 * Inflates dialog_model_list into a new dialog and stores its views in this instance. It then
	 * loads the models, wires the buttons and the window, and finally shows and returns the new
	 * dialog.
	 */
	public ModelListDialog buildSucDialog() {
		int dialogWidth = mContext.getResources().getDisplayMetrics().widthPixels;
		View dialogView = View.inflate(mContext, R.layout.dialog_model_list, null);
		modelListDialog = new ModelListDialog(matchRoomFragment);
		modelListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		modelListDialog.setCanceledOnTouchOutside(true);
		modelListDialog.setContentView(dialogView);
		
		btnDel = dialogView.findViewById(R.id.iv_del);
		View lay_camera=dialogView.findViewById(R.id.lay_camera);
		horizontalScrollView=(ModelsHorizontalScrollView) dialogView.findViewById(R.id.horizontal_scrollview);
		// Runs only after horizontalScrollView is found and btnDel is assigned, since loading the
		// models fills the first and sets the visibility of the second.
		handleHorizontalScrollView();
		btnDel.setOnClickListener(new ModelItemOnClickListener());
		lay_camera.setOnClickListener(new ModelItemOnClickListener());
        Window window = modelListDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lParams = window.getAttributes();
		lParams.width = dialogWidth;
		window.setAttributes(lParams);
		window.setWindowAnimations(R.style.dialogStyle);
		modelListDialog.show();
		return modelListDialog;
	}
	
	
	private void handleHorizontalScrollView() {
		models=loadModels();
		// With no stored models, a request is sent instead. Its response saves the models to the
		// database and then fills the scroll view.
		if(models==null || models.size()==0){
			requestModels(0);
		}else{
			// The adapter is created once and, on later reloads such as after a delete, given the
			// fresh list.
			if(adapter==null)
				adapter=new ModelHorizontalScrollViewAdapter(mContext, models);
			else
				adapter.setList(models);
			setModelScrollView(horizontalScrollView, adapter);
		}
		
		handleDelBtn();
	}
	
	
	/**
	 * The delete button is visible only when the first model has type 0. With no models, its
	 * visibility is left unchanged.
	 */
	private void handleDelBtn(){
		if(models!=null && models.size()>0){
			Model model=models.getFirst();
			if(model.getType()==0)
				btnDel.setVisibility(View.VISIBLE);
			else
				btnDel.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 设置模特滚动
	 */
	private void setModelScrollView(ModelsHorizontalScrollView horizontalScrollView, final ModelHorizontalScrollViewAdapter adapter) {
		horizontalScrollView.setHorizontalScrollBarEnabled(false);
		horizontalScrollView.initDatas(adapter);
		horizontalScrollView.setCurrentImageChangeListener(new ModelsHorizontalScrollView.CurrentImageChangeListener() {
			@Override
			public void onCurrentImgChanged(int position, View viewIndicator) {
				//当前选中的背景色
				viewIndicator.setBackgroundColor(Color.parseColor("#AA024DA4"));
			}
		});
		horizontalScrollView.setOnItemClickListener(new ModelsHorizontalScrollView.OnItemClickListener() {
			@Override
			public void onClick(View view, int position) {
				view.setBackgroundResource(R.drawable.bg_horizontal_scrollview_item);
				// The model is taken from the adapter's list by the clicked position and passed to
				// the fragment.
				Model model = adapter.getList().get(position);
				matchRoomFragment.setModelBg(model);
			}
		});
	}
	
	/**
	 * 从数据库加载
	 */
	private LinkedList<Model> loadModels(){
		LinkedList<Model> lists = new LinkedList<Model>();
		ModelDao modelDao = DaoHelper.getDaoSession().getModelDao();
		// Never returns null: an empty table gives an empty list, which sends
		// handleHorizontalScrollView to the server.
		lists.addAll(modelDao.queryBuilder().orderDesc(ModelDao.Properties.Sort).list());
		return lists;
	}
	/**
	 * type 模特的类型
	 */
	private void requestModels(int type) {
		// Always called with type 0 by handleHorizontalScrollView. The request carries the OAuth
		// headers from AppUtils, skips the cache and is queued under TAG.
		String url = Urls.GET_MODLE + "?type="+type+"&userId=" + AppUtils.getUserId();
		Trace.d(TAG, url);
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Gson gson = new Gson();
						String str="";
						try {
							// On a JSON error the user is told and nothing is stored.
							JSONObject jsonObject=new JSONObject(response.toString());
							JSONArray array=jsonObject.getJSONArray("data");
							str=array.toString();
						}
						catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(mContext, R.string.loading_faild, Toast.LENGTH_SHORT).show();
							return;
						}  
						// Saved models are not shown directly; handleHorizontalScrollView reads
						// them back from the database so that they appear in Sort order. An empty
						// data array stores and shows nothing.
						models = gson.fromJson(str, new TypeToken<LinkedList<Model>>() {  }.getType());
						if(models!=null && models.size() > 0) {
							ModelDao modelDao = DaoHelper.getDaoSession().getModelDao();
							modelDao.insertOrReplaceInTx(models);
							handleHorizontalScrollView();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(mContext, R.string.loading_faild, Toast.LENGTH_SHORT).show();
					}
				});
		stringRequest.setHeaders(AppUtils.getOAuthMap(mContext));
		stringRequest.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(stringRequest, TAG);
	}
	
	/**
	 * 删除第一个item
	 */
	private void delModelItem(){
		// Does nothing on an empty list. The reload below requests from the server again once the
		// database is empty.
		if(models==null || models.isEmpty())
			return;
		// Removes the first model, which after a load from the database is the one with the
		// highest Sort, from both the list and the database before reloading.
		Model model=models.getFirst();
		models.remove(model);
		ModelDao modelDao = DaoHelper.getDaoSession().getModelDao();
		modelDao.delete(model);
		handleDelBtn();
		handleHorizontalScrollView();
	}
	
	private void camera(){
		TakePhotoActivity.takePhote(getContext(), "MatchRoomFragment");
	}
	
	
	//模特排序
	class ModelComparator implements Comparator<Model>{
		@Override
		public int compare(Model lhs, Model rhs) {
			// Orders by type ascending, and by URL string when the types are equal.
			int ret=0;
			if(lhs.getType()>rhs.getType())
				ret=1;
			else if(lhs.getType()<rhs.getType())
				ret=-1;
			else 
				ret=lhs.getUrl().compareTo(rhs.getUrl());
			return ret;
		}
		
	}
	
	
	/**
	 * Shared by the delete and camera views; clicks from other ids are ignored.
	 */
	private class ModelItemOnClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_del:// 删除item
				delModelItem();
				break;
			case R.id.lay_camera:// 拍照
				camera();
				break;
			}
		}
	}
}
