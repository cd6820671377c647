/*
 * A nine-grid view of picked images with an optional add button at the end. Adding a Uri,
 * replacing from strings, deleting through the gallery dialog and setting the add listener each
 * build a fresh list and send it to setImagesData. setImagesData moves any add button to the end,
 * copies the result into mDalvomexNineImgModelList and passes it to the base grid for display. The
 * adapter and ImageDeleteListener read this layout's package fields to route clicks.
 */
package com.bririvia.wutopon.widget.ninegridimageview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.bririvia.wutopon.widget.GalleryDialog;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DalvomexNineImgLayout extends NineGridImageView<DalvomexNineImgModel> {

    /**
     * Copy of the last list given to setImagesData, add button included; getSelectedImages and the
     * delete listener read from it.
     */
    ArrayList<DalvomexNineImgModel> mDalvomexNineImgModelList;
    GalleryDialog mGalleryDialog;

    /**
     * Stays -1 until setOnAddImageListener runs; only a positive id turns on add-button handling
     * in restoreAddimg.
     */
    private int mAddImgResID = -1;
    OnAddImageListener mOnAddImageListener;

    GalleryDialog.OnDeleteListener mDeleteListener = new ImageDeleteListener(this);

    public DalvomexNineImgLayout(Context context) {
        super(context);
        init();
    }

    public DalvomexNineImgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mDalvomexNineImgModelList = new ArrayList<>();
        mGalleryDialog = new GalleryDialog(getContext());
        setAdapter(new DalvomexNineImgAdapter(this));
    }

    private void restoreAddimg(ArrayList<DalvomexNineImgModel> list){
        // An empty list is left alone, so the base view hides instead of showing a lone add
        // button.
        if (mAddImgResID > 0 &&  !list.isEmpty()){
            // 移除已有的添加按钮，再把它放到末尾
            for (int i = list.size() - 1; i >= 0; i--) {
                if (list.get(i).getType() == 0){
                    list.remove(i);
                }
            }
            DalvomexNineImgModel model = new DalvomexNineImgModel(mAddImgResID);
            // Exactly one add button ends up as the last entry while fewer than nine images remain.
            if (list.size() < 9) {
                list.add(list.size(), model);
            }
        }
    }

    public void addImageView(Uri imgUri) {
        ArrayList<DalvomexNineImgModel> tmp = new ArrayList<>();
        // A copy is needed because setImagesData clears mDalvomexNineImgModelList before adding
        // the new list, so passing the field itself would empty it.
        tmp.addAll(mDalvomexNineImgModelList);
        tmp.add(new DalvomexNineImgModel(imgUri));
        setImagesData(tmp);
    }

    public void addImageView(String strUri) {
        ArrayList<DalvomexNineImgModel> tmp = new ArrayList<>();
        tmp.addAll(mDalvomexNineImgModelList);
        tmp.add(new DalvomexNineImgModel(Uri.parse(strUri)));
        setImagesData(tmp);
    }

    public Set<Uri> getSelectedImages(){
        // LinkedHashSet keeps grid order and drops repeated Uris.
        Set<Uri> uriSet = new LinkedHashSet<>();
        //可以预览已经添加的图片
        for (DalvomexNineImgModel model : mDalvomexNineImgModelList){
            if (model.getType() == 1 && model.getUri() != null){
                uriSet.add(model.getUri());
            }
        }
        return uriSet;
    }

    @SuppressWarnings("unused")
    public void repleceImgstrs(ArrayList<String> imgstrs){
        ArrayList<DalvomexNineImgModel> tmp = new ArrayList<>();
        for (String imgstr :imgstrs){
            // The add button is not included here; setImagesData puts it back at the end when one
            // is configured.
            tmp.add(new DalvomexNineImgModel(Uri.parse(imgstr)));
        }

        setImagesData(tmp);
    }

    @Override
    public void setImagesData(List<DalvomexNineImgModel> tImgdataList) {
        mDalvomexNineImgModelList.clear();
        // The cast needs an ArrayList, so other List types throw ClassCastException; restoreAddimg
        // edits this list in place.
        final ArrayList<DalvomexNineImgModel> tmp = (ArrayList<DalvomexNineImgModel>) tImgdataList;
        // At nine or more images no add button is kept.
        restoreAddimg(tmp);
        mDalvomexNineImgModelList.addAll(tmp);
        // The base view may cut the list down to its max size for display, but
        // mDalvomexNineImgModelList keeps the whole list.
        super.setImagesData(tmp);
    }

    public void setOnAddImageListener(int addImageResID, OnAddImageListener listener){
        mAddImgResID = addImageResID;
        mOnAddImageListener = listener;

        ArrayList<DalvomexNineImgModel> tmp = new ArrayList<>();
        tmp.add(new DalvomexNineImgModel(addImageResID));
        // Setting the listener resets the grid to a single add button, dropping any images already
        // shown.
        setImagesData(tmp);
    }

    public interface OnAddImageListener{
        void OnRequestAdd();
    }

}
