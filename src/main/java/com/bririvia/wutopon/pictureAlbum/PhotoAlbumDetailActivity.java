/*
 * Shows one folder's images, read from the "image_urls" extra, as a grid with checkboxes, where
 * "exist_image_urls" holds paths chosen earlier. Images already among the earlier paths start
 * checked. DetailAdapter owns the position-to-checked map; DetailItemClickListener reads and
 * updates it under the nine-image limit, and DetailDoneListener turns it into the result.
 */
package com.bririvia.wutopon.pictureAlbum;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PhotoAlbumDetailActivity extends BaseActivity {
    Activity activity;
    private GridView gridView;
    ArrayList<String> imageUrls;
    ArrayList<String> existImageUrls;
    DetailAdapter adapter;
    private View backButton;
    private View doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.photo_album_detail_activity);
        backButton = findViewById(R.id.title_left_arrow);
        backButton.setOnClickListener(new DetailBackListener(this));
        doneButton = findViewById(R.id.title_right_btn);
        doneButton.setOnClickListener(new DetailDoneListener(this));
        gridView = (GridView) findViewById(R.id.gridView);
        imageUrls = activity.getIntent().getStringArrayListExtra("image_urls");
        existImageUrls = activity.getIntent().getStringArrayListExtra("exist_image_urls");
        // The adapter is built before removeAll so its initial checks see the full earlier list.
        adapter = new DetailAdapter(activity, imageUrls, existImageUrls);
        // Afterwards existImageUrls holds only earlier paths from other folders, which the limit
        // and the done listener add on top of the checked count. Example: earlier [a, b, x] and
        // folder [x, y] gives x checked and existImageUrls [a, b], so 1 + 2 = 3 counts toward
        // nine.
        existImageUrls.removeAll(imageUrls);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new DetailItemClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without a result, so PhotoAlbumActivity sees a cancel and stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        else
            return super.onKeyDown(keyCode, event);
        return false;
    }

    /**
     * Adapter over one folder's paths that also keeps which positions are checked.
     */
    static class DetailAdapter extends BaseAdapter {
        /**
         * Holds one entry for every position from 0 to size - 1, all filled by initCheckStates, so
         * lookups by position never miss.
         */
        private HashMap<Integer, Boolean> checkedStates;
        private ArrayList<String> imageUrls;
        private ArrayList<String> existUrls;
        private LayoutInflater inflater;
        private final Context context;

        public DetailAdapter(Context context, ArrayList<String> imageUrls, ArrayList<String> existUrls) {
            this.context = context;
            this.imageUrls = imageUrls;
            this.existUrls = existUrls;
            inflater = LayoutInflater.from(context);
            initCheckStates();
        }

        /**
         * Marks a position checked when its path exactly equals any earlier chosen path, comparing
         * each folder path with each earlier path.
         */
        private void initCheckStates() {
            checkedStates = new HashMap<>();
            for (int i = 0; i < imageUrls.size(); i++) {
                boolean flag = false;
                for (String url : existUrls) {
                    if (imageUrls.get(i).equals(url)) {
                        flag = true;
                        break;
                    }
                }
                getCheckedStates().put(i, flag);
            }
        }

        public String getUrl(int position) {
            return imageUrls.get(position);
        }

        public HashMap<Integer, Boolean> getCheckedStates() {
            return checkedStates;
        }

        /**
         * Counts true entries; used by the item listener to enforce the nine-image limit.
         */
        public int countChecked() {
            int count = 0;
            for (Map.Entry<Integer, Boolean> entry : getCheckedStates()
                    .entrySet()) {
                count = entry.getValue() ? count + 1 : count;
            }
            return count;

        }

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return getUrl(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DetailItemHolder detailItemHolder;
            if (convertView == null) {
                detailItemHolder = new DetailItemHolder();
                convertView = inflater.inflate(R.layout.photo_album_griditem_detail, parent, false);
                detailItemHolder.image = (ImageView) convertView.findViewById(R.id.img_detail);
                detailItemHolder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
                convertView.setTag(detailItemHolder);

            } else {
                detailItemHolder = (DetailItemHolder) convertView.getTag();
            }
            String url = getUrl(position);
            // Always resets the checkbox from the map, since a recycled cell may still show
            // another position's state.
            detailItemHolder.checkBox.setChecked(getCheckedStates().get(position));
            ImageLoaderUtil.displayImage3(parent.getContext(), "file://" + url, detailItemHolder.image, 0, 0);
            return convertView;
        }

    }

    /**
     * Stored as each cell's tag; DetailItemClickListener reads it to toggle the checkbox of the
     * tapped cell.
     */
    static class DetailItemHolder {
        ImageView image;
        CheckBox checkBox;

        private DetailItemHolder() {
        }
    }
}
