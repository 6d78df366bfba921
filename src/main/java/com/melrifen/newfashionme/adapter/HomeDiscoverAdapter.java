/*
 * Fills a discover feed from one row layout that holds four sections, and each item's type code
 * picks which section is shown. A single adapter is kept in a static field and handed out by
 * getInstance. getCount reports zero rows until setListData supplies a list. getView hides every
 * section, then shows and fills the one the item needs. Images go through the app's image loader,
 * with a listener that toggles the row's progress bar and records loaded URLs in imgUrls. A like
 * tap updates the model and count at once, then addLike posts the change and reverses it on a
 * network error. Share taps are passed to the registered OnShareClickCallBack.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.request.StringRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.LoginActivity;
import com.melrifen.newfashionme.constant.HomeItemModel;
import com.melrifen.newfashionme.constant.Urls;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.HtmlTagHandler;
import com.melrifen.newfashionme.utils.Trace;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现列表适配器
 */
public class HomeDiscoverAdapter extends BaseAdapter {

    /**
     * Also used as the request-queue tag for the like requests sent by addLike.
     */
    private static final String TAG = "HomeDiscoverAdapter";
    private Context mContext;
    private List<HomeItemModel> homeItemModelList;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * URLs whose bitmaps the listener has already set. onLoadingStarted blanks a view only for a
     * URL not listed here, and onLoadingComplete adds each URL the first time it finishes. Emptied
     * by clearImageUrl.
     */
    private List<String> imgUrls;
    /**
     * Replaced on every getView call with a listener bound to that row's progress bar, so it only
     * ever holds the listener of the latest bound row.
     */
    private ImageLoaderListener imageLoaderListener;
    /**
     * The shared instance. It keeps the Context passed on the first getInstance call.
     */
    public static HomeDiscoverAdapter mHomeDiscoverAdapter;

    private OnShareClickCallBack onShareClickCallBack;


    /**
     * Image options are built before the loader is fetched, and both exist before any row is
     * bound.
     */
    private HomeDiscoverAdapter(Context mContext) {
        this.mContext = mContext;
        initOptions();
        initImageLoader();
        imgUrls = new ArrayList<String>();
    }

    /**
     * Creates the adapter on the first call only. Later calls return the same object and ignore
     * the Context they pass.
     */
    public static HomeDiscoverAdapter getInstance(Context mContext) {
        if (mHomeDiscoverAdapter == null) {
            synchronized (HomeDiscoverAdapter.class) {
                mHomeDiscoverAdapter = new HomeDiscoverAdapter(mContext);
            }
        }
        return mHomeDiscoverAdapter;
    }


    @Override
    public int getCount() {
        return homeItemModelList != null ? homeItemModelList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Reads the list directly, so it is valid only for positions below getCount.
        return homeItemModelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final HomeItemModel homeItemModel = homeItemModelList.get(position);

        // Inflation and view lookup happen only for a new row. A recycled row brings its
        // ViewHolder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.index_item_layout, parent, false);
            final ViewHolder viewHolder = new ViewHolder();
            initView(convertView, viewHolder);
            convertView.setTag(viewHolder);
        }
        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        imageLoaderListener = new ImageLoaderListener(viewHolder.progressBar);

