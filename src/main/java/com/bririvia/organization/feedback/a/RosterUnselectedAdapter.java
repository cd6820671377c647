/*
 * Shows the roster members as a row of avatars only. Every row gets the same click handler, which
 * opens the detail screen for the whole list rather than for the tapped member. The Activity is
 * kept because OpenDetailListener needs it to start that screen.
 */
package com.bririvia.organization.feedback.a;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bririvia.Model.CallInfo;
import com.bririvia.Model.Roster;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class RosterUnselectedAdapter extends BaseRecyclerAdapter {
    List<Roster> rosters;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Package-visible so OpenDetailListener can pass it when starting the detail screen.
     */
    Activity activity;

    public RosterUnselectedAdapter(Activity activity, List<Roster> list, CallInfo callInfo) {
        super(null, null);
        this.context = activity;
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rosters = list;
    }

    @Override
    protected int getCount() {
        return rosters != null ? rosters.size() : 0;
    }

    @Override
    protected void getView(ViewHolder holder, final int position) {
        if (holder == null) {
            return;
        }
        if (holder instanceof ChoiceOkViewHolder) {
            ChoiceOkViewHolder viewHolder = (ChoiceOkViewHolder) holder;
            // Expects position to be within rosters.
            Roster roster = rosters.get(position);
            // A null entry falls back to an empty URL.
            String url = roster == null ? "" : roster.user_img;
            ImageLoaderUtil.displayImage3(context, url,
                    viewHolder.avatar, R.drawable.default_avatar,R.drawable.default_avatar);
            // The handler ignores position, so every row opens the same list.
            holder.itemView.setOnClickListener(new OpenDetailListener(this));
        }
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fb_add_choice_ok_item, parent, false);
        return new ChoiceOkViewHolder(view);
    }

    private static class ChoiceOkViewHolder extends ViewHolder {
        private ImageView avatar;

        public ChoiceOkViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.ok_item_avatar_iv);
        }
    }
}
