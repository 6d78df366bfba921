/*
 * Shows the comments of one post, loaded page by page, and lets the user send a comment or reply
 * and delete or report one. initView reads the post id, comment count and reply target from the
 * intent, registers listeners and requests the first page. getCommentData sends a GET whose parsed
 * response goes through the handler, which appends it to showList, moves the commentId cursor and
 * decides whether more pages remain. Scrolling to the end fetches the next page when isLoading and
 * isCanLoad allow. A successful send makes the handler drop the list and adapter and reload from
 * the first page.
 */
package com.melrifen.newfashionme.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.nineoldandroids.animation.ObjectAnimator;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.adapter.CommentAdapter;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.Comment;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.Trace;
import com.melrifen.newfashionme.view.SwipeListView;
import com.melrifen.newfashionme.volley.MyGson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so onClick serves both the close icon and the send
 * button.
 */
public class CommentActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.comment_close)
    ImageView comment_close;
    @Bind(R.id.comment_rootview)
    LinearLayout comment_rootview;
    @Bind(R.id.comment_title)
    TextView comment_title;
    @Bind(R.id.comment_swipelistview)
    SwipeListView comment_swipelistview;
    @Bind(R.id.comment_input_layout)
    LinearLayout comment_input_layout;
    @Bind(R.id.comment_edit)
    EditText comment_edit;
    @Bind(R.id.comment_send)
    TextView comment_send;
    /**
     * Tag attached to every request this screen queues, so onDestroy can cancel them together.
     */
    private static final String TAG = "CommentActivity";
    private int targetType = 2; //2为帖子
    private int pageSize = 10;
    /**
     * Paging cursor sent as commentId: 0 asks for the first page, and after each load it holds the
     * id of the last comment received.
     */
    private long commentId = 0;
    private int sort = 0;
    private long postId;
    private long commentCount;
    /**
     * Message codes for the handler: GET_COMMENTDATA after a page is parsed, CREATE_COMMENT after
     * a send succeeds.
     */
    private static final int GET_COMMENTDATA = 1;
    private List<Comment> commentList;
    private List<Comment> showList;
    private CommentAdapter commentAdapter;
    /**
     * 0 means a plain comment; any other value is sent as replyId by createComment.
     */
    private long replyId = 0; //回复id
    private static final int CREATE_COMMENT = 2;
    private int lastVisibaleItem;//底视图对应下标
    private View footView;
    private boolean isLoading;//是否显示加载底视图
    /**
     * True while fewer comments are shown than commentCount; it gates requests for further pages.
     */
    private boolean isCanLoad;
    /**
     * Copied from onScroll together with lastVisibaleItem so onScrollStateChanged can tell whether
     * the end of the list is showing.
     */
    private int totalItemCount;

    //视图更新
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        // Applies the view updates for both message codes; the network callbacks post here instead
        // of changing the list themselves.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_COMMENTDATA:
                    // Cleared first so that an empty page still hides the footer and lets a later
                    // scroll request again.
                    isLoading = false;
                    footView.setVisibility(View.GONE);
                    if (commentList != null && commentList.size() > 0) {
                        // The last received comment's id becomes the cursor for the next request.
                        commentId = commentList.get(commentList.size() - 1).getCommentId();//获取当前加载评论中的最后id
                        // An empty showList means a first load or a reload after sending, so the
                        // fetched list is adopted as is; otherwise its items are appended.
                        // Example: with commentCount 25 and pageSize 10, the pages give 10, 20,
                        // then 25 shown, and isCanLoad turns false on the third.
                        if(showList == null || showList.size() == 0){
                            showList = commentList;
                            isCanLoad = showList.size() < commentCount;
                        }else {
                            for (Comment c : commentList) {
                                showList.add(c);
                            }
                            if (showList.size() >= commentCount) {
                                isCanLoad = false;
                            } else {
                                isCanLoad = true;
                            }
                        }
                        // The adapter is built only once per list; later pages only notify it of
                        // the change in showList, which was passed to its constructor.
                        if(commentAdapter == null) {
                            commentAdapter = new CommentAdapter(showList, CommentActivity.this, comment_swipelistview.getRightViewWidth(), comment_swipelistview);
                            comment_swipelistview.setAdapter(commentAdapter);
                            commentAdapter.setOnRightItemClickListener(new CommentAdapter.onRightItemClickListener() {
                                @Override
                                public void onRightItemClick(View v, int position, boolean isDelete) {
                                    // Right-side row actions: isDelete true deletes the comment,
                                    // false reports it.
                                    comment_swipelistview.hiddenRightAfterDelete();
                                    if (isDelete) {
                                        // The id is read before the row is removed. The delete
                                        // request is not awaited, so the row disappears locally
                                        // whatever the server answers.
                                        deleteComment(showList.get(position).getCommentId());
                                        showList.remove(position);
                                        // The count never goes below zero, and at zero the title
                                        // drops the number: a count of 1 becomes 0 and only the
                                        // label remains.
                                        if (commentCount > 0) {
                                            commentCount--;
                                            if (commentCount == 0) {
                                                comment_title.setText("评论");
                                            } else {
                                                comment_title.setText("评论 （" + commentCount + "）");
                                            }
                                        }
                                        commentAdapter.notifyDataSetChanged();
                                    } else {
                                        reportComment(showList.get(position).getCommentId());
                                    }
                                }
                            });
                        }else {
                            commentAdapter.notifyDataSetChanged();
                        }
                    }
                    break;
                case CREATE_COMMENT:
                    // The reply target and typed text are cleared so the next send is a plain
                    // comment.
                    replyId = 0;
                    comment_edit.setText("");
                    comment_edit.setHint("说点什么吧");
                    // Dropping showList and the adapter and resetting the cursor below makes the
                    // following getCommentData act like a first load, so the new comment appears
                    // in a fresh list from the top.
                    showList = null;
                    commentAdapter = null;
                    commentCount ++;
                    if(commentCount == 0){
                        comment_title.setText("评论");
                    }else {
                        comment_title.setText("评论 （" + commentCount + "）");
                    }
                    commentId = 0;
                    getCommentData();
                    break;
            }
        }
    };


    /**
     * The layout must be set before ButterKnife.bind, and binding must come before initView, which
     * uses the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels the requests queued under TAG, which all four request methods use.
        FashionApplication.getInstance().cancelPendingRequests(TAG);
    }

    /**
     * Adds the hidden loading footer, reads the extras, sets the title and hint, starts the first
     * load and registers the listeners.
     */
    private void initView(){
        footView = LayoutInflater.from(this).inflate(R.layout.footer_layout, null);
        footView.setVisibility(View.GONE);
        comment_swipelistview.addFooterView(footView);
        //获取从前一个页面传递过来的值
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Without extras, postId and commentCount stay 0.
        if(bundle != null){
            postId = bundle.getLong("postId");
            commentCount = bundle.getInt("commentCount");
        }
        // Paging is enabled only if more comments exist than one page holds: with pageSize 10, a
        // count of 10 gives false and 11 gives true.
        if(pageSize < commentCount){
            isCanLoad = true;
        }else {
            isCanLoad = false;
        }
        // At zero the title shows only the label; otherwise the count is appended in parentheses.
        if(commentCount == 0){
            comment_title.setText("评论");
        }else {
            comment_title.setText("评论 （" + commentCount + "）");
        }
        // A replyName extra means the screen opened as a reply; replyId defaults to 0 if that
        // extra is absent.
        if(intent.hasExtra("replyName")){
            String replyName = intent.getStringExtra("replyName");
            comment_edit.setHint("回复" + replyName);
            replyId = intent.getLongExtra("replyId",0);
        }else {
            comment_edit.setHint("说点什么吧");
        }
        getCommentData();

        //绑定控件点击事件
        comment_close.setOnClickListener(this);
        comment_send.setOnClickListener(this);

        //输入框出来时，与输入框同高
        comment_rootview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The visible window frame shrinks when the soft keyboard opens. The gap between
                // its bottom and the root view's height is how far the input bar is lifted.
                Rect r = new Rect();
                comment_rootview.getWindowVisibleDisplayFrame(r);
                int screenHeight = comment_rootview.getRootView().getHeight();

                int heightDifference = screenHeight - (r.bottom);
                // A visible bottom above 80% of the height counts as the keyboard being closed,
                // and the bar returns to 0. Example: with a height of 1920, a bottom of 1100 is
                // below 1536, so the bar moves up by 820.
                if (r.bottom > screenHeight * 0.8f) {
                    ObjectAnimator translationY = ObjectAnimator.ofFloat(comment_input_layout, "translationY", 0, 0);
                    translationY.setDuration(100);
                    translationY.start();
                } else {
                    ObjectAnimator translationY = ObjectAnimator.ofFloat(comment_input_layout, "translationY", 0, -heightDifference);
                    translationY.setDuration(100);
                    translationY.start();
                }
            }
        });

        comment_swipelistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions past the comments belong to the footer and are ignored.
                if (position >= showList.size()) {
                    return;
                }
                Comment comment = showList.get(position);
                replyId = comment.getCommentId();
                // Tapping one's own comment clears the reply target instead of replying to
                // oneself, and the hint is left as it was.
                if(comment.getUserId() == AppUtils.getUserId()){
                    replyId = 0;
                }else {
                    comment_edit.setHint("回复" + comment.getUserName());
                }
            }
        });

        comment_swipelistview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Loads the next page only when scrolling stops with the last row visible, no load
                // running and more comments left. isLoading blocks a second request until the
                // handler or an error clears it.
                if (scrollState == SCROLL_STATE_IDLE
                        && lastVisibaleItem == totalItemCount
                        && !isLoading && isCanLoad ) {
                    isLoading = true;
                    footView.setVisibility(View.VISIBLE);
                    getCommentData();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Index just past the last visible row. It equals totalItemCount when the end,
                // footer included, is on screen: for example, first 5 plus 7 visible matches a
                // total of 12.
                lastVisibaleItem = firstVisibleItem + visibleItemCount;
                CommentActivity.this.totalItemCount = totalItemCount;
            }
        });

        comment_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the send button's colour changes here. Whitespace-only text turns it red,
                // but onClick still rejects it after trimming.
                if(s != null) {
                    if ("".equals(s.toString())) {
                        comment_send.setTextColor(Color.parseColor("#9B9B9B"));
                    } else {
                        comment_send.setTextColor(Color.RED);
                    }
                }else {
                    comment_send.setTextColor(Color.parseColor("#9B9B9B"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.comment_close:
                finish();
                break;
            case R.id.comment_send:
                String content = comment_edit.getText().toString().trim();
                // Content is trimmed first, so blank input sends nothing; the keyboard is hidden
                // before the request goes out.
                if(!TextUtils.isEmpty(content) && !content.equals("")){
                    closeKeyboard(comment_edit);
                    createComment(content);
                }
                break;
        }
    }

    /**
     * Builds the query from the user id, post id, target type, page size, cursor and sort order;
     * commentId decides which page the server returns.
     */
    private void getCommentData(){
        long userId = AppUtils.getUserId();
        String url = Urls.BASE_HOST + "getComments?"
                + "userId=" + userId
                + "&id=" + postId
                + "&targetType=" + targetType
                + "&pageSize=" + pageSize
                + "&commentId=" + commentId
                + "&sort=" + sort;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    JSONArray jsonArray = json.getJSONArray("data");
                    // The data array is parsed with Gson into a list of Comment, and the handler
                    // then applies it on its own thread.
                    commentList = MyGson.getInstance().fromJson(jsonArray.toString(),new TypeToken<List<Comment>>() {}.getType());
                    handler.sendEmptyMessage(GET_COMMENTDATA);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response resets the loading state so a later scroll can retry;
                    // commentList keeps its previous contents.
                    isLoading = false;
                    footView.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Trace.e(error.getMessage());
                isLoading = false;
                footView.setVisibility(View.GONE);
            }
        });
        stringRequest.setHeaders(AppUtils.getOAuthMap(this));
        // Caching is off, so each page is fetched from the server.
        stringRequest.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Posts the comment as form parameters. Success triggers a full reload through CREATE_COMMENT;
     * failure only shows a toast and keeps the typed text and reply target.
     */
    private void createComment(String content){
        String url = Urls.BASE_HOST + "createComments";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                handler.sendEmptyMessage(CREATE_COMMENT);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(CommentActivity.this, "评论发送失败", Toast.LENGTH_SHORT).show();
            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppUtils.getUserId() + "");
        map.put("targetId", postId + "");
        map.put("content", content);
        map.put("targetType", 2 + "");
        // replyId is sent only when a reply target is set; otherwise the parameter is left out.
        if(replyId != 0){
            map.put("replyId", replyId + "");
        }
        stringRequest.setHeaders(AppUtils.getOAuthMap(this));
        stringRequest.setParams(map);
        stringRequest.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * Posts the delete request. Both callbacks are empty, so the outcome does not change the list
     * the caller has already updated.
     */
    private void deleteComment(long commentId){
        String url = Urls.BASE_HOST + "deleteComment";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        Map<String, String> map = new HashMap<>();
        map.put("userId", AppUtils.getUserId() + "");
        map.put("commentId", commentId + "");
        stringRequest.setHeaders(AppUtils.getOAuthMap(this));
        stringRequest.setParams(map);
        stringRequest.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(stringRequest, TAG);
    }
    /**
     * Sends a GET report for one comment. Responses are ignored and the user gets no feedback.
     */
    private void reportComment(long commentId){
        String url = Urls.BASE_HOST + "reportPost?"
                + "userId=" +AppUtils.getUserId()
                + "&commentId=" + commentId;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        stringRequest.setHeaders(AppUtils.getOAuthMap(this));
        stringRequest.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(stringRequest, TAG);
    }

    /**
     * @Description 隐藏软键盘
     */
    public void closeKeyboard(View view) {
        // Hides the soft keyboard for the window that holds the given view; flag 0 adds no extra
        // conditions.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
