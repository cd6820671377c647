/*
 * Returns a cold Observable for the role lookup; nothing is requested until someone subscribes,
 * and no schedulers are set here.
 */
package com.bririvia.user.api;

import com.bririvia.Model.RoleType;

import rx.Observable;

public class RoleTypeApiImpl implements RoleTypeApi<RoleType> {

    @Override
    public Observable<RoleType> getRoleType(String userId, String siid) {
        return Observable.create(new RoleTypeOnSubscribe(this,userId,siid));
    }
}
