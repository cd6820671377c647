/*
 * Binds a list of UserInfo contacts into recycler rows, with optional header and footer views
 * passed to the base adapter, and shows avatar, name and phone on each row. Rows are grouped by
 * consecutive typeName: the category label appears only where typeName changes from the row above.
 * The list must already be ordered by category for each group to get a single heading. Each row's
 * click listener carries its own UserInfo and either opens a chat or shows a toast.
 */
package com.bririvia.parents.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.Model.UserInfo;
import com.bririvia.wutopon.easemob.activity.ChatActivity;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

/**
 * Parent contacts grouped by category (UserInfo.typeName, e.g. the teachers of one institution):
 * the category title shows on the first row of each group. A tap opens a chat with that contact.
 */
public class ContactAdapter extends BaseRecyclerAdapter {

    private Context context;
    /**
     * Held by reference, so changes made by the caller show on the next bind. A null list is
     * treated as empty by both getCount and getView.
     */
    private List<UserInfo> users;

    public ContactAdapter(Context context, List<UserInfo> users, View headView, View footView) {
        super(headView, footView);
        this.context = context;
        this.users = users;
    }

    @Override
    protected int getCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    protected void getView(ViewHolder holder, int position) {
        // A position at or beyond users.size() is left unbound instead of throwing.
        if (holder == null || users == null || position >= users.size()) {
            return;
        }
        UserInfo item = users.get(position);
        // A null typeName counts as empty, so it never shows a heading. Because preType is
        // normalised the same way, two null categories in a row compare equal.
        String type = item.typeName == null ? "" : item.typeName;
        // Stays null at position 0, so equals fails there and the first row gets a heading
        // whenever its type is non-empty. For example, types A, A, B show headings at rows 0 and
        // 2.
        String preType = null;
        if (position > 0) {
            preType = users.get(position - 1).typeName == null ? "" : users.get(position - 1).typeName;
        }
        TextView catalogView = holder.obtainView(R.id.parents_contact_item_catalog_tv, TextView.class);
        // A new group starts at position 0 and wherever the category differs from the row above.
        if (!type.equals(preType) && !TextUtils.isEmpty(type)) {
            catalogView.setVisibility(View.VISIBLE);
            catalogView.setText(type);
        } else {
            // Set explicitly on every bind, because a recycled holder may still show the heading
            // of an earlier row.
            catalogView.setVisibility(View.GONE);
        }
        ImageLoaderUtil.displayImage3(context, item.user_img,
                holder.obtainView(R.id.parents_contact_item_avatar_iv, ImageView.class),
                R.drawable.default_avatar, R.drawable.default_avatar);
        holder.obtainView(R.id.parents_contact_item_name_tv, TextView.class).setText(item.user_name);
        holder.obtainView(R.id.parents_contact_item_phone_tv, TextView.class).setText(item.user_phone);
        // A new listener on every bind, so a recycled row never opens the chat of the contact it
        // held before.
        holder.itemView.setOnClickListener(new ContactClickListener(item));
    }

    @Override
    protected ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.parents_contact_item, parent, false);
        return new ViewHolder(view);
    }

    private static class ContactClickListener implements View.OnClickListener {
        private final UserInfo userInfo;

        ContactClickListener(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        @Override
        public void onClick(View v) {
            // Users without ring_id have no IM account and cannot be chatted with.
            if (!TextUtils.isEmpty(userInfo.ring_id)) {
                ChatActivity.launch(v.getContext(), userInfo.ring_id, userInfo.user_name, userInfo.user_img);
            } else {
                ToastUtil.show(v.getContext(), "该用户尚未开通消息");
            }
        }
    }
}
