/*
 * A full-screen viewer that pages through a list of URIs with a ViewPager and shows the position
 * as n/total in the title. showGallery is the only path to display it, because the public show
 * does nothing. It copies the URIs into the dialog's list, builds a new adapter on that list,
 * selects the starting page and calls the base show. Separate listener objects receive this dialog
 * and handle button clicks, paging, dismiss and cancel; the caller's delete listener is stored
 * here. Delete is visible at first, and showSaveButton swaps it for save.
 */
package com.bririvia.wutopon.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.appcommonlib.util.device.DeviceUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.parent.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

//图片浏览器
public class GalleryDialog extends Dialog {
    private static final String TAG = "GalleryDialog.java";

    private View mBackBtn;
    private TextView mDeleteBtn;
    private TextView mSaveButton;
    ViewPager mViewPager;
    GalleryPagerAdapter mAdapter;
    List<Uri> mImageUris = new ArrayList<Uri>();
    OnDeleteListener mDeleteListener;
    private TextView mPagePointTV;

    public GalleryDialog(@NonNull Context context) {
        this(context, R.style.gallery_dialog);
        init();
    }

    public GalleryDialog(Context context, int themeResId) {
        super(context, R.style.gallery_dialog);
        init();
    }

    /**
     * The listener fields are set by field initializers before any constructor body runs. Each
     * view looked up here must exist in the inflated layout, or the setters below throw.
     */
    private void init() {
        setOnDismissListener(mDismissListener);
        setOnCancelListener(mCancelListener);
        setContentView(R.layout.gallery_dialog);
        mBackBtn = findViewById(R.id.title_layout_left_button);
        mDeleteBtn = (TextView) findViewById(R.id.title_layout_right_promptTV);
        mPagePointTV = (TextView) findViewById(R.id.title_layout_name_TV);
        mSaveButton = (TextView) findViewById(R.id.gallery_dialog_save);
        mViewPager = (ViewPager) findViewById(R.id.gallery_dialog_view_pager);

        mDeleteBtn.setText("删除");
        mSaveButton.setText("保存");
        mBackBtn.setOnClickListener(mClickListener);
        mDeleteBtn.setOnClickListener(mClickListener);
        mSaveButton.setOnClickListener(mClickListener);
        mSaveButton.setVisibility(View.GONE);
    }

    private View.OnClickListener mClickListener = new GalleryDialogButtonListener(this);
    private DialogInterface.OnDismissListener mDismissListener = new GalleryDismissListener(this);
    private DialogInterface.OnCancelListener mCancelListener = new GalleryCancelListener(this);
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new GalleryPageChangeListener(this);

    //需要上下文 通知系统重新扫描
    public static void notifyImageLibraryUpdate(Context context, String file_path) {
        try {
            Uri uri = Uri.parse("file://" + file_path);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Logger.log("star", "notify image library failed");
        }
    }


    //      显示当前页码
    final void showPageNumber() {
        // Page numbers are one-based: current item 2 of 5 reads 3/5.
        int size = mImageUris.size();
        int num = mViewPager.getCurrentItem() + 1;
        mPagePointTV.setText(num + "/" + size);
    }

    /**
     * Returns 0 when the copy completes or the destination already exists (then nothing is
     * copied), and -1 on any exception. Missing parent directories are created first, and data
     * moves in 1024-byte chunks until read returns no more bytes.
     */
    public int CopySdcardFile(String fromFile, String toFile) {
        try {
            File f = new File(toFile);
            if (!f.exists()) {
                File parentFile = f.getParentFile();
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                InputStream fosfrom = new FileInputStream(fromFile);
                FileOutputStream fosto = new FileOutputStream(toFile);
                byte bt[] = new byte[1024];
                int c;
                while ((c = fosfrom.read(bt)) > 0) {
                    fosto.write(bt, 0, c); //将内容写到新文件当中
                }
                fosto.flush();
                fosfrom.close();
                fosto.close();
                Toast.makeText(getContext(), "保存图片到:" + toFile, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getContext(), "已保存图片到:" + toFile, Toast.LENGTH_SHORT).show();
            }
            return 0;
        } catch (Exception ex) {
            Logger.logMessage("xxxxxxxx:" + ex.toString());
            return -1;
        }
    }

