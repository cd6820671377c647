/*
 * A ViewGroup that lays out its children as equal square cells in rows of up to three columns.
 * setImagesData trims the data to the max size, works out rows and columns, and adds or removes
 * child ImageViews to match, reusing views cached in mImageViewList. Measuring then sizes a cell
 * from the width and the gap, and layout places each cell and asks the adapter to draw it. An
 * adapter must be set before data arrives, because new image views and their click listeners are
 * made only when it is present.
 */
package com.bririvia.wutopon.widget.ninegridimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bririvia.wutopon.AppRes;

import java.util.ArrayList;
import java.util.List;

public class NineGridImageView<T> extends ViewGroup {

    public static final int STYLE_GRID = 0;

    public static final int STYLE_FILL = 1;

    /**
     * Cache of every ImageView made so far, indexed by cell position; views are reused when the
     * count grows again and keep the click listener bound to their index.
     */
    private List<ImageView> mImageViewList = new ArrayList<ImageView>();
    /**
     * Last list accepted by setImagesData, which may be a subList view of the caller's list; it
     * stays null until the first data arrives, and while null the initial-add path is taken.
     */
    List<T> mImgDataList;
    private int mShowStyle;

    private int mGap;

    /**
     * Pixel size for a lone image; -1 means a single image uses the normal cell size.
     */
    private int mSingleImgSize;

    private int mRowCount;

    private int mColumnCount;

    INineGridImageViewAdapter<T> mAdapter;

    /**
     * A value of 0 or less turns off trimming in setImagesData.
     */
    private int mMaxSize;

    /**
     * Counts onLayout calls since the last data change; only the first two calls lay out and draw
     * the children.
     */
    private int onLayoutTime;

    /**
     * Side of one square cell in pixels, set in onMeasure and used by layoutChildrenView.
     */
    private int mGridSize;

