/*
 * Binds the rows of one sectors tab: each RecordChildInfo becomes an avatar, a name, a grade and
 * the formatted sign_num. The activity keeps a single adapter and swaps in the list of the
 * selected tab with setObjectList, so the list may be null or change between binds.
 */
package com.bririvia.organization.statisticalForm.sectors;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvia.Model.RecordChildInfo;
import com.bririvia.Model.YearBean;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.ArrayList;

/**
 * Children of one roll-call type with how often each was counted in the month.
 */
public class StatisticalFormRollSectorsAdapter extends BaseRecyclerAdapter {

    private ArrayList<RecordChildInfo> mObjectList;
    private Context mContext;
    private LayoutInflater mInflater;

    public StatisticalFormRollSectorsAdapter(Context context, ArrayList<RecordChildInfo> objectList) {
        super(null, null);
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContext = context;
        mObjectList = objectList;
    }

    /**
     * Shows another tab's list; the caller notifies the change.
     */
    public void setObjectList(ArrayList<RecordChildInfo> objectList) {
        mObjectList = objectList;
    }

    @Override
    protected int getCount() {
        // A null list counts as empty, which covers the time before the first tab is chosen.
        return mObjectList == null ? 0 : mObjectList.size();
    }

    @Override
    protected void getView(ViewHolder holder, int position) {
        // getViewHolder builds only SectorsHolder; any other holder is left unbound.
        if (holder == null || !(holder instanceof SectorsHolder)) {
            return;
        }
        SectorsHolder sectorsHolder = (SectorsHolder) holder;
        RecordChildInfo info = mObjectList.get(position);
        // An empty image URL is passed as an empty string, with the default avatar for both
        // fallback images.
        ImageLoaderUtil.displayImage3(mContext, !TextUtils.isEmpty(info.img) ? info.img : "", sectorsHolder.avatarIv,
                R.drawable.default_avatar, R.drawable.default_avatar);
        sectorsHolder.nameTv.setText(info.child_name);
        // Only the grade text from YearBean is shown here, with no class name.
        sectorsHolder.gradeTv.setText(YearBean.getInstance().getYearToGrade(info.year));
        sectorsHolder.countTv.setText(String.format(mContext.getString(R.string.statistical_form_sign_num_str), info.sign_num));
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // given so the row's layout params take effect.
        View view = mInflater.inflate(R.layout.org_statistical_form_sectors_item, parent, false);
        return new SectorsHolder(view);
    }

    /**
     * Looks up the four views once per row view, so binding does not search the layout again.
     */
    private static class SectorsHolder extends ViewHolder {
        private ImageView avatarIv;
        private TextView nameTv;
        private TextView gradeTv;
        private TextView countTv;

        public SectorsHolder(View itemView) {
            super(itemView);
            avatarIv = (ImageView) itemView.findViewById(R.id.org_statistical_form_sectors_item_avatar_iv);
            nameTv = (TextView) itemView.findViewById(R.id.org_statistical_form_sectors_item_name_tv);
            gradeTv = (TextView) itemView.findViewById(R.id.org_statistical_form_sectors_item_grade_tv);
            countTv = (TextView) itemView.findViewById(R.id.org_statistical_form_sectors_item_count_tv);
        }
    }
}
