// Stand-in written for this project for the youth Banner library (com.youth.banner), which isn't served
// by any registry here: the click callback of Banner.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** A tap on a page; position is the 0-based index into the list given to Banner.update. */
    void OnBannerClick(int position);
}
