package com.bririvia.wutopon.easemob.new_utils;

import android.os.Parcel;
import android.text.TextUtils;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.Type;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.MessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMFileMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMImageMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMLocationMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMMessageEntity;
import com.bririvia.wutopon.easemob.new_model.IMTextMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMVideoMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMVoiceMessageBody;

import java.io.File;

/**
 * IM实体转换工具类: 将自定义类型对象转换成第三方实体来类型对象,
 * 如IMMessageEntity-->EMMessage
 *
 */
public class ConversionModelUtils02
{
    /**
     * Rebuilds an EMMessage from an IMMessageEntity and returns null only for null input.
     * emMessage.to is always read, and emMessage.from for received messages and the nickname
     * attributes, so both must be non-null.
     */
    public static EMMessage getEMMessage(IMMessageEntity emMessage)
    {
        EMMessage msg = null;
        if (emMessage != null)
        {
            // Types with no EMMessage match, such as ATTRIBUTE, fall back to TXT; the code
            // attribute set below still carries the marker.
            Type type = EMMessage.Type.TXT;
            if (emMessage.getType() == IMMessageEntity.Type.TXT)
            {
                type = EMMessage.Type.TXT;
            }
            else if (emMessage.getType() == IMMessageEntity.Type.IMAGE)
            {
                type = EMMessage.Type.IMAGE;
            }
            else if (emMessage.getType() == IMMessageEntity.Type.VIDEO)
            {
                type = EMMessage.Type.VIDEO;
            }
            else if (emMessage.getType() == IMMessageEntity.Type.LOCATION)
            {
                type = EMMessage.Type.LOCATION;
            }
            else if (emMessage.getType() == IMMessageEntity.Type.VOICE)
            {
                type = EMMessage.Type.VOICE;
            }
            else if (emMessage.getType() == IMMessageEntity.Type.FILE)
            {
                type = EMMessage.Type.FILE;
            }
            else if (emMessage.getType() == IMMessageEntity.Type.CMD)
            {
                type = EMMessage.Type.CMD;
            }

            // Only received messages set From. For sent messages the sender is left to what
            // createSendMessage sets.
            if (emMessage.direct == IMMessageEntity.Direct.RECEIVE)
            {
                msg = EMMessage.createReceiveMessage(type);
                msg.setFrom(emMessage.from.username);
                msg.setTo(emMessage.to.username);
                msg.setReceipt(emMessage.to.username);
            }
            else
            {
                msg = EMMessage.createSendMessage(type);
                msg.setTo(emMessage.to.username);
                msg.setReceipt(emMessage.to.username);
            }

            // If the status matches none of the cases, msg keeps the status that the create call
            // gave it.
            if (emMessage.status == IMMessageEntity.Status.SUCCESS)
            {
                msg.status = EMMessage.Status.SUCCESS;
            }
            else if (emMessage.status == IMMessageEntity.Status.FAIL)
            {
                msg.status = EMMessage.Status.FAIL;
            }
            else if (emMessage.status == IMMessageEntity.Status.INPROGRESS)
            {
                msg.status = EMMessage.Status.INPROGRESS;
            }
            else if (emMessage.status == IMMessageEntity.Status.CREATE)
            {
                msg.status = EMMessage.Status.CREATE;
            }

            if (emMessage.chatType == IMMessageEntity.ChatType.Chat)
            {
                msg.setChatType(EMMessage.ChatType.Chat);
            }
            else if (emMessage.chatType == IMMessageEntity.ChatType.GroupChat)
            {
                msg.setChatType(EMMessage.ChatType.GroupChat);
            }
            else if (emMessage.chatType == IMMessageEntity.ChatType.ChatRoom)
            {
                msg.setChatType(EMMessage.ChatType.ChatRoom);
            }
            msg.setMsgId(emMessage.msgId);
            msg.isAcked = emMessage.isAcked;
            msg.isDelivered = emMessage.isDelivered;
            msg.setMsgTime(emMessage.msgTime);
            msg.progress = emMessage.progress;
            msg.setUnread(emMessage.unread);

            msg.setListened(emMessage.isListened);

            // These attribute names must match the keys that
            // ConversionModelUtils.getIMMessageEntity reads back, or a round trip loses nicknames
            // and avatars.
            msg.setAttribute("im_send_nickName", emMessage.from.nick);
            msg.setAttribute("im_receive_nickName", emMessage.to.nick);
            msg.setAttribute("im_send_Avatar", emMessage.from.avatorUrl);
            msg.setAttribute("im_receive_Avatar", emMessage.to.avatorUrl);

            // Empty values are skipped, so the reverse conversion's "" defaults yield the same
            // entity on a round trip.
            if (!TextUtils.isEmpty(emMessage.attributeCode))
            {
                msg.setAttribute("code", emMessage.attributeCode);
            }

            if (!TextUtils.isEmpty(emMessage.attributeJson))
            {
                msg.setAttribute("attributeJson", emMessage.attributeJson);
            }

            // A null body is passed straight to addBody when the body type is unrecognised or
            // absent.
            msg.addBody(getMessageBody(emMessage.body));

        }

        return msg;
    }

