package com.bririvia.wutopon.widget.ConvenientBanner;

class HolderViewCreator implements com.bigkoo.convenientbanner.b.a {
    NetworkImageHolderView holderView;
    final WTPConvenientBanner banner;

    HolderViewCreator(WTPConvenientBanner banner) {
        this.banner = banner;
    }

    @Override
    public Object a() {
        return getHolderView();
    }

    /**
     * Creates the holder lazily, then returns the same instance on every later call.
     */
    public NetworkImageHolderView getHolderView() {
        if (holderView == null) {
            holderView = new NetworkImageHolderView();
        }
        return holderView;
    }
}
