/*
 * Subclasses Gson's TypeToken so getType() returns List<AnswerAnswerInfo>, the generic type the
 * answer-list reply is parsed into.
 */
package com.bririvia.wutopon.answer.service;

import com.google.gson.reflect.TypeToken;
import com.bririvia.wutopon.answer.model.AnswerAnswerInfo;

import java.util.List;

class AnswerListTypeToken extends TypeToken<List<AnswerAnswerInfo>> {
    final AnswerListOnSubscribe requester;

    AnswerListTypeToken(AnswerListOnSubscribe requester) {
        this.requester = requester;
    }
}
