/*
 * Renders feedback index rows, each with an icon, a title, up to five radio options and an arrow
 * when the index has child nodes. Option labels and ids come from typeList by position: entry i
 * drives button i+1, and RadioCheckListener uses the same mapping. Each bind first installs a
 * fresh RadioCheckListener and then checks the matching option, so choices are written straight
 * into the FeedBackIndex's feedback_result. Callers read those results back through getIndexList.
 * Options are editable only when the adapter was built with isMgr true and the index has no
 * sub-indices.
 */
package com.bririvia.organization.feedback.a;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bririvia.Model.UserType;
import com.bririvia.organization.feedback.model.FeedBackIndex;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.ArrayList;

public class FeedBackIndexAdapter extends BaseRecyclerAdapter {

    /**
     * The constructor replaces this list with the caller's list, so getIndexList returns that same
     * list, carrying the feedback_result values set by the radio buttons.
     */
    ArrayList<FeedBackIndex> indexList = new ArrayList<>();
    Context context;
    /**
     * Option types in button order; only the first five entries get a button.
     */
    ArrayList<UserType> typeList = new ArrayList<>();
    public FeedBackIndexAdapter(Context context, View bottomView, ArrayList<FeedBackIndex> list,
                                ArrayList<UserType> typeList, boolean isMgr) {
        // bottomView goes in as the base adapter's second extra view; the first is null.
        super(null, bottomView);
        this.indexList = list;
        this.context = context;
        this.typeList = typeList;
        this.selectable = isMgr;
    }

    public ArrayList<FeedBackIndex> getIndexList() {
        return indexList;
    }

    AdapterView.OnItemClickListener itemClickListener;
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected int getCount() {
        return indexList == null ? 0 : indexList.size();
    }

    /**
     * Field initializers run before the constructor body, so the isMgr argument always replaces
     * this true.
     */
    private boolean selectable = true;

    @Override
    protected void getView(ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }

