/*
 * Shows picked images as a grid of thumbnails with an add button after the last one. The layout
 * holds horizontal rows of four cells. Adding an image takes the add button out of the last row,
 * appends the thumbnail, then puts the button back in that row or in a new row once the row is
 * full. Picked URIs live in an insertion-ordered set capped at nine, and refreshAllImage rebuilds
 * every row from that set. Every cell shares one click listener, and a gallery dialog is created
 * up front.
 */
package com.bririvia.wutopon.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.appcommonlib.util.device.DeviceUtil;
import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.AppStyleables;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 功能：动态添加图层
 */
public class DynImageLayout extends LinearLayout {
    private static final String TAG = "DynImageLayout.java";

    /**
     * Keeps insertion order, so rebuilt rows show images in the order they were added. A URI
     * already present is rejected instead of being shown twice.
     */
    Set<Uri> mImageSet = new LinkedHashSet<Uri>();
    //图片边长
    private float side = 0;
    /**
     * One LayoutParams instance shared by every cell and add button. initView builds it before
     * initAddImage, which needs it.
     */
    private LayoutParams params;
    /**
     * Always the most recently built add button, and visibility changes act only on this view.
     * getAddImage replaces it each time, so older buttons are left untouched.
     */
    private ImageView addImageView;

    private Drawable mAddDrawable;
    private TextView promptTV;

    GalleryDialog mGalleryDialog;

    //点击动作
    private View.OnClickListener mClickListener = new DynImageClickListener(this);
    OnAddImageListener mOnAddImageListener;

    public DynImageLayout(Context context) {
        super(context);
        // Field initializers, including the click listener, run after super returns and before
        // initView, so the views built here get a non-null listener.
        initView(null, 0);
    }

