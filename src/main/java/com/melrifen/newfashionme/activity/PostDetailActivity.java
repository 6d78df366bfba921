/*
 * Shows one post with its image, author, level badge, description, like count and comment count.
 * onCreate reads POSTID, OTHERID and OWNERTYPE and shows any PostDetail row already stored for
 * that post. onResume, which also runs right after the first onCreate, fetches the post from
 * getPostDetail, stores it with insertOrReplace and redraws. postDetail is the shared state: every
 * click except back does nothing while it is null, and each successful fetch replaces the object.
 * addLike updates the screen before its request returns and rolls back on a network error; all
 * requests share TAG and are cancelled in onDestroy.
 */
package com.melrifen.newfashionme.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.melrifen.newfashionme.model.PostDetail;
import com.melrifen.newfashionme.model.PostDetailDao;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.volley.MyGson;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子详情：一个帖子的图片、发布者、描述、赞和评论入口。
 * 参数 POSTID（帖子ID）、OTHERID（发布者ID，可无）、OWNERTYPE（-1 收藏，0 好友圈，1 自己的，2 别人的），
 * 原样交给 getPostDetail 接口。详情存在 PostDetail 表里（收藏列表取消收藏时会更新它），先显示本地的，每次回到本页再刷新。
 * 赞的状态变了就 setResult(RESULT_OK)，帖子列表据此重新加载。
 */
