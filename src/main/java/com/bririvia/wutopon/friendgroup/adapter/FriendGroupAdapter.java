/*
 * Binds a list of FriendGroupEntity posts to cards in a header/footer recycler adapter.
 * getViewHolder inflates a card and builds a holder whose delete, praise and comment buttons all
 * share one click listener. getView then fills in the author, organisation, praise state, delete
 * visibility, position tags, text, images, praise names, time and comment rows. The shared
 * praise-and-comment panel is hidden at the start of each bind; bindPraise or bindComments shows
 * it again only when they have something to show. The current user's comments get long-press
 * deletion through ReplyLongClickListener, and other users' comments get a ReplyClickListener.
 */
package com.bririvia.wutopon.friendgroup.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvia.Model.UserInfo;
import com.bririvia.wutopon.easemob.Utils.SmileUtils;
import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.image.TimeUtil;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.CircleImageView;
import com.bririvia.wutopon.widget.MTextView;
import com.bririvia.wutopon.widget.NewFriendGroupImagesLayout;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.List;

/**
 * Describe:
 * 好友圈Adapter
 */

public class FriendGroupAdapter extends BaseRecyclerAdapter {

    /**
     * Looks up every card view once at creation and wires the three action buttons to the caller's
     * single click listener. That listener tells the buttons apart by view id and finds the post
     * through the position tags set in getView.
     */
    public static class FriendGroupItemHolder extends ViewHolder {
        public CircleImageView avatarView;
        public TextView nameView, orgView, timeView;
        public MTextView contentView;
        public NewFriendGroupImagesLayout imagesLayout;
        public CheckBox praiseButton;
        public View deleteButton;
        public View commentButton;
        public TextView praiseView;
        // Read-only cards (ChildItemFragment) hide these: the poster's avatar and the praise and
        // comment buttons.
        public View leadingView, leftButton, rightButton;

        public FriendGroupItemHolder(View itemView, View.OnClickListener clickListener) {
            super(itemView);
            // 头像
            avatarView = (CircleImageView) itemView.findViewById(R.id.friend_group_item_avatar_iv);
            // 姓名
            nameView = (TextView) itemView.findViewById(R.id.friend_group_item_name_tv);
            // 组织
            orgView = (TextView) itemView.findViewById(R.id.friend_group_item_org_tv);
            // 内容
            contentView = (MTextView) itemView.findViewById(R.id.friend_group_item_context_tv);
            // 图片
            imagesLayout = (NewFriendGroupImagesLayout) itemView.findViewById(R.id.friend_group_item_img_layout);
            // 时间
            timeView = (TextView) itemView.findViewById(R.id.friend_group_item_time_tv);
            // 删除
            deleteButton = itemView.findViewById(R.id.friend_group_item_delete_btn);
            // 点赞
            praiseButton = (CheckBox) itemView.findViewById(R.id.friend_group_item_praise_btn);
            // 评论
            commentButton = itemView.findViewById(R.id.friend_group_item_comment_btn);
            // 点赞列表
            praiseView = (TextView) itemView.findViewById(R.id.friend_group_item_praise_tv);
            // These aliases point at the same view objects as avatarView, praiseButton and
            // commentButton, so hiding a view through either name hides the same view.
            leadingView = avatarView;
            leftButton = praiseButton;
            rightButton = commentButton;
            // 删除Click
            deleteButton.setOnClickListener(clickListener);
            // 点赞Click
            praiseButton.setOnClickListener(clickListener);
            // 评论Click
            commentButton.setOnClickListener(clickListener);
        }
    }

    private LayoutInflater inflater;
    /**
     * Held by reference, so the caller's later changes to this list show up after
     * notifyDataSetChanged.
     */
    private List<FriendGroupEntity> entities;
    private View.OnClickListener clickListener;
    /**
     * Package-visible because ReplyLongClickListener builds its confirmation dialog from
     * adapter.context.
     */
    Context context;
    /**
     * Read once in the constructor. Its user_id is turned into a string and compared with post and
     * reply user_id strings; for example, 42 matches "42".
     */
    private UserInfo userInfo;

    public FriendGroupAdapter(Context context, List<FriendGroupEntity> entities, View.OnClickListener clickListener, View headerView, View footerView) {
        super(headerView, footerView);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.entities = entities;
        this.context = context;
        this.clickListener = clickListener;
        userInfo = UserInfo.getInstance(context);
    }

    @Override
    protected int getCount() {
        // A null list counts as no items.
        return entities != null ? entities.size() : 0;
    }

