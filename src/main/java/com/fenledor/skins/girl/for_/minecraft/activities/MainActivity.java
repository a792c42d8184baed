/*
 * Builds the main menu from the navigation rows in the database, with one coloured row per item in
 * ascending position. A tap starts ScreenActivity with the item's screen id and a running count of
 * screens opened. A SQLException is only printed, and the menu keeps whatever rows were added
 * before it.
 */
package com.fenledor.skins.girl.for_.minecraft.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenledor.skins.girl.for_.minecraft.db.factory.HelperFactory;
import com.fenledor.skins.girl.for_.minecraft.db.tables.elements.NavigationItem;
import com.fenledor.skins.girl.for_.minecraft.fragmets.ListFragment;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The main menu: the navigation items in order of their position; a tap opens the item's screen.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Screens opened from here so far, which ScreenActivity's dialog ad cadence reads.
     */
    private int count = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LinearLayout layout = ListFragment.createScrollingLayout(this);
        // createScrollingLayout returns the inner layout; its parent ScrollView is the view to
        // show.
        setContentView((View) layout.getParent());
        try {
            final List<NavigationItem> items = HelperFactory.getHelper().getNavigationItemDao().getAllNavigationItems();
            Collections.sort(items, new Comparator<NavigationItem>() {
                @Override
                public int compare(final NavigationItem first, final NavigationItem second) {
                    // Positions are stored as strings, so they are parsed here to order them as
                    // numbers: "10" sorts after "9", not after "1". Every position must therefore
                    // be an integer string.
                    return Integer.parseInt(first.getPosition()) - Integer.parseInt(second.getPosition());
                }
            });
            for (final NavigationItem item : items) {
                final TextView row = ListFragment.createRow(layout, item.getTitle().getText(), item.getImage());
                // Color.parseColor accepts forms such as "#RRGGBB", so the item's colour must be
                // in a form it can parse.
                row.setBackgroundColor(Color.parseColor(item.getColor()));
                row.setTextColor(Color.WHITE);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        final Intent intent = new Intent(MainActivity.this, ScreenActivity.class);
                        intent.putExtra("id_screen", item.getScreen());
                        // The count rises before it is sent, so the first screen opened carries 1
                        // and the second carries 2. The count lives in this activity instance and
                        // starts again at 0 when the activity is recreated.
                        intent.putExtra("count", ++count);
                        startActivity(intent);
                    }
                });
            }
        } catch (final SQLException e) {
            e.printStackTrace();
        }
    }
}
