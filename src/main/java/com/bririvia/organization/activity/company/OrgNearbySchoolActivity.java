/*
 * Lets the user pick nearby schools as tags and returns the chosen SchoolInfo list to the caller.
 * On creation it shows the schools passed in as selected tags, then locates the device and
 * searches for schools around it, filling a second tag group with the results. The reposition
 * button repeats the search around a POI delivered later through the event bus. Clicking a tag in
 * either group moves it to the other group and moves its SchoolInfo between two name-keyed maps,
 * which the save button reads to build the result.
 */
package com.bririvia.organization.activity.company;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.appcommonlib.util.log.Logger;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.bririvia.Model.SchoolInfo;
import com.bririvia.organization.widget.DalvomexTagGroup;
import com.bririvia.organization.widget.TagGroup;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.maplocation.PoiEventBus;
import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OrgNearbySchoolActivity extends BaseActivity {

    private TextView schoolNameView;
    private TextView addressView;
    /**
     * Tags for the schools that will be returned on save.
     */
    private DalvomexTagGroup currentTagGroup;
    /**
     * Tags for search results not yet chosen; emptied at the start of every search.
     */
    DalvomexTagGroup otherTagGroup;
    PoiSearch poiSearch;
    /**
     * Keyed by school name, so two schools with the same name share one entry.
     */
    Map<String, SchoolInfo> currentSchools = new HashMap<>(); //当前选中的学校，不被otherSchools包括
    Map<String, SchoolInfo> otherSchools = new HashMap<>(); //未被选中的学校，不被currentSchools包括
    /**
     * Created in onCreate before initView, which attaches it to three buttons.
     */
    private NearbySchoolClickListener clickListener;

    /**
     * One listener serves the back, save and reposition buttons, telling them apart by view id.
     */
    class NearbySchoolClickListener implements View.OnClickListener {

        private NearbySchoolClickListener() {
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_arrow:
                    finish();
                    break;
                case R.id.org_save_btn:
                    // The result holds only the schools in currentSchools at this moment; with
                    // none selected it is an empty list, not null, and the log prints an empty
                    // string.
                    ArrayList<SchoolInfo> selectedSchools = getSelectedSchools();
                    Intent data = new Intent();
                    Logger.info(selectedSchools != null && selectedSchools.size() > 0 ? selectedSchools.toString(): "");
                    data.putExtra("schoolInfos", selectedSchools);
                    OrgNearbySchoolActivity.this.setResult(RESULT_OK, data);
                    finish();
                    break;
                case R.id.reposition_btn:


                    // The search restarts only once a POI is delivered through the event bus; the
                    // click itself changes nothing on screen.
                    PoiEventBus.getInstance().register(v.getContext(),
                            new PoiEventBus.OnPoiSelectedListener() {

                                @Override
                                public void onPoiSelected(PoiInfo poiInfo) {
                                    runSearch(createPoiSource(poiInfo.location));
                                }
                            });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Wraps a search around the given point; subscription happens on the main thread.
     */
    Observable<SearchResult> searchPoi(LatLng currentLatlng) {
        return Observable.create(new NearbySchoolSearch(this, currentLatlng))
                         .subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns a search result into SchoolInfo objects, with subscription on the io scheduler.
     */
    Observable<ArrayList<SchoolInfo>> toSchoolList(@NonNull SearchResult searchResult) {
        return Observable.create(new SearchResultToSchools(this, searchResult))
                         .subscribeOn(Schedulers.io());
    }




    /**
     * Moves a clicked tag from its own group to the opposite one. initView creates two instances
     * with groups and maps swapped, so one class handles both directions; for example, with
     * current tags [A, B] and other tags [C], clicking A leaves [B] and [C, A].
     */
    class TagClickListener implements TagGroup.OnTagClickListener {

        DalvomexTagGroup currentGroup;
        DalvomexTagGroup otherGroup;
        private Map<String, SchoolInfo> currentSchools;
        private Map<String, SchoolInfo> otherSchools;

        TagClickListener(DalvomexTagGroup currentTagGroup, DalvomexTagGroup otherTagGroup,
                         Map<String, SchoolInfo> currentSchools, Map<String, SchoolInfo> otherSchools) {
            this.currentGroup = currentTagGroup;
            this.otherGroup = otherTagGroup;
            this.currentSchools = currentSchools;
            this.otherSchools = otherSchools;
        }

        @Override
        public void onTagClick(final String tag) {
            // Looked up before the removal below; if the tag has no entry, null is stored under
            // that name in the other map.
            SchoolInfo schoolInfo = this.currentSchools.get(tag);
            //currentGroup
            String[] tags = currentGroup.getTags();
            // Arrays.asList gives a fixed-size list, so the tags are copied into an ArrayList
            // before remove or add.
            List<String> currentTags = new ArrayList<>(Arrays.asList(tags));
            // remove(Object) drops only the first matching tag.
            currentTags.remove(tag);
            currentGroup.setTags(currentTags);
            currentSchools.remove(tag);

            //otherGroup
            tags = otherGroup.getTags();
            List<String> otherTags = new ArrayList<>(Arrays.asList(tags));
            otherTags.add(tag);
            otherGroup.setTags(otherTags);

            otherSchools.put(tag, schoolInfo);

            Logger.debug("mCurrentTagGroup length: " + currentGroup.getChildCount()
                    + " , mOtherTagGroup length:" + otherGroup.getChildCount());
            //延迟后手动刷新两个标签组的布局
            new Handler().postDelayed(new TagLayoutRunnable(this), 300);
        }


    }


    /**
     * 利用POi数据重新生成一个Source(Observable)
     * Poi是经纬信息及POI的搜索结果。
     */
    final Observable.OnSubscribe<LatLng> createPoiSource(LatLng latLng) {
        return new LatLngEmitter(this, latLng);
    }






    /**
     * Every search, first or repositioned, goes through here: the result group is emptied and
     * progress shown, then the source's LatLng becomes a POI search through LatLngToSearchMapper
     * and a school list through SearchResultMapper, which NearbySchoolSubscriber receives on the
     * main thread.
     */
    private void runSearch(Observable.OnSubscribe<LatLng> subscribe) {
        otherTagGroup.removeAllViews();
        showProgress(); //显示进度框

        // In RxJava the subscribeOn nearest the source decides where the source runs, so the
        // location or POI source starts on the main thread; the later io subscribeOn does not move
        // it.
        Observable.create(subscribe) //LatLng 当前位置经纬
                  .subscribeOn(AndroidSchedulers.mainThread())
                  .flatMap(new LatLngToSearchMapper(this))
                  .flatMap(new SearchResultMapper(this))
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new NearbySchoolSubscriber(this));

    }



    /**
     * Collects the values of currentSchools; their order follows HashMap iteration, not the order
     * of the tags on screen.
     */
    private ArrayList<SchoolInfo> getSelectedSchools() {
        ArrayList<SchoolInfo> schools = new ArrayList<>();
        for (Map.Entry<String, SchoolInfo> entry : currentSchools.entrySet()) {
            schools.add(entry.getValue());
        }
        return schools;
    }




    private void initView() {
        setContentView(R.layout.org_nearby_school_layout);
        schoolNameView = (TextView) this.findViewById(R.id.school_name_et);
        addressView = (TextView) this.findViewById(R.id.address_tv);
        addressView.setVisibility(View.GONE);
        currentTagGroup = (DalvomexTagGroup) this.findViewById(R.id.tag_group_01);
        otherTagGroup = (DalvomexTagGroup) this.findViewById(R.id.tag_group_02);
        
        this.findViewById(R.id.reposition_btn).setOnClickListener(clickListener);
        this.findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);
        this.findViewById(R.id.org_save_btn).setOnClickListener(clickListener);
        // Each listener gets the groups and maps in opposite roles, which is what lets a tag
        // travel back and forth.
        currentTagGroup.setOnTagClickListener(new TagClickListener(currentTagGroup, otherTagGroup, currentSchools,
                                                                   otherSchools));
        otherTagGroup.setOnTagClickListener(new TagClickListener(otherTagGroup, currentTagGroup, otherSchools,
                                                                 currentSchools));

        // All inputs come from extras written by start; without extras the selected group keeps
        // whatever the layout declares.
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
            ArrayList<SchoolInfo> schoolInfos = (ArrayList<SchoolInfo>) this.getIntent().getExtras().get("schoolInfos");
            String shengName = this.getIntent().getExtras().getString("sheng_feng");
            String cityName = this.getIntent().getExtras().getString("city_name");
            String xianName = this.getIntent().getExtras().getString("xian_name");
            if (schoolInfos != null && schoolInfos.size() > 0) {
                List<String> tagList = new ArrayList<String>();
                Logger.info("schoolInfos.size()==" + schoolInfos.size());
                for (SchoolInfo schoolInfo : schoolInfos) {
                    Logger.info(String.valueOf(schoolInfo));
                    // Entries with a null SchoolInfo or an empty name are skipped. A repeated name
                    // adds a second tag but overwrites the map entry, so two schools named X give
                    // two tags and one map entry.
                    if (schoolInfo != null && !TextUtils.isEmpty(schoolInfo.school_name)) {
                        tagList.add(schoolInfo.school_name);
                        currentSchools.put(schoolInfo.school_name, schoolInfo);
                    }
                }
                Logger.info("tags.size()==" + tagList.size() + "  currentSchool.size()=" + currentSchools.size());
                currentTagGroup.setTags(tagList);
            }
            else {
                // With no schools passed in, the selected group is cleared.
                currentTagGroup.removeAllViews();
            }

            // Province, city and county names are joined with no separator, skipping empty ones;
            // for example province P, an empty city and county C give PC.
            String address = "";
            if (!TextUtils.isEmpty(shengName)) {
                address += shengName;
            }
            if (!TextUtils.isEmpty(cityName)) {
                address += cityName;
            }
            if (!TextUtils.isEmpty(xianName)) {
                address += xianName;
            }
            addressView.setText(address);
        }
    }

    /**
     * Opens this screen for a result with request code 4103; the extra keys must match those read
     * in initView, and the result comes back under schoolInfos.
     */
    public static void start(Activity context, ArrayList<SchoolInfo> schoolInfos, String shengName, String cityName, String xianName) {
        Intent intent = new Intent();
        intent.setClass(context, OrgNearbySchoolActivity.class);
        intent.putExtra("schoolInfos", schoolInfos);
        intent.putExtra("sheng_feng", shengName);
        intent.putExtra("city_name", cityName);
        intent.putExtra("xian_name", xianName);
        context.startActivityForResult(intent, 4103);
    }



    /**
     * 首次加载不需要poi，以当前位置为中心进行搜索。
     */
    private void startSearch() {
        // The first search is centred on the device's current position rather than on a POI.
        runSearch(createLocationSource());
    }

    //启动定位
    private Observable.OnSubscribe<LatLng> createLocationSource() {
        // LocationSource emits the device position, feeding runSearch the same way a POI source
        // does.
        return new LocationSource(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before initView, which attaches it to the buttons; created later, the buttons
        // would receive null.
        clickListener = new NearbySchoolClickListener();
        
        
        initView();
        // Runs after initView because runSearch empties otherTagGroup, which initView assigns.
        startSearch();

    }





}
