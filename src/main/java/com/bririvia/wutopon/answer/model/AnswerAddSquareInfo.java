/*
 * Holds the fields of a new question or topic post for the square, with local and failed image
 * files kept beside the server image list; toString renders every field as JSON through Gson.
 */
package com.bririvia.wutopon.answer.model;

import com.google.gson.Gson;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/***********************************
 * 类描述: 添加内容并发到学大园
 */
public class AnswerAddSquareInfo implements Serializable {
    //    type（0 问答 1话题）
    public String type;

    public String lat;

    public String lng;

    public String address;

    // grade (年级)
    public String grade;

    // content (话题内容)
    public String content;

    public ArrayList<AnswerImageInfo> image_url;

    // error图片
    public ArrayList<File> errorImgList;
    // 本地图片
    public ArrayList<File> localImgList;


    public String toString() {
        return new Gson().toJson(this);
    }
}
