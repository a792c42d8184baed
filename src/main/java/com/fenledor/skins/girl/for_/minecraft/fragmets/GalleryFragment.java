/*
 * Builds a two-column grid of mipmap images inside a ScrollView, loading the Image rows of either
 * a screen or a tab, depending on which newInstance was used. Only one of screen and tab is set,
 * and onCreateView checks screen first. A SQLException is printed and leaves the grid empty.
 */
package com.fenledor.skins.girl.for_.minecraft.fragmets;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.fenledor.skins.girl.for_.minecraft.db.factory.HelperFactory;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.TabItem;
import com.fenledor.skins.girl.for_.minecraft.db.tables.items.Image;
import com.fenledor.skins.girl.for_.minecraft.db.tables.screens.Screen;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the images of a gallery screen or gallery tab in a grid of two columns.
 */
public class GalleryFragment extends Fragment {

    private Screen screen;
    private TabItem tab;

    public static GalleryFragment newInstance(final Screen screen) {
        final GalleryFragment fragment = new GalleryFragment();
        fragment.screen = screen;
        return fragment;
    }

    public static GalleryFragment newInstance(final TabItem tab) {
        final GalleryFragment fragment = new GalleryFragment();
        fragment.tab = tab;
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final GridLayout grid = new GridLayout(getActivity());
        grid.setColumnCount(2);
        final List<Image> images = new ArrayList<>();
        try {
            if (screen != null) {
                images.addAll(HelperFactory.getHelper().getImageDao().getImagesFromScreen(screen.getId()));
            } else {
                images.addAll(HelperFactory.getHelper().getImageDao().getImagesFromTab(tab.getId()));
            }
        } catch (final SQLException e) {
            e.printStackTrace();
        }
        // 8 dp converted to pixels: at density 2.0, 8 * 2.0 = 16 px.
        final int padding = (int) (8 * getResources().getDisplayMetrics().density);
        for (final Image image : images) {
            final ImageView imageView = new ImageView(getActivity());
            // Image names are mipmap resource names; an unknown name gives id 0, which leaves the
            // view without an image.
            imageView.setImageResource(ListFragment.getMipmapID(getActivity(), image.getName()));
            imageView.setPadding(padding, padding, padding, padding);
            // The column spec with weight 1 and a width of 0 splits each row evenly, so both
            // columns get half the width whatever the image sizes.
            final GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            grid.addView(imageView, params);
        }
        final ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(grid);
        return scrollView;
    }
}
