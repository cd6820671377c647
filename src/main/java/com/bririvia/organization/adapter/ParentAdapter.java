/*
 * Swipe-to-reveal list adapter for a set of users. Each row shows the user's type name, name,
 * phone and avatar, with a delete button behind the swipe. Single mode keeps one row open at a
 * time, and a constructor flag can turn swiping off for every row. A delete click goes through
 * ParentDeleteListener, which passes the row's bind-time position to the IndexCallback; the
 * adapter itself removes nothing.
 */
package com.bririvia.organization.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;
import com.bririvia.Model.UserInfo;
import com.bririvia.Model.UserType;
import com.bririvia.callback.IndexCallback;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.CircleImageView;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerSwipeAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

public class ParentAdapter extends BaseRecyclerSwipeAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<UserInfo> users;
    /**
     * Applied to each row on bind and fixed after construction, since nothing else assigns it.
     */
    private boolean swipeEnabled = true;
    /**
     * Package-visible so ParentDeleteListener can reach it.
     */
    IndexCallback actionListener;

    public ParentAdapter(Context context, List<UserInfo> users, View headView, View footView, boolean swipe, IndexCallback deleteCallback) {
        super(headView, footView);
        // In the swipe library's Single mode, opening one row closes any other open row.
        setMode(Attributes.Mode.Single);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.users = users;
        this.context = context;
        this.swipeEnabled = swipe;
        actionListener = deleteCallback;
    }

    @Override
    protected int getCount() {
        return users != null ? users.size() : 0;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.SwipeLayout;
    }

    @Override
    protected void getView(final ViewHolder holder, final int position) {
        if (holder == null || !(holder instanceof ParentViewHolder)) {
            return;
        }

        ParentViewHolder parentViewHolder = (ParentViewHolder) holder;
        // Show mode and the swipe flag are reapplied on each bind because holders are recycled
        // across rows.
        parentViewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        parentViewHolder.swipeLayout.setSwipeEnabled(swipeEnabled);
        UserInfo user = users.get(position);
        UserType usertype = new UserType();
        usertype.type_name = user.user_type_name;
        usertype.type_id = user.user_type;
        parentViewHolder.identityText.setText(user.user_type_name);
        parentViewHolder.nameText.setText(user.user_name);
        parentViewHolder.telText.setText(user.user_phone);
        ImageLoaderUtil.displayImage3(this.context, user.user_img, parentViewHolder.avatar, R.drawable.default_avatar, R.drawable.default_avatar);
        // The listener captures the position index, not the user object.
        parentViewHolder.deleteButton.setOnClickListener(new ParentDeleteListener(this, position));
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.org_roster_add_parent_item, parent, false);
        return new ParentViewHolder(view);
    }

    /**
     * Holds the swipe layout, the delete button and the four display views of one user row.
     */
    private static class ParentViewHolder extends ViewHolder {
        private SwipeLayout swipeLayout;
        private View deleteButton;
        private CircleImageView avatar;
        private TextView nameText;
        private TextView identityText;
        private TextView telText;

        public ParentViewHolder(View view) {
            super(view);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.SwipeLayout);
            deleteButton = view.findViewById(R.id.org_roster_add_parent_delete_btn);
            avatar = (CircleImageView) view.findViewById(R.id.org_roster_add_parent_avatar_tv);
            nameText = (TextView) view.findViewById(R.id.org_roster_add_parent_name_tv);
            identityText = (TextView) view.findViewById(R.id.org_roster_add_parent_identity_tv);
            telText = (TextView) view.findViewById(R.id.org_roster_add_parent_tel_tv);
        }
    }


}
