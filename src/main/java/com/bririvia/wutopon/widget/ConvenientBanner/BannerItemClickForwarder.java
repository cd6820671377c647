/*
 * Passes each banner item click position on to the listener currently stored in the banner, and
 * does nothing while that listener is null.
 */
package com.bririvia.wutopon.widget.ConvenientBanner;

class BannerItemClickForwarder implements com.bigkoo.convenientbanner.c.b {
    final WTPConvenientBanner banner;

    BannerItemClickForwarder(WTPConvenientBanner banner) {
        this.banner = banner;
    }

    @Override
    public void a(int position) {
        if (banner.onItemClickListener != null) {
            banner.onItemClickListener.a(position);
        }
    }
}
