/*
 * A ViewGroup that lays out TextView tag chips in rows from left to right, wrapping when the next
 * tag would cross the right padding. setTags and setItemTags rebuild every child. onMeasure and
 * onLayout run the same wrapping walk: measuring gives the height and the number of rows, and
 * layout places each tag. In single-line mode the height stops after the first row, and every
 * later tag is laid out with zero size. The row count found in measuring feeds
 * OnSingleLineCallBack, which is told only when the result changes, and is posted rather than
 * called directly.
 */
package com.melrifen.newfashionme.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrifen.newfashionme.model.ItemTag;

import java.util.List;

/**
 * 标签云：标签按行排开，一行放不下就换行。singleLine(true) 时只显示第一行，
 * 并通过 OnSingleLineCallBack 告诉调用者全部标签是否放得进一行。
 */
public class TagCloudView extends ViewGroup {

    private static final int DEFAULT_TEXT_COLOR = 0xFF666666;
    private static final int DEFAULT_BG_COLOR = 0xFFF0F0F0;

    private final int gap;
    private boolean singleLine;
    private OnTagClickListener onTagClickListener;
    private OnSingleLineCallBack onSingleLineCallBack;
    /** 上次回调时的结果，null 表示还没回调过 */
    private Boolean lastFits;

    public TagCloudView(Context context) {
        this(context, null);
    }

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = dp(8);
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        // Forgetting the last result makes the callback fire again for the new tags, even if the
        // answer is unchanged.
        lastFits = null;
        if (tags != null) {
            for (String tag : tags) {
                addTag(tag, DEFAULT_TEXT_COLOR, DEFAULT_BG_COLOR);
            }
        }
    }

    /** 带颜色的标签；传 null 清空 */
    public void setItemTags(List<ItemTag> itemTags) {
        removeAllViews();
        lastFits = null;
        if (itemTags != null) {
            for (ItemTag itemTag : itemTags) {
                // Colors come from the tag's strings; a missing or invalid value falls back to the
                // defaults.
                addTag(itemTag.getTagName(), parseColor(itemTag.getFontColor(), DEFAULT_TEXT_COLOR),
                        parseColor(itemTag.getTagBGColor(), DEFAULT_BG_COLOR));
            }
        }
    }

    public void singleLine(boolean singleLine) {
        this.singleLine = singleLine;
        // Layout is requested because both the height and which tags are visible depend on this
        // mode.
        requestLayout();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setOnSingleLineCallBack(OnSingleLineCallBack callBack) {
        this.onSingleLineCallBack = callBack;
        // Resetting lastFits lets the new callback receive the current state on the next measure.
        lastFits = null;
        requestLayout();
    }

    private void addTag(String text, int textColor, int bgColor) {
        TextView tagView = new TextView(getContext());
        tagView.setText(text);
        tagView.setTextColor(textColor);
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tagView.setSingleLine(true);
        tagView.setPadding(dp(10), dp(4), dp(10), dp(4));
        GradientDrawable background = new GradientDrawable();
        background.setColor(bgColor);
        background.setCornerRadius(dp(12));
        tagView.setBackgroundDrawable(background);
        // The index is captured when the tag is added. Tags are added in order after
        // removeAllViews, so it equals the tag's position in the list passed in.
        final int position = getChildCount();
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(position);
                }
            }
        });
        addView(tagView);
    }

    private static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            // A color is accepted with or without a leading '#', so "FF0000" becomes "#FF0000".
            // Color.parseColor throws IllegalArgumentException on strings it cannot read, and the
            // default is used then.
            return Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int right = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        // Counts rows; it is 0 when there are no tags.
        int lines = getChildCount() > 0 ? 1 : 0;
        int firstLineBottom = y;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each tag may be at most the content width, so one very long tag is capped at the row
            // width; its height is unconstrained.
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(0, right - getPaddingLeft()), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // A tag wraps only when its row already holds a tag, so a tag wider than the row still
            // gets a row of its own. With a right edge of 300, a tag 80 wide starting at x 250
            // wraps.
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > right) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
                lines++;
            }
            // x advances past a gap after every tag. The wrap test only looks at a tag's left edge
            // plus its width, so the trailing gap never forces a wrap.
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // Tracks the tallest tag of the first row, for the single-line height.
            if (lines == 1) {
                firstLineBottom = y + rowHeight;
            }
        }
        // With two rows of 40px tags, an 8px gap and no padding, single-line mode gives 40 and
        // normal mode gives 88.
        int contentBottom = singleLine ? firstLineBottom : y + rowHeight;
        // The width always takes the full size from the spec; the height is resolved against the
        // spec.
        setMeasuredDimension(width, resolveSize(contentBottom + getPaddingBottom(), heightMeasureSpec));

        // No tags at all counts as fitting on one line.
        final boolean fits = lines <= 1;
        if (onSingleLineCallBack != null && (lastFits == null || lastFits != fits)) {
            lastFits = fits;
            // Posting the callback means it runs after this measure pass, so it can change views
            // without re-entering measurement.
            post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the callback may have been cleared before the posted
                    // runnable runs.
                    if (onSingleLineCallBack != null) {
                        if (fits) {
                            onSingleLineCallBack.onSingleLine();
                        } else {
                            onSingleLineCallBack.onNotSingleLine();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        // This walk must use the same wrap rule as onMeasure, so that the rows match the measured
        // height.
        int lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > right) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
                lines++;
            }
            if (singleLine && lines > 1) {
                // 单行模式下第二行起的标签不显示
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    private int dp(int value) {
        // Converts dp to pixels rounded to the nearest pixel; at density 1.5, 8dp becomes 12px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnTagClickListener {
        void onTagClick(int position);
    }

    public interface OnSingleLineCallBack {
        void onSingleLine();

        void onNotSingleLine();
    }
}
