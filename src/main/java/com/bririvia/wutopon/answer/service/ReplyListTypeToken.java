/*
 * Subclasses Gson's TypeToken so getType() yields List<AnswerCommentInfo> for parsing the reply
 * list.
 */
package com.bririvia.wutopon.answer.service;

import com.google.gson.reflect.TypeToken;
import com.bririvia.wutopon.answer.model.AnswerCommentInfo;

import java.util.List;

class ReplyListTypeToken extends TypeToken<List<AnswerCommentInfo>> {
    final ReplyListOnSubscribe requester;

    ReplyListTypeToken(ReplyListOnSubscribe requester) {
        this.requester = requester;
    }
}