public class PostDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PostDetailActivity";

    private ImageView ivBack, ivUserLogo, ivLevel, ivImage, ivLike;
    private TextView tvUserName, tvTime, tvDes, tvLikeNum, tvComment;

    private long postId;
    private long otherId;
    private int ownerType;
    private PostDetail postDetail;
    private PostDetailDao postDetailDao;
    /**
     * Set once an addLike request is confirmed, so that a later failed like still returns
     * RESULT_OK and the caller reloads.
     */
    private boolean likeChanged;

    private ImageLoader imageLoader;
    /**
     * options is used for the post image and the level icon, and userOptions for the avatar, each
     * with its own placeholder.
     */
    private DisplayImageOptions options, userOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        initImageLoader();
        initView();

        Intent intent = getIntent();
        // Missing extras default to 0 and are still sent to the server as they are.
        postId = intent.getLongExtra("POSTID", 0);
        otherId = intent.getLongExtra("OTHERID", 0);
        ownerType = intent.getIntExtra("OWNERTYPE", 0);

        postDetailDao = DaoHelper.getDaoSession().getPostDetailDao();
        // unique() yields null when no row matches, which leaves the screen blank until
        // getPostDetail answers.
        postDetail = postDetailDao.queryBuilder()
                .where(PostDetailDao.Properties.PostId.eq(postId)).build().unique();
        if (postDetail != null) {
            showPostDetail();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getPostDetail();
    }

    private void initImageLoader() {
        imageLoader = FashionApplication.getImageLoader(this);
        // The shared loader is initialised with defaults only if nothing has initialised it
        // earlier.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.waterfall_fail)
                .showImageForEmptyUri(R.drawable.waterfall_fail)
                .showImageOnFail(R.drawable.waterfall_fail)
                .cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
        userOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.icon_default_avatar)
                .showImageForEmptyUri(R.drawable.icon_default_avatar)
                .showImageOnFail(R.drawable.icon_default_avatar)
                .cacheInMemory(true).cacheOnDisc(true).build();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.post_detail_back);
        ivUserLogo = (ImageView) findViewById(R.id.post_detail_userlogo);
        ivLevel = (ImageView) findViewById(R.id.post_detail_level);
        ivImage = (ImageView) findViewById(R.id.post_detail_image);
        ivLike = (ImageView) findViewById(R.id.post_detail_like_img);
        tvUserName = (TextView) findViewById(R.id.post_detail_username);
        tvTime = (TextView) findViewById(R.id.post_detail_time);
        tvDes = (TextView) findViewById(R.id.post_detail_des);
        tvLikeNum = (TextView) findViewById(R.id.post_detail_like_num);
        tvComment = (TextView) findViewById(R.id.post_detail_comment);

        ivBack.setOnClickListener(this);
        findViewById(R.id.post_detail_owner).setOnClickListener(this);
        findViewById(R.id.post_detail_like_ly).setOnClickListener(this);
        tvComment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.post_detail_back:
                finish();
                break;
            case R.id.post_detail_owner:
                if (postDetail != null) {
                    Intent intent = new Intent(this, OtherUserInfoActivity.class);
                    intent.putExtra("OTHERID", getOwnerId());
                    startActivity(intent);
                }
                break;
            case R.id.post_detail_like_ly:
                if (postDetail != null) {
                    if (!AppUtils.isLogged(this)) {
                        Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // Toggles the like: a liked post sends 0 to unlike, any other post sends 1.
                    addLike(isLiked() ? 0 : 1);
                }
                break;
            case R.id.post_detail_comment:
                if (postDetail != null) {
                    Intent intent = new Intent(this, CommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("postId", postId);
                    // A null comment count is passed as 0.
                    bundle.putInt("commentCount", toInt(postDetail.getCommentCount()));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private long getOwnerId() {
        // Prefers ownerId, then userId, treating both null and 0 as missing, and falls back to the
        // OTHERID extra. For example, ownerId 0 with userId 42 gives 42.
        if (postDetail.getOwnerId() != null && postDetail.getOwnerId() != 0) {
            return postDetail.getOwnerId();
        }
        if (postDetail.getUserId() != null && postDetail.getUserId() != 0) {
            return postDetail.getUserId();
        }
        return otherId;
    }

    private boolean isLiked() {
        return postDetail.getIsLiked() != null && postDetail.getIsLiked() == 1;
    }

    private static int toInt(Long value) {
        // Treats a missing Long as 0, so the display code never unboxes null.
        return value == null ? 0 : value.intValue();
    }

    private void showPostDetail() {
        imageLoader.displayImage(postDetail.getThumbnail(), ivImage, options);
        imageLoader.displayImage(postDetail.getUesrLogo(), ivUserLogo, userOptions);
        if (!TextUtils.isEmpty(postDetail.getLevelIcon())) {
            ivLevel.setVisibility(View.VISIBLE);
            imageLoader.displayImage(postDetail.getLevelIcon(), ivLevel, options);
        } else {
            ivLevel.setVisibility(View.GONE);
        }
        tvUserName.setText(postDetail.getUserName());
        try {
            // parseColor throws IllegalArgumentException for a string it cannot parse; the error
            // is logged and the name keeps its current colour.
            if (!TextUtils.isEmpty(postDetail.getLevelUserNameColor())) {
                tvUserName.setTextColor(Color.parseColor(postDetail.getLevelUserNameColor()));
            }
        } catch (IllegalArgumentException e) {
            Trace.e(TAG, "levelUserNameColor=" + postDetail.getLevelUserNameColor());
        }
        tvTime.setText(postDetail.getCreateDate());
        tvDes.setText(postDetail.getDes());
        showLike();
        int commentCount = toInt(postDetail.getCommentCount());
        // With zero comments only the label shows; with 3 the text reads 评论 3.
        tvComment.setText(commentCount > 0 ? "评论 " + commentCount : "评论");
    }

    private void showLike() {
        ivLike.setImageResource(isLiked() ? R.drawable.icon_like_red : R.drawable.icon_like_grey);
        int likeCount = toInt(postDetail.getLikeCount());
        // With zero likes the word 赞 shows instead of a number.
        tvLikeNum.setText(likeCount > 0 ? "" + likeCount : "赞");
    }

    /**
     * 获取帖子详情，data[0] 为 PostDetail
     */
    private void getPostDetail() {
        // All four values go in the query string; userId comes from AppUtils and the rest come
        // from the intent extras.
        String url = Urls.BASE_HOST + "getPostDetail?userId=" + AppUtils.getUserId()
                + "&postId=" + postId + "&ownerType=" + ownerType + "&otherUserId=" + otherId;
        Trace.d(TAG, url);
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                    // Only the first element of data is used. An empty array or a parse error
                    // falls through to the not-found check below.
                    if (jsonArray.length() > 0) {
                        PostDetail detail = MyGson.getInstance().fromJson(jsonArray.get(0).toString(), PostDetail.class);
                        if (detail != null) {
                            // Fills in PostId from the request when the response omits it, so the
                            // stored row matches the PostId query in onCreate.
                            if (detail.getPostId() == null) {
                                detail.setPostId(postId);
                            }
                            postDetail = detail;
                            postDetailDao.insertOrReplace(postDetail);
                            showPostDetail();
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A toast appears only when nothing is on screen; while a cached copy is shown,
                // failures are silent.
                if (postDetail == null) {
                    Toast.makeText(PostDetailActivity.this, "帖子不存在或已删除", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Trace.d(TAG, error.toString());
                if (postDetail == null) {
                    Toast.makeText(PostDetailActivity.this, R.string.loading_faild, Toast.LENGTH_SHORT).show();
                }
            }
        });
        request.setHeaders(AppUtils.getOAuthMap(this));
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    /**
     * 赞（isLike=1）或取消赞（0）：先改界面，服务器回 _likeId 后存到本地
     */
    private void addLike(final int isLike) {
        // detail holds on to the object being changed, because getPostDetail may replace
        // postDetail before this request finishes.
        final PostDetail detail = postDetail;
        long likeCount = detail.getLikeCount() == null ? 0 : detail.getLikeCount();
        final long oldLikeCount = likeCount;
        final int oldIsLiked = isLiked() ? 1 : 0;
        // The count moves by one and never goes below zero, so unliking with a count of 0 leaves
        // 0. The old values are kept for rollback.
        likeCount = isLike == 1 ? likeCount + 1 : Math.max(0, likeCount - 1);
        detail.setLikeCount(likeCount);
        detail.setIsLiked(isLike);
        showLike();
        // 帖子列表回来后重新加载
        setResult(RESULT_OK);

        String url = Urls.BASE_HOST + "addLike";
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONArray jsonArray = new JSONObject(response).getJSONArray("data");
                    // Only a response whose first data item has _likeId counts as success; this
                    // method saves the changed row only in that case.
                    if (jsonArray.length() > 0 && jsonArray.getJSONObject(0).has("_likeId")) {
                        postDetailDao.insertOrReplace(detail);
                        likeChanged = true;
                        setResult(RESULT_OK);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Trace.e(error.getMessage());
                // A network failure restores the previous count and like flag; the screen is
                // redrawn only if this object is still the one shown.
                detail.setLikeCount(oldLikeCount);
                detail.setIsLiked(oldIsLiked);
                if (postDetail == detail) {
                    showLike();
                }
                // Keeps RESULT_OK if an earlier like during this visit succeeded; otherwise it
                // reports no change.
                setResult(likeChanged ? RESULT_OK : RESULT_CANCELED);
            }
        });
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", "" + AppUtils.getUserId());
        params.put("source", "2");//说说
        params.put("sourceId", "" + postId);
        // type carries the requested state: 1 for like, 0 for unlike.
        params.put("type", "" + isLike);
        request.setHeaders(AppUtils.getOAuthMap(this));
        request.setParams(params);
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the requests queued under TAG, the tag that both getPostDetail and addLike use.
        FashionApplication.getInstance().cancelPendingRequests(TAG);
    }
}
