/*
 * Shows a list of image URIs in a grid whose shape depends on the count: one image fills an
 * extra-large cell, two sit side by side, and three to nine fill rows of three small cells. Every
 * constructor runs initView, which inflates the layout, caches the row containers and image views,
 * attaches the shared click listener and hides the whole view. setImageList stores the URIs in
 * imageUris, shows only the rows the count needs, then loads each URI into its cell through
 * updateIV. The click listener is built with a reference to this layout.
 */
package com.bririvia.wutopon.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;
import java.util.List;

public class NewFriendGroupImagesLayout extends LinearLayout {

    private static final String TAG = "NewFriendGroupImagesLayout.java";

    private ImageView mXLargeIV;
    private ImageView mLarge01IV;
    private ImageView mLarge02IV;
    /**
     * Nine small cells in reading order, so cell i shows imageUriList.get(i), as in the grid drawn
     * above setImageList.
     */
    private List<ImageView> mSmallList;

    /**
     * Row containers that setImageList shows or hides; the image views inside them are found
     * separately.
     */
    private View mXLargeLayout;
    private View mLargeLayout01_02;
    private View mSmallLayout01_03;
    private View mSmallLayout04_06;
    private View mSmallLayout07_09;

    GalleryDialog mGalleryDialog;

    /**
     * Copy of the last list passed to setImageList; it is cleared on every call, so an empty or
     * null list leaves it empty.
     */
    List<Uri> imageUris = new ArrayList<Uri>();

    public NewFriendGroupImagesLayout(Context context) {
        super(context);
        initView();
    }

    public NewFriendGroupImagesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NewFriendGroupImagesLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NewFriendGroupImagesLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * The findViewById calls must follow inflate, because every view looked up here comes from
     * friend_group_image_layout.
     */
    private void initView() {

        // One dialog is created per layout and reused for every click; it only views, so it offers
        // 保存 and no 删除.
        mGalleryDialog = new GalleryDialog(getContext());
        mGalleryDialog.showSaveButton();

        mSmallList = new ArrayList<>();
        inflate(getContext(), R.layout.friend_group_image_layout, this);

        mXLargeLayout = (View) findViewById(R.id.friend_group_image_xlargelayout);
        mLargeLayout01_02 = (View) findViewById(R.id.friend_group_image_large_1_2_layout);
        mSmallLayout01_03 = (View) findViewById(R.id.friend_group_image_small_1_3_layout);
        mSmallLayout04_06 = (View) findViewById(R.id.friend_group_image_small_4_6_layout);
        mSmallLayout07_09 = (View) findViewById(R.id.friend_group_image_small_7_9_layout);

        mXLargeIV = (ImageView) findViewById(R.id.friend_group_iamge_xlarge);
        mLarge01IV = (ImageView) findViewById(R.id.friend_group_iamge_large_01);
        mLarge02IV = (ImageView) findViewById(R.id.friend_group_iamge_large_02);

        mSmallList.add((ImageView) findViewById(R.id.friend_group_iamge_01));
        mSmallList.add((ImageView) findViewById(R.id.friend_group_iamge_02));
        mSmallList.add((ImageView) findViewById(R.id.friend_group_iamge_03));
        mSmallList.add((ImageView) findViewById(R.id.friend_group_iamge_04));
        mSmallList.add((ImageView) findViewById(R.id.friend_group_iamge_05));
        mSmallList.add((ImageView) findViewById(R.id.friend_group_iamge_06));
        mSmallList.add((ImageView) findViewById(R.id.friend_group_iamge_07));
        mSmallList.add((ImageView) findViewById(R.id.friend_group_iamge_08));
        mSmallList.add((ImageView) findViewById(R.id.friend_group_iamge_09));

        // The three large cells get the listener once here; small cells get it in setImageList
        // each time they are shown.
        mXLargeIV.setOnClickListener(mClickListener);
        mLarge01IV.setOnClickListener(mClickListener);
        mLarge02IV.setOnClickListener(mClickListener);

        // The view stays hidden until setImageList receives a non-empty list.
        setVisibility(View.GONE);
    }

    /**
     * Field initializers run after super() and before the constructor body, so this listener
     * already exists when initView attaches it.
     */
    private OnClickListener mClickListener = new NewFriendGroupImageClickListener(this);

    /**
     * Stores the URI as a tag keyed by the view's own id, then loads it with the gray drawable as
     * placeholder and error image; a null URI loads an empty string, which leaves the gray
     * placeholder.
     */
    private void updateIV (ImageView imageView, Uri uri) {
        imageView.setTag(imageView.getId(), uri);
        if (uri != null) {
            ImageLoaderUtil.displayImage3(getContext(), uri.toString(), imageView, R.drawable.gray_image, R.drawable.gray_image);
        } else {
            ImageLoaderUtil.displayImage3(getContext(), "", imageView, R.drawable.gray_image, R.drawable.gray_image);
        }
    }

