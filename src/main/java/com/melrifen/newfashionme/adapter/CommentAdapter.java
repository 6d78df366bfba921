/*
 * Binds comments to rows that each have a left pane with the author's avatar, level icon, name,
 * optional reply target, content and relative time, plus a right pane of fixed width holding one
 * action: delete for the current user's own comments and report for others. A click on the right
 * pane is forwarded to the listener set through setOnRightItemClickListener, together with the row
 * position and which of the two actions it was. Image loading is set up once in the constructor
 * and shared by all rows.
 */
package com.melrifen.newfashionme.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.melrifen.newfashionme.FashionApplication;
import com.melrifen.newfashionme.R;
import com.melrifen.newfashionme.model.Comment;
import com.melrifen.newfashionme.utils.AppUtils;
import com.melrifen.newfashionme.utils.TimeUtil;
import com.melrifen.newfashionme.view.SwipeListView;
import com.melrifen.newfashionme.view.waterfall.dodowaterfall.widget.ScaleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class CommentAdapter extends BaseAdapter {

	private List<Comment> commentList;
	private Context context;

	/**
	 * Width in pixels given to each row's right pane, supplied by the constructor.
	 */
	private int mRightWidth = 0;
	private SwipeListView mSwipeListview;

	/**
	 * Stays null until setOnRightItemClickListener is called; clicks before that are ignored.
	 */
	private onRightItemClickListener mListener = null;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public CommentAdapter(List<Comment> commentList, Context context,
			int rightWidth, SwipeListView swipeListView) {
		super();
		this.commentList = commentList;
		this.context = context;
		this.mSwipeListview = swipeListView;
		mRightWidth = rightWidth;
		initImageLoader();
		initOptions();
	}

	@Override
	public int getCount() {
		return commentList != null ? commentList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return commentList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		final Comment comment = commentList.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.comment_adapter_layout, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.comment_content = (TextView) convertView
					.findViewById(R.id.comment_content);
			viewHolder.comment_createtime = (TextView) convertView
					.findViewById(R.id.comment_createtime);
			viewHolder.comment_username = (TextView) convertView
					.findViewById(R.id.comment_username);
			viewHolder.comment_userlogo = (ImageView) convertView
					.findViewById(R.id.comment_userlogo);
			viewHolder.comment_level = (ScaleImageView) convertView
					.findViewById(R.id.comment_level);
			viewHolder.comment_huifu = (TextView) convertView
					.findViewById(R.id.comment_huifu);
			viewHolder.comment_reply_name = (TextView) convertView
					.findViewById(R.id.comment_reply_name);
			viewHolder.comment_del = (TextView) convertView
					.findViewById(R.id.comment_del);

			viewHolder.item_left = (LinearLayout) convertView
					.findViewById(R.id.item_left);
			viewHolder.item_right = (LinearLayout) convertView
					.findViewById(R.id.item_right);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Layout params are rebuilt on every bind: the left pane fills the row and the right pane
		// gets exactly mRightWidth, so recycled rows keep these sizes.
		android.widget.LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		viewHolder.item_left.setLayoutParams(lp1);
		android.widget.LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				mRightWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		viewHolder.item_right.setLayoutParams(lp2);
		// When there is no reply target, both the reply label and the name are hidden and the text
		// is cleared, so a recycled row does not keep the previous comment's reply name.
		if (comment.getReplyUserName() != null
				&& !comment.getReplyUserName().equals("")) {
			viewHolder.comment_huifu.setVisibility(View.VISIBLE);
			viewHolder.comment_reply_name.setVisibility(View.VISIBLE);
			viewHolder.comment_reply_name.setText(comment.getReplyUserName());
		} else {
			viewHolder.comment_huifu.setVisibility(View.GONE);
			viewHolder.comment_reply_name.setVisibility(View.GONE);
			viewHolder.comment_reply_name.setText("");
		}
		viewHolder.comment_username.setText(comment.getUserName());
		// Name and content share the level's color; Color.parseColor throws
		// IllegalArgumentException for a string it cannot parse, and nothing here catches it.
		viewHolder.comment_username.setTextColor(Color.parseColor(comment
				.getLevelUserNameColor()));
		viewHolder.comment_content.setTextColor(Color.parseColor(comment
				.getLevelUserNameColor()));
		viewHolder.comment_content.setText(comment.getContent());
		// The creation time is parsed as "yyyy-MM-dd HH:mm" in the default time zone and turned
		// into millis for TimeUtil.converTime; text in any other form is shown as it came.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		try {
			long longDate = sdf.parse(comment.getCreateDate()).getTime();
			viewHolder.comment_createtime.setText(TimeUtil
					.converTime(longDate));
		} catch (ParseException e) {
			viewHolder.comment_createtime.setText(comment.getCreateDate());
		}
		// The action is delete, on a red background, only when the comment's user id equals
		// AppUtils.getUserId(); otherwise it is report, on gray.
		boolean isDelete = AppUtils.getUserId() == comment.getUserId() ? true
				: false;
		if (isDelete) {
			viewHolder.comment_del.setText("删除");
			viewHolder.comment_del.setBackgroundColor(Color.RED);
		} else {
			viewHolder.comment_del.setText("举报");
			viewHolder.comment_del.setBackgroundColor(Color.GRAY);
		}
		// The avatar is loaded without the display options, so it uses the loader's defaults,
		// while the level icon gets the shared placeholder.
		imageLoader.displayImage(comment.getUserLogo(),
				viewHolder.comment_userlogo);
		imageLoader.displayImage(comment.getLevelIcon(),
				viewHolder.comment_level, options);
		// A new listener is attached on every bind so a recycled pane reports the current position
		// and action; mListener is read at click time.
		viewHolder.item_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (mListener != null) {
					mListener.onRightItemClick(arg0, position, isDelete);
				}
			}
		});
		return convertView;
	}

	static class ViewHolder {
		ImageView comment_userlogo;
		TextView comment_username;
		TextView comment_createtime;
		ScaleImageView comment_level;
		TextView comment_huifu;
		TextView comment_reply_name;
		TextView comment_content;
		TextView comment_del;

		LinearLayout item_left;
		LinearLayout item_right;

	}

	private void initImageLoader() {
		imageLoader = FashionApplication.getImageLoader(context);
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		}
	}

	private void initOptions() {
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.waterfall_fail)
				.showImageForEmptyUri(R.drawable.waterfall_fail)
				.showImageOnFail(R.drawable.waterfall_fail)
				.cacheInMemory(true).cacheOnDisc(true).build();
	}

	public void setOnRightItemClickListener(
			onRightItemClickListener onRightItemClickListener) {
		mListener = onRightItemClickListener;
	}

	/**
	 * Receives the clicked right pane, the row position, and true when the action was delete
	 * rather than report.
	 */
	public interface onRightItemClickListener {
		void onRightItemClick(View v, int position, boolean isDelete);
	}
}