        int itemType = homeItemModel.getItemType();
        // Every section is hidden first because a recycled row may still show the section of its
        // previous item. A type outside 1 to 5 falls to default and leaves the row with all four
        // sections hidden.
        viewHolder.shangzhu_pic.setVisibility(View.GONE);
        viewHolder.brand_rl.setVisibility(View.GONE);
        viewHolder.item_ly.setVisibility(View.GONE);
        viewHolder.lookbook_ly.setVisibility(View.GONE);
        switch (itemType) {
            case 5:
                viewHolder.shangzhu_pic.setVisibility(View.VISIBLE);
                imageLoader.displayImage(homeItemModel.getCoverImage(), viewHolder.shangzhu_pic, options, imageLoaderListener);
                break;
            // Types 3 and 4 share the brand section and differ in nothing here.
            case 3:
            case 4:
                viewHolder.brand_rl.setVisibility(View.VISIBLE);
                imageLoader.displayImage(homeItemModel.getCoverImage(), viewHolder.brand_pic, options, imageLoaderListener);
                break;

            case 1:
                viewHolder.item_ly.setVisibility(View.VISIBLE);
                String contentStr = "<p>" + homeItemModel.getContent();
                // Html.fromHtml hands tags it does not handle itself to the given TagHandler.
                // Renaming, for example, "<font color=...>" to "<myfont color=...>" routes those
                // tags to HtmlTagHandler.
                contentStr = contentStr.replaceAll("font", "myfont");

                viewHolder.item_des.setText(Html.fromHtml(contentStr, null, new HtmlTagHandler()));

                imageLoader.displayImage(homeItemModel.getCoverImage(), viewHolder.item_pic, options, imageLoaderListener);
                break;
            case 2:
                viewHolder.lookbook_ly.setVisibility(View.VISIBLE);
                // The box is checked only when the user is logged in and the item's isLike is
                // nonzero. A logged-out user always sees it unchecked.
                boolean isLogged = AppUtils.isLogged(mContext);
                if (isLogged) {
                    boolean isLike = homeItemModel.getIsLike() != 0 ? true : false;
                    viewHolder.lookbook_like.setChecked(isLike);
                } else {
                    viewHolder.lookbook_like.setChecked(false);
                }
                long likeCount = homeItemModel.getLikeCount();
                viewHolder.lookbook_likenum.setText(likeCount + "");
                viewHolder.create_user_name.setText(homeItemModel.getCreatedBy());
                viewHolder.lookbook_des.setText(homeItemModel.getDes());
                imageLoader.displayImage(homeItemModel.getCoverImage(), viewHolder.lookbook_pic, options, imageLoaderListener);

                // Listeners are set again on every bind, so a recycled row's controls act on the
                // item now bound to it and not on an earlier one.
                viewHolder.lookbook_like.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int isLike = 0;
                        if (AppUtils.isLogged(mContext)) {
                            // The CheckBox has already toggled when onClick runs, so isChecked
                            // gives the new state.
                            boolean newIsLike = viewHolder.lookbook_like.isChecked();
                            if (newIsLike) {
                                isLike = 1;
                            }

                            // The new count comes from the model, not the text. For example, a
                            // count of 7 becomes 8 when the box is checked and 6 when it is
                            // unchecked.
                            long likeCount = homeItemModel.getLikeCount();
                            if (newIsLike) {
                                likeCount++;
                            } else {
                                likeCount--;
                            }
                            viewHolder.lookbook_likenum.setText(likeCount + "");
                            homeItemModel.setLikeCount(likeCount);
                            homeItemModel.setIsLike(isLike);
                            // The model is updated before the request, so the error handler in
                            // addLike can reverse it.
                            addLike(isLike, homeItemModel);
                        } else {
                            // When logged out, the toggle is undone, a login prompt is shown and
                            // LoginActivity opens with an extra whose key and value are both
                            // "LookBookDetailsActivity".
                            viewHolder.lookbook_like.setChecked(false);
                            Toast.makeText(mContext, "请先登录！", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.putExtra("LookBookDetailsActivity", "LookBookDetailsActivity");
                            mContext.startActivity(intent);
                        }

                    }
                });
                // The share area and the share button both forward the same item. A tap does
                // nothing when no callback is registered.
                viewHolder.lookbook_share_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onShareClickCallBack != null) {
                            onShareClickCallBack.onShareClickCallBack(homeItemModel);
                        }

                    }
                });

                viewHolder.lookbook_share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onShareClickCallBack != null) {
                            onShareClickCallBack.onShareClickCallBack(homeItemModel);
                        }
                    }
                });


                break;
            default:
                break;
        }
        return convertView;

    }

    private void initView(View convertView, ViewHolder viewHolder) {
        viewHolder.item_ly = (LinearLayout) convertView.findViewById(R.id.item_ly);
        viewHolder.lookbook_ly = (LinearLayout) convertView.findViewById(R.id.lookbook_ly);
        viewHolder.rootView = (RelativeLayout) convertView.findViewById(R.id.rootview);
        viewHolder.brand_rl = (RelativeLayout) convertView.findViewById(R.id.brand_rl);
        viewHolder.brand_pic = (ImageView) convertView.findViewById(R.id.brand_pic);
        viewHolder.item_pic = (ImageView) convertView.findViewById(R.id.item_pic);
        viewHolder.lookbook_pic = (ImageView) convertView.findViewById(R.id.lookbook_pic);
        viewHolder.shangzhu_pic = (ImageView) convertView.findViewById(R.id.shangzhu_pic);
        viewHolder.lookbook_share = (ImageButton) convertView.findViewById(R.id.lookbook_share);
        viewHolder.item_des = (TextView) convertView.findViewById(R.id.item_des);
        viewHolder.lookbook_likenum = (TextView) convertView.findViewById(R.id.lookbook_likenum);
        viewHolder.create_user_name = (TextView) convertView.findViewById(R.id.create_user_name);
        viewHolder.lookbook_des = (TextView) convertView.findViewById(R.id.lookbook_des);
        viewHolder.lookbook_like = (CheckBox) convertView.findViewById(R.id.lookbook_like);
        viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.image_progress);
        viewHolder.lookbook_share_rl = (RelativeLayout) convertView.findViewById(R.id.lookbook_share_rl);
    }

    private class ViewHolder {
        RelativeLayout rootView;

        RelativeLayout brand_rl;
        ImageView brand_pic;
        LinearLayout item_ly;
        ImageView item_pic;
        LinearLayout lookbook_ly;
        ImageView lookbook_pic;
        ImageView shangzhu_pic;
        TextView item_des;
        TextView lookbook_likenum;
        TextView create_user_name;
        TextView lookbook_des;
        CheckBox lookbook_like;
        ProgressBar progressBar;
        ImageButton lookbook_share;
        RelativeLayout lookbook_share_rl;
    }

    /**
     * Takes the app's shared loader and initializes it with the default configuration only when it
     * has not been initialized yet.
     */
    private void initImageLoader() {
        imageLoader = FashionApplication.getImageLoader(mContext);
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        }
    }

    /**
     * Uses the fail drawable for empty or failed URIs, caches on disk but not in memory, decodes
     * as RGB_565, waits 100 ms before loading and scales exactly.
     */
    private void initOptions() {
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.waterfall_fail)
                .showImageOnFail(R.drawable.waterfall_fail)
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(100)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

    class ImageLoaderListener implements ImageLoadingListener {
        private ProgressBar mProgressBar;

        public ImageLoaderListener(ProgressBar PB) {
            this.mProgressBar = PB;
        }


        @Override
        public void onLoadingStarted(String imageUri, View view) {
            // Only a URL not loaded before blanks the view, so a picture already shown once does
            // not flash empty when its row is rebound.
            if (!imgUrls.contains(imageUri)) {
                ((ImageView) view).setImageBitmap(null);
            }
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            mProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            mProgressBar.setVisibility(View.GONE);
            // The bitmap is set here and its URL recorded only on the first completion for that
            // URL.
            if (!imgUrls.contains(imageUri)) {
                ((ImageView) view).setImageBitmap(loadedImage);
                imgUrls.add(imageUri);
            }

        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            mProgressBar.setVisibility(View.GONE);
        }
    }


    /**
     * POSTs the like state: source is always 0, sourceId is the item group id, and type is 1 to
     * like or 0 to unlike. The reply's "data" is parsed but not used. On an error the item's
     * like state and count are set back and the list is refreshed.
     */
    private void addLike(final int isLike, final HomeItemModel homeItemModel) {
        String url = Urls.BASE_HOST + "addLike";
        StringRequest addLikeRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                Trace.e(volleyError.getMessage());
                // Reverses the change made on tap. If a like (isLike 1) fails, the item goes back
                // to unliked and its count drops by one, for example 8 back to 7; a failed unlike
                // does the opposite. notifyDataSetChanged then rebinds the rows.
                homeItemModel.setIsLike(isLike == 1 ? 0 : 1);
                homeItemModel.setLikeCount(homeItemModel.getLikeCount() + (isLike == 1 ? -1 : 1));
                notifyDataSetChanged();
            }
        });

        Map<String, String> pa = new HashMap<String, String>();
        pa.put("userId", AppUtils.getUserId() + "");
        pa.put("source", 0 + "");
        pa.put("sourceId", homeItemModel.getItemGroupId() + "");
        pa.put("type", isLike + "");
        // The OAuth headers from AppUtils are sent with the form parameters.
        addLikeRequest.setHeaders(AppUtils.getOAuthMap(mContext));
        addLikeRequest.setParams(pa);
        //不需要缓存
        addLikeRequest.setShouldCache(false);
        FashionApplication.getInstance().addToRequestQueue(addLikeRequest, TAG);
    }

    /**
     * Only swaps the list reference and does not notify. Call refreshData afterwards to redraw.
     */
    public void setListData(List<HomeItemModel> list) {
        homeItemModelList = list;
    }


    /**
     * Notifies the static instance, which is this same object once it was created through
     * getInstance.
     */
    public void refreshData() {
        if (mHomeDiscoverAdapter != null) {
            mHomeDiscoverAdapter.notifyDataSetChanged();
        }
    }

    /**
     * After this, the next load of any URL blanks its view before loading.
     */
    public void clearImageUrl() {
        if (imgUrls != null) {
            imgUrls.clear();
        }
    }

    /**
     * Only one callback is kept. A new one replaces the old, and null turns share taps off.
     */
    public void setOnShareClickCallBack(OnShareClickCallBack onShareClickCallBack) {
        this.onShareClickCallBack = onShareClickCallBack;
    }

    public interface OnShareClickCallBack {
        void onShareClickCallBack(HomeItemModel homeItemModel);
    }
}
