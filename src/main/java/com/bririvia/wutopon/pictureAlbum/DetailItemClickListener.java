/*
 * Toggles an image's checkbox in the detail grid, and refuses to check one more image once the
 * checked images plus the earlier chosen ones reach nine.
 */
package com.bririvia.wutopon.pictureAlbum;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class DetailItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoAlbumDetailActivity activity;

    DetailItemClickListener(PhotoAlbumDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoAlbumDetailActivity.DetailItemHolder holder = (PhotoAlbumDetailActivity.DetailItemHolder) view.getTag();
        // Unchecking is always allowed; only a new check is tested against the limit.
        if (!holder.checkBox.isChecked()) {
            int count = activity.adapter.countChecked();
            int haveSize = activity.existImageUrls == null ? 0 : activity.existImageUrls.size();
            // Example: 3 earlier paths from other folders and 6 checked here gives 9, so the tap
            // is refused and the toast reads "本次最多可选择6张,一共9张".
            if (count + haveSize >= 9) {
                String message = activity.existImageUrls == null ? "上传数量最多为9张" : "本次最多可选择" + (9 - activity.existImageUrls.size()) + "张,一共9张";
                Toast.makeText(activity.activity,
                        message,
                        Toast.LENGTH_SHORT).show();

                return;
            }

        }
        holder.checkBox.toggle();
        // The map keyed by position lets getView restore the right checkbox state when grid cells
        // are recycled.
        activity.adapter.getCheckedStates().put(position, holder.checkBox.isChecked());
    }
}
