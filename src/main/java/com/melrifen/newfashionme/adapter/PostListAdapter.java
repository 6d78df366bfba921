/*
 * Lists Post objects as rows, each with a thumbnail, a like checkbox with its count, and a comment
 * count, and wires up every row's taps. Ticking the box changes the post's like state and count in
 * memory straight away, and addLike then sends the change to the server. The server reply updates
 * the stored Post through greenDAO, while a failed request undoes the in-memory change and redraws
 * the list. Tapping the thumbnail opens the post detail screen for a result, and tapping the
 * comment icon opens the comment screen. The list is kept by reference, so these in-memory edits
 * are visible to whoever owns it.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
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
import com.melrifen.newfashionme.activity.CommentActivity;
import com.melrifen.newfashionme.activity.PostDetailActivity;
import com.melrifen.newfashionme.activity.PostListActivity;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.Post;
import com.melrifen.newfashionme.model.PostDao;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.Trace;

import de.greenrobot.dao.query.Query;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostListAdapter extends BaseAdapter {

    private final static String TAG = "PostListAdapter";

    private Context context;

    private List<Post> mDatas;

    private ImageLoader imageLoader;

    private DisplayImageOptions options;

    /**
     * Passed unchanged to the post detail screen as the OWNERTYPE extra.
     */
    private int ownerType;

    public PostListAdapter(Context context, List<Post> mDatas, int ownerType) {
        this.context = context;
        this.mDatas = mDatas;
        this.ownerType = ownerType;
        this.initImageLoader();
        this.initOptions();
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView still index it directly.
        return (mDatas != null) ? mDatas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Post post = mDatas.get(position);
        ViewHolder holder;
        if (convertView == null) {
            // Views are looked up only once per inflated row and kept in the tag; recycled rows
            // reuse that holder.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.postlistitem_layout, parent, false);

            holder = new ViewHolder();
            holder.like_num = (TextView) convertView.findViewById(R.id.like_num);
            holder.comment_img = (ImageView) convertView.findViewById(R.id.comment_img);
            holder.post_image = (ImageView) convertView.findViewById(R.id.post_image);
            holder.postCheckBox = (CheckBox) convertView.findViewById(R.id.like_checkbox);
            holder.comment_num = (TextView) convertView.findViewById(R.id.comment_num);
            convertView.setTag(holder);
        }

        holder = (ViewHolder) convertView.getTag();
        int likeCount = post.getLikeCount();
        int commentCount = post.getCommentCount();
        int isLike = post.getIsLike();

        // Any nonzero isLike counts as liked, so the box is checked for 1 and for any other
        // nonzero value alike.
        if (isLike == 0) {
            holder.postCheckBox.setChecked(false);
        } else {
            holder.postCheckBox.setChecked(true);
        }

        // A count of zero or less shows the label "赞" in place of a number, the same rule the
        // click handler follows.
        if (likeCount > 0) {
            holder.like_num.setText("" + likeCount);
        } else {
            holder.like_num.setText("赞");
        }
        // Zero or fewer comments show the label "评论" instead of a number.
        if (commentCount > 0) {
            holder.comment_num.setText("" + commentCount);
        } else {
            holder.comment_num.setText("评论");
        }

        // Each row shares the same options, so the fail drawable fills the thumbnail while the
        // image loads or when it fails.
        imageLoader.displayImage(post.getThumbnail(), holder.post_image, options);

        final ViewHolder finalHolder = holder;

        // Listeners are set again on every bind and replace those of the post a recycled row
        // showed before, so a tap always acts on the post now shown.
        initListeners(finalHolder, post);

        return convertView;
    }

    private void initListeners(final ViewHolder holder, final Post post) {

        // A click listener is used rather than a check-change listener, so calling setChecked
        // while binding never sends a like request.
        holder.postCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                // The checkbox has already toggled by the time onClick runs, so isChecked is the
                // new state.
                boolean isChecked = checkBox.isChecked();
                int isLike = 0;
                if (isChecked) {
                    isLike = 1;
                }
                // The count changes in memory before the server answers: 3 likes plus a check
                // gives 4, and unchecking a single like gives 0, shown as the label. The stored
                // record is updated once the server replies.
                post.setIsLike(isLike);
                int likeCount = post.getLikeCount();
                if (isChecked) {
                    likeCount += 1;
                } else {
                    likeCount -= 1;
                }
                post.setLikeCount(likeCount);
                if (likeCount > 0) {
                    holder.like_num.setText("" + likeCount);
                } else {
                    holder.like_num.setText("赞");
                }
                // addLike must get the new state, because its error handler undoes exactly that
                // state.
                addLike(isLike, post);
            }
        });

        holder.post_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The start call below casts the context to PostListActivity, so the adapter must
                // live in that activity; request code 1 tags the result when the detail screen
                // returns.
                Intent intent = new Intent(context, PostDetailActivity.class);
                intent.putExtra("POSTID", post.getPostId());
                intent.putExtra("OTHERID", post.getOwnerId());
                intent.putExtra("OWNERTYPE", ownerType);
                ((PostListActivity) context).startActivityForResult(intent, 1);
            }
        });

        holder.comment_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommentActivity.class);
                intent.putExtra("postId", post.getPostId());
                // Sent as an int extra, so the receiving screen must read commentCount with the
                // int getter.
                intent.putExtra("commentCount", (int) post.getCommentCount());
                context.startActivity(intent);
            }
        });
    }

    private void initImageLoader() {
        // 获得ImageLoader的实例
        imageLoader = FashionApplication.getImageLoader(context);
        // The check makes sure init runs only once, even though every adapter instance calls this
        // method.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));
        }
    }

    private void initOptions() {
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.waterfall_fail) // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.waterfall_fail) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.waterfall_fail) // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true) // 设置下载的图片是否缓存在SD卡中
                .build(); // 构建完成
    }


    /**
     * Sends a like (isLike 1) or unlike (0) for this post. Only a response whose first data entry
     * has _likeId updates the stored Post with the same postId; other responses change nothing,
     * and parse errors are only printed. A failed request sets the post's like and count back.
     */
    private void addLike(final int isLike, final Post post) {
        // Posted to the addLike path under the base host, with form parameters and headers set
        // below.
        String url = Urls.BASE_HOST + "addLike";
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonResult = new JSONObject(response);

                    JSONArray jsonArray = jsonResult.getJSONArray("data");

                    // An empty data array leaves the stored post unchanged.
                    if (jsonArray.length() > 0) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        if (jsonObject.has("_likeId")) {
                            PostDao postDao = DaoHelper.getDaoSession().getPostDao();
                            Query<Post> query = postDao.queryBuilder()
                                    .where(PostDao.Properties.PostId.eq(post.getPostId())).build();

                            // unique gives null when no stored post has this postId, and in that
                            // case nothing is written.
                            Post postTmp = query.unique();
                            if (postTmp != null) {
                                // Only isLike is written back; the stored like count is not
                                // updated here.
                                postTmp.setIsLike(isLike);

                                postDao.update(postTmp);
                            }
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Trace.e(error.getMessage());
                // Undoes the early change: a failed like that took the count from 3 to 4 goes back
                // to unliked with 3, a failed unlike from 1 to 0 goes back to liked with 1, and
                // notifyDataSetChanged redraws the row.
                post.setIsLike(isLike == 1 ? 0 : 1);
                post.setLikeCount(post.getLikeCount() + (isLike == 1 ? -1 : 1));
                notifyDataSetChanged();
            }
        });
        // The form carries the user id, the post id as sourceId and the new state as type, where 1
        // means like and 0 means unlike.
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", "" + AppUtils.getUserId());
        params.put("source", "2");//说说
        params.put("sourceId", "" + post.getPostId());
        params.put("type", "" + isLike);
        stringRequest.setHeaders(AppUtils.getOAuthMap(context));
        stringRequest.setParams(params);
        // Turning the cache off means a reply is never served from Volley's cache, so each toggle
        // gets its own response.
        stringRequest.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(stringRequest, "PostListAdapter");
    }

    private class ViewHolder {

        private TextView like_num;

        private ImageView comment_img;

        private ImageView post_image;

        private TextView comment_num;

        private CheckBox postCheckBox;
    }

}
