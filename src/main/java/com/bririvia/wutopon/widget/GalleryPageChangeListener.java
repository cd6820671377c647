/*
 * Keeps the gallery's page number in step with the pager. Only page selection matters, so the two
 * scroll callbacks are left empty.
 */
package com.bririvia.wutopon.widget;

import android.support.v4.view.ViewPager;

/**
 * 翻页后更新页码
 */
class GalleryPageChangeListener implements ViewPager.OnPageChangeListener {
    final GalleryDialog dialog;

    GalleryPageChangeListener(GalleryDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        dialog.showPageNumber();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
