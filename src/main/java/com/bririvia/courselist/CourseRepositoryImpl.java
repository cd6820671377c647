/*
 * Loads one page of the course list by wrapping PageCourseOnSubscribe in an Observable. The
 * request runs on the IO scheduler, and results reach the subscriber on the Android main thread.
 */
package com.bririvia.courselist;

import com.bririvia.Model.CourseList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 班课列表请求
 */
public class CourseRepositoryImpl implements CourseRepository<CourseList> {
    /**
     * @param page       第几页
     * @param size       每页的个数
     * @param subscriber 事件订阅者
     */
    @Override
    public void load(String page, String size, Subscriber<CourseList> subscriber) {
        // Nothing is sent until subscribe, and each load call builds a fresh request.
        Observable.create(new PageCourseOnSubscribe(this, page, size))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }
}
