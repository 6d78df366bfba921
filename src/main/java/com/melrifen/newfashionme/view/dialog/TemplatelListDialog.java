/*
 * Offers a bottom sheet of layout templates and passes the tapped template to a MatchCoverFragment
 * through setTemplateBg. The instance the caller creates acts as a builder: buildSucDialog makes
 * and shows a second instance that holds the view. The builder keeps layouts and
 * templateScrollView so that the asynchronous network reply can refill that view. Templates come
 * first from the local LayoutDao table, and the server is asked only when the table is empty. A
 * non-empty reply is stored with insertOrReplaceInTx, so later openings read from the database.
 * The delete and camera controls are hidden when the sheet is built.
 */
package com.melrifen.newfashionme.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.TakePhotoActivity;
import com.melrifen.newfashionme.adapter.TemplateHorizontalScrollViewAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.fragment.MatchCoverFragment;
import com.melrifen.newfashionme.model.Layout;
import com.melrifen.newfashionme.model.LayoutDao;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.SharedUtils;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.waterfall.TemplateHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TemplatelListDialog extends Dialog {

    /**
     * Used as the log tag and as the request-queue tag under which the layout request is added.
     */
    private static final String TAG = "ModelListDialog";
    private Context mContext;
    /**
     * Set by buildSucDialog to the dialog it actually shows; that method does not show the
     * receiver itself.
     */
    private TemplatelListDialog modelListDialog;
    private MatchCoverFragment matchCoverFragment;
    private ArrayList<Layout> layouts;
    private TemplateHorizontalScrollView templateScrollView;
    public SharedUtils sharedUtils;

    /**
     * The fragment's activity serves as the dialog context, the SharedUtils context and later the
     * starting context for TakePhotoActivity.
     */
    public TemplatelListDialog(MatchCoverFragment matchRoomFragment) {
        super(matchRoomFragment.getActivity(), R.style.dialogStyle);
        this.mContext = matchRoomFragment.getActivity();
        this.matchCoverFragment = matchRoomFragment;
        sharedUtils = new SharedUtils(matchRoomFragment.getActivity());
    }

    /**
     * Each call creates and shows a new dialog, and may start another server request if the table
     * is still empty.
     */
    public TemplatelListDialog buildSucDialog() {
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        View costumeView = View.inflate(mContext,
                R.layout.dialog_template_list, null);
        // The views belong to the new dialog, but handleHorizontalScrollView runs on this builder,
        // so the reply updates the builder's templateScrollView, which points into the new dialog.
        modelListDialog = new TemplatelListDialog(matchCoverFragment);
        // Requested before setContentView, as Android requires.
        modelListDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        modelListDialog.setCanceledOnTouchOutside(true);
        modelListDialog.setContentView(costumeView);

        /**
         * 删除和拍照按钮，默认隐藏
         */
        View btnDel = costumeView.findViewById(R.id.iv_del);
        View lay_camera = costumeView.findViewById(R.id.lay_camera);
        btnDel.setVisibility(View.GONE);
        lay_camera.setVisibility(View.GONE);

        TemplateHorizontalScrollView mHorizontalScrollView = (TemplateHorizontalScrollView) costumeView
                .findViewById(R.id.horizontal_scrollview);
        handleHorizontalScrollView(mHorizontalScrollView);
        btnDel.setOnClickListener(new ModelItemOnClickListener());
        lay_camera.setOnClickListener(new ModelItemOnClickListener());

        // Bottom gravity and a width equal to the screen width in pixels make the dialog a
        // full-width bottom sheet.
        Window dialogWindow = modelListDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = width;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.dialogStyle);
        modelListDialog.show();
        return modelListDialog;
    }

    private void handleHorizontalScrollView(
            TemplateHorizontalScrollView mHorizontalScrollView) {
        templateScrollView = mHorizontalScrollView;
        layouts = (ArrayList<Layout>) loadLayouts();
        // A null or empty table triggers the server request. A non-empty table is used as it is
        // and is not refreshed from the server here.
        if (layouts == null || layouts.size() == 0) {
            requestLayouts();
        }
        // Runs straight away with whatever was loaded, which may be an empty list; the view is
        // filled again when the server reply arrives.
        setModelScrollView(mHorizontalScrollView, layouts);

    }

    /**
     * 设置模板列表数据
     *
     * @param mHorizontalScrollView
     * @param clothesArray
     */
    private void setModelScrollView(
            final TemplateHorizontalScrollView mHorizontalScrollView,
            List<Layout> clothesArray) {
        // Each call builds a fresh adapter, so the refill after the reply replaces the whole list
        // instead of appending to it.
        final TemplateHorizontalScrollViewAdapter mAdapter = new TemplateHorizontalScrollViewAdapter(
                mContext, clothesArray);
        mHorizontalScrollView.setHorizontalScrollBarEnabled(false);
        mHorizontalScrollView.initDatas(mAdapter);
        mHorizontalScrollView
                .setCurrentImageChangeListener(new TemplateHorizontalScrollView.CurrentImageChangeListener() {
                    @Override
                    public void onCurrentImgChanged(int position,
                                                    View viewIndicator) {
                        viewIndicator.setBackgroundColor(Color
                                .parseColor("#AA024DA4"));
                    }
                });

        mHorizontalScrollView
                .setOnItemClickListener(new TemplateHorizontalScrollView.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        view.setBackgroundResource(R.drawable.bg_horizontal_scrollview_item);
                        // The position indexes the list held by this call's adapter, so after a
                        // refill, taps map to the downloaded templates.
                        Layout cl = mAdapter.getList().get(position);
                        matchCoverFragment.setTemplateBg(cl);
                    }
                });
    }

    @SuppressWarnings("unchecked")
    private List<Layout> loadLayouts() {
        LayoutDao layoutDao = DaoHelper.getDaoSession().getLayoutDao();
        List<Layout> list = layoutDao.loadAll();
        return list;
    }

    /**
     * 加载模板列表
     */
    private void requestLayouts() {
        // stand_time comes from SharedUtils and is appended as read, without URL encoding.
        String stand_time = sharedUtils
                .readString("stand_time");
        // Every query parameter other than stand_time is fixed.
        String url = Urls.GET_LAYOUT_BY_ID
                + "?id=0&type=1&itemCount=7&categories0&stand_time="
                + stand_time;
        Trace.d(TAG, url);
        StringRequest stringRequest = new StringRequest(Method.GET, url,
                new Response.Listener<String>() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        // If the body is not an object with a "data" array, jsonStr stays "". Gson
                        // returns null for empty input, so layouts becomes null and nothing is
                        // cached or redrawn.
                        String jsonStr = "";
                        try {
                            JSONObject jsonObject = new JSONObject(response
                                    .toString());
                            JSONArray jsonArray2 = jsonObject
                                    .getJSONArray("data");
                            jsonStr = jsonArray2.toString();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        layouts = (ArrayList<Layout>) gson.fromJson(jsonStr,
                                new TypeToken<List<Layout>>() {
                                }.getType());

                        if (null != layouts && layouts.size() > 0) {
                            LayoutDao layoutDao = DaoHelper.getDaoSession()
                                    .getLayoutDao();
                            // Writes all templates in one transaction and replaces rows that share
                            // a key, so the next buildSucDialog finds a non-empty table and skips
                            // the request.
                            layoutDao.insertOrReplaceInTx(layouts);
                            // templateScrollView is assigned in handleHorizontalScrollView before
                            // the request is sent, so it is normally set by the time the reply
                            // arrives.
                            if (templateScrollView != null) {
                                setModelScrollView(templateScrollView, layouts);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // On failure only a toast appears; the list keeps what the database gave, possibly
                // nothing.
                Toast.makeText(mContext, R.string.loading_faild,
                        Toast.LENGTH_SHORT).show();
            }
        });
        // The request carries the OAuth headers from AppUtils and bypasses Volley's response
        // cache, so each request goes to the server.
        stringRequest.setHeaders(AppUtils
                .getOAuthMap(mContext));
        stringRequest.setShouldCache(false);
        FashionApplication.getInstance()
                .addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Shared handler for the delete and camera controls, dispatched by view id.
     */
    private class ModelItemOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_del:
                    delModelItem();
                    break;
                case R.id.lay_camera:
                    camera();
                    break;
            }
        }
    }

    private void delModelItem() {
    }

    /**
     * 打开拍照页面
     */
    private void camera() {
        // preItem is passed as 0; the fragment's activity context lets startActivity run without
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(mContext, TakePhotoActivity.class);
        intent.putExtra("preItem", 0);
        mContext.startActivity(intent);
    }


}
