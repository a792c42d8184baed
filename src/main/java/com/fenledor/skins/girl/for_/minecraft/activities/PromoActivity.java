/*
 * Reuses the app wall with the promo package array, and records a tap in the promo install flags
 * of SharedPrefs rather than in the app wall's own flags.
 */
package com.fenledor.skins.girl.for_.minecraft.activities;

import com.fenledor.skins.girl.for_.minecraft.R;
import com.fenledor.skins.girl.for_.minecraft.appwall.AppWallActivity;
import com.fenledor.skins.girl.for_.minecraft.sharedpreferences.SharedPrefs;

/**
 * The app wall of the promoted apps, whose installs are tracked apart.
 */
public class PromoActivity extends AppWallActivity {

    @Override
    protected int getPackagesID() {
        return R.array.promo_packages;
    }

    @Override
    protected void flagPackage(final SharedPrefs sharedPrefs, final String packageName) {
        sharedPrefs.setPackages4InstallPromo(packageName, true);
    }
}
