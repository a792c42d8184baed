/*
 * Builds one scrolling page from the Content rows of either a screen or a tab, read from the
 * database when the view is created. Each factory sets exactly one of screen or tab, plus the
 * listener. onCreateView picks the query by which of the two is set, then turns each row into a
 * view through createView and adds them in the order the query returned. Rows of type text become
 * styled text views and image rows become image views. Every other type becomes a button that
 * hands its value to the listener when tapped.
 */
package com.fenledor.skins.girl.for_.minecraft.fragmets;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenledor.skins.girl.for_.minecraft.db.factory.HelperFactory;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.Content;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.TabItem;
import com.fenledor.skins.girl.for_.minecraft.db.tables.options.TextOptions;
import com.fenledor.skins.girl.for_.minecraft.db.tables.screens.Screen;
import com.fenledor.skins.girl.for_.minecraft.interfaces.FragmentListener;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the contents of a page screen or page tab in order: texts, images, and buttons that open
 * their value through the listener.
 */
public class PageFragment extends Fragment {

    /**
     * Only one of screen and tab is set by the factories; onCreateView checks screen first and
     * otherwise reads tab.
     */
    private Screen screen;
    private TabItem tab;
    private FragmentListener listener;

    public static PageFragment newInstance(final Screen screen, final FragmentListener listener) {
        final PageFragment fragment = new PageFragment();
        fragment.screen = screen;
        fragment.listener = listener;
        return fragment;
    }

    public static PageFragment newInstance(final TabItem tab, final FragmentListener listener) {
        final PageFragment fragment = new PageFragment();
        fragment.tab = tab;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final LinearLayout layout = ListFragment.createScrollingLayout(getActivity());
        // Converts 12 density-independent pixels to real pixels; at a density of 2.0 this gives 24
        // px on every side.
        final int padding = (int) (12 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        final List<Content> contents = new ArrayList<>();
        try {
            // When screen is null, tab must be set, because tab.getId() is called without a check.
            if (screen != null) {
                contents.addAll(HelperFactory.getHelper().getPageContentDao().getPageContents(screen.getId()));
            } else {
                contents.addAll(HelperFactory.getHelper().getTabContentsDao().getTabItemContents(tab.getId()));
            }
        } catch (final SQLException e) {
            // On a database error the list keeps whatever was added before the failure, so the
            // page may show nothing.
            e.printStackTrace();
        }
        for (final Content content : contents) {
            layout.addView(createView(content));
        }
        // Returns the layout's parent rather than the layout, so the view that
        // createScrollingLayout placed around it is what gets attached.
        return (View) layout.getParent();
    }

    /**
     * The type string chooses the view: "text" and "image" are matched exactly, and any other
     * type, including an unknown one, falls through to a button.
     */
    private View createView(final Content content) {
        final String value = content.getValue().getText();
        if (content.getType().equals("text")) {
            final TextView textView = new TextView(getActivity());
            textView.setText(value);
            // The colour is applied only when set; Color.parseColor throws
            // IllegalArgumentException on a string it cannot read.
            if (!TextUtils.isEmpty(content.getColor())) {
                textView.setTextColor(Color.parseColor(content.getColor()));
            }
            // A size of zero or less keeps the default text size.
            if (content.getSize() > 0) {
                textView.setTextSize(content.getSize());
            }
            if (!TextUtils.isEmpty(content.getFont())) {
                // The font is loaded from the assets folder, so a font named "a.ttf" is read from
                // "fonts/a.ttf".
                textView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/" + content.getFont()));
            }
            return textView;
        }
        if (content.getType().equals("image")) {
            final ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(ListFragment.getMipmapID(getActivity(), value));
            return imageView;
        }
        // The button's word is the text of its value's key, or the value itself.
        final Button button = new Button(getActivity());
        button.setText(new TextOptions(value).getText());
        ListFragment.applyStyle(button, content.getStyle());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The value is passed both as the id and as the value, with isNew true and the
                // row's own type, so the listener decides what to open from them.
                listener.changeFragment(value, true, content.getType(), value);
            }
        });
        return button;
    }
}
