/*
 * Adds a praise by handing a lazy Observable over PraiseAddOnSubscribe, with the caller's
 * callback, to CallbackHelper.execute.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.callback.CallbackHelper;
import com.utils.callback.RequestCallback;
import com.bririvia.Model.BaseBean;

import rx.Observable;

public class PraiseAddRequester implements PraiseAddCaller<BaseBean> {
    @Override
    public void addPraise(String user_id, String elite_id, RequestCallback<BaseBean> callback) {
        // Nothing is posted until subscription.
        CallbackHelper.execute(callback, Observable.create(new PraiseAddOnSubscribe(this, user_id, elite_id)));
    }
}
