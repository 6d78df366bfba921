/*
 * Binds a list of SearchItem objects to list rows, each showing an HTML-formatted brief
 * introduction and an image loaded in the background. The constructor gets the shared ImageLoader,
 * gives it a default configuration if it is not yet initialized, and builds one set of display
 * options that every row reuses. getView reuses recycled rows through a ViewHolder kept in the
 * view's tag. A loading listener shows the row's progress bar while the image loads and hides it
 * once loading finishes, fails or is cancelled.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.SearchItem;
import com.melrifen.newfashionme.utils.HtmlTagHandler;
import com.melrifen.newfashionme.view.waterfall.dodowaterfall.widget.ScaleImageView;

import java.util.List;

public class MiniSearchAdapter extends BaseAdapter {

    private List<SearchItem> itemList;
    private Context mContext;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    /**
     * The list is kept by reference, so later changes the caller makes to it show up after
     * notifyDataSetChanged.
     */
    public MiniSearchAdapter(List<SearchItem> itemList, Context context) {
        this.itemList = itemList;
        mContext = context;
        // initImageLoader has to run before any getView, because getView calls displayImage on the
        // loader it assigns.
        this.initImageLoader();
        this.initOptions();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are shown; getItem and getView still index the
        // list directly and assume it is non-null.
        return (itemList != null) ? itemList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchItem searchItem = itemList.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // The views are looked up only for a freshly inflated row; a recycled row already
            // carries its holder in the tag read below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.additem_infos_list, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = (ScaleImageView) convertView.findViewById(R.id.news_pic);
            viewHolder.desTextView = (TextView) convertView.findViewById(R.id.news_title);
            viewHolder.progress = (ProgressBar) convertView.findViewById(R.id.progress);
            convertView.setTag(viewHolder);
        }
        viewHolder = (ViewHolder) convertView.getTag();
        // No image getter is passed, so embedded images in the introduction are not fetched, while
        // unknown tags are handed to HtmlTagHandler.
        viewHolder.desTextView.setText(Html.fromHtml(searchItem.getBrief_introduction(), null, new HtmlTagHandler()));
        // The listener runs after getView returns, so it needs a final reference to this row's
        // holder.
        final ViewHolder finalViewHolder = viewHolder;
        imageLoader.displayImage(searchItem.getItemImg(), viewHolder.imageView, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, android.view.View view) {
                finalViewHolder.progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, android.view.View view, FailReason failReason) {
                // Every end state hides the progress bar; on failure the fail drawable from
                // options stays in the image view.
                finalViewHolder.progress.setVisibility(View.INVISIBLE);

            }

            @Override
            public void onLoadingComplete(String imageUri, android.view.View view, Bitmap loadedImage) {
                finalViewHolder.progress.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, android.view.View view) {
                finalViewHolder.progress.setVisibility(View.INVISIBLE);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ScaleImageView imageView;
        TextView desTextView;
        ProgressBar progress;
    }

    private void initImageLoader() {
        // 获得ImageLoader的实例
        imageLoader = FashionApplication.getImageLoader(mContext);
        // The check makes sure init runs only once, even though every adapter instance calls this
        // method.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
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

}
