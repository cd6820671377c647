/*
 * Performs the course-list request when an Observable subscribes. It builds a JSON body from page
 * and size and posts it to the paging endpoint, and CourseListCallback turns the reply into Rx
 * signals.
 */
package com.bririvia.courselist;

import com.bririvia.Model.CourseList;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

import com.utils.client.HttpClient;
import com.utils.http.HttpCallback;

class PageCourseOnSubscribe implements Observable.OnSubscribe<CourseList> {

    final CourseRepositoryImpl service;

    final String page;
    final String size;

    PageCourseOnSubscribe(CourseRepositoryImpl service, String page, String size) {
        this.service = service;
        this.page = page;
        this.size = size;
    }

    public void execute(Subscriber<? super CourseList> subscriber) {
        HttpCallback httpCallback = new CourseListCallback(this, subscriber);
        try {
            /**
             * 班课列表接口的参数
             */
            JSONObject body = new JSONObject();
            // page and size are Strings, so the body carries them as quoted JSON strings, such as
            // "1" and "10", rather than as numbers.
            body.put("page", page);
            body.put("size", size);

            HttpClient.getInstance().request("/learningClassroom/lisForPage", body.toString(), httpCallback);
        } catch (Exception e) {
            // An exception while building or sending the body goes through the same failure path,
            // so the subscriber still receives onError.
            httpCallback.onFailure(0, e.toString());
        }
    }

    @Override
    public void call(Subscriber<? super CourseList> t) {
        execute(t);
    }
}
