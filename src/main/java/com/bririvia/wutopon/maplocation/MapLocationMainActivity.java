/*
 * Shows a map centred on the device and lists nearby points of interest for the user to pick one.
 * onCreate starts the map SDK before inflating the layout, then initMapAndLocation wires the
 * buttons, the map and a LocationClient. A location fix stops the client, moves the map and starts
 * a reverse geocode. Each geocode result rebuilds poiAdapter, which the confirm and item-click
 * listeners read to post a PoiInfo on PoiEventBus. Panning the map runs the reverse geocode again
 * at the new centre, using the same GeoCoder.
 */
package com.bririvia.wutopon.maplocation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.appcommonlib.util.log.Logger;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bririvia.wutopon.parent.R;

import java.util.List;

public class MapLocationMainActivity extends AppCompatActivity implements BDLocationListener, BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener{
    private MapView mapView;
    protected BaiduMap baiduMap;
    private ListView poiListView;
    private com.baidu.mapapi.map.MyLocationConfiguration.LocationMode locationMode;
    protected LocationClient locationClient;
    private boolean firstLocate = true;
    private LatLng currentLatLng;
    private String currentCity;
    private GeoCoder geoCoder;
    private RelativeLayout topLayout;

    /**
     * Package-visible so the click listeners can read the POIs; null until the first
     * reverse-geocode result arrives, so confirm posts nothing before then.
     */
    PoiListAdapter poiAdapter;

    /**
     * PoiEventBus.register opens the screen through this method.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MapLocationMainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Finishes without posting anything, so a registered listener gets no callback.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because the layout inflates a MapView that needs the SDK
        // started.
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.map_location_main_layout);
        initMapAndLocation();
    }

    private void initMapAndLocation() {
        findViewById(R.id.title_left_arrow).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.org_save_btn).setOnClickListener(new ConfirmClickListener(this));

        mapView = (MapView) findViewById(R.id.main_bdmap);
        baiduMap = mapView.getMap();
        poiListView = (ListView) findViewById(R.id.main_pois);
        topLayout = (RelativeLayout) findViewById(R.id.main_top_RL);

        // Starts at zoom 18, the same level used when moving to the first fix.
        MapStatusUpdate status = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .zoom(18)
                .build());

        baiduMap.setMapStatus(status);
        // Pan and zoom ends come back to onMapStatusChangeFinish, which looks up POIs at the new
        // centre.
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setMyLocationEnabled(true);

        locationMode = MyLocationConfiguration.LocationMode.NORMAL;
        // NORMAL mode shows the location marker without following it, true turns on the direction
        // arrow, and null keeps the default marker icon.
        baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(locationMode, true, null));

        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(this);

        LocationClientOption option = new LocationClientOption();
        // Asks for coordinates in Baidu's bd09ll system so the fix lines up with the map.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        // Requests a fix every 1000 ms, but onReceiveLocation stops the client on its first fix.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        mapView = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView is told about pause, resume and destroy so it follows the activity lifecycle
        // as the Baidu SDK requires.
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location == null || baiduMap == null) {
            return;
        }
        // Stopping here keeps later fixes from making a new GeoCoder and rebuilding the list every
        // second.
        locationClient.stop();
        MyLocationData data = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(location.getDirection())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        baiduMap.setMyLocationData(data);

        // Only the first fix moves the camera, so it does not pull the map back from where the
        // user panned.
        if (firstLocate) {
            firstLocate = false;
            MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 18);
            baiduMap.animateMapStatus(status);
        }

        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        currentCity = location.getCity();

        // The GeoCoder exists only after a fix, so pans before then look nothing up because
        // onMapStatusChangeFinish checks it for null.
        geoCoder = GeoCoder.newInstance();
        ReverseGeoCodeOption option = new ReverseGeoCodeOption();
        option.location(new LatLng(location.getLatitude(), location.getLongitude()));
        geoCoder.reverseGeoCode(option);
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        Logger.log("MapLocationMainActivity", "位置刷新 onGetReverseGeoCodeResult()");
        List<PoiInfo> pois = result.getPoiList();
        poiAdapter = new PoiListAdapter(this, pois);
        poiListView.setAdapter(poiAdapter);
        poiListView.setOnItemClickListener(new PoiItemClickListener(this));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {}

    @Override
    public void onMapStatusChangeFinish(MapStatus arg0) {
        Logger.log("MapLocationMainActivity", "地图状态改变结束 ,onMapStatusChangeFinish()");
        LatLng target = arg0.target;
        if (geoCoder != null) {
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(target));
        }
    }

    @Override
    public void onMapStatusChange(MapStatus status) {}

    @Override
    public void onMapStatusChangeStart(MapStatus status) {}
}
