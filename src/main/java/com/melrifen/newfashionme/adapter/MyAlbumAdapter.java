/*
 * Shows the image files of one directory in a grid, where a tap toggles a file's selection and, if
 * the grid is inside AlbumActivity, moves on to the screen that dataFrom names. Each item is a
 * file name joined to the directory path with a slash, and that full path is both what the
 * selection list stores and what is passed on. The selection list is static, so every instance of
 * the adapter shares it.
 */
package com.melrifen.newfashionme.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.activity.AlbumActivity;
import com.melrifen.newfashionme.activity.ChooseUserLogoActivity;
import com.melrifen.newfashionme.activity.CropperActivity;

import java.util.LinkedList;
import java.util.List;

public class MyAlbumAdapter extends CommonAdapter<String> {
    private String mDirPath;
    /**
     * Being static and public, selections outlive any single adapter and remain until something
     * removes them.
     */
    public static List<String> mSelectedImage = new LinkedList<String>();
    private Context context;
    private String dataFrom;

    public MyAlbumAdapter(Context context, List<String> mDatas, int itemLayoutId, String dirPath, String dataFrom) {
        super(context, mDatas, itemLayoutId);
        this.mDirPath = dirPath;
        this.context = context;
        this.dataFrom = dataFrom;
    }

    @Override
    public void convert(MyViewHolder helper, final String item) {
        //设置图片
        helper.setImageByUrl(R.id.album_item_image, mDirPath + "/" + item);
        final ImageView mImageView = helper.getView(R.id.album_item_image);
        // Clears any filter left from the cell's previous item before the selected state is
        // reapplied at the end of convert.
        mImageView.setColorFilter(null);
        //设置ImageView的点击事件
        mImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A path that is already selected is removed and its filter cleared; otherwise it
                // is added and covered with a translucent black filter.
                if (mSelectedImage.contains(mDirPath + "/" + item)) {
                    mSelectedImage.remove(mDirPath + "/" + item);
                    mImageView.setColorFilter(null);
                } else {
                    mSelectedImage.add(mDirPath + "/" + item);
                    mImageView.setColorFilter(Color.parseColor("#77000000"));
                }

                String path = mDirPath + "/" + item;

                // Navigation happens only when the context is AlbumActivity and dataFrom is one of
                // the known values; in every other case the tap only toggles the selection.
                if (context instanceof AlbumActivity) {
                    AlbumActivity activity = (AlbumActivity) context;

                    Intent intent = new Intent();
                    if (!TextUtils.isEmpty(dataFrom)) {
                        if (dataFrom.equals("TakePhotoActivity")) {
                            intent = new Intent(activity, CropperActivity.class);
                            intent.putExtra("PATH", path);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (dataFrom.equals("EditUserInfoActivity")) {
                            intent = new Intent(activity, ChooseUserLogoActivity.class);
                            intent.putExtra("PATH", path);
                            activity.startActivity(intent);
                            activity.finish();
                        } else if (dataFrom.equals("MatchCoverFragment")||dataFrom.equals("MatchRoomFragment")) {
                            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
                            Intent intentToWear = new Intent();
                            intentToWear.setAction(dataFrom);
                            intentToWear.putExtra("path", path);
                            localBroadcastManager.sendBroadcast(intentToWear);
                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        }
                    }
                }
            }
        });
        // Reapplied on every bind, so a recycled cell shows the filter for the path it now holds.
        if (mSelectedImage.contains(mDirPath + "/" + item)) {
            mImageView.setColorFilter(Color.parseColor("#77000000"));
        }
    }
}
