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
     * Creates a new holder on every call, so each page keeps its own image view.
     */
    public NetworkImageHolderView getHolderView() {
        holderView = new NetworkImageHolderView();
        return holderView;
    }
}
