/*
 * TypeToken subclass that exposes LinkedList<ReportInfo> to Gson at runtime despite erasure. The
 * callback is only stored.
 */
package com.bririvia.b.report;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.ReportInfo;

import java.util.LinkedList;

class ReportPageListType extends TypeToken<LinkedList<ReportInfo>> {
    final ReportPageCallback callback;
    ReportPageListType(ReportPageCallback callback) {
        this.callback = callback;
    }
    }
