/*
 * Shows a list of image URIs as a vertical stack of horizontal rows, three cells to a row.
 * setImageList clears everything and picks the cell size. It then loads each URI into a view that
 * keeps the URI, appends the view to the last row, and opens a new row once that row holds three.
 * http URIs go through the image loader, other schemes get a local thumbnail, and scheme-less URIs
 * are loaded by path.
 */
package com.bririvia.wutopon.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.appcommonlib.util.ThumbnailUtil;
import com.android.appcommonlib.util.device.DeviceUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友圈图片动态布局
 */
public class FriendGroupImagesLayout extends LinearLayout {
    private static final String TAG = "FriendGroupImagesLayout.java";
    /**
     * Set only by setImageList before any cell is added; all cells share this instance.
     */
    private LayoutParams params;

    GalleryDialog mGalleryDialog;
    List<Uri> imageUris = new ArrayList<>();
    //点击动作
    private View.OnClickListener mClickListener = new FriendGroupImageClickListener(this);

    public FriendGroupImagesLayout(Context context) {
        super(context);
        initView();
    }

    public FriendGroupImagesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public FriendGroupImagesLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The URI is recorded even if building its view failed, because createNewIV catches its own
     * errors.
     */
    private void addImageView(Uri uri) {
        createNewIV(uri);
        imageUris.add(uri);
    }

    /**
     * The third image in a row triggers a new empty row, so exactly three images leave an empty
     * row at the end.
     */
    private void addImageView(ImageView iv) {
        if (getChildCount() == 0) {
            addView(createHorizontalLayout());
        }

        LinearLayout viewGroup = (LinearLayout) getChildAt(getChildCount() - 1);
        viewGroup.addView(iv, params);
        if (isChildCrowd()) {
            LinearLayout hl = createHorizontalLayout();
            addView(hl);
        }
    }

    private LinearLayout createHorizontalLayout() {
        LinearLayout hl = new LinearLayout(getContext());
        hl.setOrientation(HORIZONTAL);
        hl.setGravity(Gravity.CENTER_VERTICAL);
        return hl;
    }

    private void createNewIV(Uri uri) {
        try {
            UriImageView iv = getImageView();
            iv.setUri(uri);

            String path = uri.getPath();
            String scheme = uri.getScheme();
            String host = uri.getHost();

            if (!TextUtils.isEmpty(scheme)) {
                if (scheme.startsWith("http")) {
                    // Only scheme, host and path go into the address passed to the loader.
                    String url = scheme + "://" +  host + "/" + path;
                    ImageLoaderUtil.displayImage3(getContext(), url, iv, R.drawable.load_photo, R.drawable.empty_photo);
                } else {
                    // Non-http schemes are decoded locally as a thumbnail instead of going through
                    // the loader.
                    Bitmap bitmap = ThumbnailUtil.getThumbnail(getContext(), uri, 60);
                    iv.setImageBitmap(bitmap);
                }
            } else if (!TextUtils.isEmpty(path)) {
                // A URI with no scheme is loaded by its path. With neither a scheme nor a path,
                // the placeholder set in getImageView stays.
                ImageLoaderUtil.displayImage3(getContext(), path, iv, R.drawable.load_photo, R.drawable.empty_photo);

            }

            addImageView(iv);
        } catch (Exception e) {
            Logger.log(TAG, ">>>>>>>>>>>>> createNewIV() <<<<<<<<<<<" + e.toString());
        }
    }

    private UriImageView getImageView() {
        UriImageView iv = new UriImageView(getContext());
        iv.setOnClickListener(mClickListener);
        iv.setImageResource(R.drawable.empty_photo);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return iv;
    }

    private LayoutParams getMyLayoutParams(int count) {
        int margin = (int) DeviceUtil.dpToPx(5);
        // The cell edge is a fifth of the screen width minus one margin, times count. On a 1080 px
        // screen with a 15 px margin that is 201 px, or 402 px for a single image.
        int size = DeviceUtil.screenWidth / 5 - margin; //屏幕宽度/5 - margin
        size *= count;
        params = new LayoutParams(size, size);
        params.topMargin = margin;
        params.bottomMargin = margin;
        params.rightMargin = margin;
        return params;
    }


    private void initView() {
        setOrientation(VERTICAL);
        mGalleryDialog = new GalleryDialog(getContext());
    }

    private boolean isChildCrowd() {
        int childCount = getChildCount();
        if (childCount == 0) {
            return true;
        }

        LinearLayout hl = (LinearLayout) getChildAt(childCount - 1);
        //每行3张图
        return hl.getChildCount() > 2;
    }


    public int getCount() {
        return imageUris != null ? imageUris.size() : 0;
    }

    public void setImageList(List<Uri> imageUris) {
        removeAllViews();
        this.imageUris.clear();
        if (imageUris != null) {
            // A lone image gets a cell twice as wide and tall; a list of any other length uses the
            // single size.
            if (imageUris.size() == 1) {
                params = getMyLayoutParams(2);
            } else {
                params = getMyLayoutParams(1);
            }
            for (Uri u : imageUris) {
                addImageView(u);
            }
        }
    }


    /**
     * Carries its source URI, so the view itself tells which image it shows.
     */
    class UriImageView extends ImageView {
        private Uri uri;

        public UriImageView(Context context) {
            super(context);
        }

        public Uri getUri() {
            return uri;
        }

        public void setUri(Uri uri) {
            this.uri = uri;
        }
    }


}
