/*
 * Serializable plain record of a video's id, title, path, size and duration.
 */
package com.bririvia.wutopon.easemob.Model;

import java.io.Serializable;

public class VideoEntity implements Serializable{
	public int ID;
	public String title;
	public String filePath;
	public int size;
	public int duration;
}
