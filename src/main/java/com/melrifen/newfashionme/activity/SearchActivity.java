/*
 * Runs the search screen, which has a search field with live keyword suggestions, a cloud of past
 * searches read from shared preferences, and a cloud of recommended keywords fetched from the
 * server. The recommended-keyword response is parsed into recommendSearchList, and message 1 is
 * then posted to the handler, which builds the recommend cloud. Each non-empty text change asks
 * for suggestions with a request tagged SEARCH_TAG, so onDestroy can cancel it along with the TAG
 * recommend request. Each way of searching (a submitted query, a picked suggestion or a tapped
 * tag) starts ItemListActivity with the term as DATA and TYPE "search".
 */
package com.melrifen.newfashionme.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.model.RecommendSearch;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.view.MaterialSearchView;
import com.melrifen.newfashionme.view.TagCloudView;
import com.melrifen.newfashionme.volley.MyGson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此类的功能为：搜索
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request tag for the recommended-keyword call, so onDestroy can cancel it.
     */
    private static final String TAG = "SearchActivity";
    /**
     * Used both as the name of the shared preferences file that holds history and as the request
     * tag for suggestion calls.
     */
    private static final String SEARCH_TAG = "SearchData";
    @Bind(R.id.search_edit)
    MaterialSearchView materialSearchView;
    @Bind(R.id.search_cancel)
    TextView search_cancel;
    @Bind(R.id.search_clear)
    TextView search_clear;
    @Bind(R.id.search_empty)
    TextView search_empty;
    @Bind(R.id.search_history)
    TagCloudView search_history;
    @Bind(R.id.search_recommend)
    TagCloudView search_recommend;
    @Bind(R.id.search_bottom_ly)
    LinearLayout searchBottomLy;

    /**
     * Latest suggestions parsed from the server, replaced on each non-empty response.
     */
    private String[] suggestions;
    /**
     * History terms shown in search_history. The history TagListener holds this same list
     * instance, so onResume and the clear button change its contents instead of replacing it, and
     * tag taps index into it.
     */
    private List<String> textList = new ArrayList<String>();
    /**
     * Number of recommended keywords asked for in the query string.
     */
    private int pageSize = 12;
    /**
     * Written by the recommend response callback and read when the handler gets message 1.
     */
    private List<RecommendSearch> recommendSearchList;
    private List<String> recommendList;
    /**
     * Suppresses the suggestion request for text changes that follow a picked suggestion.
     */
    private boolean isClickRecommendSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);

        // The request is queued before initView runs. Its result reaches only search_recommend,
        // which ButterKnife.bind has already assigned.
        getRecommendedKeyWord();

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still queued under either tag, so Volley delivers no response to the
        // destroyed screen.
        FashionApplication.getInstance().cancelPendingRequests(TAG);
        FashionApplication.getInstance().cancelPendingRequests(SEARCH_TAG);
    }

    /**
     * Message 1 is the only one handled. It is posted after recommendSearchList is filled, and it
     * is removed when the search text is cleared.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // A new list is made before the empty check, so a missing or empty response
                    // leaves recommendList empty and the recommend cloud untouched.
                    recommendList = new ArrayList<String>();
                    if (recommendSearchList == null || recommendSearchList.size() <= 0)
                        return;
                    for (RecommendSearch recommendSearch : recommendSearchList)
                        recommendList.add(recommendSearch.getKeyword());
                    search_recommend.setTags(recommendList);
                    // The listener keeps this list instance, so a tapped position maps to the
                    // keyword that setTags just showed.
                    search_recommend.setOnTagClickListener(new TagListener(recommendList));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The history listener is attached only once. onResume refills textList in place, so the
     * listener keeps seeing the current terms.
     */
    private void initView() {
        initSearchView();
        //点击搜索历史
        search_history.setOnTagClickListener(new TagListener(textList));
        search_cancel.setOnClickListener(this);
        search_clear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_cancel:
                finish();
                break;
            // Clearing wipes the whole SearchData preferences file, not only Search_Condition,
            // then empties the in-memory list and the cloud and shows the empty-history label.
            case R.id.search_clear:
                //清除搜索记录
                SharedPreferences sharedPreferences = getSharedPreferences(SEARCH_TAG, MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.clear();
                // commit writes synchronously, so the stored history is gone before the UI is
                // reset.
                editor.commit();
                textList.clear();
                search_history.setTags(textList);
                search_empty.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Used by both clouds. It looks up the tapped position in the list it was built with, so that
     * list has to match the tags on screen.
     */
    class TagListener implements TagCloudView.OnTagClickListener {
        private List<String> dataList;

        public TagListener(List<String> dataList) {
            this.dataList = dataList;
        }

        @Override
        public void onTagClick(int position) {
            String recommendStr = dataList.get(position);
            // An empty term opens nothing.
            if (!TextUtils.isEmpty(recommendStr)) {
                Intent intent = new Intent(SearchActivity.this, ItemListActivity.class);
                intent.putExtra("DATA", recommendStr);
                intent.putExtra("TYPE", "search");
                startActivity(intent);
            }
        }
    }

    /**
     * History is reloaded on every resume, so changes made to Search_Condition while this screen
     * was hidden appear when it returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //加载历史搜索
        SharedPreferences sharedPreferences = getSharedPreferences(SEARCH_TAG, MODE_PRIVATE);
        String searchCondition = sharedPreferences.getString("Search_Condition", "");
        if(!"".equals(searchCondition)){
            search_empty.setVisibility(View.GONE);
            // Terms are stored as one space-separated string. For example, "dress  coat dress"
            // splits into "dress", "", "coat", "dress", and the duplicate and empty checks turn
            // that into textList [dress, coat].
            String[] conditionArray = searchCondition.split(" ");
            textList.clear();
            for(String condition : conditionArray){
                if(!textList.contains(condition) && !"".equals(condition) && !" ".equals(condition)){
                    textList.add(condition);
                }
                // These calls run inside the loop, so the cloud is set once per stored piece. The
                // last call shows the complete list.
                search_history.setTag("");
                search_history.setTags(textList);
            }

        }else{
            search_empty.setVisibility(View.VISIBLE);
        }

        // Typing leaves the bottom area INVISIBLE, and this shows it again when the screen comes
        // back.
        if(searchBottomLy.getVisibility() == View.INVISIBLE)
            searchBottomLy.setVisibility(View.VISIBLE);
    }

    /**
     * Sends userId and pageSize in the query string, with the OAuth headers from AppUtils, caching
     * off, and the TAG tag.
     */
    private void getRecommendedKeyWord() {
        String userId = AppUtils.getUserId() + "";
        String url = Urls.BASE_HOST + "getRecommendedKeyword?" + "userId=" + userId + "&pageSize=" + pageSize;
        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The response must be an object with a "data" array. Any other shape throws
                    // JSONException, the stack trace is printed, and no message is posted.
                    JSONArray dataArray = new JSONObject(response.toString()).getJSONArray("data");
                    String data = dataArray.toString();
                    if (data != null) {
                        Gson gson = MyGson.getInstance();
                        recommendSearchList = gson.fromJson(data, new TypeToken<List<RecommendSearch>>() {
                        }.getType());
                        // Leaves building the cloud to the handler's case 1.
                        handler.sendEmptyMessage(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored, so no message is posted and the recommend cloud is not
            // filled.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Map<String, String> headers = AppUtils.getOAuthMap(this);
        request.setHeaders(headers);
        request.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(request, TAG);
    }

    private void initSearchView() {
        materialSearchView.setCursorDrawable(R.drawable.custom_cursor);
        materialSearchView.setHint("输入您要搜索的内容");
        materialSearchView.setEllipsize(true);
        materialSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Empty submissions are ignored. For a real query, the search view is closed
                // before ItemListActivity starts.
                if(!TextUtils.isEmpty(query)) {
                    Intent intent = new Intent(SearchActivity.this, ItemListActivity.class);
                    intent.putExtra("DATA", query);
                    intent.putExtra("TYPE", "search");
                    materialSearchView.closeSearch();
                    startActivity(intent);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Non-empty text hides the bottom area and asks for suggestions. Cleared text
                // drops suggestions, discards a pending recommend update, shows the area again and
                // lets typing ask for suggestions again after a picked one.
                if (!"".equals(newText)) {
                    searchBottomLy.setVisibility(View.INVISIBLE);
                    if (!isClickRecommendSearch) {
                        // 根据输入的关键字获取搜索联想
                        try {
                            // Encoded here because getSearchRecommendList appends the word to the
                            // URL as given. For example, "red dress" becomes "red+dress".
                            String keyWord = URLEncoder.encode(newText, "UTF-8");
                            getSearchRecommendList(keyWord);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // After a picked suggestion, the text that follows clears the suggestions
                        // instead of fetching new ones.
                        materialSearchView.setSuggestions(null);
                    }
                } else {
                    materialSearchView.setSuggestions(null);
                    handler.removeMessages(1);
                    isClickRecommendSearch = false;
                    searchBottomLy.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });
        //搜索监听
        materialSearchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {

            @Override
            public void onSearchViewShown() {
            }

            @Override
            public void onSearchViewClosed() {
            }

            @Override
            public void onItemClickListener(String onClickStr) {
                if(!TextUtils.isEmpty(onClickStr)) {
                    // Hides the suggestion list before the field is closed.
                    materialSearchView.dismissSuggestions();
                    // Set before closeSearch, whose clearing of the field resets it.
                    isClickRecommendSearch = true;
                    Intent intent = new Intent(SearchActivity.this, ItemListActivity.class);
                    intent.putExtra("DATA", onClickStr);
                    intent.putExtra("TYPE", "search");
                    materialSearchView.closeSearch();
                    startActivity(intent);
                }
            }

            @Override
            public void onClickClassifyImage() {
                // The classify image in the search view opens ClassifyActivity.
                startActivity(new Intent(SearchActivity.this, ClassifyActivity.class));
            }
        });
        materialSearchView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * 根据关键词获取搜索联想
     */
    private void getSearchRecommendList(String word) {
        // word must already be URL-encoded, which the caller in onQueryTextChange does.
        String url = Urls.BASE_HOST + "search/keyword?" + "&word=" + word;

        StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    JSONArray dataArray = object.getJSONArray("data");
                    String data = dataArray.toString();
                    // The array's JSON text is taken apart by hand: the outer brackets are cut
                    // off, the rest is split on commas, and any piece containing a quote loses its
                    // first and last character. For example, ["coat","red dress"] gives coat and
                    // red dress. An empty array returns here and leaves the earlier suggestions as
                    // they were.
                    if (!"[]".equals(data)) {
                        data = data.substring(1, data.length() - 1);
                        suggestions = data.split(",");
                        for (int i = 0; i < suggestions.length; i++) {
                            if (suggestions[i].contains("\"")) {
                                suggestions[i] = suggestions[i].substring(1, suggestions[i].length() - 1);
                            }
                        }
                        // The new suggestions replace the earlier ones and the list is shown.
                        materialSearchView.setSuggestions(suggestions);
                        materialSearchView.showSuggestions();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        Map<String, String> headers = AppUtils.getOAuthMap(this);
        request.setHeaders(headers);
        request.setShouldCache(false);
        // Every text change queues its own request, and whichever response arrives last sets the
        // suggestions.
        FashionApplication.getInstance().addToRequestQueue(request, SEARCH_TAG);
    }

}
