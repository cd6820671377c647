/*
 * Subclassing TypeToken keeps LinkedList<RecordChildInfo> visible at runtime so Gson can build
 * that generic list. The callback is only stored.
 */
package com.bririvia.b.report;

import com.google.gson.reflect.TypeToken;
import com.bririvia.Model.RecordChildInfo;

import java.util.LinkedList;

class RecordChildListType extends TypeToken<LinkedList<RecordChildInfo>> {
    final RecordChildCallback callback;

    RecordChildListType(RecordChildCallback callback) {
        this.callback = callback;
    }
    }
