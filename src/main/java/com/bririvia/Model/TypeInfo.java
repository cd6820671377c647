/*
 * Serializable type label with id, name, image and a count.
 */
package com.bririvia.Model;

import java.io.Serializable;

public class TypeInfo implements Serializable {

	public int id;
	public String name;
	public String type_img; //类型标签图片前端
	public int type_num;

}
