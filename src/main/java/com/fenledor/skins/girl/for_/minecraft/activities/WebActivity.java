/*
 * Shows either generated policy html or a file from the assets folder in a full-screen WebView,
 * chosen by the intent extras.
 */
package com.fenledor.skins.girl.for_.minecraft.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.fenledor.skins.girl.for_.minecraft.utils.htmls.PrivatePolicy;

/**
 * Shows the privacy policy (extra "type" "private") or the bundled html file named by the extra
 * "value".
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WebView webView = new WebView(this);
        setContentView(webView);
        // Any other or missing "type" takes the asset branch, so ButtonFragment's "html" type
        // lands there.
        if ("private".equals(getIntent().getStringExtra("type"))) {
            webView.loadDataWithBaseURL(null, PrivatePolicy.getText(this), "text/html", "UTF-8", null);
        } else {
            // "value" is a path relative to the assets folder, for example "help.html".
            webView.loadUrl("file:///android_asset/" + getIntent().getStringExtra("value"));
        }
    }
}
