/*
 * Checks when LazyFragment's lazy callbacks run and in what order, using Page, which records each
 * callback's name in calls. run attaches a page to a fresh FragmentActivity, appends a "|" marker,
 * makes the page user-visible, then tears the activity down. Names before the marker come from
 * attaching; names after it come from becoming visible and from teardown. One page is hidden
 * before it is attached and uses the inherited view; the other builds its own view in
 * onCreateView.
 */
package com.melrifen.newfashionme.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melrifen.newfashionme.BackendRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The lazy calls, in order, for a pager page and for a fragment that builds its own view. */
@RunWith(BackendRunner.class)
public class LazyFragmentTest {

    /**
     * The fragment is public and static, as the fragment manager needs in order to instantiate it.
     */
    public static class Page extends LazyFragment {
        final List<String> calls = new ArrayList<>();
        /**
         * When true, onCreateView returns its own TextView, so LazyFragment's inherited
         * onCreateView is not called at all.
         */
        boolean ownView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            return ownView ? new TextView(getActivity()) : super.onCreateView(inflater, container, state);
        }

        /**
         * Each lazy hook appends its name; the create hook also gives the page a view through
         * setContentView.
         */
        @Override protected void onCreateViewLazy(Bundle state) { calls.add("create"); setContentView(new TextView(getActivity())); }
        @Override protected void onResumeLazy() { calls.add("resume"); }
        @Override protected void onDestroyViewLazy() { calls.add("destroy"); }
    }

    private List<String> run(Page page, boolean hiddenFirst) {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        if (hiddenFirst) {
            // Hiding the page before it is attached is what makes the lazy creation wait until it
            // becomes visible.
            page.setUserVisibleHint(false);
        }
        // commitNow attaches the page synchronously, so every call made by attaching is recorded
        // before the marker.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        page.calls.add("|");
        page.setUserVisibleHint(true);
        c.pause().stop().destroy();
        return page.calls;
    }

    @Test
    public void lazyCallsRunInOrder() {
        // Traced for the hidden page: attaching records nothing, becoming visible records create
        // and then resume, and teardown records destroy.
        assertEquals("[|, create, resume, destroy]", run(new Page(), true).toString());
        Page own = new Page();
        own.ownView = true;
        // Traced for the page that builds its own view: resume is already recorded at attach,
        // create never runs, becoming visible adds nothing, and teardown still records destroy.
        assertEquals("[resume, |, destroy]", run(own, false).toString());
    }
}