        if (holder instanceof AppraiseViewHolder) {
            // Expects position to be within indexList.
            FeedBackIndex iconEntity = indexList.get(position);
            AppraiseViewHolder viewHolder = (AppraiseViewHolder) holder;
            viewHolder.title.setText(iconEntity.index_name);
            ImageLoaderUtil.displayImage3(context, iconEntity.index_url, viewHolder.icon,
                         R.drawable.yy_yq_icon_jwxg,R.drawable.yy_yq_icon_jwxg);


            //默认隐藏
            viewHolder.optionButton1.setVisibility(View.GONE);
            // All five buttons are hidden on every bind because holders are reused; only buttons
            // with a typeList entry are made visible again below.
            viewHolder.optionButton2.setVisibility(View.GONE);
            viewHolder.optionButton3.setVisibility(View.GONE);
            viewHolder.optionButton4.setVisibility(View.GONE);
            viewHolder.optionButton5.setVisibility(View.GONE);

            // Example: with isMgr true but two sub-indices, all options are disabled; with isMgr
            // true and no sub-indices, they are enabled.
            if(!selectable || (iconEntity.feedBackIndices != null && iconEntity.feedBackIndices.size() > 0)){
                viewHolder.optionButton1.setEnabled(false);
                viewHolder.optionButton2.setEnabled(false);
                viewHolder.optionButton3.setEnabled(false);
                viewHolder.optionButton4.setEnabled(false);
                viewHolder.optionButton5.setEnabled(false);
            }else{
                // Re-enabling is needed because a recycled holder may have been disabled for an
                // earlier row.
                viewHolder.optionButton1.setEnabled(true);
                viewHolder.optionButton2.setEnabled(true);
                viewHolder.optionButton3.setEnabled(true);
                viewHolder.optionButton4.setEnabled(true);
                viewHolder.optionButton5.setEnabled(true);
            }


            // Detaching first keeps clearCheck from calling the recycled holder's old listener,
            // which still points at the previously bound entity.
            viewHolder.radioGroup.setOnCheckedChangeListener(null);
            viewHolder.radioGroup.clearCheck();
            RadioCheckListener radioCheckListener = new RadioCheckListener(this, iconEntity);
            // Installed before the setChecked calls below, so each one runs this listener and
            // writes that option's type_id into this entity. For example, an empty feedback_result
            // whose matching option is typeList index 1 becomes typeList.get(1).type_id.
            viewHolder.radioGroup.setOnCheckedChangeListener(radioCheckListener);


            if (typeList.size() > 0) {
                String typeName = typeList.get(0).type_name;
                String type_id = typeList.get(0).type_id;
                // A button is checked when there is no result and its label equals the "does not
                // apply" string, or when the trimmed result equals its type_id. For example, a
                // result of " 3 " matches a type_id of "3".
                if((TextUtils.isEmpty(iconEntity.feedback_result) 
                    && typeName.equals(context.getString(R.string.parent_does_not_apply_str)))
                    ||(!TextUtils.isEmpty(iconEntity.feedback_result) 
                    && iconEntity.feedback_result.trim().equals(type_id))) {
                    viewHolder.optionButton1.setChecked(true);
                }
                viewHolder.optionButton1.setVisibility(View.VISIBLE);
                viewHolder.optionButton1.setText(typeName);
            }

            // The second to fifth options follow the same checking and labelling rule, each
            // guarded by the list size.
            if (typeList.size() > 1) {
                String typeName = typeList.get(1).type_name;
                String type_id = typeList.get(1).type_id;
                if((TextUtils.isEmpty(iconEntity.feedback_result)
                    && typeName.equals(context.getString(R.string.parent_does_not_apply_str)))
                    ||(!TextUtils.isEmpty(iconEntity.feedback_result)
                    && iconEntity.feedback_result.trim().equals(type_id))) {
                    viewHolder.optionButton2.setChecked(true);
                }
                viewHolder.optionButton2.setVisibility(View.VISIBLE);
                viewHolder.optionButton2.setText(typeName);
            }

            if (typeList.size() > 2) {
                String typeName = typeList.get(2).type_name;
                String type_id = typeList.get(2).type_id;
                if((TextUtils.isEmpty(iconEntity.feedback_result)
                    && typeName.equals(context.getString(R.string.parent_does_not_apply_str)))
                    ||(!TextUtils.isEmpty(iconEntity.feedback_result)
                    && iconEntity.feedback_result.trim().equals(type_id))) {
                    viewHolder.optionButton3.setChecked(true);
                }
                viewHolder.optionButton3.setVisibility(View.VISIBLE);
                viewHolder.optionButton3.setText(typeName);
            }
            if (typeList.size() > 3) {
                String typeName = typeList.get(3).type_name;
                String type_id = typeList.get(3).type_id;
                if((TextUtils.isEmpty(iconEntity.feedback_result)
                    && typeName.equals(context.getString(R.string.parent_does_not_apply_str)))
                    ||(!TextUtils.isEmpty(iconEntity.feedback_result)
                    && iconEntity.feedback_result.trim().equals(type_id))) {
                    viewHolder.optionButton4.setChecked(true);
                }
                viewHolder.optionButton4.setVisibility(View.VISIBLE);
                viewHolder.optionButton4.setText(typeName);
            }
            // Entries past index 4 have no button and are never shown.
            if (typeList.size() > 4) {
                String typeName = typeList.get(4).type_name;
                String type_id = typeList.get(4).type_id;
                if((TextUtils.isEmpty(iconEntity.feedback_result)
                   && typeName.equals(context.getString(R.string.parent_does_not_apply_str)))
                    ||(!TextUtils.isEmpty(iconEntity.feedback_result)
                    && iconEntity.feedback_result.trim().equals(type_id))){
                    viewHolder.optionButton5.setChecked(true);
                }
                viewHolder.optionButton5.setVisibility(View.VISIBLE);
                viewHolder.optionButton5.setText(typeName);
            }


            if (iconEntity.hasLeaf()) { // 有子节点 显示"进入下一级"图标
                viewHolder.arrow.setVisibility(View.VISIBLE);
                viewHolder.arrow.setOnClickListener(new ArrowClickListener(this, position));
            } else { // 没有子节点 显示透明图标
                // INVISIBLE rather than GONE keeps the arrow's space, so rows with and without
                // children stay aligned.
                viewHolder.arrow.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and does not attach, because the RecyclerView adds
        // the view itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.fb_appraise_fragment_item, parent, false);
        return new AppraiseViewHolder(view);
    }

    private static class AppraiseViewHolder extends ViewHolder {
        private ImageView icon;
        private TextView title;
        private RadioGroup radioGroup;
        private RadioButton optionButton1;
        private RadioButton optionButton2;
        private RadioButton optionButton3;
        private RadioButton optionButton4;
        private RadioButton optionButton5;

        private ImageView arrow;

        public AppraiseViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.fb_appraise_item_icon_id);
            title = (TextView) itemView.findViewById(R.id.fb_appraise_item_icon);
            radioGroup = (RadioGroup) itemView.findViewById(R.id.fb_appraise_item_radiogroup);

            arrow = (ImageView) itemView.findViewById(R.id.org_fb_appraise_arrows);

            optionButton1 = (RadioButton) itemView.findViewById(R.id.fb_appraise_item_radio_01);
            optionButton2 = (RadioButton) itemView.findViewById(R.id.fb_appraise_item_radio_02);
            optionButton3 = (RadioButton) itemView.findViewById(R.id.fb_appraise_item_radio_03);
            optionButton4 = (RadioButton) itemView.findViewById(R.id.fb_appraise_item_radio_04);
            optionButton5 = (RadioButton) itemView.findViewById(R.id.fb_appraise_item_radio_05);
        }
    }
}
