/*
 * Replaces the library's selector page with the album module's PictureSelectorFragment by adding
 * it while the library's onCreate sets the layout.
 */
package com.yalantis.album.ui.activity;

import com.luck.picture.lib.basic.FragmentInjectManager;
import com.yalantis.album.ui.fragment.PictureSelectorFragment;

/**
 * The library's selector screen, showing the album module's selector page instead of the library's.
 */
public class PictureSelectorSupporterActivity extends com.luck.picture.lib.basic.PictureSelectorSupporterActivity {
    // The library's onCreate sets the container layout, then adds its own page only when no page holds
    // the page tag yet; adding the module's page here, at once, takes that place.
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        FragmentInjectManager.injectFragment(this, PictureSelectorFragment.TAG, new PictureSelectorFragment());
        // Running the transaction now puts the page in place before the library checks for one.
        getSupportFragmentManager().executePendingTransactions();
    }
}
