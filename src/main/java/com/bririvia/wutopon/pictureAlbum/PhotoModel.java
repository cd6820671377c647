/*
 * One album folder: its root path and the image paths in it, stored and returned as given.
 */
package com.bririvia.wutopon.pictureAlbum;

import java.util.ArrayList;

/**
 * 一个相册文件夹：文件夹名和其中的图片路径
 */
public class PhotoModel {
    private String rootPath;
    private ArrayList<String> list;

    public PhotoModel(String rootPath, ArrayList<String> list) {
        this.rootPath = rootPath;
        this.list = list;
    }

    public String getRootPath() {
        return rootPath;
    }

    public ArrayList<String> getList() {
        return list;
    }
}
