/*
 * Loads the advert list for the school page and rebuilds the activity's adList and banner from it.
 * onNext casts each item to AdInfoList and passes it to loadAds. loadAds clears adList, refills
 * it, and builds a parallel image array, so banner page i matches adList.get(i), which is the
 * index BannerPageClickListener looks up on a tap.
 */
package com.bririvia.wutopon.Activity;

import com.bririvia.Model.AdInfo;
import com.bririvia.Model.AdInfoList;

import rx.Subscriber;

class AdListSubscriber extends Subscriber {
    final SchoolMainActivity schoolActivity;

    AdListSubscriber(SchoolMainActivity schoolActivity) {
        this.schoolActivity = schoolActivity;
    }

    public void loadAds(AdInfoList result) {
        try {
            if (null != schoolActivity.adList && schoolActivity.adList.size() > 0) {
                schoolActivity.adList.clear();
            }
            // The array stays empty for a null or empty result, so the banner gets zero images and
            // adList ends up empty.
            String[] images = new String[0];
            if (null != result && null != result.adInfos && result.adInfos.size() > 0) {
                images = new String[result.adInfos.size()];
                schoolActivity.adList.addAll(result.adInfos);
                for (int i = 0; i < schoolActivity.adList.size(); i++) {
                    AdInfo info = schoolActivity.adList.get(i);
                    images[i] = info.image;
                }
            }
            schoolActivity.banner.initAdData(images, schoolActivity.new BannerPageClickListener());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        loadAds((AdInfoList) o);
    }
}
