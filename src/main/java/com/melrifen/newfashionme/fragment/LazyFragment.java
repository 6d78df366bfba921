/*
 * Delays a fragment's real UI until the page is visible to the user, for pages in a ViewPager
 * where setUserVisibleHint reports visibility. If the view is created while hidden, an empty
 * FrameLayout is returned and setContentView later puts the real view inside it. If it is created
 * while visible, onCreateViewLazy runs at once. isInit gates every *Lazy callback, and isStart
 * keeps onFragmentStartLazy and onFragmentStopLazy paired across visibility changes and
 * onStart/onStop; onDestroyView resets both flags for the next view.
 */
package com.melrifen.newfashionme.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 懒加载Fragment（用于ViewPager）：对用户可见时才调用 onCreateViewLazy 创建界面，
 * 之后 onResumeLazy/onPauseLazy、onFragmentStartLazy/onFragmentStopLazy、onDestroyViewLazy 随生命周期调用。
 * 子类如果直接重写 onCreateView(LayoutInflater, ViewGroup, Bundle) 返回自己的界面，
 * 界面视为已创建：不再调用 onCreateViewLazy，其他 *Lazy 回调照常调用。
 */
public class LazyFragment extends BaseFragment {
    /** *Lazy 回调是否生效（界面已创建） */
    private boolean isInit = false;
    /** onFragmentStartLazy 已调用、onFragmentStopLazy 未调用 */
    private boolean isStart = false;
    /** 本类的 onCreateView(Bundle) 已经运行（即不是子类直接建的界面） */
    private boolean isLazyViewCreated = false;
    /** 懒加载时先放进去的占位布局，真正的界面之后加到里面 */
    private FrameLayout lazyLayout;
    /**
     * Kept so that a deferred onCreateViewLazy from setUserVisibleHint gets the same state bundle
     * that onCreateView received.
     */
    private Bundle savedInstanceState;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        isLazyViewCreated = true;
        if (getUserVisibleHint()) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        } else {
            // The placeholder fills the container and is stored now as the content view, so the
            // view handed to the system stays the same when the real UI is added to it later.
            lazyLayout = new FrameLayout(getActivity());
            lazyLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            super.setContentView(lazyLayout);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 子类直接重写了 onCreateView(LayoutInflater...)：界面已经有了
        if (!isLazyViewCreated && getView() != null) {
            isInit = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The placeholder exists, so the view was created while hidden; build it now. onResume
        // skips onResumeLazy while isInit is false, so onResumeLazy is called here right after the
        // late build.
        if (isVisibleToUser && !isInit && lazyLayout != null) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
            onResumeLazy();
        }
        // getView() is null until the view exists, so a hint that arrives earlier only records
        // visibility, and onStart starts the page later.
        if (isInit && getView() != null) {
            if (isVisibleToUser && !isStart) {
                isStart = true;
                onFragmentStartLazy();
            } else if (!isVisibleToUser && isStart) {
                isStart = false;
                onFragmentStopLazy();
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The placeholder is the parent only for layout params; setContentView(View) then swaps
        // the result into it.
        if (lazyLayout != null) {
            LayoutInflater layoutInflater = getLayoutInflaterCompat();
            setContentView(layoutInflater.inflate(layoutResID, lazyLayout, false));
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        // The view != lazyLayout check lets the placeholder itself go through to the base class as
        // the content view.
        if (lazyLayout != null && view != lazyLayout) {
            lazyLayout.removeAllViews();
            lazyLayout.addView(view);
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the visible page starts here; a hidden page starts later from setUserVisibleHint.
        if (isInit && !isStart && getUserVisibleHint()) {
            isStart = true;
            onFragmentStartLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) {
            onPauseLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (isInit && isStart) {
            isStart = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onDestroyView() {
        // Lazy teardown runs only if the UI was actually initialized. The flags are reset before
        // super, so the next view goes through the lazy path again.
        if (isInit) {
            onDestroyViewLazy();
        }
        isInit = false;
        isStart = false;
        isLazyViewCreated = false;
        lazyLayout = null;
        super.onDestroyView();
    }

    /** 界面对用户可见时创建界面（在这里调用 setContentView） */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    /** 对用户可见 */
    protected void onFragmentStartLazy() {
    }

    /** 对用户不可见 */
    protected void onFragmentStopLazy() {
    }

    protected void onDestroyViewLazy() {
    }
}
