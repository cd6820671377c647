/*
 * Handles a click on one check-box row of CheckableAdapter: copies the box's new state into the
 * adapter's array when the array reaches that row, then reports the tag position and state to the
 * multi-choice listener.
 */
package com.bririvia.wutopon.dialog;

import android.view.View;
import android.widget.CheckBox;

class CheckClickListener implements View.OnClickListener {

    final CommonDialog.CheckableAdapter adapter;
    final int position;

    CheckClickListener(CommonDialog.CheckableAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.itemListener != null) {
            if (this.adapter.checkedItems != null && this.adapter.checkedItems.length > 0 && this.adapter.checkedItems.length > position) {
                // CompoundButton toggles itself before calling onClick, so isChecked already gives
                // the new state.
                this.adapter.checkedItems[position] = ((CheckBox) view).isChecked();
            }
            this.adapter.itemListener.onClick(this.adapter.dialog, (Integer) view.getTag(), ((CheckBox) view).isChecked());
        }
    }

}
