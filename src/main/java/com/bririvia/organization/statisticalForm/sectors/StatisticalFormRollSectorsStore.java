/*
 * Holds the data behind one sector page of a statistical form and reacts to flux actions by their
 * type string. A title-button action fills a list of button titles from a ReportInfo in the action
 * bundle. A load action, accepted only when its switch index equals this store's index, asks
 * RecordChildRepository for a month's and report id's record children and appends them to the
 * object list. Both paths post a StatisticalFormRollSectorsEvent carrying the action type, after
 * which views read the lists through the getters.
 */
package com.bririvia.organization.statisticalForm.sectors;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.appcommonlib.flux.FluxMapAction;
import com.android.appcommonlib.flux.FluxStore;
import com.bririvia.Model.RecordChildInfo;
import com.bririvia.Model.RecordChildList;
import com.bririvia.Model.ReportInfo;
import com.bririvia.b.report.RecordChildRepository;

import java.util.ArrayList;

import rx.Subscriber;

public class StatisticalFormRollSectorsStore extends FluxStore<FluxMapAction>{
    @SuppressWarnings("unused")
    private static final String TAG = StatisticalFormRollSectorsStore.class.getSimpleName();

    /**
     * Page index this store serves; the constructor always overwrites this initial value, and load
     * actions whose bundle index differs are ignored.
     */
    private int mIndex=-10;

    private ArrayList<String> mButtonTitleList;
    ArrayList<RecordChildInfo> mObjectList;

    public StatisticalFormRollSectorsStore(int index) {
        this.mIndex=index;
        this.mObjectList=new ArrayList<RecordChildInfo>();
        this.mButtonTitleList=new ArrayList<String>();
    }

    /**
     * All three callbacks post the same event, so listeners may be notified after data arrives and
     * again on completion or error. Children are appended, never replacing earlier ones, so
     * repeated loads accumulate in mObjectList.
     */
    private void getReportDetail(String month, String report_id,StatisticalFormRollSectorsEvent event){
        Subscriber reportDetailSubscriber = new Subscriber<RecordChildList>() {

            @Override
            public void onCompleted() {
                onSubmitStoreChange(event);
            }

            @Override
            public void onError(Throwable e) {
                onSubmitStoreChange(event);
            }

            @Override
            public void onNext(RecordChildList data) {
                if(data!=null) {
                    if(data.recordChildInfos!=null&&data.recordChildInfos.size()>0){
                        mObjectList.addAll(data.recordChildInfos);
                    }
                }
                onSubmitStoreChange(event);
            }
        };

        RecordChildRepository repository = new RecordChildRepository();
        repository.load(month, report_id, reportDetailSubscriber);
    }

    /**
     * Returns the list the store itself appends to, not a copy.
     */
    public ArrayList<String> getButtonTitleList(){
        return this.mButtonTitleList;
    }

    public ArrayList<RecordChildInfo> getObjectList(){
        return this.mObjectList;
    }

    @Override
    public void onAction(FluxMapAction action) {
        int index=0;
        String month="";
        String report_id="";
        String type=action.getType();
        StatisticalFormRollSectorsEvent event=new StatisticalFormRollSectorsEvent(type);
        switch (type){
            case "StatisticalFormRollSectorsActionCreatorTITLE_BUTTON_CREATE":
                // With no bundle nothing is posted; with a bundle the event is posted even when
                // the ReportInfo is missing or has no detail entries.
                if(action.getDatas()!=null) {
                    ReportInfo reportInfo = (ReportInfo) action.getDatas().getSerializable("StatisticalFormRollSectorsActionCreatorKEY_TITLE_BUTTON_INIT");
                    if(reportInfo!=null){
                        if(reportInfo.detail!=null&&reportInfo.detail.size()>0){
                            for (int i=0;i<reportInfo.detail.size();i++){
                                // One title per detail entry; the list is not cleared here, so
                                // each such action adds to titles from earlier ones.
                                mButtonTitleList.add(reportInfo.detail.get(i).type_name);
                            }
                        }
                    }
                    onSubmitStoreChange(event);
                }
                break;
            case "StatisticalFormRollSectorsActionCreatorTODO_CREATE":
                Bundle bundle=action.getDatas();
                if(bundle!=null) {
                    // A missing index key yields -1. For example, a store built with 2 and a
                    // bundle carrying 2 and report id "r1" starts a load, while a mismatch or an
                    // empty report id returns without posting any event.
                    index = bundle.getInt("StatisticalFormRollSectorsActionCreatorKEY_SWITCH_INDEX",-1);
                    report_id=bundle.getString("StatisticalFormRollSectorsActionCreatorKEY_REPORT_ID","");
                    month=bundle.getString("StatisticalFormRollSectorsActionCreatorKEY_MONTH","");
                    if(mIndex==index) {
                        if(!TextUtils.isEmpty(report_id)) {
                            getReportDetail(month, report_id,event);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
