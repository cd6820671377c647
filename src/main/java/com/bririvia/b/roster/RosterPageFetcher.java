/*
 * Builds and posts the roster page query when its Observable is subscribed. call passes the
 * subscriber to doRequest, which turns the stored filters into a JSON body. RosterFetchCallback
 * then feeds the reply to that subscriber. Each subscription sends its own request.
 */
package com.bririvia.b.roster;

import android.text.TextUtils;

import com.utils.net.HttpClient;
import com.utils.http.HttpCallback;
import com.bririvia.Model.RosterList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

class RosterPageFetcher implements Observable.OnSubscribe {

    final RosterRepository repository;
    final int instId;
    final int teacherId;
    final int classId;
    final int grade;
    final String filter;
    final String statusFilter;

    /**
     * The parameters take teacherId before instId, unlike the field order, so callers must pass
     * them in this order.
     */
    RosterPageFetcher(RosterRepository repository, int teacherId, int instId,
                      int classId, int grade, String filter, String statusFilter) {
        this.repository = repository;
        this.instId = instId;
        this.teacherId = teacherId;
        this.classId = classId;
        this.grade = grade;
        this.filter = filter;
        this.statusFilter = statusFilter;
    }


    public void doRequest(Subscriber<? super RosterList> callback) {

        HttpCallback httpCallback = new RosterFetchCallback(this, callback);
        try {
            JSONObject jsonObject = new JSONObject();
            // A value of -1 marks an unused id or grade, and an empty string marks an unused
            // filter; those keys are left out. For teacherId -1, instId 5, classId 3, grade -1,
            // filter "" and statusFilter "1", the body is {"cm_id":5,"tag_id":3,"tg_zt":"1"}.
            if (teacherId != -1) {
                jsonObject.put("teacher_id", teacherId);
            }

            jsonObject.put("cm_id", instId);

            if(classId != -1) {
                jsonObject.put("tag_id", classId);
            }
            if(grade != -1) {
                jsonObject.put("tg_type", grade);
            }

            if (!TextUtils.isEmpty(filter)) {
                jsonObject.put("name", filter);
            }

            if (!TextUtils.isEmpty(statusFilter)) {
                jsonObject.put("tg_zt", statusFilter);
            }

            String path = "/roster/lisForPage";
            HttpClient.getInstance().post(path,jsonObject.toString(),httpCallback);
        } catch (Exception e) {
            // JSON or client exceptions go through the same callback, so the subscriber sees them
            // as onError with code 0.
            httpCallback.onFailure(0,e.toString());
        }
    }

    @Override
    public void call(Object subscriber) {
        doRequest((Subscriber<? super RosterList>) subscriber);
    }
}
