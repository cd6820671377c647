/*
 * Runs the expiry-list query on subscribe. page and size, plus the optional deadline and grade
 * filters, form a JSON body posted to the list endpoint. ExpireListCallback turns the reply into
 * an ExpireList.
 */
package com.bririvia.expire;

import android.text.TextUtils;

import com.bririvia.Model.ExpireList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;

class ExpireListOnSubscribe implements Observable.OnSubscribe<ExpireList> {
    final ExpireListServiceImpl owner;
    final int page;
    final int size;
    final String deadline;
    final String grade;


    ExpireListOnSubscribe(ExpireListServiceImpl owner, int page, int size, String deadline, String grade) {
        this.owner = owner;
        this.page = page;
        this.size = size;
        this.deadline = deadline;
        this.grade = grade;
    }

    public void execute(Subscriber<? super ExpireList> subscriber) {
        HttpCallback httpCallback = new ExpireListCallback(this, subscriber);
        try {
            /**
             * 到期数据列表接口的参数
             */
            JSONObject body = new JSONObject();
            // page and size are ints, so they go out as JSON numbers, for example page 1 and size
            // 20.
            body.put("page", page);
            body.put("size", size);
            // Each filter is included only when it is non-null and non-empty, so an empty string
            // sends no filter at all.
            if (!TextUtils.isEmpty(deadline)) {
                body.put("deadline", deadline);
            }
            if (!TextUtils.isEmpty(grade)) {
                body.put("grade", grade);
            }

            HttpClient.getInstance().request("/expireManagement/listLatestByInstitutionId", body.toString(), httpCallback);
        } catch (Exception e) {
            // An exception while building or sending reaches the subscriber as onError through the
            // callback's failure path.
            httpCallback.onFailure(0, e.toString());
        }
    }

    @Override
    public void call(Subscriber<? super ExpireList> t) {
        execute(t);
    }
}
