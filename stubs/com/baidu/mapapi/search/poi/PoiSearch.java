// Stand-in for Baidu search's com.baidu.mapapi.search.poi.PoiSearch. Nearby search is answered from the
// stand-in's POI data file, filtered by distance and keyword, one page at a time, later on the main looper
// to the listener set at that time.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.PoiStore;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Searches only the local place list; the Baidu PoiSearch asks its online service.
     */
    public void searchNearby(final PoiNearbySearchOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                List<PoiInfo> found = PoiStore.near(option.location, option.radius, option.keyword,
                        option.sortType == PoiSortType.distance_from_near_to_far);
                int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
                int to = Math.min(found.size(), from + option.pageCapacity);
                listener.onGetPoiResult(new PoiResult(new ArrayList<PoiInfo>(found.subList(from, to))));
            }
        });
    }

    /** Drops the pending answers. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
