/*
 * Binds each SearchItem to a row of item_list_layout: its brief introduction is rendered as HTML,
 * and its image is loaded with a progress bar shown while loading. The list comes from the
 * constructor. getCount treats null as zero rows, while getItem and getView read it directly. Both
 * the loader and the display options are set up in the constructor, before any row is bound.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.SearchItem;
import com.melrifen.newfashionme.utils.HtmlTagHandler;

import java.util.List;

public class ItemListAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchItem> itemList;

    private DisplayImageOptions options;
    private ImageLoader imageLoader;


    public ItemListAdapter(List<SearchItem> list, Context context) {
        this.itemList = list;
        this.mContext = context;
        initImageLoader();
        initOptions();
    }

    @Override
    public int getCount() {
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        // The item is read before the row is prepared, so position must be below getCount.
        final SearchItem searchItem = itemList.get(position);
        // Views are looked up once per inflated row, and the holder travels in the view's tag for
        // recycled rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_layout, parent, false);
            final ViewHolder holder = new ViewHolder();

            holder.imageView = (ImageView) convertView.findViewById(R.id.item_picture);
            holder.contentView = (TextView) convertView.findViewById(R.id.item_list_des);
            holder.progress = (ProgressBar) convertView.findViewById(R.id.item_progress);
            convertView.setTag(holder);

        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        String briefinstrudution = searchItem.getBrief_introduction();
        // Html.fromHtml passes tags it does not handle itself to HtmlTagHandler. Images are given
        // no ImageGetter.
        holder.contentView.setText(Html.fromHtml(briefinstrudution, null, new HtmlTagHandler()));

        // The listener captures this row's holder. It shows the progress bar when loading starts
        // and hides it after a failure, completion or cancel. INVISIBLE keeps the bar's space in
        // the layout.
        imageLoader.displayImage(searchItem.getItemImg(), holder.imageView, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {
                holder.progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {
                holder.progress.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                holder.progress.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {
                holder.progress.setVisibility(View.INVISIBLE);
            }
        });
        return convertView;

    }

    static class ViewHolder {
        ImageView imageView;
        TextView contentView;
        ProgressBar progress;
    }


    /**
     * The shared loader is given the default configuration only when it has not been initialized
     * yet.
     */
    private void initImageLoader() {
        imageLoader = FashionApplication.getImageLoader(mContext);
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        }
    }

    /**
     * A stub image is shown while loading, and the fail drawable for empty or failed URIs. Bitmaps
     * are cached on disk but not in memory, decoded as RGB_565 after a 100 ms delay and scaled
     * exactly.
     */
    private void initOptions() {
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.waterfall_fail)
                .showImageForEmptyUri(R.drawable.waterfall_fail)
                .showImageOnFail(R.drawable.waterfall_fail)
                .cacheInMemory(false)
                .cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .delayBeforeLoading(100)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
    }

}