    @Override
    public void getView(ViewHolder holder, final int position) {
        // Out-of-range positions return early and leave the holder showing whatever it was last
        // bound to.
        if (holder == null || entities == null || position >= entities.size()) {
            return;
        }
        // Holders of any other type are left untouched.
        if (!(holder instanceof FriendGroupItemHolder)) {
            return;
        }
        final FriendGroupItemHolder friendGroupItemHolder = (FriendGroupItemHolder) holder;
        final FriendGroupEntity entity = entities.get(position);
        // When the post or its sender is missing, the card shows the default avatar and an empty
        // name, so a recycled card never keeps the previous author.
        if (entity != null && entity.user_send != null) {
            ImageLoaderUtil.displayImage3(context, entity.user_send.user_img, friendGroupItemHolder.avatarView, R.drawable.default_avatar, R.drawable.default_avatar);
            friendGroupItemHolder.nameView.setText(entity.user_send.user_name);
        } else {
            ImageLoaderUtil.displayImage3(context, "", friendGroupItemHolder.avatarView, R.drawable.default_avatar, R.drawable.default_avatar);
            friendGroupItemHolder.nameView.setText("");
        }
        friendGroupItemHolder.orgView.setText(entity.institution == null ? "" : entity.institution.org_name);

        // Checked when the current user has already praised the post.
        friendGroupItemHolder.praiseButton.setChecked(entity.isPraiseByMe(context, String.valueOf(userInfo.user_id)));
        // A checked box is disabled, so this button can add a praise only once and cannot take it
        // back.
        friendGroupItemHolder.praiseButton.setEnabled(!friendGroupItemHolder.praiseButton.isChecked());
        // The delete button is shown only when the post's user_id string equals the current user's
        // id.
        if (entity != null && !TextUtils.isEmpty(entity.user_id) && entity.user_id.equals(String.valueOf(userInfo.user_id))) {
            //是自己发的.显示删除
            friendGroupItemHolder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            //不是自己发的.不显示删除
            friendGroupItemHolder.deleteButton.setVisibility(View.GONE);
        }

        // Each keyed tag uses the button's own resource id as its key and stores the adapter
        // position, so the shared click listener can find the post behind whichever button was
        // pressed.
        friendGroupItemHolder.deleteButton.setTag(friendGroupItemHolder.deleteButton.getId(), position);         //删除按钮的tag
        friendGroupItemHolder.praiseButton.setTag(friendGroupItemHolder.praiseButton.getId(), position); //点赞按钮的tag
        // The plain tag holds the whole card, separately from the keyed position tag set next, so
        // the comment handler can get both the card and the position.
        friendGroupItemHolder.commentButton.setTag(friendGroupItemHolder.itemView);
        friendGroupItemHolder.commentButton.setTag(friendGroupItemHolder.commentButton.getId(), position); //评论按钮的tag
        bindContent(friendGroupItemHolder, entity);                 //绑定内容的View
        friendGroupItemHolder.imagesLayout.setImageList(entity.getImageList()); //绑定图片的View
        // Reset before bindPraise and bindComments because holders are recycled; either may show
        // the panel again, and this call must stay ahead of them or the panel would always end up
        // hidden.
        friendGroupItemHolder.obtainView(R.id.parise_comment_layout).setVisibility(View.GONE);
        bindPraise(friendGroupItemHolder, entity);                   //绑定赞的View
        bindTime(friendGroupItemHolder, entity);                 //绑定时间的View
        bindComments(friendGroupItemHolder, entity);                 //绑定评论列表的View
    }

    /**
     * 绑定时间的View
     *
     * @param holder 容器
     * @param entity 数据
     */
    private void bindTime(ViewHolder holder, FriendGroupEntity entity) {
        // Shows elite_time as a relative time formatted by TimeUtil.
        TextView timeView = holder.obtainView(R.id.friend_group_item_time_tv, TextView.class);
        timeView.setText(TimeUtil.formatRelativeTime(entity.elite_time));
    }

