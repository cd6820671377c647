/*
 * String keys shared by the chat code: pseudo-usernames that mark the special new-friends, group,
 * chat-room and robot entries in the contact list, names of message attributes, and type strings
 * that can appear as attribute values. IM_LoginUtils.initializeContacts stores three of the
 * pseudo-usernames as contact usernames.
 */
package com.bririvia.wutopon.easemob;

public class Constant {

	public static final String ACCOUNT_REMOVED = "account_removed";

	/**
	 * These values are stored as usernames of IMUserEntity rows, so a real account with the same
	 * name would collide with them.
	 */
	public static final String NEW_FRIENDS_USERNAME = "item_new_friends";  //好友申请等信息
	public static final String GROUP_USERNAME = "item_groups";  //群聊消息
	public static final String CHAT_ROOM = "item_chatroom";  //聊天室消息
	public static final String CHAT_ROBOT = "item_robots";  //机器人消息

	public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
	public static final String MESSAGE_ATTR_IS_VIDEO_CALL= "is_video_call";
	public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
	
	public static final String ATTRIBUTE_JSON = "attributeJson";
	public static final String ATTRIBUTE_CODE = "code";
	public static final String ATTRIBUTE_NICK_NAME_SEND_KEY = "im_send_nickName";
	public static final String ATTRIBUTE_NICK_NAME_RECEIVE_KEY = "im_receive_nickName";
	public static final String ATTRIBUTE_AVATAR_SEND_KEY = "im_send_Avatar";
	public static final String ATTRIBUTE_AVATAR_RECEIVE_KEY = "im_receive_Avatar";

	/**
	 * Each of these five is a value kind, not a key, such as a system message or an invitation
	 * from a teacher or a parent.
	 */
	public static final String ATTRIBUTE_NORMAL_SYSTEM_STRING = "SYSTEM_MESSAGE";
	public static final String ATTRIBUTE_TEACHER_INVITE_STRING = "TEACHER_INVITE";
	public static final String ATTRIBUTE_PARENTS_INVITE_STRING = "PARENT_INVITE";
	public static final String ATTRIBUTE_FEEDBACK_STRING = "FEEDBACK_IMAGE";
	public static final String ATTRIBUTE_CLASS_ROOM_STRING = "CLASS_ROOM";
}