    public void showGallery(Uri currUri, Collection<Uri> uris, OnDeleteListener deleteListener) {
        try {
            mDeleteListener = deleteListener;

            if (mImageUris == null) {
                mImageUris = new ArrayList<Uri>();
            }
            mImageUris.clear();
            int index = 0;
            int currIndex = 0;
            for (Uri uri : uris) {
                mImageUris.add(uri);
                // The starting page is matched by reference, so only the very object passed as
                // currUri selects its page. An equal but distinct Uri leaves page 0 selected.
                if (uri == currUri) {
                    currIndex = index;
                }
                index++;
            }
            // The adapter holds mImageUris itself, so later changes to that list appear after
            // notifyDataSetChanged.
            mAdapter = new GalleryPagerAdapter(getContext(), mImageUris);

            mViewPager.setOnPageChangeListener(mOnPageChangeListener);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setEnabled(false);
            mAdapter.notifyDataSetChanged();
            mViewPager.setCurrentItem(currIndex > 0 ? currIndex : 0);
            showPageNumber();

            super.show();
        } catch (Exception e) {
            // A setup error is logged, and the dialog is then not shown.
            Logger.log(TAG, ">>>>>>>>>> showGallery() <<<<<<<<<<", e);
        }

    }

    @Override
    public void show() {

    }


    public void showSaveButton() {
        if (mDeleteBtn != null) {
            mDeleteBtn.setVisibility(View.GONE);
            mSaveButton.setVisibility(View.VISIBLE);
        }
    }


    class GalleryPagerAdapter extends PagerAdapter {
        private Context context;
        private LayoutInflater inflater;

        private List<Uri> imageUris = new ArrayList<Uri>();


        /**
         * A null list keeps the empty default, so getCount returns 0.
         */
        GalleryPagerAdapter(Context context, List<Uri> imageUris) {
            this.context = context;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (imageUris != null) {
                this.imageUris = imageUris;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageUris.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so a
            // removed image does not linger in a kept page.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a RelativeLayout: the zoomable image fills it and a progress text sits
            // centered on top. The layout itself is returned as the page key.
            final RelativeLayout layout = new RelativeLayout(context);
            final ZoomImageView imageView = new ZoomImageView(context);
            layout.addView(imageView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            RelativeLayout.LayoutParams progressLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            progressLP.addRule(RelativeLayout.CENTER_IN_PARENT);
            final TextView progressTV = new TextView(context);
            progressTV.setTextColor(Color.WHITE);
            progressTV.setTextSize(DeviceUtil.dpToPx(20));
            progressTV.setShadowLayer(0, 10, 10, Color.BLACK);
            layout.addView(progressTV, progressLP);

            container.addView(layout);

            try {
                Uri uri = imageUris.get(position);
                String path = uri.getPath();
                String scheme = uri.getScheme();
                String host = uri.getHost();
                String full_url;

                if (!TextUtils.isEmpty(scheme) && scheme.startsWith("http")) {
                    StringBuilder pathBuilder = new StringBuilder();
                    if (!path.startsWith("/")) {
                        pathBuilder.append("/");
                    }
                    pathBuilder.append(path);
                    full_url = scheme + "://" + host + pathBuilder.toString();
                } else {
                    full_url = uri.toString();
                }

                ImageLoaderUtil.displayImage2(getContext(), full_url, imageView,
                        R.drawable.load_photo, R.drawable.empty_photo,
                        new ImageLoaderUtil.ProgressTextListener(progressTV),
                        new ImageLoaderUtil.ProgressTextListener(progressTV));

            } catch (Exception e) {
                Logger.log(TAG, ">>>>>>>>>> ViewPagerAdapter.java -- instantiateItem() <<<<<<<<<<", e);
            }
            return layout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the layout returned by instantiateItem, so an identity comparison is
            // enough.
            return view == object;
        }


    }


    //实际上调用一个OnDeleteListener。作用即使读取到某个项删除时能够调用这个Listener
    public interface OnDeleteListener {

        void onDeleteImage(Uri uri);
    }


}