    /**
     * 绑定赞的View
     *
     * @param friendGroupItemHolder 容器
     * @param entity                数据
     */
    private void bindPraise(FriendGroupItemHolder friendGroupItemHolder, FriendGroupEntity entity) {
        // An empty result clears the text and hides the names view, and leaves the panel as
        // getView set it.
        String praiseNamesStr = entity.getPariseAllUserName();
        if (TextUtils.isEmpty(praiseNamesStr)) {
            friendGroupItemHolder.praiseView.setText("");
            friendGroupItemHolder.praiseView.setVisibility(View.GONE);
        } else {
            friendGroupItemHolder.praiseView.setText(praiseNamesStr);
            friendGroupItemHolder.praiseView.setVisibility(View.VISIBLE);
            friendGroupItemHolder.obtainView(R.id.parise_comment_layout).setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定评论列表的View
     *
     * @param holder 容器
     * @param entity 数据
     */
    private void bindComments(ViewHolder holder, FriendGroupEntity entity) {

        LinearLayout commentListLayout = holder.obtainView(R.id.friend_group_item_comment_layout, LinearLayout.class);
        // Recycled holders still carry the previous post's rows, so all rows are removed and the
        // list and divider hidden; they become visible again only once a usable reply is added.
        commentListLayout.removeAllViews();
        commentListLayout.setVisibility(View.GONE);
        holder.obtainView(R.id.comment_divider).setVisibility(View.GONE);

        if (entity != null && entity.list_wt_elite_reply != null && !entity.list_wt_elite_reply.isEmpty()) {
            View commentItemView;

            for (FriendGroupEntity.ReplyModel replyModel : entity.list_wt_elite_reply) {
                // Replies that are null, have no sender or have an empty sender name are skipped,
                // so a list with only such replies keeps the panel hidden.
                if (replyModel == null || replyModel.user_send == null || TextUtils.isEmpty(replyModel.user_send.user_name)) {
                    continue;
                }
                commentListLayout.setVisibility(View.VISIBLE);
                holder.obtainView(R.id.comment_divider).setVisibility(View.VISIBLE);
                holder.obtainView(R.id.parise_comment_layout).setVisibility(View.VISIBLE);
                // A fresh row is inflated for every reply on every bind, so no listeners carry
                // over from earlier binds.
                commentItemView = LayoutInflater.from(commentListLayout.getContext()).inflate(R.layout.friend_group_comment_item, null);
                // The sender name becomes a coloured prefix and reply_content is appended
                // unescaped, so any markup in it is read by Html.fromHtml. For example, name "Li"
                // and reply "hi" give "<font color='#5e7199'>Li:</font>hi".
                String content = "<font color='#5e7199'>" + replyModel.user_send.user_name + ":</font>";
                content += replyModel.reply_content;

                MTextView contentTv = (MTextView) commentItemView.findViewById(R.id.home_comment_detail_comment_item_commentTV);
                // Every "[<o)]" becomes "[(o)]" before HTML parsing, so Html.fromHtml never reads
                // its '<'. The replacement contains no '<', so the loop finishes after one pass.
                while (content.contains("[<o)]")) {
                    content = content.replace("[<o)]", "[(o)]");
                }

                // The parsed HTML passes through SmileUtils.getSmiledText before being set on the
                // row.
                contentTv.setMText(SmileUtils.getSmiledText(holder.itemView.getContext(), Html.fromHtml(content)));
                // The current user's replies carry the reply as their tag and get a long-press
                // listener tied to this post. Other users' replies get a click listener, and
                // replies without a user_id get neither.
                if (!TextUtils.isEmpty(replyModel.user_id) && replyModel.user_id.equals(String.valueOf(userInfo.user_id))) {
                    commentItemView.setTag(replyModel);
                    commentItemView.setOnLongClickListener(new ReplyLongClickListener(this, entity));
                } else if (!TextUtils.isEmpty(replyModel.user_id)) {
                    commentItemView.setTag(replyModel);
                    commentItemView.setOnLongClickListener(null);
                    commentItemView.setOnClickListener(new ReplyClickListener(this));
                } else {
                    commentItemView.setTag(null);
                    commentItemView.setOnLongClickListener(null);
                }
                commentListLayout.addView(commentItemView);
            }
        }
    }

    @Override
    public ViewHolder getViewHolder(ViewGroup parent, int mViewType) {
        // Passing the parent with attachToRoot false gives the card the parent's layout params
        // without attaching it, which the recycler does itself.
        View itemView = inflater.inflate(R.layout.friend_group_item, parent, false);
        FriendGroupItemHolder itemHolder = new FriendGroupItemHolder(itemView, clickListener);
        return itemHolder;
    }

    /**
     * 绑定内容
     *
     * @param friendGroupItemHolder 容器
     * @param entity                数据
     */
    private void bindContent(FriendGroupItemHolder friendGroupItemHolder, FriendGroupEntity entity) {
        // A missing post or empty text hides the view and clears any text left from recycling.
        if (entity == null || TextUtils.isEmpty(entity.content)) {
            friendGroupItemHolder.contentView.setVisibility(View.GONE);
            friendGroupItemHolder.contentView.setMText("");
        } else {
            friendGroupItemHolder.contentView.setVisibility(View.VISIBLE);
            friendGroupItemHolder.contentView.setMText(entity.content);
        }
    }
}
