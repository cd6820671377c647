/*
 * Converts the course-list HTTP reply into Rx signals. On success Gson reads the body as a JSON
 * array of CourseInfo, which is copied into a new CourseList and emitted before completion. On
 * failure the body is read as a BaseBean, and its message, or else the raw body, becomes the
 * error.
 */
package com.bririvia.courselist;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.BaseBean;
import com.bririvia.Model.CourseInfo;
import com.bririvia.Model.CourseList;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

import com.utils.http.HttpCallback;

class CourseListCallback extends HttpCallback {
    final PageCourseOnSubscribe owner;
    final Subscriber subscriber;

    CourseListCallback(PageCourseOnSubscribe owner, Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int code, String errorResponse) {
        try {
            BaseBean bean = new Gson().fromJson(errorResponse, BaseBean.class);
            // TextUtils.isEmpty is true for both null and empty messages, and either falls back to
            // the raw body. A body Gson cannot parse goes to the catch, which does the same.
            if (bean != null && !TextUtils.isEmpty(bean.message)) {
                subscriber.onError(new Throwable(bean.message));
            } else {
                subscriber.onError(new Throwable(errorResponse));
            }
        } catch (Exception ex) {
            subscriber.onError(new Throwable(errorResponse));
        }
    }

    @Override
    public void onSuccess(String response) {
        try {
            Gson gson = new Gson();
            Type type = new CourseListTypeToken(this).getType();
            LinkedList<CourseInfo> courseInfos = gson.fromJson(response, type);

            CourseList courseList = new CourseList();
            // A null Gson result, as from an empty body, makes this copy throw, so the catch
            // reports the raw response as the error.
            courseList.courseInfos = new ArrayList<>(courseInfos);
            subscriber.onNext(courseList);
            subscriber.onCompleted();
        } catch (Exception ex) {
            subscriber.onError(new Throwable(response));
        }
    }
}
