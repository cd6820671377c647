/*
 * Adds a praise for a user and elite id through a callback.
 */
package com.bririvia.wutopon.answer.service;

import com.utils.callback.RequestCallback;

public interface PraiseAddCaller <T> {
    void addPraise(String user_id,String elite_id, RequestCallback<T> callback);
}
