/*
 * Serializable message payload of photo files, with lat and lng defaulting to "0" and content
 * defaulting to an empty string.
 */
package com.bririvia.Model;

import java.io.File;
import java.io.Serializable;
import java.util.List;

public class SendEliteMsgBean implements Serializable{
    public List<File> photos;
    public String lat = "0";
    public String lng = "0";
    public String content = "";
}
