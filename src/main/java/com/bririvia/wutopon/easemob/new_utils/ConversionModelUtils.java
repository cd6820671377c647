/*
 * Converts between the com.easemob chat SDK types and the app's own IM model types, field by
 * field, in both directions. The forward methods build IM groups, rooms, contacts, conversations,
 * messages and bodies from their EM counterparts. getIMConversationEntity converts each message
 * through getIMMessageEntity, which calls getIMMessageBody and getIMContactEntity. The reverse
 * pair, getEMMessage and getMessageBody, rebuild an EMMessage and its body from an
 * IMMessageEntity. Nicknames, avatars and an optional code/JSON pair travel as string attributes,
 * written under the same keys the forward conversion reads; all methods are static and keep no
 * state.
 */
package com.bririvia.wutopon.easemob.new_utils;

import android.os.Parcel;
import android.text.TextUtils;

import com.easemob.chat.EMChatRoom;
import com.easemob.chat.EMContact;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.chat.EMMessage.Direct;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.LocationMessageBody;
import com.easemob.chat.MessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMChatGroup;
import com.bririvia.wutopon.easemob.new_model.IMChatRoom;
import com.bririvia.wutopon.easemob.new_model.IMContactEntity;
import com.bririvia.wutopon.easemob.new_model.IMConversationEntity;
import com.bririvia.wutopon.easemob.new_model.IMConversationEntity.IMConversationType;
import com.bririvia.wutopon.easemob.new_model.IMFileMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMImageMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMLocationMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMMessageEntity;
import com.bririvia.wutopon.easemob.new_model.IMMessageEntity.Type;
import com.bririvia.wutopon.easemob.new_model.IMTextMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMVideoMessageBody;
import com.bririvia.wutopon.easemob.new_model.IMVoiceMessageBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * IM实体转换工具：将第三方实体对象转换成自定义类型对象。
 * 如:EMMessage---> IMMessageEntity
 * 也将自定义类型对象转换成第三方实体来类型对象,
 * 如IMMessageEntity-->EMMessage
 */
public class ConversionModelUtils
{
    /**
     * Builds an IMChatGroup from the group's eid and username, then copies its flags, owner,
     * members, size limits and block state one setter at a time; a null group throws
     * NullPointerException on the first call.
     */
    public static IMChatGroup getIMChatGroup(EMGroup group)
    {
        IMChatGroup imGroup = new IMChatGroup(group.getEid(), group.getUsername());
        imGroup.setIsPublic(group.isPublic());
        imGroup.setAllowInvites(group.isAllowInvites());
        imGroup.setMembersOnly(group.isMembersOnly());
        imGroup.setDescription(group.getDescription());
        imGroup.setOwner(group.getOwner());
        imGroup.setMembers(group.getMembers());
        imGroup.setLastModifiedTime(group.getLastModifiedTime());
        imGroup.setMaxUsers(group.getMaxUsers());
        imGroup.setAffiliationsCount(group.getAffiliationsCount());
        imGroup.setMsgBlocked(group.isMsgBlocked());
        return imGroup;
    }


    /**
     * Same pattern as getIMChatGroup for a chat room; the public, invite and members-only flags
     * are not copied for rooms.
     */
    public static IMChatRoom getIMChatRoom(EMChatRoom room)
    {
        IMChatRoom imRoom = new IMChatRoom(room.getEid(), room.getUsername());
        imRoom.setDescription(room.getDescription());
        imRoom.setOwner(room.getOwner());
        imRoom.setMembers(room.getMembers());
        imRoom.setLastModifiedTime(room.getLastModifiedTime());
        imRoom.setMaxUsers(room.getMaxUsers());
        imRoom.setAffiliationsCount(room.getAffiliationsCount());
        imRoom.setMsgBlocked(room.isMsgBlocked());
        return imRoom;
    }

    /**
     * Copies only eid, username and nick; avatorUrl is left at its default here and is filled in
     * by getIMMessageEntity for message senders and receivers.
     */
    public static IMContactEntity getIMContactEntity(EMContact contact)
    {
        IMContactEntity entity = new IMContactEntity();
        entity.imId = contact.getEid();
        entity.username = contact.getUsername();
        entity.nick = contact.getNick();
        return entity;
    }

