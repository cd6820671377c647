/*
 * Binds the chat's message list to rows. Sent and received rows use two view types, so each
 * recycles its own layout. refresh and its variants reload the list from ChatUtils and move the
 * ListView held by ChatActivity. getView fills each row's time line, avatar, nickname, body and
 * send state, then attaches a MessageClickListener to the bubble. The adapter also owns at most
 * one MediaPlayer for voice clips, and playVoice and stopVoice keep it paired with the path being
 * played.
 */
package com.bririvia.wutopon.easemob.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bririvia.wutopon.easemob.Utils.SmileUtils;
import com.bririvia.wutopon.easemob.new_model.IMFileMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMImageMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMLocationMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMMessageEntity;
import com.bririvia.wutopon.easemob.new_model.IMTextMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMVideoMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMVoiceMessageBody;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 聊天消息列表：自己发的消息在右，收到的在左；文字（含表情）、图片、语音、视频、位置、文件各有显示，
 * 点击打开对应的查看界面。A time line is shown above a message more than five minutes after the
 * previous one.
 */
class MessageAdapter extends BaseAdapter {
    /**
     * The two view types must stay 0 and 1, because getViewTypeCount returns 2 and ListView needs
     * every type below that count.
     */
    private static final int VIEW_TYPE_SEND = 0;
    private static final int VIEW_TYPE_RECEIVE = 1;
    /**
     * Five minutes in milliseconds, which is 300000.
     */
    private static final long TIME_GAP = 5 * 60 * 1000L;

    private final ChatActivity activity;
    private final ChatUtils chatUtils;
    private final LayoutInflater inflater;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    /**
     * Starts empty, so getCount is zero before the first refresh.
     */
    private List<IMMessageEntity> messages = new ArrayList<IMMessageEntity>();
    /**
     * Non-null only while a clip has been started and not yet stopped; playingPath holds the path
     * it was started with and is cleared together with it.
     */
    private MediaPlayer voicePlayer;
    private String playingPath;

