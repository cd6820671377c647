/*
 * Turns the paged list response into an ApplyTeacherList for the subscriber passed in by
 * ApplyTeacherPageOnSubscribe. On success the body is read as a JSON array of ApplyTeacher, copied
 * into the list bean, emitted once and then completed. Any failure, or a body that cannot be read,
 * ends in onError.
 */
package com.bririvia.roster;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.bririvia.Model.ApplyTeacher;
import com.bririvia.Model.ApplyTeacherList;
import com.bririvia.Model.BaseBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;

import rx.Subscriber;

import com.utils.http.HttpCallback;

class ApplyTeacherPageCallback extends HttpCallback {

    final ApplyTeacherPageOnSubscribe owner;

    final Subscriber subscriber;

    ApplyTeacherPageCallback(ApplyTeacherPageOnSubscribe owner, Subscriber subscriber) {
        super();
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void onFailure(int statusCode, String body) {
        try {

            // A non-empty message field in the body is preferred as the error text; otherwise the
            // raw body is used.
            BaseBean baseBean = new Gson().fromJson(body, BaseBean.class);

            if (baseBean != null && !TextUtils.isEmpty(baseBean.message)) {

                this.subscriber.onError(new Throwable(baseBean.message));

            } else {

                this.subscriber.onError(new Throwable(body));

            }
        } catch (final Exception e) {

            this.subscriber.onError(new Throwable(body));

        }
    }

    @Override
    public void onSuccess(String body) {

        try {

            // The TypeToken subclass keeps the element type that erasure would drop, so Gson
            // builds ApplyTeacher objects rather than maps.
            Type type = new ApplyTeacherTypeToken(this).getType();

            LinkedList<ApplyTeacher> applyTeachers = new Gson().fromJson(body, type);

            ApplyTeacherList applyTeacherList = new ApplyTeacherList();

            // An empty body makes Gson return null, so this copy throws, and the catch reports the
            // body as an error.
            applyTeacherList.applyParentses = new ArrayList<ApplyTeacher>(applyTeachers);

            subscriber.onNext(applyTeacherList);

            this.subscriber.onCompleted();

        } catch (final Exception e) {

            subscriber.onError(new Throwable(body));

        }
    }
}
