package com.fenledor.skins.girl.for_.minecraft.appwall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;

import com.fenledor.skins.girl.for_.minecraft.R;
import com.fenledor.skins.girl.for_.minecraft.fragmets.ListFragment;
import com.fenledor.skins.girl.for_.minecraft.sharedpreferences.SharedPrefs;

/**
 * Lists the apps of its string array; a tap flags the app's package as pending, for
 * AppInstallingReceiver, and opens its store page.
 */
public class AppWallActivity extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LinearLayout layout = ListFragment.createScrollingLayout(this);
        setContentView((View) layout.getParent());
        for (final String packageName : getResources().getStringArray(getPackagesID())) {
            // Each row's text is the raw package name, and no icon is passed.
            ListFragment.createRow(layout, packageName, null).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The flag is written before the store opens, so it is already stored by the
                    // time the user can install.
                    flagPackage(new SharedPrefs(AppWallActivity.this), packageName);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                }
            });
        }
    }

    /**
     * Overridable: the string array whose entries become the rows.
     */
    protected int getPackagesID() {
        return R.array.app_wall_packages;
    }

    /**
     * Overridable: which SharedPrefs flag marks a tapped package.
     */
    protected void flagPackage(final SharedPrefs sharedPrefs, final String packageName) {
        sharedPrefs.setPackages4Install(packageName, true);
    }
}