    /**
     * Snapshots the unread and total counts and the group flag, maps the conversation type, then
     * converts every stored message.
     */
    public static IMConversationEntity getIMConversationEntity(EMConversation conversation)
    {
        IMConversationEntity entity = new IMConversationEntity();
        entity.unreadMsgCount = conversation.getUnreadMsgCount();
        entity.username = conversation.getUserName();
        entity.isGroup = conversation.isGroup();
        entity.msgCount = conversation.getAllMsgCount();
        // Maps the five listed conversation types one to one; any other type leaves entity.type at
        // whatever IMConversationEntity initialises it to.
        if (conversation.getType() == EMConversationType.Chat)
        {
            entity.type = IMConversationType.Chat;
        }
        else if (conversation.getType() == EMConversationType.GroupChat)
        {
            entity.type = IMConversationType.GroupChat;
        }
        else if (conversation.getType() == EMConversationType.ChatRoom)
        {
            entity.type = IMConversationType.ChatRoom;
        }
        else if (conversation.getType() == EMConversationType.DiscussionGroup)
        {
            entity.type = IMConversationType.DiscussionGroup;
        }
        else if (conversation.getType() == EMConversationType.HelpDesk)
        {
            entity.type = IMConversationType.HelpDesk;
        }
        // Messages are converted in the order getAllMessages returns them, so a conversation
        // holding 3 messages yields a list of 3 IMMessageEntity objects in the same order; a
        // conversation with no messages yields an empty list, not null.
        entity.messages = new ArrayList<IMMessageEntity>();
        List<EMMessage> emMsgs = conversation.getAllMessages();
        for (EMMessage emMsg : emMsgs)
        {
            entity.messages.add(getIMMessageEntity(emMsg));
        }

        return entity;
    }


    /**
     * Chooses the IM body class from the runtime class of the EM body and copies its fields;
     * returns null for a null body or for a body matching none of the branches below.
     */
    public static IMMessageBody getIMMessageBody(MessageBody ebody)
    {
        IMMessageBody body = null;
        if (ebody != null)
        {
            if (ebody instanceof TextMessageBody)
            {
                TextMessageBody txtb = (TextMessageBody) ebody;
                body = new IMTextMessageBody(txtb.getMessage());
            }
            else if (ebody instanceof ImageMessageBody)
            {
                // Copies the file name, remote and local urls, secret, the send-original flag and
                // the thumbnail url and secret.
                ImageMessageBody imgb = (ImageMessageBody) ebody;
                IMImageMessageBody imbody = new IMImageMessageBody();
                body = imbody;
                imbody.setFileName(imgb.getFileName());
                imbody.setRemoteUrl(imgb.getRemoteUrl());
                imbody.setLocalUrl(imgb.getLocalUrl());
                imbody.setSecret(imgb.getSecret());
                imbody.setSendOriginalImage(imgb.isSendOriginalImage());
                imbody.setThumbnailSecret(imgb.getThumbnailSecret());
                imbody.setThumbnailUrl(imgb.getThumbnailUrl());
            }
            else if (ebody instanceof VideoMessageBody)
            {
                // After the four file setters, the video-specific values are assigned straight
                // into public fields of IMVideoMessageBody rather than through setters.
                VideoMessageBody vdb = (VideoMessageBody) ebody;
                IMVideoMessageBody vbody = new IMVideoMessageBody();
                body = vbody;
                vbody.setFileName(vdb.getFileName());
                vbody.setRemoteUrl(vdb.getRemoteUrl());
                vbody.setLocalUrl(vdb.getLocalUrl());
                vbody.setSecret(vdb.getSecret());
                vbody.length = vdb.getLength();
                vbody.thumbnailUrl = vdb.getThumbnailUrl();
                vbody.localThumb = vdb.getLocalThumb();
                vbody.thumbnailSecret = vdb.getThumbnailSecret();
                vbody.file_length = vdb.getVideoFileLength();
            }
            else if (ebody instanceof VoiceMessageBody)
            {
                // Voice fields are all assigned directly as public fields, none through setters.
                VoiceMessageBody vmb = (VoiceMessageBody) ebody;
                IMVoiceMessageBody vbody = new IMVoiceMessageBody();
                body = vbody;
                vbody.length = vmb.getLength(); // 时长
                vbody.fileName = vmb.getFileName();
                vbody.remoteUrl = vmb.getRemoteUrl();
                vbody.localUrl = vmb.getLocalUrl();
                vbody.secret = vmb.getSecret();
            }
            else if (ebody instanceof LocationMessageBody)
            {
                // Location bodies carry no file data; address, latitude and longitude all go
                // through the constructor.
                LocationMessageBody lmb = (LocationMessageBody) ebody;
                IMLocationMessageBody lbody = new IMLocationMessageBody(lmb.getAddress(), lmb.getLatitude(), lmb.getLongitude());
                body = lbody;
            }
            else if (ebody instanceof FileMessageBody)
            {
                // Tested after the image, video, voice and location branches, so it only receives
                // file bodies none of those matched; only the four common file fields are copied.
                FileMessageBody fmb = (FileMessageBody) ebody;
                IMFileMessageBody fbody = new IMFileMessageBody();

                body = fbody;
                fbody.fileName = fmb.getFileName();
                fbody.remoteUrl = fmb.getRemoteUrl();
                fbody.localUrl = fmb.getLocalUrl();
                fbody.secret = fmb.getSecret();

            }
        }
        return body;
    }