    /**
     * Reverse of ConversionModelUtils.getIMMessageBody, returning null for null or unlisted types.
     * IMFileMessageBody is tested last so that the earlier branches take precedence if body
     * subclasses share it.
     */
    public static MessageBody getMessageBody(IMMessageBody body)
    {
        MessageBody eMessageBody = null;
        if (body != null)
        {
            if (body instanceof IMTextMessageBody)
            {
                IMTextMessageBody txt = (IMTextMessageBody) body;
                eMessageBody = new TextMessageBody(txt.getMessage());
            }
            else if (body instanceof IMImageMessageBody)
            {
                IMImageMessageBody imgBody = (IMImageMessageBody) body;
                ImageMessageBody itg = new ImageMessageBody();
                eMessageBody = itg;
                itg.setFileName(imgBody.getFileName());
                itg.setRemoteUrl(imgBody.getRemoteUrl());
                itg.setLocalUrl(imgBody.getLocalUrl());
                itg.setSecret(imgBody.getSecret());
                itg.setSendOriginalImage(imgBody.isSendOriginalImage());
                itg.setThumbnailSecret(imgBody.getThumbnailSecret());
                itg.setThumbnailUrl(imgBody.getThumbnailUrl());
            }
            else if (body instanceof IMVideoMessageBody)
            {
                IMVideoMessageBody vdeoBody = (IMVideoMessageBody) body;
                VideoMessageBody vtg = new VideoMessageBody();
                eMessageBody = vtg;
                vtg.setFileName(vdeoBody.getFileName());
                vtg.setRemoteUrl(vdeoBody.getRemoteUrl());
                vtg.setLocalUrl(vdeoBody.getLocalUrl());
                vtg.setSecret(vdeoBody.getSecret());
                vtg.setThumbnailUrl(vdeoBody.getThumbnailUrl());
                vtg.setLocalThumb(vdeoBody.getLocalThumb());
                vtg.setThumbnailSecret(vdeoBody.getThumbnailSecret());
                vtg.setVideoFileLength(vdeoBody.getVideoFileLength());

            }
            else if (body instanceof IMVoiceMessageBody)
            {
                IMVoiceMessageBody voiceBody = (IMVoiceMessageBody) body;
                // new File throws NullPointerException when the local URL is null, so voice bodies
                // need a local path.
                VoiceMessageBody vttg = new VoiceMessageBody(new File(voiceBody.getLocalUrl()), voiceBody.getLength());
                eMessageBody = vttg;
                vttg.setFileName(voiceBody.getFileName());
                vttg.setRemoteUrl(voiceBody.getRemoteUrl());
                vttg.setLocalUrl(voiceBody.getLocalUrl());
                vttg.setSecret(voiceBody.getSecret());
            }
            else if (body instanceof IMLocationMessageBody)
            {
                IMLocationMessageBody lbody = (IMLocationMessageBody) body;
                eMessageBody = new LocationMessageBody(lbody.getAddress(), lbody.getLatitude(), lbody.getLongitude());
            }
            else if (body instanceof IMFileMessageBody)
            {
                IMFileMessageBody iBody = (IMFileMessageBody) body;
                // An anonymous subclass is used because it overrides the Parcelable methods.
                // writeToParcel writes nothing, so this body's fields are lost if the body is
                // parcelled.
                FileMessageBody itg = new FileMessageBody()
                {
                    @Override
                    public int describeContents()
                    {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags)
                    {
                    }
                };
                eMessageBody = itg;
                itg.setFileName(iBody.getFileName());
                itg.setRemoteUrl(iBody.getRemoteUrl());
                itg.setLocalUrl(iBody.getLocalUrl());
                itg.setSecret(iBody.getSecret());

            }
        }
        return eMessageBody;
    }
}
