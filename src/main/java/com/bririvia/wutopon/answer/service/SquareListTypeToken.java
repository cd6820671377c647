/*
 * Subclasses Gson's TypeToken so getType() returns List<AnswerProblemInfo>, the type the square
 * list reply is parsed into.
 */
package com.bririvia.wutopon.answer.service;

import com.google.gson.reflect.TypeToken;
import com.bririvia.wutopon.answer.model.AnswerProblemInfo;

import java.util.List;

class SquareListTypeToken extends TypeToken<List<AnswerProblemInfo>> {
    final SquareListOnSubscribe requester;

    SquareListTypeToken(SquareListOnSubscribe requester) {
        this.requester = requester;
    }
}