    /**
     * Overrides ViewGroup.removeAllViews without detaching any child: it only hides the five rows,
     * so the cached view references stay valid for the next setImageList. The layout itself keeps
     * its current visibility.
     */
    @Override
    public void removeAllViews() {
        if (mXLargeLayout != null)
            mXLargeLayout.setVisibility(View.GONE);
        if (mLargeLayout01_02 != null)
            mLargeLayout01_02.setVisibility(View.GONE);
        if (mSmallLayout01_03 != null)
            mSmallLayout01_03.setVisibility(View.GONE);
        if (mSmallLayout04_06 != null)
            mSmallLayout04_06.setVisibility(View.GONE);
        if (mSmallLayout07_09 != null)
            mSmallLayout07_09.setVisibility(View.GONE);
    }

    /**
     *
     * @param imageUriList
     *  _1   _2   _3
     *  _4   _5   _6
     *  _7   _8   _9
     */
    public void setImageList(List<Uri> imageUriList) {
        // Cleared before the empty check; an empty list after a non-empty one hides every row but
        // leaves this layout VISIBLE.
        imageUris.clear();
        if (imageUriList == null || imageUriList.isEmpty()) {
            removeAllViews();
            return;
        }
        setVisibility(View.VISIBLE);
        imageUris.addAll(imageUriList);
        final int imageCount = imageUriList.size();


        // check image layout rule
        if (imageCount > 6) {
            if (mXLargeLayout != null)
                mXLargeLayout.setVisibility(View.GONE);
            if (mLargeLayout01_02 != null)
                mLargeLayout01_02.setVisibility(View.GONE);
            if (mSmallLayout01_03 != null)
                mSmallLayout01_03.setVisibility(View.VISIBLE);
            if (mSmallLayout04_06 != null)
                mSmallLayout04_06.setVisibility(View.VISIBLE);
            if (mSmallLayout07_09 != null)
                mSmallLayout07_09.setVisibility(View.VISIBLE);
        } else if (imageCount > 3) {
            if (mXLargeLayout != null)
                mXLargeLayout.setVisibility(View.GONE);
            if (mLargeLayout01_02 != null)
                mLargeLayout01_02.setVisibility(View.GONE);
            if (mSmallLayout01_03 != null)
                mSmallLayout01_03.setVisibility(View.VISIBLE);
            if (mSmallLayout04_06 != null)
                mSmallLayout04_06.setVisibility(View.VISIBLE);
            if (mSmallLayout07_09 != null)
                mSmallLayout07_09.setVisibility(View.GONE);
        } else if (imageCount > 0) {
            // One image uses the extra-large row, two use the large pair, and three use the first
            // small row; the two lower small rows are then hidden for all three cases.
            if (imageCount == 1) {
                if (mXLargeLayout != null)
                    mXLargeLayout.setVisibility(View.VISIBLE);
                if (mLargeLayout01_02 != null)
                    mLargeLayout01_02.setVisibility(View.GONE);
                if (mSmallLayout01_03 != null)
                    mSmallLayout01_03.setVisibility(View.GONE);
            } else if (imageCount == 2) {
                if (mXLargeLayout != null)
                    mXLargeLayout.setVisibility(View.GONE);
                if (mLargeLayout01_02 != null)
                    mLargeLayout01_02.setVisibility(View.VISIBLE);
                if (mSmallLayout01_03 != null)
                    mSmallLayout01_03.setVisibility(View.GONE);
            } else {
                if (mXLargeLayout != null)
                    mXLargeLayout.setVisibility(View.GONE);
                if (mLargeLayout01_02 != null)
                    mLargeLayout01_02.setVisibility(View.GONE);
                if (mSmallLayout01_03 != null)
                    mSmallLayout01_03.setVisibility(View.VISIBLE);
            }

            if (mSmallLayout04_06 != null)
                mSmallLayout04_06.setVisibility(View.GONE);
            if (mSmallLayout07_09 != null)
                mSmallLayout07_09.setVisibility(View.GONE);
        }

        // Example with five images: cells 0 to 4 are reset to gray, shown, given the listener and
        // loaded, while cells 5 to 8 are hidden; rows 1-3 and 4-6 are visible, so the second row
        // shows cells 04 and 05 only.
        if (imageCount > 2) {
            for (int i = 0 ; i < mSmallList.size() ; i++) {
                mSmallList.get(i).setImageResource(R.drawable.gray_image);
                if (i < imageCount) {
                    mSmallList.get(i).setVisibility(View.VISIBLE);
                    mSmallList.get(i).setOnClickListener(mClickListener);
                    updateIV(mSmallList.get(i), imageUriList.get(i));
                } else {
                    mSmallList.get(i).setVisibility(View.GONE);
                }
            }
        } else if (imageCount == 2) {
            // With two images the small cells are left as they were; their rows are hidden above,
            // so they are not seen.
            mLarge01IV.setImageResource(R.drawable.gray_image);
            mLarge02IV.setImageResource(R.drawable.gray_image);
            updateIV(mLarge01IV, imageUriList.get(0));
            updateIV(mLarge02IV, imageUriList.get(1));
        } else if (imageCount == 1) {
            // Resets the extra-large cell to gray before loading the single URI into it.
            mXLargeIV.setImageResource(R.drawable.gray_image);
            updateIV(mXLargeIV, imageUriList.get(0));
        }
    }
}
