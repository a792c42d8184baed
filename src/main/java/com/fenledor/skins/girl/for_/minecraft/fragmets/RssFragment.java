/*
 * Downloads an RSS feed and lists its items, one row per item, where a tap opens the item's link.
 * onCreateView returns the empty scrolling view at once and starts a worker thread that runs
 * readFeed. The thread posts the result to the main looper, where showItems fills the layout. A
 * null result stands for a failed read and shows a single error row. Each item is kept as an array
 * ordered by ITEM_FIELDS: title 0, link 1, pubDate 2, description 3.
 */
package com.fenledor.skins.girl.for_.minecraft.fragmets;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenledor.skins.girl.for_.minecraft.R;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.TabItem;

import org.xmlpull.v1.XmlPullParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads an RSS feed off the main thread and lists its items; a tap opens the item's link.
 */
public class RssFragment extends Fragment {

    /**
     * The elements of an item that are kept, in this order.
     */
    private static final List<String> ITEM_FIELDS = Arrays.asList("title", "link", "pubDate", "description");

    private String url;

    /**
     * The tab's value is used as the feed's address.
     */
    public static RssFragment newInstance(final TabItem tab) {
        return newInstance(tab.getValue());
    }

    public static RssFragment newInstance(final String url) {
        final RssFragment fragment = new RssFragment();
        fragment.url = url;
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final LinearLayout layout = ListFragment.createScrollingLayout(getActivity());
        // The handler is bound to the main looper because views may be changed only on the main
        // thread, and showItems must run there.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Null, not an empty list, marks a failed read, so showItems can tell an error
                // from a feed with no items.
                List<String[]> items = null;
                try {
                    items = readFeed(url);
                } catch (final Exception e) {
                    e.printStackTrace();
                }
                // Copied to a final local so the posted runnable can capture it.
                final List<String[]> result = items;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showItems(layout, result);
                    }
                });
            }
        }).start();
        return (View) layout.getParent();
    }

    private void showItems(final LinearLayout layout, final List<String[]> items) {
        // A null list shows one error row, while an empty list shows no rows.
        if (items == null) {
            ListFragment.createRow(layout, layout.getContext().getString(R.string.rss_error), null);
            return;
        }
        for (final String[] item : items) {
            String text = item[0];
            for (int i = 2; i < item.length; i++) {
                if (!TextUtils.isEmpty(item[i])) {
                    text += "\n" + item[i];
                }
            }
            final TextView row = ListFragment.createRow(layout, text, null);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Opens the item's link (index 1) with whatever app handles an ACTION_VIEW of
                    // that URI.
                    v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item[1])));
                }
            });
        }
    }

    /**
     * Each item as its title, link, date and description; a missing element stays null.
     */
    private static List<String[]> readFeed(final String address) throws Exception {
        final HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            final XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser detect the encoding from the stream.
            parser.setInput(connection.getInputStream(), null);
            final List<String[]> items = new ArrayList<>();
            String[] item = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // An opening item tag starts a new array. Elements outside an item, such as the
                // channel's own title, are ignored because item is still null then.
                if (event == XmlPullParser.START_TAG && parser.getName().equals("item")) {
                    item = new String[ITEM_FIELDS.size()];
                } else if (event == XmlPullParser.START_TAG && item != null && ITEM_FIELDS.contains(parser.getName())) {
                    // nextText reads the element's text and moves the parser to its end tag, and
                    // the field is stored at its ITEM_FIELDS index. Fields absent from the item
                    // stay null.
                    item[ITEM_FIELDS.indexOf(parser.getName())] = parser.nextText();
                } else if (event == XmlPullParser.END_TAG && parser.getName().equals("item")) {
                    // A closing item tag appends the finished array and clears it, so the fields
                    // that follow belong to no item until the next opening item tag.
                    items.add(item);
                    item = null;
                }
            }
            return items;
        } finally {
            // The connection is released even when connecting or parsing throws.
            connection.disconnect();
        }
    }
}