    /**
     * Converts one message: picks the entity type, copies an optional code attribute pair,
     * direction, status, chat type, body, flags and the sender and receiver contacts. A null
     * argument still returns a TXT entity with none of these fields set, so callers never get null
     * back.
     */
    public static IMMessageEntity getIMMessageEntity(EMMessage emMessage)
    {
        // This TXT default is kept when the EM type matches none of the branches below.
        IMMessageEntity msg = new IMMessageEntity(Type.TXT);
        if (emMessage != null)
        {
            if (emMessage.getType() == EMMessage.Type.TXT)
            {
                msg = new IMMessageEntity(Type.TXT);
            }
            else if (emMessage.getType() == EMMessage.Type.IMAGE)
            {
                msg = new IMMessageEntity(Type.IMAGE);
            }
            else if (emMessage.getType() == EMMessage.Type.VIDEO)
            {
                msg = new IMMessageEntity(Type.VIDEO);
            }
            else if (emMessage.getType() == EMMessage.Type.LOCATION)
            {
                msg = new IMMessageEntity(Type.LOCATION);
            }
            else if (emMessage.getType() == EMMessage.Type.VOICE)
            {
                msg = new IMMessageEntity(Type.VOICE);
            }
            else if (emMessage.getType() == EMMessage.Type.FILE)
            {
                msg = new IMMessageEntity(Type.FILE);
            }
            else if (emMessage.getType() == EMMessage.Type.CMD)
            {
                msg = new IMMessageEntity(Type.CMD);
            }

            // The "code" attribute defaults to an empty string when absent, so TextUtils.isEmpty
            // treats a missing and an empty code alike; attributeJson is only read when a code is
            // present, again defaulting to "".
            String code = emMessage.getStringAttribute("code", "");

            if (!TextUtils.isEmpty(code))
            {
                if (msg == null)
                {
                    msg = new IMMessageEntity(Type.ATTRIBUTE);
                }
                msg.attributeCode = code;
                msg.attributeJson = emMessage.getStringAttribute("attributeJson", "");
            }
            // Any direction other than RECEIVE, including null, becomes SEND.
            if (emMessage.direct == Direct.RECEIVE)
            {
                msg.direct = IMMessageEntity.Direct.RECEIVE;
            }
            else
            {
                msg.direct = IMMessageEntity.Direct.SEND;
            }

            // Statuses map by name; a status not listed leaves msg.status at the value the entity
            // was created with.
            if (emMessage.status == EMMessage.Status.SUCCESS)
            {
                msg.status = IMMessageEntity.Status.SUCCESS;
            }
            else if (emMessage.status == EMMessage.Status.FAIL)
            {
                msg.status = IMMessageEntity.Status.FAIL;
            }
            else if (emMessage.status == EMMessage.Status.INPROGRESS)
            {
                msg.status = IMMessageEntity.Status.INPROGRESS;
            }
            else if (emMessage.status == EMMessage.Status.CREATE)
            {
                msg.status = IMMessageEntity.Status.CREATE;
            }

            // Chat types map by name the same way; an unlisted one leaves msg.chatType unset here.
            if (emMessage.getChatType() == ChatType.Chat)
            {
                msg.chatType = IMMessageEntity.ChatType.Chat;
            }
            else if (emMessage.getChatType() == ChatType.GroupChat)
            {
                msg.chatType = IMMessageEntity.ChatType.GroupChat;
            }
            else if (emMessage.getChatType() == ChatType.ChatRoom)
            {
                msg.chatType = IMMessageEntity.ChatType.ChatRoom;
            }

            // The body can be null when the EM message has no body or one whose class
            // getIMMessageBody does not map.
            msg.body = ConversionModelUtils.getIMMessageBody(emMessage.getBody());

            msg.msgId = emMessage.getMsgId();
            msg.isAcked = emMessage.isAcked();
            msg.isDelivered = emMessage.isDelivered();
            msg.msgTime = emMessage.getMsgTime();
            msg.progress = emMessage.progress;
            msg.unread = emMessage.isUnread();
            // offline is set to false for every converted message, whatever the source holds.
            msg.offline = false;
            msg.isListened = emMessage.isListened();
            msg.error = emMessage.getError();
            // Contacts are built from the raw from and to ids only; their nick and avatorUrl are
            // then overwritten below from the message attributes.
            msg.from = ConversionModelUtils.getIMContactEntity(new EMContact(emMessage.getFrom()));
            msg.to = ConversionModelUtils.getIMContactEntity(new EMContact(emMessage.getTo()));

            // A non-empty nickname returned by IMHelpUtils takes priority over the sender nickname
            // stored on the message.
            String systemNickname = IMHelpUtils.getInstance().getSystemNickNameFrom(emMessage);
            // 系统通知处理
            if (TextUtils.isEmpty(systemNickname))
            {
                // Falls back to the sender id: a message from "u100" with no im_send_nickName
                // attribute and no system nickname ends up with from.nick "u100".
                msg.from.nick = emMessage.getStringAttribute("im_send_nickName", emMessage.getFrom());
            }
            else
            {
                msg.from.nick = systemNickname;
            }

            // The receiver nick falls back to the receiver id the same way; both avatars fall back
            // to an empty string, so they are never null after this.
            msg.to.nick = emMessage.getStringAttribute("im_receive_nickName", emMessage.getTo());
            msg.from.avatorUrl = emMessage.getStringAttribute("im_send_Avatar", "");
            msg.to.avatorUrl = emMessage.getStringAttribute("im_receive_Avatar", "");

        }
        return msg;
    }

