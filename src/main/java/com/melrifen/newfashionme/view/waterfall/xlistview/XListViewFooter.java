/*
 * Builds in code a centred horizontal row with a small progress spinner and a text column holding
 * a hint line and a hidden time line. It maps an integer state to the hint shown and to whether
 * the spinner appears. Callers drive it through setState and can read measureHeight before the row
 * is laid out.
 */
package com.melrifen.newfashionme.view.waterfall.xlistview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 刷新头或加载更多脚的状态行：一个小进度圈加一行提示文字（可选一行时间）。
 * 也被 PullToRefreshView、PullListView 用作头和脚。
 */
public class XListViewFooter extends LinearLayout {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_LOADING = 2;
    public static final int STATE_NO_MORE = 3;

    /**
     * Hint strings indexed by state constant; a state with no entry keeps whatever hint was shown
     * before.
     */
    private final String[] stateTexts;
    private final ProgressBar progressBar;
    private final TextView hintView;
    private final TextView timeView;
    /**
     * Starts at -1, which matches no constant, so the constructor's setState(STATE_NORMAL) passes
     * the equality check and sets the first hint.
     */
    private int state = -1;

    /**
     * @param stateTexts 依次为 普通、松开、加载中、没有更多 时的提示
     */
    public XListViewFooter(Context context, String... stateTexts) {
        super(context);
        this.stateTexts = stateTexts;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(10);
        setPadding(pad, pad, pad, pad);
        setMinimumHeight(dp(50));

        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(dp(20), dp(20)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER);
        hintView = new TextView(context);
        hintView.setTextColor(Color.DKGRAY);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        texts.addView(hintView);
        timeView = new TextView(context);
        timeView.setTextColor(Color.GRAY);
        timeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Hidden until getTimeView is first called, so rows that never show a time take no space
        // for it.
        timeView.setVisibility(GONE);
        texts.addView(timeView);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = dp(8);
        addView(texts, lp);
        setState(STATE_NORMAL);
    }

    public void setState(int state) {
        // Repeating the current state does nothing, so text and visibility are not set again.
        if (this.state == state) {
            return;
        }
        this.state = state;
        // The spinner shows only in STATE_LOADING; in every other state it is GONE and takes no
        // space in the row.
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        if (state >= 0 && state < stateTexts.length) {
            hintView.setText(stateTexts[state]);
        }
    }

    public int getState() {
        return state;
    }

    /** 提示下方的时间行，设置文字后显示 */
    public TextView getTimeView() {
        // Calling this getter makes the time line visible, so fetch it only when a time will be
        // set.
        timeView.setVisibility(VISIBLE);
        return timeView;
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: dp(10) at density 2.75 is 27.5 + 0.5 = 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 按内容测出这一行的高度 */
    public int measureHeight() {
        // Both specs are UNSPECIFIED, so the result is the natural height from padding, minimum
        // height and children, available even before the row is attached or laid out.
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }
}
