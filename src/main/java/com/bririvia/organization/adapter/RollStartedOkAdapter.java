/*
 * Shows the avatars of a list of SignInfo records and makes every row open OrgRollDetailsActivity
 * for one shared CallInfo, after which the hosting activity is finished. The activity and callInfo
 * fields are package-visible for RollStartedOkClickListener. Header and footer views go to
 * BaseRecyclerAdapter.
 */
package com.bririvia.organization.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bririvia.Model.CallInfo;
import com.bririvia.Model.SignInfo;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class RollStartedOkAdapter extends BaseRecyclerAdapter {

    private List<SignInfo> signInfos;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Same object as context, kept as an Activity so the click listener can call finish on it.
     */
    Activity activity;
    /**
     * One CallInfo serves the whole list; a tap on any row opens details for it, whatever the
     * position.
     */
    CallInfo callInfo;

    public RollStartedOkAdapter(Activity context, List<SignInfo> objectList, CallInfo callInfo, View header, View footer) {
        super(header, footer);
        this.context = context;
        this.activity = context;
        inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        this.signInfos = objectList;
        this.callInfo = callInfo;
    }

    @Override
    protected int getCount() {
        // A null list yields zero rows.
        return (signInfos == null ? 0 : signInfos.size());
    }

    @Override
    protected void getView(ViewHolder holder, int position) {
        if (holder == null || !(holder instanceof RollStartedOkViewHolder)) return;
        RollStartedOkViewHolder viewHolder = (RollStartedOkViewHolder) holder;

        SignInfo info = signInfos.get(position);
        //头像
        ImageLoaderUtil.displayImage3(context, info == null ?
                "" : info.user_img, viewHolder.avatarView, R.drawable.default_avatar, R.drawable.default_avatar);
        // The listener carries no position because every row leads to the same screen.
        viewHolder.itemView.setOnClickListener(new RollStartedOkClickListener(this));
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.org_roll_started_ok_item, parent, false);
        return new RollStartedOkViewHolder(view);
    }

    private static class RollStartedOkViewHolder extends ViewHolder {
        private ImageView avatarView;


        public RollStartedOkViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.org_roll_started_ok_item_avatar_iv);
        }
    }
}
