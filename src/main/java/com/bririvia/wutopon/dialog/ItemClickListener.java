/*
 * Plain-row click handler: reads the Builder's itemListener when clicked, passes it the dialog and
 * position, then dismisses; with no listener the click does nothing and the dialog stays open.
 */
package com.bririvia.wutopon.dialog;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final CommonDialog.Builder builder;
    final CommonDialog dialog;

    ItemClickListener(CommonDialog.Builder builder, CommonDialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.builder.itemListener != null) {
            this.builder.itemListener.onClick(this.dialog, position);
            this.dialog.dismiss();
        }
    }
}
