/*
 * Writes the chosen option's type id into one feedback index entity when its radio group selection
 * changes. It reads the adapter's typeList at change time, so the id comes from the list as it is
 * then.
 */
package com.bririvia.organization.feedback.a;

import android.widget.RadioGroup;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.organization.feedback.model.FeedBackIndex;
import com.bririvia.wutopon.parent.R;

class RadioCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener {
    private final FeedBackIndexAdapter adapter;
    private final FeedBackIndex iconEntity;

    RadioCheckListener(FeedBackIndexAdapter adapter, FeedBackIndex iconEntity) {
        this.adapter = adapter;
        this.iconEntity = iconEntity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Button n maps to typeList index n-1, the same mapping FeedBackIndexAdapter uses for
        // labels; a button is visible only when its index exists.
        switch (checkedId) {
            case R.id.fb_appraise_item_radio_01:
                iconEntity.feedback_result = adapter.typeList.get(0).type_id;
                break;
            case R.id.fb_appraise_item_radio_02:
                iconEntity.feedback_result = adapter.typeList.get(1).type_id;
                break;
            case R.id.fb_appraise_item_radio_03:
                iconEntity.feedback_result = adapter.typeList.get(2).type_id;
                break;
            case R.id.fb_appraise_item_radio_04:
                iconEntity.feedback_result = adapter.typeList.get(3).type_id;
                break;
            case R.id.fb_appraise_item_radio_05:
                iconEntity.feedback_result = adapter.typeList.get(4).type_id;
                break;
            // clearCheck reports -1, which lands here and leaves feedback_result unchanged.
            default:
                break;
        }
        // Logs the current value even when no option matched.
        Logger.debug("iconEntity.feedback_result====" + iconEntity.feedback_result);
    }
}
