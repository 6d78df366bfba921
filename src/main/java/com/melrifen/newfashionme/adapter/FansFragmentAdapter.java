/*
 * Binds each User to a fan row with avatar, name, description and a relationship button, and lets
 * that button send a follow or unfollow request. A tap picks the request type from the user's
 * stored relationship code, and addFollowed posts it with the current user id and OAuth headers.
 * The code in the reply is drawn on the same TextView by judgeRelationship and also written back
 * into the User, so later rebinds of the row show the new state.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.User;
import com.melrifen.newfashionme.utils.AppUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FansFragmentAdapter extends CommonAdapter<User> {
	/**
	 * Kept for building the OAuth headers in addFollowed.
	 */
	private Context mContext;
	private final static String TAG = "FansFragmentAdapter";

	public FansFragmentAdapter(Context context, List<User> mDatas) {
		super(context, mDatas, R.layout.fansfragmentadapter_layout);
		this.mContext = context;
	}

	@Override
	public void convert(MyViewHolder helper,final User item) {
		if (item != null) {
			helper.setInternetImg(R.id.fans_logo,
					item.getUserLogo());
			helper.setText(R.id.fans_name, item.getUserName());
			helper.setText(R.id.fans_des,
					item.getDes());
			final TextView tv = (TextView) helper.getView(R.id.fans_relationship);
			// The button is drawn from the stored code on every bind, so a recycled row does not
			// keep the previous user's look.
			judgeRelationship(item.getRelationShip(), tv);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int type;
					// Codes 0 and 3 show the red follow label, so a tap sends type 1; codes 1 and
					// 2, and any other code, send type 0. For example, a fan with code 3 sends
					// type 1, and one with code 2 sends type 0.
					if(item.getRelationShip() == 0 || item.getRelationShip() == 3){
						type = 1;
					}else{
						type = 0;
					}
					addFollowed(type,tv,item);
				}
			});
		}
	}
	private void addFollowed(final int type,final TextView tv, final User u) {
		String url = Urls.BASE_HOST + "addFollowed";
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				try {
					JSONObject jo = new JSONObject(response);
					// Only the first element of data is read; an empty array leaves both button
					// and User unchanged, and a malformed reply is only printed.
					JSONArray jsonArray = jo.getJSONArray("data");
					if(jsonArray.length()>0){
						int relationship = jsonArray.getJSONObject(0).getInt("relationShip");
						judgeRelationship(relationship,tv);
						u.setRelationShip(relationship);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, new Response.ErrorListener() {
			// Network errors are dropped, so the button keeps whatever it showed before the tap.
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", "" + AppUtils.getUserId());
		params.put("followedUserId", "" + u.getUserId());
		params.put("type", "" + type);
		request.setHeaders(AppUtils.getOAuthMap(mContext));
		request.setParams(params);
		request.setShouldCache(false);
		FashionApplication.getInstance().addToRequestQueue(request, TAG);
	}
	/**
	 * Codes 0 and 3 look the same, as do 1 and 2. Code 4 hides the button; every other code shows
	 * it again (a recycled row may have hidden it), leaving its label untouched for unknown codes.
	 */
	private void judgeRelationship(int result, TextView tv){
		tv.setVisibility(View.VISIBLE);
		switch(result){
		case 0:
			tv.setText("关注");
			tv.setTextColor(Color.RED);
			tv.setBackgroundResource(R.drawable.bg_login_input_error);
			break;
		case 1:
			tv.setText("已关注");
			tv.setTextColor(Color.GRAY);
			tv.setBackgroundResource(R.drawable.bg_login_input);
			break;
		case 2:
			tv.setText("互相关注");
			tv.setTextColor(Color.GRAY);
			tv.setBackgroundResource(R.drawable.bg_login_input);
			break;
		case 3:
			tv.setText("关注");
			tv.setTextColor(Color.RED);
			tv.setBackgroundResource(R.drawable.bg_login_input_error);
			break;
		case 4:
			tv.setVisibility(View.GONE);
			break;
		}
	}
}
