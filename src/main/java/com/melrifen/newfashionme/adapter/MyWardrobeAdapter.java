/*
 * Supplies CurrentItem objects to a DragGridView, drawing each item's image and a marker that
 * appears only when getIsExistMacthingImage is 0. The hosting context must implement
 * TranslateCallBack, because the constructor casts it. When the drag grid calls daPei or tryWear,
 * the item at the given position is looked up and handed to that callback. Images load through the
 * shared ImageLoader, using one set of options built in the constructor.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.CurrentItem;
import com.melrifen.newfashionme.view.draggridview.DragGridView;

import java.util.List;

public class MyWardrobeAdapter extends BaseAdapter implements DragGridView.DragGridBaseAdapter{

	private List<CurrentItem> currentItemList;
	private Context mContext;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private TranslateCallBack translateCallBack;
	public MyWardrobeAdapter(List<CurrentItem>  currentItemList,Context context)
	{
		this.currentItemList = currentItemList;
		this.mContext=context;	
		this.initImageLoader();
		this.initOptions();
		// The cast throws ClassCastException unless the context implements TranslateCallBack, so
		// the adapter can only be built from such a context.
		translateCallBack=(TranslateCallBack) mContext;

	}
	private void initImageLoader() {
        // 获得ImageLoader的实例
        imageLoader = FashionApplication.getImageLoader(mContext);
        // Gives the shared loader a default configuration only if it has not been initialized yet.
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
	
	@Override
	public int getCount() {
		// A null list counts as empty here, but the other methods still index into it directly.
		return (currentItemList!=null)?currentItemList.size():0;
	}

	@Override
	public Object getItem(int position) {
		return currentItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CurrentItem currentItem = currentItemList.get(position);
		ViewHolder viewHolder ;
		if(convertView==null)
		{
			convertView=LayoutInflater.from(mContext).inflate(R.layout.album_grid_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.imageView= (ImageView) convertView.findViewById(R.id.album_item_image);
			viewHolder.iv_shichuan = (ImageView) convertView.findViewById(R.id.shichuan_img);
			convertView.setTag(viewHolder);
		}
		viewHolder = (ViewHolder) convertView.getTag();
		// intValue is called on the returned object, so the value must never be null; 0 shows the
		// marker, and any other value hides it with GONE so it takes no space.
		if(currentItem.getIsExistMacthingImage().intValue()==0)
		{
			viewHolder.iv_shichuan.setVisibility(View.VISIBLE);
		}
		else
		{
			viewHolder.iv_shichuan.setVisibility(View.GONE);
		}
		imageLoader.displayImage(currentItem.getItemImg(), viewHolder.imageView, options);
		return convertView;
	}

	@Override
	public void reorderItems(int oldPosition, int newPosition) {
		
	}

	@Override
	public void  daPei(int daPeiPosition) {
		// daPei and tryWear both pass the item at the position the drag grid reports; a position
		// outside the list throws IndexOutOfBoundsException.
		translateCallBack.daPei(currentItemList.get(daPeiPosition));
	}

	@Override
	public void tryWear(int wearPosition) {
		translateCallBack.trywear(currentItemList.get(wearPosition));
		
	}
	static class ViewHolder  
	{
		private ImageView imageView;
		private ImageView iv_shichuan;
		
	}
	/**
	 * Implemented by the context given to the constructor, which receives the items chosen through
	 * daPei and tryWear.
	 */
	public interface TranslateCallBack
	{
		public void daPei(CurrentItem currentitem);
		public void trywear(CurrentItem currentitem);
	}

}
