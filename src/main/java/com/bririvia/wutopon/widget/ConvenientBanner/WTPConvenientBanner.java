/*
 * A ConvenientBanner of string image addresses that sets itself up at construction with an empty
 * page list, right-aligned indicator drawables and a click forwarder. initAdData later refills
 * that same list and stores the caller's click listener in the field the forwarder reads. It then
 * rebuilds the pages and returns to the first one. Page views come from HolderViewCreator.
 */
package com.bririvia.wutopon.widget.ConvenientBanner;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.android.appcommonlib.util.log.Logger;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WTPConvenientBanner extends ConvenientBanner<String>{

    private static final String TAG = "WTPConvenientBanner.java";

    /**
     * One list instance is given to setPages in both init and initAdData, and initAdData refills
     * it in place.
     */
    private List<String> networkImages;
    private com.bigkoo.convenientbanner.b.a mCBViewHolderCreator;
    /**
     * Package-private so that BannerItemClickForwarder can read it at click time; while it is
     * null, clicks are ignored.
     */
    com.bigkoo.convenientbanner.c.b onItemClickListener;

    public WTPConvenientBanner(Context context) {
        super(context, null);
        init();
    }

    public WTPConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * defStyleAttr and defStyleRes are not forwarded, so this constructor and the four-argument
     * one behave like the two-argument one.
     */
    public WTPConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WTPConvenientBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs);
        init();
    }


    private void init(){
        networkImages = new ArrayList<>();
        mCBViewHolderCreator = new HolderViewCreator(this);
        this.setPageIndicator(new int[]{R.drawable.selector_banner_point_icon, R.drawable.selector_banner_point_sel_icon});
        this.setPageIndicatorAlign(PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        this.setOnItemClickListener(new BannerItemClickForwarder(this));
        setPages(mCBViewHolderCreator, networkImages);
    }

    public void initAdData(String[] imageArray , com.bigkoo.convenientbanner.c.b onItemClickListener) {
        if(imageArray == null){
            // A null array fails at once; an empty array is accepted and gives zero pages.
            throw new NullPointerException(" images = null");
        }
        networkImages.clear();
        networkImages.addAll(Arrays.asList(imageArray));

        Logger.debug(TAG, "initAdData , imageArrySize :" + networkImages.size());

        this.onItemClickListener = onItemClickListener;
        setPages(mCBViewHolderCreator, networkImages);
        notifyDataSetChanged();
        // Runs after the pages are rebuilt so that new data always starts on its first page.
        setcurrentitem(0);
    }
}
