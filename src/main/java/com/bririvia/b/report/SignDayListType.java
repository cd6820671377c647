/*
 * Lets Gson see the generic type LinkedList<Day> through TypeToken subclassing. The callback is
 * only stored.
 */
package com.bririvia.b.report;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.Day;

import java.util.LinkedList;

class SignDayListType extends TypeToken<LinkedList<Day>> {

    final SignDaysCallback callback;

    SignDayListType(SignDaysCallback callback) {
        this.callback = callback;
    }
    }
