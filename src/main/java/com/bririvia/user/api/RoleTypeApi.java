package com.bririvia.user.api;

import com.bririvia.Model.RoleType;

import rx.Observable;

/**
 * 根据userId信息，机构 和 管理员权限
 * user_id + "&&" + siid
 */
public interface RoleTypeApi<T> {

    /**
     * Returns a cold Observable; nothing is requested until it is subscribed.
     */
    public Observable<RoleType> getRoleType(String user_id, String siid);

}
