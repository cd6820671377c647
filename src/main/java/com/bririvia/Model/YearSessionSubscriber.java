/*
 * Rx subscriber that receives CommonInfo and copies each session's year and grade into YearBean's
 * shared static map.
 */
package com.bririvia.Model;

import java.util.ArrayList;

import rx.Subscriber;

final class YearSessionSubscriber extends Subscriber {

    public void storeSessions(CommonInfo info) {

        // Null info or an empty session list leaves the map unchanged; a repeated year overwrites
        // the earlier grade.
        if (null != info && null != info.session && info.session.size() > 0) {

            ArrayList<SessionInfo> sessionInfos = info.session;
            for (int i = 0; i < sessionInfos.size(); i++) {

                SessionInfo userBean = sessionInfos.get(i);
                YearBean.map.put(userBean.year, userBean.grade);

            }

        }
    }


    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Object o) {
        // The cast assumes every emitted item is a CommonInfo.
        CommonInfo commonInfo = (CommonInfo) o;
        storeSessions(commonInfo);
    }
}
