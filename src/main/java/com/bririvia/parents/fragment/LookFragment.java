/*
 * Shows the discovery tab. Two entry rows open the friend-group and school screens, and a web view
 * shows a weather page for the user's city. The location client started in onCreateView reports
 * locations to the listener, which builds the weather URL from the city name and loads it; the
 * client is stopped in onDestroy. WebTouchListener consumes touches on the web view, so the page
 * does not handle them.
 */
package com.bririvia.parents.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.appcommonlib.util.log.Logger;
import com.android.appcommonlib.widget.webview.MyWebView;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bririvia.wutopon.Activity.SchoolMainActivity;
import com.bririvia.wutopon.friendgroup.activity.FriendGroupActivity;
import com.bririvia.wutopon.parent.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 发现－其他界面
 */
public class LookFragment extends Fragment {

    private DiscoveryClickListener clickListener;
    public LocationClient locationClient = null;
    private MyWebView webView;
    public MyLocationListener locationListener = new MyLocationListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickListener = new DiscoveryClickListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.parents_tab_discovery, null);

        locationClient = new LocationClient(getActivity());
        LocationClientOption option = new LocationClientOption();
        // Address lookup is requested so the location carries a city name.
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(locationListener);
        locationClient.start();

        webView = (MyWebView) rootView.findViewById(R.id.webview_url);
        // Opaque black background behind the page.
        webView.setBackgroundColor(0xff000000);
        webView.setOnTouchListener(new WebTouchListener(this));
        rootView.findViewById(R.id.hd_layout).setOnClickListener(clickListener);
        rootView.findViewById(R.id.kext_layout).setOnClickListener(clickListener);
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    private class DiscoveryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.hd_layout:
                    FriendGroupActivity.start(v.getContext());
                    break;
                case R.id.kext_layout:
                    SchoolMainActivity.start(v.getContext());
                    break;
            }
        }
    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Default city used when no location or city name is available.
            String city = "xiamen";
            if (location != null && !TextUtils.isEmpty(location.getCity())) {
                // Every occurrence of the city and county characters is removed, so the page
                // receives the bare place name.
                city = location.getCity().replace("市", "").replace("县", "");
            }
            String url;
            try {
                // The city is URL-encoded as UTF-8 so non-ASCII names survive in the query.
                url = "http://www.weather-page.example/html/weather/weather.html?city="
                        + URLEncoder.encode(city, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                url = "http://www.weather-page.example/html/weather/weather.html?city=" + city;
                Logger.error("ParentsChildFragment.java", "MyLocationListenner", e);
            }
            Logger.debug("ParentsChildFragment.java", "DiscoveryFragment url : " + url);
            // Each reported location reloads the page.
            webView.loadUrl(url);
        }
    }
}
