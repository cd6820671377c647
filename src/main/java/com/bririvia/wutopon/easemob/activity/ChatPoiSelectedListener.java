/*
 * Turns a place chosen on the map into a location message and, when sending reports success, moves
 * the chat list to its newest entry.
 */
package com.bririvia.wutopon.easemob.activity;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bririvia.wutopon.maplocation.PoiEventBus;

/**
 * Sends the place picked on the map as a location message of the chat.
 */
class ChatPoiSelectedListener implements PoiEventBus.OnPoiSelectedListener {
    final ChatActivity activity;

    ChatPoiSelectedListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPoiSelected(PoiInfo poi) {
        if (poi == null || poi.location == null) {
            return;
        }
        // A place with a null or empty address is labelled by its name instead, e.g. address ""
        // and name "Park" sends "Park".
        String address = poi.address == null || poi.address.length() == 0 ? poi.name : poi.address;
        if (activity.mChatUtils.sendLocation(address, poi.location.latitude, poi.location.longitude)) {
            activity.adapter.refreshSelectLast();
        }
    }
}