    public DynImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs, 0);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public DynImageLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DynImageLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView(attrs, defStyle);
    }

    /**
     * Needs at least one row; with none, the image is dropped. Example: a row of three images plus
     * the button has four children. Removing the button and adding the image leaves four, a
     * multiple of four, so the button starts a new row. With two images, the new image becomes
     * third and the button returns as fourth.
     */
    private void addImageView(ImageView iv) {
        //当前已有几行
        int myChildCount = getChildCount();
        if (myChildCount > 0) {
            LinearLayout viewGroup = (LinearLayout) getChildAt(getChildCount() - 1);
            if (myChildCount == 1) {
                viewGroup.removeView(promptTV);
            }
            //删除原来的add 因为图片后面要拼接上一个add
            viewGroup.removeViewAt(viewGroup.getChildCount() - 1);
            viewGroup.addView(iv, params);
            if (isChildCrowd()) {
                LinearLayout hl = createHorizontalLayout();
                hl.addView(getAddImage(), params);
                addView(hl);
            } else {
                viewGroup.addView(getAddImage(), params);
            }
        }
    }

    private LinearLayout createHorizontalLayout() {
        LinearLayout hl = new LinearLayout(getContext());
        hl.setOrientation(HORIZONTAL);
        return hl;
    }

    /**
     * Makes a new button on each call. The size set here does not last, because every caller
     * passes the shared params to addView, which replaces it.
     */
    private ImageView getAddImage() {
        addImageView = new ImageView(getContext());
        int margin = (int) DeviceUtil.dpToPx(5);
        int size = getResources().getDimensionPixelSize(R.dimen.discuss_add_width);
        LayoutParams lp2 = new LayoutParams(size, size);
        addImageView.setLayoutParams(lp2);
        addImageView.setOnClickListener(mClickListener);
        if (mAddDrawable == null) {
            addImageView.setImageResource(R.drawable.module_lg_discuss_participate_layout_img_add_icon2);
        } else {
            addImageView.setImageDrawable(mAddDrawable);
        }
        addImageView.setBackgroundResource(R.drawable.common_trans_selector);
        return addImageView;
    }


    private ImageView getImageView() {
        ImageView iv = new ImageView(getContext());
        int margin = (int) DeviceUtil.dpToPx(5);
        iv.setOnClickListener(mClickListener);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
    }

    private View getPromptTV() {
        promptTV = new TextView(getContext());
        promptTV.setText("点击添加图片");
        promptTV.setTextColor(Color.rgb(188, 188, 188));
        promptTV.setTextSize(26);
        promptTV.setPadding(5, 0, 80, 0);
        promptTV.setOnClickListener(mClickListener);
        return promptTV;
    }

    /**
     * Starts a row holding only the add button. This runs at construction and at the start of each
     * rebuild, so image inserts always find a row.
     */
    private void initAddImage() {
        LinearLayout hl = createHorizontalLayout();
        hl.addView(getAddImage(), params);
        if (mImageSet.isEmpty()) {
        }
        addView(hl);
    }


    private void initView(AttributeSet attrs, int defStyle) {
        // Load attributes
        if (attrs != null) {
            // Index 0 is read as the add drawable and index 1 as the cell side, so the styleable
            // array must list its attributes in that order.
            TypedArray a = getContext().obtainStyledAttributes(attrs, AppStyleables.CornerMarkStyleables.DynImageLayout, defStyle, 0);
            mAddDrawable = a.getDrawable(0);
            side = a.getDimension(1, 0);
            a.recycle();
        }
        if (mAddDrawable == null) {
            mAddDrawable = getContext().getResources().getDrawable(R.drawable.module_lg_discuss_participate_layout_img_add_icon2);
        }
        if (side <= 0) {
            side = (int) getResources().getDimension(R.dimen.discuss_add_width);
        }

        params = new LayoutParams((int) side, (int) side);
        params.rightMargin = getResources().getDimensionPixelSize(R.dimen.discuss_add_margin);
        params.topMargin = getResources().getDimensionPixelSize(R.dimen.discuss_add_margin);
        setOnClickListener(mClickListener);


        mGalleryDialog = new GalleryDialog(getContext());

        initAddImage();
    }

    /**
     * With no rows, or a last row whose child count is a multiple of four (zero included), the row
     * counts as full.
     */
    private boolean isChildCrowd() {
        int childCount = getChildCount();
        if (childCount == 0) {
            return true;
        }
        LinearLayout hl = (LinearLayout) getChildAt(childCount - 1);
        //每行4张图
        return hl.getChildCount() % 4 == 0;
    }

    GalleryDialog.OnDeleteListener mDeleteListener = new DynImageDeleteListener(this);

    public void addImageView(Uri uri) {
        //最多放9张图
        if (mImageSet != null && mImageSet.size() < 9) {
            if (mImageSet.add(uri)) {
                createNewIV(uri);
            } else {
                ToastUtil.show(getContext(), "该图已被选取");
            }
            if (mImageSet.size() >= 9) {
                addImageView.setVisibility(View.GONE);
            } else {
                addImageView.setVisibility(View.VISIBLE);
            }
        } else {
            addImageView.setVisibility(View.GONE);
            ToastUtil.show(getContext(), "最多只能放9张");
        }
    }

    public void addImageView(String path) {
        Uri uri = Uri.parse(path);
        addImageView(uri);
    }

    public void createNewIV(Uri uri) {
        try {
            String uriStr = uri.toString();
            if (uri.getScheme() == null) {
                uriStr = "file://" + uriStr;
            }
            ImageView iv = getImageView();
            // The URI tag is stored under the view's id, which must be a resource id to serve as
            // a tag key.
            iv.setId(R.id.dyn_image_layout_image);
            iv.setTag(iv.getId(), uri);
            ImageLoaderUtil.displayImage3(getContext(), uriStr, iv, R.drawable.default_avatar, R.drawable.default_avatar);
            addImageView(iv);
        } catch (Exception e) {
            Logger.log(TAG, ">>>>>>>>>>>>> createNewIV() <<<<<<<<<<<" + e);
        }

    }

    /**
     * Returns the live set, not a copy, so the caller's changes show up in the next rebuild.
     */
    public Set<Uri> getSelectedImages() {
        return mImageSet;
    }

    //销毁view
    public void onDestoryView() {
        if (mGalleryDialog != null) {
            mGalleryDialog.cancel();
            mGalleryDialog = null;
        }
    }

    /**
     * Drops every row, starts again from a lone add button, re-adds each URI in set order, then
     * sets the button's visibility from the final count.
     */
    public void refreshAllImage() {
        removeAllViews();
        initAddImage();
        for (Uri uri : mImageSet) {
            createNewIV(uri);
        }
        if (mImageSet.size() >= 9) {
            addImageView.setVisibility(View.GONE);
        } else {
            addImageView.setVisibility(View.VISIBLE);
        }
    }

    //此处的uri 可能为网络路径
    public void repleceImgs(Collection<Uri> imgs) {
        // Refilling through addImageView applies the nine-image cap and the duplicate check.
        // refreshAllImage then discards the cells built in the loop and rebuilds all rows from the
        // set.
        if (mImageSet != null) {
            mImageSet.clear();
            for (Uri uri : imgs) {
                addImageView(uri);
            }
            refreshAllImage();
        }
    }

    public void repleceImgstrs(Collection<String> imgs) {
        if (mImageSet != null) {
            mImageSet.clear();
            for (String uri : imgs) {
                addImageView(uri);
            }
            refreshAllImage();
        }
    }

    public void setOnAddImageListener(OnAddImageListener onAddImageListener) {
        this.mOnAddImageListener = onAddImageListener;
    }

    /**
     * Hides only the current add button. A later add or refresh sets its visibility again.
     */
    public void showGoneImageView() {
        if (addImageView != null) {
            addImageView.setVisibility(View.GONE);
        }
    }

    public interface OnAddImageListener {
        void OnRequestAdd();
    }


}
