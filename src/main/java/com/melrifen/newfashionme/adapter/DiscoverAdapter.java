/*
 * Supplies cells for item groups read from the local greenDAO ItemGroup table, filtered by one
 * source URL, and shows each group's cover image with a progress bar while the image loads. The
 * constructor prepares the image loader and display options, then loads the matching rows once.
 * loadData appends the rows and loadDataRefresh prepends them, and both skip rows the adapter
 * already holds. Cell size depends on type: type 1 gives square x153 cells, and any other value
 * gives x311 by y244 cells. getView, getCount and getItem all read the same LinkedList by
 * position.
 */
package com.melrifen.newfashionme.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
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
import com.melrifen.newfashionme.model.ItemGroup;
import com.melrifen.newfashionme.model.ItemGroupDao;
import com.melrifen.newfashionme.utils.DaoHelper;
import com.melrifen.newfashionme.view.waterfall.dodowaterfall.widget.ScaleImageView;

import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.LinkedList;
import java.util.List;

public class DiscoverAdapter extends BaseAdapter {

    private static final String TAG = DiscoverAdapter.class.getSimpleName();

    /**
     * Comes from FashionApplication.getImageLoader, so other screens may use the same loader
     * instance.
     */
    public ImageLoader imageLoader;
    DisplayImageOptions options;
    private ItemGroupDao mItemGroup;
    /**
     * Holds rows in display order; addItemLast grows the end and addItemTop grows the front.
     */
    private LinkedList<ItemGroup> ItemGroupLinkedList;
    private Context mContext;
    /**
     * 1 selects square cells in getView; every other value selects the wide cell size.
     */
    private int type;
    private String srcUrl;

    /**
     * mContext is assigned first because initImageLoader reads it, and the DAO and list must exist
     * before loadData queries and fills them.
     */
    public DiscoverAdapter(Context context, int type, String srcUrl) {
        this.mContext = context;
        initImageLoader();
        this.type = type;
        this.srcUrl = srcUrl;
        mItemGroup = DaoHelper.getDaoSession().getItemGroupDao();
        ItemGroupLinkedList = new LinkedList<ItemGroup>();
        initOptions();
        loadData();
    }

    private void initImageLoader() {
        imageLoader = FashionApplication.getImageLoader(mContext);
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
    }

    /**
     * One fail drawable serves as placeholder, empty-URI image and error image; results are cached
     * in memory and on disk.
     */
    private void initOptions() {
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.waterfall_fail)
                .showImageForEmptyUri(R.drawable.waterfall_fail)
                .showImageOnFail(R.drawable.waterfall_fail)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
    }

    public void loadData() {
        addItemLast(getItemGroups(srcUrl));
    }

    /**
     * Because addItemTop calls addFirst row by row, query order A, B, C ends up at the top as C,
     * B, A.
     */
    public void loadDataRefresh() {
        addItemTop(getItemGroups(srcUrl));
    }

    /**
     * Returns a new empty list on each call.
     */
    private List getAllList() {
        LinkedList<ItemGroup> itemList = new LinkedList<ItemGroup>();
        return itemList;
    }

    /**
     * Matches rows whose SrcUrl equals src exactly; the static LOG flags are set after build, so
     * they affect only queries built later.
     */
    public List getItemGroups(String src) {
        Query<ItemGroup> queryBuilder = mItemGroup.queryBuilder().where(ItemGroupDao.Properties.SrcUrl.eq(src)).build();
        List<ItemGroup> itemList = queryBuilder.list();
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
        return itemList;
    }

    @SuppressLint({"NewApi", "WrongViewCast"})
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ItemGroup item = ItemGroupLinkedList.get(position);
        // Only a freshly inflated cell gets a holder and fixed layout params; a recycled cell
        // keeps both from its first inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.infos_list, parent, false);
            final ViewHolder holder = new ViewHolder();
            holder.imageView = (ScaleImageView) convertView.findViewById(R.id.news_pic);
            holder.contentView = (TextView) convertView.findViewById(R.id.news_title);
            holder.progress = (ProgressBar) convertView.findViewById(R.id.progress);
            if (type == 1) {
                AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                        mContext.getResources().getDimensionPixelSize(R.dimen.x153),
                        mContext.getResources().getDimensionPixelSize(R.dimen.x153));
                convertView.setLayoutParams(param);
            } else {
                AbsListView.LayoutParams param = new AbsListView.LayoutParams(
                        mContext.getResources().getDimensionPixelSize(R.dimen.x311),
                        mContext.getResources().getDimensionPixelSize(R.dimen.y244));
                convertView.setLayoutParams(param);
            }
            convertView.setTag(holder);
        }
        // The holder is read from the tag for fresh and recycled cells alike.
        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // The listener shows the progress bar when loading starts and hides it on failure,
        // completion or cancel; an empty cover URI shows the fail drawable.
        imageLoader.displayImage(item.getCoverImage(), viewHolder.imageView,
                options, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        viewHolder.progress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        viewHolder.progress.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        viewHolder.progress.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        viewHolder.progress.setVisibility(View.INVISIBLE);
                    }
                });
        return convertView;
    }

    @Override
    public int getCount() {
        return ItemGroupLinkedList != null ? ItemGroupLinkedList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return ItemGroupLinkedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    /**
     * contains uses ItemGroup.equals to find duplicates, and the view is notified even when
     * nothing was added.
     */
    public void addItemLast(List<ItemGroup> datas) {
        for (ItemGroup info : datas) {
            if (!ItemGroupLinkedList.contains(info))
                ItemGroupLinkedList.addLast(info);
        }
        notifyDataSetChanged();
    }

    public void addItemTop(List<ItemGroup> datas) {
        for (ItemGroup info : datas) {
            if (!ItemGroupLinkedList.contains(info))
                ItemGroupLinkedList.addFirst(info);
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the child views looked up once per inflated cell.
     */
    static class ViewHolder {
        ScaleImageView imageView;
        TextView contentView;
        ProgressBar progress;
    }
}
