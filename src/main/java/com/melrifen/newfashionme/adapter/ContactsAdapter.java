/*
 * Shows a list of users with avatar, name, nickname line and a follow button whose label and
 * colors reflect each user's relationship value: 1 followed, 2 mutual, anything else not followed.
 * Tapping the button posts a follow or unfollow request through Volley; the relationship in the
 * response updates both the tapped button and the list item, then the adapter refreshes. The list
 * can grow through addData and supports fast-scroll lookups by the upper-cased first letter of
 * user names.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.ContactsItem;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.Trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsAdapter extends BaseAdapter implements SectionIndexer {

	private Context mContext;
	private LayoutInflater mInflater;
	private ArrayList<ContactsItem> list;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private static final String TAG = "DiscoverFriendsAdapter";

	public ContactsAdapter(ArrayList<ContactsItem> list, Context c) {
		this.list = list;
		mContext = c;
		mInflater = (LayoutInflater) c
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initImageLoader();
		initOptions();
	}

	private void initImageLoader() {
		imageLoader = FashionApplication.getImageLoader(mContext);
		imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
	}

	/**
	 * New rows appear only after notifyDataSetChanged is called, since appending here does not
	 * notify the view.
	 */
	public void addData(ArrayList<ContactsItem> list) {
		this.list.addAll(list);
	}

	private void initOptions() {
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.icon_my_on)
				.showImageForEmptyUri(R.drawable.icon_my_on).showImageOnFail(R.drawable.icon_my_on)
				.cacheInMemory(true).cacheOnDisc(true).build();
	}
	@Override
	public int getCount() {
		// The list must be non-null; there is no null guard.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// The upper-cased first letter of each user name is compared with sectionIndex as is, so
		// only upper-case codes can match, e.g. 66 ('B') finds "bob" but 98 ('b') finds nothing;
		// an empty name throws StringIndexOutOfBoundsException.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getUserName();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Uses the same upper-casing, so "bob" yields 66, which getPositionForSection maps back to
		// the first name starting with b or B.
		return list.get(position).getUserName().toUpperCase().charAt(0);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.fragment_circle_item, parent,
					false);
			viewHolder.ivAvatar = (ImageView) convertView
					.findViewById(R.id.iv_avatar);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.ivType = (ImageView) convertView.findViewById(R.id.iv_type);
			viewHolder.tvFocus = (TextView) convertView.findViewById(R.id.tv_focus);
			viewHolder.btnFocus = (TextView) convertView.findViewById(R.id.btn_focus);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final ContactsItem user = list.get(position);
		imageLoader.displayImage(user.getUserLogo(), viewHolder.ivAvatar,options);
		viewHolder.tvName.setText(user.getUserName());
		// The type icon is always hidden in this list.
		viewHolder.ivType.setVisibility(View.GONE);
		viewHolder.tvFocus.setText("昵称: " + user.getUserName());
		// Relationships 1 and 2 share the gray style and differ only in label; any other value
		// shows the red follow style.
		if (user.getRelationShip() == 1) {
			viewHolder.btnFocus.setText("已关注");
			 viewHolder.btnFocus.setTextColor(Color.parseColor("#FFC1C1C1"));
			viewHolder.btnFocus.setBackgroundResource(R.drawable.bg_login_input);
		} else if (user.getRelationShip() == 2) {
			viewHolder.btnFocus.setText("互相关注");
			viewHolder.btnFocus.setTextColor(Color.parseColor("#FFC1C1C1"));
			viewHolder.btnFocus.setBackgroundResource(R.drawable.bg_login_input);
		} else {
			viewHolder.btnFocus.setText("关注");
			viewHolder.btnFocus.setTextColor(Color.parseColor("#FFD0021B"));
			viewHolder.btnFocus.setBackgroundResource(R.drawable.bg_login_input_error);
		}
		// The tapped view itself is passed so the response can restyle it directly before the list
		// is refreshed.
		viewHolder.btnFocus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 去关注
				addFollowed(user, (TextView) v);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		ImageView ivAvatar;
		TextView tvName;
		ImageView ivType;
		TextView tvFocus;
		TextView btnFocus;
	}

	private void addFollowed(final ContactsItem user, final TextView v) {
		// The item's slot is taken when the request starts; the response writes the updated user
		// back into that slot.
		final int index = list.indexOf(user);
		String url = Urls.ADD_FOLLOWED;
		Trace.d(TAG, url);
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Trace.e(TAG, response);
						try {
							JSONObject jsonObject = new JSONObject(
									response.toString());
							// The reply is expected to hold in "data" a JSON array, read as text
							// and reparsed, whose first object carries relationShip; if either key
							// is missing nothing changes, and an empty array throws a
							// JSONException that is only printed.
							if (jsonObject.has("data")) {
								String jsonStr = jsonObject.getString("data");
								JSONObject object = new JSONArray(jsonStr)
										.getJSONObject(0);
								if (object.has("relationShip")) {
									int relationShip = object
											.getInt("relationShip");
									if (relationShip == 1) {
										v.setText("已关注");
										v.setTextColor(Color.parseColor("#FFC1C1C1"));
										v.setBackgroundResource(R.drawable.bg_login_input);
										user.setRelationShip(1);
										list.set(index, user);
									} else if (relationShip == 2) {
										v.setText("互相关注");
										v.setTextColor(Color.parseColor("#FFC1C1C1"));
										v.setBackgroundResource(R.drawable.bg_login_input);
										user.setRelationShip(2);
										list.set(index, user);
									}else{
										v.setText("关注");
										v.setTextColor(Color.parseColor("#FFD0021B"));
										v.setBackgroundResource(R.drawable.bg_login_input_error);
										user.setRelationShip(0);
										list.set(index, user);
									}
									// Refreshing rebinds the visible rows from the list, keeping
									// them consistent with the stored relationship.
									notifyDataSetChanged();
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On a network or server error only a log line is written; the button and
						// item keep their previous state.
						Trace.d(TAG, error.toString());
					}
				});

		// type 0 (unfollow) is sent when relationShip is 1 or mutual (2); otherwise 1.
		int type = 0;
		if (user.getRelationShip() == 1 || user.getRelationShip() == 2) {
			type = 0;
		} else {
			type = 1;
		}
		Map<String, String> params = new HashMap<String, String>();
		// Ids are sent as decimal strings, e.g. user id 42 becomes "42".
		params.put("userId", "" + AppUtils.getUserId());
		params.put("followedUserId", "" + user.getUserId());
		params.put("type",""+type );

		request.setHeaders(AppUtils.getOAuthMap(mContext));
		request.setParams(params);
		// Caching is turned off so a repeated tap always reaches the server instead of a stored
		// response.
		request.setShouldCache(false);

		FashionApplication.getInstance().addToRequestQueue(request, TAG);
	}
}