    MessageAdapter(ChatActivity activity, ChatUtils chatUtils) {
        this.activity = activity;
        this.chatUtils = chatUtils;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Reloads the shown messages and redraws the list.
     */
    public void refresh() {
        // Takes whatever list chatUtils returns. notifyDataSetChanged makes the ListView query the
        // count and rows again.
        messages = chatUtils.getMessages();
        notifyDataSetChanged();
    }

    /**
     * Reloads and scrolls to the newest message.
     */
    public void refreshSelectLast() {
        refresh();
        // Skipped for an empty list, which would otherwise select row -1.
        if (messages.size() > 0) {
            activity.listView.setSelection(messages.size() - 1);
        }
    }

    /**
     * Reloads and scrolls to the given row.
     */
    public void refreshSeekTo(int position) {
        refresh();
        // The caller must pass a row that lies within the freshly reloaded list.
        activity.listView.setSelection(position);
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public IMMessageEntity getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Any message not marked RECEIVE, including the user's own, uses the sent layout.
        return getItem(position).direct == IMMessageEntity.Direct.RECEIVE ? VIEW_TYPE_RECEIVE : VIEW_TYPE_SEND;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IMMessageEntity message = getItem(position);
        ViewHolder holder;
        if (convertView == null) {
            // The layout follows the view type, and ListView recycles views only within one type,
            // so a reused convertView always has the matching layout and holder.
            convertView = inflater.inflate(getItemViewType(position) == VIEW_TYPE_RECEIVE
                    ? R.layout.im_row_received_message : R.layout.im_row_sent_message, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first row always shows its time. Later rows show it only when they are more than
        // 300000 ms after the previous message: messages at 10:00 and 10:04 show no line over the
        // second, but 10:00 and 10:06 do. Exactly five minutes shows none because the comparison
        // is strict.
        if (position == 0 || message.msgTime - getItem(position - 1).msgTime > TIME_GAP) {
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeView.setText(timeFormat.format(new Date(message.msgTime)));
        } else {
            holder.timeView.setVisibility(View.GONE);
        }

        boolean received = message.direct == IMMessageEntity.Direct.RECEIVE;
        // the sender's avatar: the peer's on the left, one's own on the right
        String avatar = message.from != null ? message.from.avatorUrl : null;
        ImageLoaderUtil.displayImage3(activity, avatar, holder.avatarView, R.drawable.im_default_avatar, R.drawable.im_default_avatar);
        // The nickname appears only on received rows that have a sender; own rows and sender-less
        // rows hide it so recycled rows lose any old name.
        if (received && message.from != null) {
            holder.nickView.setVisibility(View.VISIBLE);
            holder.nickView.setText(message.from.nick);
        } else {
            holder.nickView.setVisibility(View.GONE);
        }

        bindBody(holder, message);

        // Own messages still CREATE or INPROGRESS show the spinner, and FAIL shows the status
        // icon. Received rows and all other states show neither. Every branch sets both views, so
        // a recycled row never keeps a stale state.
        if (!received && (message.status == IMMessageEntity.Status.INPROGRESS || message.status == IMMessageEntity.Status.CREATE)) {
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.statusView.setVisibility(View.GONE);
        } else if (!received && message.status == IMMessageEntity.Status.FAIL) {
            holder.progressBar.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.statusView.setVisibility(View.GONE);
        }
        // A fresh listener is bound to this row's message on every bind, replacing the one left
        // from the recycled row.
        holder.bubble.setOnClickListener(new MessageClickListener(this, message));
        return convertView;
    }

    private void bindBody(ViewHolder holder, IMMessageEntity message) {
        // A recycled row may have shown another kind of body, so every body view is hidden first
        // and each branch re-shows only what it needs. A body of any other class leaves the bubble
        // empty.
        holder.contentView.setVisibility(View.GONE);
        holder.imageView.setVisibility(View.GONE);
        holder.voiceView.setVisibility(View.GONE);
        holder.lengthView.setVisibility(View.GONE);
        if (message.body instanceof IMTextMessageBody) {
            holder.contentView.setVisibility(View.VISIBLE);
            // The SPANNABLE buffer type keeps the emoji spans from SmileUtils so they render as
            // images.
            holder.contentView.setText(SmileUtils.getSmiledText(activity, ((IMTextMessageBody) message.body).getMessage()),
                    TextView.BufferType.SPANNABLE);
        } else if (message.body instanceof IMImageMessageBody) {
            IMImageMessageBody body = (IMImageMessageBody) message.body;
            holder.imageView.setVisibility(View.VISIBLE);
            // The picture source is picked in this order: an existing local file, then a non-empty
            // thumbnail URL, then the remote URL.
            String path = fileExists(body.getLocalUrl()) ? body.getLocalUrl()
                    : (!TextUtils.isEmpty(body.getThumbnailUrl()) ? body.getThumbnailUrl() : body.getRemoteUrl());
            ImageLoaderUtil.displayImage3(activity, path, holder.imageView, R.drawable.im_default_image, R.drawable.im_default_image);
        } else if (message.body instanceof IMVideoMessageBody) {
            IMVideoMessageBody body = (IMVideoMessageBody) message.body;
            holder.imageView.setVisibility(View.VISIBLE);
            // Uses the local thumbnail when that file exists, otherwise the thumbnail URL.
            String thumb = fileExists(body.getLocalThumb()) ? body.getLocalThumb() : body.getThumbnailUrl();
            ImageLoaderUtil.displayImage3(activity, thumb, holder.imageView, R.drawable.im_default_image, R.drawable.im_default_image);
            holder.lengthView.setVisibility(View.VISIBLE);
            // lengthView is shared: it carries the video length here and the voice length below,
            // and stays hidden for the other kinds.
            holder.lengthView.setText(activity.getString(R.string.im_video_length, body.getLength()));
        } else if (message.body instanceof IMVoiceMessageBody) {
            holder.voiceView.setVisibility(View.VISIBLE);
            holder.lengthView.setVisibility(View.VISIBLE);
            holder.lengthView.setText(activity.getString(R.string.im_voice_length, ((IMVoiceMessageBody) message.body).getLength()));
        } else if (message.body instanceof IMLocationMessageBody) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(activity.getString(R.string.im_location_prefix, ((IMLocationMessageBody) message.body).getAddress()));
        } else if (message.body instanceof IMFileMessageBody) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(activity.getString(R.string.im_file_prefix, ((IMFileMessageBody) message.body).getFileName()));
        }
    }

    /**
     * False for a null or empty path as well as for a missing file; MessageClickListener also uses
     * it before playing voice.
     */
    static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Gives the row listeners a Context for starting viewers and showing toasts.
     */
    Context getContext() {
        return activity;
    }

    /**
     * Plays a voice clip, stopping the one playing before; the clip playing is stopped instead when
     * it is tapped again.
     */
    void playVoice(String path) {
        // The comparison must happen before stopVoice, which clears playingPath. Tapping the clip
        // that is playing therefore only stops it, and tapping another clip stops the current one
        // and starts the new one.
        boolean same = voicePlayer != null && path.equals(playingPath);
        stopVoice();
        if (same) {
            return;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            // prepare is synchronous, so start can follow directly; both setDataSource and prepare
            // can throw IOException.
            player.prepare();
            player.setOnCompletionListener(new VoiceCompletionListener(this));
            player.start();
            // The fields are set only after start succeeds, so a failed clip leaves no player
            // recorded.
            voicePlayer = player;
            playingPath = path;
        } catch (IOException e) {
            // The unused player is released; the fields were already cleared by the stopVoice call
            // above.
            player.release();
        }
    }

    void stopVoice() {
        if (voicePlayer != null) {
            // Also called when a clip finishes, which lets the next tap on the same path start it
            // again instead of stopping it.
            voicePlayer.release();
            voicePlayer = null;
            playingPath = null;
        }
    }

    /**
     * Looked up once per inflated row and kept in the view's tag, so recycled rows skip
     * findViewById. Both row layouts must contain every one of these ids.
     */
    static class ViewHolder {
        final TextView timeView;
        final ImageView avatarView;
        final TextView nickView;
        final View bubble;
        final TextView contentView;
        final ImageView imageView;
        final ImageView voiceView;
        final TextView lengthView;
        final ProgressBar progressBar;
        final ImageView statusView;

        ViewHolder(View view) {
            timeView = (TextView) view.findViewById(R.id.tv_msg_time);
            avatarView = (ImageView) view.findViewById(R.id.iv_userhead);
            nickView = (TextView) view.findViewById(R.id.tv_usernick);
            bubble = view.findViewById(R.id.msg_bubble);
            contentView = (TextView) view.findViewById(R.id.tv_chatcontent);
            imageView = (ImageView) view.findViewById(R.id.iv_chatimage);
            voiceView = (ImageView) view.findViewById(R.id.iv_voice);
            lengthView = (TextView) view.findViewById(R.id.tv_length);
            progressBar = (ProgressBar) view.findViewById(R.id.pb_sending);
            statusView = (ImageView) view.findViewById(R.id.msg_status);
        }
    }
}
