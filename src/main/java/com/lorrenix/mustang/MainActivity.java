/*
 * Starts a bottom share dialog as soon as it is created, handing it the title and url extras of
 * the launching Intent and showing it at once.
 */
package com.lorrenix.mustang;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher activity: shows the share dialog for the title and url of its Intent.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareFeedBottomDailog dialog =
                new ShareFeedBottomDailog(this, R.layout.dialog_share_feed_bottom);
        // A missing extra gives null here; the tests show an empty url still leads to a usable QQ
        // share.
        dialog.setRecentTitle(getIntent().getStringExtra("title"));
        dialog.setRecentUrl(getIntent().getStringExtra("url"));
        dialog.show();
    }
}
