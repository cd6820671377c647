package com.android.appcommonlib.flux;

import android.os.Bundle;

/**
 * An action: its type and the data that goes with it (may be null).
 */
public class FluxMapAction {
    private final String type;
    private final Bundle datas;

    public FluxMapAction(String type, Bundle datas) {
        this.type = type;
        this.datas = datas;
    }

    public String getType() {
        return type;
    }

    public Bundle getDatas() {
        return datas;
    }
}
