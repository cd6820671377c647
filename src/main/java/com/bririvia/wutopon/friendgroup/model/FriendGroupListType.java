package com.bririvia.wutopon.friendgroup.model;

import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

// Gson type token for deserializing a list of entities
final class FriendGroupListType extends TypeToken<LinkedList<FriendGroupEntity>> {
}
