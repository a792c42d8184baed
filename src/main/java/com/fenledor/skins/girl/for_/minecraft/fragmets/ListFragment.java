/*
 * Shows a list screen's tabs as tappable rows, and supplies the row-building helpers that
 * MainActivity, AppWallActivity and the other fragments reuse. createScrollingLayout returns an
 * inner LinearLayout whose parent ScrollView is the view to attach. createRow adds padded rows
 * with an optional mipmap icon, applyStyle colours a view from a ButtonStyle, and getMipmapID
 * turns a name into a resource id. A tap on a tab row hands the tab's id, type and value to the
 * FragmentListener, which decides what opens.
 */
package com.fenledor.skins.girl.for_.minecraft.fragmets;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenledor.skins.girl.for_.minecraft.db.factory.HelperFactory;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.TabItem;
import com.fenledor.skins.girl.for_.minecraft.db.tables.options.ButtonStyle;
import com.fenledor.skins.girl.for_.minecraft.db.tables.screens.Screen;
import com.fenledor.skins.girl.for_.minecraft.interfaces.FragmentListener;

import java.sql.SQLException;
import java.util.List;

/**
 * Lists the tabs of a list screen as rows; a tap opens the tab through the listener.
 */
public class ListFragment extends Fragment {

    private Screen screen;
    private FragmentListener listener;

    public static ListFragment newInstance(final Screen screen, final FragmentListener listener) {
        final ListFragment fragment = new ListFragment();
        fragment.screen = screen;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        try {
            // On a database error onCreateView returns null, leaving the fragment without a view.
            return createTabList(getActivity(), HelperFactory.getHelper().getTabItemDao().getTabsFromScreen(screen.getId()), listener);
        } catch (final SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * One row a tab, with its name, its icon and the colours of its style.
     */
    public static View createTabList(final Context context, final List<TabItem> tabs, final FragmentListener listener) {
        final LinearLayout layout = createScrollingLayout(context);
        for (final TabItem tab : tabs) {
            final TextView row = createRow(layout, tab.getName().getText(), tab.getIcon());
            applyStyle(row, tab.getStyle());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Passes the tab's string id, type and value; the listener, not this class,
                    // picks what to show for them.
                    listener.changeFragment(tab.getIdTabItem(), true, tab.getType(), tab.getValue());
                }
            });
        }
        // The ScrollView is returned rather than the inner layout, so the whole list scrolls.
        return (View) layout.getParent();
    }

    /**
     * A vertical layout inside a ScrollView; the ScrollView is its parent.
     */
    public static LinearLayout createScrollingLayout(final Context context) {
        final ScrollView scrollView = new ScrollView(context);
        final LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(layout);
        // Callers attach layout.getParent(). Adding the layout itself to another parent throws
        // IllegalStateException, because it already has one.
        return layout;
    }

    /**
     * Adds a row with the text and, where the name is given, the mipmap image of that name.
     */
    public static TextView createRow(final LinearLayout layout, final String text, final String icon) {
        final Context context = layout.getContext();
        final TextView row = new TextView(context);
        // 12 dp converted to pixels, for example 36 px at density 3.0; half of it becomes the
        // margin.
        final int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setText(text);
        // With a single argument, setTextSize is in scaled pixels (sp).
        row.setTextSize(18);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        row.setCompoundDrawablePadding(padding);
        // TextUtils.isEmpty covers null as well, so AppWallActivity's null icon adds no drawable.
        if (!TextUtils.isEmpty(icon)) {
            row.setCompoundDrawablesWithIntrinsicBounds(getMipmapID(context, icon), 0, 0, 0);
        }
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // There is no bottom margin, so the gap between rows is the next row's top margin: 6 px
        // when the padding is 12 px.
        params.setMargins(padding / 2, padding / 2, padding / 2, 0);
        layout.addView(row, params);
        return row;
    }

    /**
     * Gives the view the background and text colours of the ButtonStyle named styleID, if one is.
     */
    public static void applyStyle(final TextView view, final String styleID) {
        try {
            // When no style has that key, style is null and the view keeps its default colours.
            final ButtonStyle style = HelperFactory.getHelper().getButtonStyleDao().getButtonStyle(styleID);
            if (style != null) {
                // Both colour strings must be in a form that Color.parseColor accepts.
                view.setBackgroundColor(Color.parseColor(style.getBackground()));
                view.setTextColor(Color.parseColor(style.getTextColor()));
            }
        } catch (final SQLException e) {
            e.printStackTrace();
        }
    }

    public static int getMipmapID(final Context context, final String name) {
        // getIdentifier returns 0 when no mipmap has that name.
        return context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
    }
}
