/*
 * Serializable group of UserInfo contacts filed under one catlog_name string.
 */
package com.bririvia.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactInfo implements Serializable {
    public String catlog_name;
    public ArrayList<UserInfo> contacts;
}
