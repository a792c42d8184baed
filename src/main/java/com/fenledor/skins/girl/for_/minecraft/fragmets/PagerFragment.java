/*
 * Builds a swipeable pager with one page for each tab that belongs to the screen. Every tab read
 * from the database gives a title and a page view, stored at the same index in two parallel lists.
 * The adapter hands out those prebuilt views by position, and a tab strip at the top shows the
 * titles. The pages list the tab's child items through ListFragment.createTabList, and taps on
 * them reach the listener.
 */
package com.fenledor.skins.girl.for_.minecraft.fragmets;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenledor.skins.girl.for_.minecraft.db.factory.HelperFactory;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.TabItem;
import com.fenledor.skins.girl.for_.minecraft.interfaces.FragmentListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * One page a tab of the screen, titled with the tab's name; each page lists the tab's child tabs.
 */
public class PagerFragment extends Fragment {

    private int screenId;
    private FragmentListener listener;

    public static PagerFragment newInstance(final int screenId, final FragmentListener listener) {
        final PagerFragment fragment = new PagerFragment();
        fragment.screenId = screenId;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Titles and pages stay parallel, so index i of both lists belongs to the same tab.
        final List<String> titles = new ArrayList<>();
        final List<View> pages = new ArrayList<>();
        try {
            for (final TabItem tab : HelperFactory.getHelper().getTabItemDao().getTabsFromScreen(screenId)) {
                titles.add(tab.getName().getText());
                pages.add(ListFragment.createTabList(getActivity(), tab.getItems(), listener));
            }
        } catch (final SQLException e) {
            // After a database error the pager shows only the tabs that were read before the
            // failure, possibly none.
            e.printStackTrace();
        }
        final ViewPager pager = new ViewPager(getActivity());
        final ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.TOP;
        // The tab strip goes in as a child of the pager at the top with its own height, and the
        // pager draws getPageTitle in it.
        pager.addView(new PagerTabStrip(getActivity()), params);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(final View view, final Object object) {
                // The object returned for each page is the view itself, so a page matches only its
                // own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(final ViewGroup container, final int position) {
                // Pages are built once and reused; destroyItem detaches them, which lets the same
                // view be added again when the user swipes back.
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(final ViewGroup container, final int position, final Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(final int position) {
                return titles.get(position);
            }
        });
        return pager;
    }
}
