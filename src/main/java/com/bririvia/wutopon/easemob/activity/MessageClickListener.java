/*
 * Handles a tap on one message bubble, holding the adapter and the message that getView bound. The
 * body's class picks the action. Image, video, location and file bodies open their viewers through
 * static launch or show methods with the adapter's context. Voice plays in place through the
 * adapter. A text body matches no branch, so the tap does nothing.
 */
package com.bririvia.wutopon.easemob.activity;

import android.view.View;
import android.widget.Toast;

import com.bririvia.wutopon.easemob.new_model.IMFileMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMImageMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMLocationMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMMessageEntity;
import com.bririvia.wutopon.easemob.new_model.IMVideoMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMVoiceMessageBody;
import com.bririvia.wutopon.parent.R;

/**
 * Tapping a message bubble: a picture opens full size, a video plays, a voice clip plays (or
 * stops), a location shows on the map, a file opens. Text needs no action.
 */
class MessageClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final IMMessageEntity message;

    MessageClickListener(MessageAdapter adapter, IMMessageEntity message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        if (message.body instanceof IMImageMessageBody) {
            IMImageMessageBody body = (IMImageMessageBody) message.body;
            // Both paths are passed because ShowBigImage shows the local file when it exists and
            // otherwise downloads the remote one.
            ShowBigImage.launch(adapter.getContext(), body.getLocalUrl(), body.getRemoteUrl());
        } else if (message.body instanceof IMVideoMessageBody) {
            IMVideoMessageBody body = (IMVideoMessageBody) message.body;
            ShowVideoActivity.launch(adapter.getContext(), body.getLocalUrl(), body.getRemoteUrl(), body.getFileName());
        } else if (message.body instanceof IMVoiceMessageBody) {
            IMVoiceMessageBody body = (IMVoiceMessageBody) message.body;
            // Voice plays only from a local file and nothing is downloaded here; an empty path or
            // missing file just shows a toast.
            if (MessageAdapter.fileExists(body.getLocalUrl())) {
                // playVoice toggles, so a second tap on the clip that is playing stops it.
                adapter.playVoice(body.getLocalUrl());
            } else {
                Toast.makeText(adapter.getContext(), R.string.im_file_not_found, Toast.LENGTH_SHORT).show();
            }
        } else if (message.body instanceof IMLocationMessageBody) {
            IMLocationMessageBody body = (IMLocationMessageBody) message.body;
            IM_BaiduMapActivity.show(adapter.getContext(), body.getLatitude(), body.getLongitude(), body.getAddress());
        } else if (message.body instanceof IMFileMessageBody) {
            ShowNormalFileActivity.launch(adapter.getContext(), (IMFileMessageBody) message.body);
        }
    }
}