    /**
     * Inverse of getIMMessageEntity: creates a send or receive EMMessage, copies status, chat
     * type, id, time and flags, writes the profile attributes and attaches the converted body;
     * returns null only for a null input. The entity's to contact must be non-null, and from must
     * be too, because its nick and avatorUrl are written as attributes.
     */
    public static EMMessage getEMMessage(IMMessageEntity emMessage)
    {
        EMMessage msg = null;
        if (emMessage != null)
        {
            // Types without a branch below fall back to TXT, so an ATTRIBUTE entity is rebuilt as
            // a TXT message.
            EMMessage.Type type = EMMessage.Type.TXT;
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

            // Only the receive path sets the sender explicitly; the send path leaves from as
            // createSendMessage set it. Both paths set the receipt to the receiver's username.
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

            // A status not listed leaves msg.status as the create call set it.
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
            // Copies the id, time, acked, delivered, progress, unread and listened values back;
            // error and offline are not carried over.
            msg.setMsgId(emMessage.msgId);
            msg.isAcked = emMessage.isAcked;
            msg.isDelivered = emMessage.isDelivered;
            msg.setMsgTime(emMessage.msgTime);
            msg.progress = emMessage.progress;
            msg.setUnread(emMessage.unread);

            msg.setListened(emMessage.isListened);

            // These four keys are the ones getIMMessageEntity reads, so a round trip keeps
            // nicknames and avatars; they are written unconditionally.
            msg.setAttribute("im_send_nickName", emMessage.from.nick);
            msg.setAttribute("im_receive_nickName", emMessage.to.nick);
            msg.setAttribute("im_send_Avatar", emMessage.from.avatorUrl);
            msg.setAttribute("im_receive_Avatar", emMessage.to.avatorUrl);

            // code and attributeJson are only attached when non-empty, matching the read side,
            // which turns a missing key into "".
            if (!TextUtils.isEmpty(emMessage.attributeCode))
            {
                msg.setAttribute("code", emMessage.attributeCode);
            }

            if (!TextUtils.isEmpty(emMessage.attributeJson))
            {
                msg.setAttribute("attributeJson", emMessage.attributeJson);
            }

            // getMessageBody returns null for a null or unmapped body, and that result is passed
            // to addBody as it is.
            msg.addBody(getMessageBody(emMessage.body));

        }

        return msg;
    }

    /**
     * Inverse of getIMMessageBody: chooses the EM body class from the IM body's runtime class and
     * copies the fields back; returns null for a null body or one matching no branch.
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
                // Copies the shared file fields, the thumbnail url, local thumb and thumbnail
                // secret, and the video file length through setters.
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
                // The voice body is constructed from a File on the local path plus the length, so
                // getLocalUrl must be non-null, since new File(null) throws NullPointerException;
                // the setters below then set the file name, urls and secret from the stored
                // values.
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
                // Location bodies are rebuilt entirely through the constructor from address,
                // latitude and longitude.
                eMessageBody = new LocationMessageBody(lbody.getAddress(), lbody.getLatitude(), lbody.getLongitude());
            }
            else if (body instanceof IMFileMessageBody)
            {
                IMFileMessageBody iBody = (IMFileMessageBody) body;
                // FileMessageBody is instantiated through an anonymous subclass that supplies the
                // two Parcelable methods: describeContents reports no special contents and
                // writeToParcel writes nothing to the parcel.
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
                // Only the four common file fields are copied back, mirroring the forward file
                // branch.
                itg.setFileName(iBody.getFileName());
                itg.setRemoteUrl(iBody.getRemoteUrl());
                itg.setLocalUrl(iBody.getLocalUrl());
                itg.setSecret(iBody.getSecret());

            }
        }
        return eMessageBody;
    }
}