    public NineGridImageView(Context context) {
        this(context, null);
    }


    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index: 0 single image size, 1 gap, 2 max size and 3 show style,
        // with defaults -1, 0, 9 and STYLE_GRID.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppRes.Styleable.NineGridImageView);
        mGap = (int) typedArray.getDimension(1, 0);
        mSingleImgSize = (int) typedArray.getDimensionPixelSize(0, -1);
        mShowStyle = typedArray.getInt(3, STYLE_GRID);
        mMaxSize = typedArray.getInt(2, 9);
        //释放资源
        typedArray.recycle();
    }

    /**
     * None of these setters requests layout, so a new value takes effect only at the next
     * setImagesData or measure pass.
     */
    public void setMaxSize(int maxSize) {
        this.mMaxSize = maxSize;
    }

    public void setGap(int gap) {
        this.mGap = gap;
    }

    public void setShowStyle(int showStyle) {
        this.mShowStyle = showStyle;
    }

    public void setSingleImgSize(int singleImgSize) {
        this.mSingleImgSize = singleImgSize;
    }

    public void setAdapter(INineGridImageViewAdapter adapter) {
        this.mAdapter = adapter;
    }

    /**
     * 根据图片数量和显示样式计算行数与列数
     *
     * @param gsvish 显示样式
     * @return 行数和列数
     */
    protected static int[] calculateGridParam(int size, int gsvish) {

        int[] result = new int[2];
        // FILL gives 2 images 1x2, 3 or 4 images 2x2 and 7 images 3x3, while GRID always uses 3
        // columns, so 4 images take 2 rows.
        switch (gsvish) {
            case STYLE_FILL:
                if (size < 3) {
                    result[0] = 1;
                    result[1] = size;
                }else if (size <= 4) {
                    result[0] = 2;
                    result[1] = 2;
                } else {
                    result[0] = size / 3 + (size % 3 == 0 ? 0 : 1);
                    result[1] = 3;
                }
                break;
            case STYLE_GRID:
            default:
                result[0] = size / 3 + (size % 3 == 0 ? 0 : 1);
                result[1] = 3;

        }
        return result;
    }

    public void setImagesData(List<T> tImgdataList) {

        //空数据的时候不显示该控件
        if (tImgdataList == null || tImgdataList.isEmpty()) {
            // Returning here also keeps the old mImgDataList and children as they were.
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        if (mMaxSize > 0 && tImgdataList.size() > mMaxSize) {
            // subList is a view of the caller's list, so with 12 items and a max of 9 the first 9
            // are shown.
            tImgdataList = tImgdataList.subList(0, mMaxSize);
        }

        int[] gridParam = calculateGridParam(tImgdataList.size(), mShowStyle);
        mRowCount = gridParam[0];
        mColumnCount = gridParam[1];

        if (mImgDataList == null) {
            // 初始化
            for (int i = 0; i < tImgdataList.size(); i++) {
                ImageView iv = getImageView(i);
                if (iv != null) {
                    addView(iv, generateDefaultLayoutParams());
                } else {
                    // Without an adapter no view is made and the method stops, so mImgDataList
                    // stays null and the next call tries the initial path again.
                    return;
                }
            }
        } else {
            // 数据更新
            int oldViewCount = mImgDataList.size();
            int newViewCount = tImgdataList.size();
            if (oldViewCount > newViewCount) {
                // Extra children are removed from the end but stay in mImageViewList for later
                // reuse.
                removeViews(newViewCount, oldViewCount - newViewCount);
            } else if (oldViewCount < newViewCount) {
                // For example, going from 2 items to 5 fetches cells 2, 3 and 4 from the cache or
                // creates them.
                for (int i = oldViewCount; i < newViewCount; i++) {
                    ImageView iv = getImageView(i);
                    if (iv != null) {
                        addView(iv, generateDefaultLayoutParams());
                    } else {
                        return;
                    }
                }
            }
        }
        mImgDataList = tImgdataList;
        // Resetting the counter lets the next onLayout calls place and redraw the children for the
        // new data.
        onLayoutTime = 0;
        //重新请求布局
        requestLayout();

    }

    private ImageView getImageView(final int i) {
        ImageView iv = null;
        // An index below the cache size means the view was made before and may have been removed
        // by a shrink.
        if (i < mImageViewList.size()) {
            iv = mImageViewList.get(i);
        } else {
            if (mAdapter != null) {
                iv = mAdapter.generateImageView(getContext());
                mImageViewList.add(iv);
                // The listener captures i, which matches this view's fixed slot in both the cache
                // and the child order.
                iv.setOnClickListener(new NineGridItemClickListener(this, i));
            } else {
                Log.e("NineGirdImageView", "Your must set a INineGridImageViewAdapter for NineGirdImageView");
            }
        }
        return iv;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cWidth = width - getPaddingLeft() - getPaddingRight();

        if (mImgDataList != null && mImgDataList.size() > 0) {
            // A lone image uses mSingleImgSize, capped at the content width; for example, 500 px
            // requested in 300 px of content gives 300.
            if (mImgDataList.size() == 1 && mSingleImgSize != -1) {
                mGridSize = mSingleImgSize > cWidth ? cWidth : mSingleImgSize;
            } else {
                mImageViewList.get(0).setScaleType(ImageView.ScaleType.CENTER_CROP);
                // For example, 330 px of content with 3 columns and a 15 px gap gives (330 - 30) /
                // 3 = 100 px cells.
                mGridSize = (cWidth - (mColumnCount - 1) * mGap) / mColumnCount;
            }

            // With those numbers, 2 rows need a height of 100 * 2 + 15 = 215 px plus the vertical
            // padding.
            setMeasuredDimension(width, mGridSize * mRowCount + mGap * (mRowCount - 1) + getPaddingTop() + getPaddingBottom());
        } else {
            // With no data the view measures as a square of its full width.
            setMeasuredDimension(width, width);
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Later passes skip this step, so the children keep their earlier positions and the
        // adapter is not asked to draw again.
        if (onLayoutTime <= 1) {
            layoutChildrenView();
        }
        onLayoutTime++;
    }

    private void layoutChildrenView() {
        if (mImgDataList != null) {
            int childrenCount = mImgDataList.size();
            for (int i = 0; i < childrenCount; i++) {
                // Children and list entries match by index, because setImagesData adds or removes
                // children to fit the list size.
                ImageView iv = (ImageView) getChildAt(i);
                //展示图片
                if (mAdapter != null) {
                    mAdapter.onDisplayImage(getContext(), iv, mImgDataList.get(i));
                }
                // For example, position 4 with 3 columns lands in row 1, column 1, so with 100 px
                // cells and a 15 px gap both its left and top are 115 plus padding.
                int rowNum = i / mColumnCount;// 行号
                int columnNum = i % mColumnCount;// 列号
                int left = columnNum * (mGridSize + mGap) + getPaddingLeft();
                int top = rowNum * (mGridSize + mGap) + getPaddingTop();
                int right = left + mGridSize;
                int bottom = top + mGridSize;
                iv.layout(left, top, right, bottom);
            }
        }
    }

}
