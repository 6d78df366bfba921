/*
 * Shows recommended users in the friends circle with avatar, level-coloured name, level icon,
 * follower count and a follow button. Tapping the avatar opens OtherUserInfoActivity with the
 * user's id and data type 2. Tapping the button posts a follow or unfollow request through the
 * app's Volley queue. The reply then updates the user's model in the list and, if the button still
 * belongs to that user, redraws the button. The adapter keeps the caller's list and changes it in
 * place through addData and follow replies. addData does not notify the view, so the caller must
 * refresh it.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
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
import com.melrifen.newfashionme.activity.OtherUserInfoActivity;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.UserForFriendsCircle;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.Trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverFriendsAdapter extends BaseAdapter {
    private static final String TAG = DiscoverFriendsAdapter.class.getSimpleName();

    /**
     * The caller's list object itself; addData and follow replies modify it directly.
     */
    private ArrayList<UserForFriendsCircle> list;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Shared application loader, initialised with defaults only if nobody has initialised it yet.
     */
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public DiscoverFriendsAdapter(ArrayList<UserForFriendsCircle> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
        initImageLoader();
        initOptions();
    }

    private void initImageLoader() {
        imageLoader = FashionApplication.getImageLoader(mContext);
        if (!imageLoader.isInited())
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
    }

    /**
     * Appends to the shared list without notifyDataSetChanged.
     */
    public void addData(ArrayList<UserForFriendsCircle> list) {
        this.list.addAll(list);
    }

    private void initOptions() {
        // The same icon is used as placeholder, empty-URI and error image for both the avatar and
        // the level icon.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.icon_my_on)
                .showImageForEmptyUri(R.drawable.icon_my_on)
                .showImageOnFail(R.drawable.icon_my_on)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    /**
     * Returns the same value as getCount.
     */
    public int getDataSize() {
        return list.size();
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The inflater is fetched from the system service only when a new row has to be
            // inflated.
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.fragment_circle_item, parent, false);

            viewHolder.ivAvatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.ivType = (ImageView) convertView.findViewById(R.id.iv_type);
            viewHolder.tvFocus = (TextView) convertView.findViewById(R.id.tv_focus);
            viewHolder.btnFocus = (TextView) convertView.findViewById(R.id.btn_focus);
            viewHolder.tvFocusText = (TextView) convertView.findViewById(R.id.tv_focus_text);
            convertView.setTag(viewHolder);
        }
        // A recycled row still shows the previous user, so every field below is rebound on each
        // call.
        viewHolder = (ViewHolder) convertView.getTag();
        final UserForFriendsCircle user = list.get(position);
        imageLoader.displayImage(user.getUserLogo(), viewHolder.ivAvatar, options);
        viewHolder.tvName.setText(user.getUserName());
        // The level colour must be a string parseColor accepts, such as "#RRGGBB", or parseColor
        // throws.
        viewHolder.tvName.setTextColor(Color.parseColor(user.getLevelUserNameColor()));
        imageLoader.displayImage(user.getLevelIcon(), viewHolder.ivType, options);
        // Concatenating with "" passes text, because setText with a bare int would treat the count
        // as a resource id.
        viewHolder.tvFocus.setText("" + user.getFollowedCount());
        viewHolder.tvFocus.setTextColor(Color.parseColor("#fe9d2a"));
        viewHolder.tvFocusText.setVisibility(View.VISIBLE);

        // isFollowed 1 draws the grey followed button; any other value draws the red follow
        // button.
        if (user.getIsFollowed() == 1) {
            viewHolder.btnFocus.setText("已关注");
            viewHolder.btnFocus.setTextColor(Color.parseColor("#FFC1C1C1"));
            viewHolder.btnFocus.setBackgroundResource(R.drawable.bg_login_input);
        } else {
            viewHolder.btnFocus.setText("关注");
            viewHolder.btnFocus.setTextColor(Color.parseColor("#FFD0021B"));
            viewHolder.btnFocus.setBackgroundResource(R.drawable.bg_login_input_error);
        }

        // Tagging the button with its user lets the follow reply check whether a recycled button
        // now shows someone else.
        viewHolder.btnFocus.setTag(user);
        // Each bind replaces the listener, so the click always acts on the user this row currently
        // shows.
        viewHolder.btnFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addFollowed(user,(TextView)v);
            }
        });
        viewHolder.ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //  to  user's  brower
                Intent intent = new Intent(mContext, OtherUserInfoActivity.class);
                // OTHERID is passed as a long extra.
                long userId = user.getRecommendedUserId();
                intent.putExtra("OTHERID", userId);
                intent.putExtra("DATATYPE", 2);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }


    /**
     * Posts type 0 when the user is already followed and 1 otherwise, then redraws the tapped
     * button from the relationShip in the reply if the button still shows this user. The type is
     * taken from the state before the reply arrives.
     */
    private void addFollowed(final UserForFriendsCircle user,final TextView v) {
        // The position is captured when the request is sent, and the reply writes the updated user
        // back at that position.
        final int index = list.indexOf(user);
        String url =  Urls.ADD_FOLLOWED;
        Trace.d(TAG,url);
        StringRequest request = new StringRequest(
                Request.Method.POST,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Trace.e(TAG, response);
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            // The data value is read as text and parsed as a JSON array, and only
                            // its first object is used. For example, data [{"relationShip":1}]
                            // yields relationShip 1. If data or relationShip is missing, nothing
                            // changes.
                            if (jsonObject.has("data")) {
                                String jsonStr = jsonObject.getString("data");
                                    JSONObject object = new JSONArray(jsonStr).getJSONObject(0);
                                    if (object.has("relationShip")) {
                                        int relationShip = object.getInt("relationShip");
                                        // relationShip 2 (mutual) and 1 both mark the user as
                                        // followed and differ only in label. Any other value
                                        // reverts the button to the follow state.
                                        boolean bound = v.getTag() == user;
                                        // The model is updated even when the button is no longer
                                        // bound, so the next bind draws the new state.
                                        if(relationShip == 2){
                                            if (bound) {
                                                v.setText("相互关注");
                                                v.setTextColor(Color.parseColor("#FFC1C1C1"));
                                                v.setBackgroundResource(R.drawable.bg_login_input);
                                            }
                                            user.setIsFollowed(1);
                                            list.set(index,user);
                                        }else if(relationShip ==1){
                                            if (bound) {
                                                v.setText("已关注");
                                                v.setTextColor(Color.parseColor("#FFC1C1C1"));
                                                v.setBackgroundResource(R.drawable.bg_login_input);
                                            }
                                            user.setIsFollowed(1);
                                            list.set(index,user);
                                        } else {
                                            if (bound) {
                                                v.setText("关注");
                                                v.setTextColor(Color.parseColor("#FFD0021B"));
                                                v.setBackgroundResource(R.drawable.bg_login_input_error);
                                            }
                                            user.setIsFollowed(0);
                                            list.set(index,user);
                                        }
                                    }
                            }

                        } catch (JSONException e) {
                            // Malformed JSON is only printed, so the button and model keep their
                            // earlier state.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // network failures such as timeouts carry no response
                        if (error.networkResponse == null || error.networkResponse.data == null) {
                            return;
                        }
                        // Decodes the error body with the platform default charset, for logging
                        // only.
                        String err = new String(error.networkResponse.data);
                        Trace.d(TAG, err);
                    }
                });

        int type = 1;
        if(user.getIsFollowed()==1){
            type=0;
        }
        // The POST form carries the signed-in user's id, the recommended user's id, and type.
        Map<String, String> params = new HashMap<>();
        params.put("userId", "" + AppUtils.getUserId());
        params.put("followedUserId", "" + user.getRecommendedUserId());
        params.put("type",""+type);
        // Auth headers come from AppUtils.getOAuthMap for this context.
        request.setHeaders(AppUtils.getOAuthMap(mContext));
        request.setParams(params);
        // Caching is disabled so each tap reaches the server.
        request.setShouldCache(false);
        // Queuing under TAG lets all requests from this adapter be cancelled together by that tag.
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }
    /**
     * Caches the six child views of an inflated row.
     */
    static class ViewHolder {
        ImageView ivAvatar;
        TextView tvName;
        ImageView ivType;
        TextView tvFocus;
        TextView btnFocus;
        TextView tvFocusText;
    }
}
