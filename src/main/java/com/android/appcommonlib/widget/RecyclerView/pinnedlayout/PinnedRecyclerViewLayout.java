/*
 * RelativeLayout container that stores a pinned-view listener handed in through its setter. Both
 * constructors pass through a shared init step, and the pinned index starts at -1.
 */
package com.android.appcommonlib.widget.RecyclerView.pinnedlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PinnedRecyclerViewLayout
        extends RelativeLayout {
    private static final String TAG = PinnedRecyclerViewLayout.class.getSimpleName();

    private int pinnedIndex = -1;

    public PinnedRecyclerViewLayout(Context context,
                                    AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public PinnedRecyclerViewLayout(Context context,
                                    AttributeSet attrs,
                                    int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {

    }

    /**
     * The interface declares no methods, so any implementation, even an empty anonymous class, can
     * be passed to the setter.
     */
    public interface OnRecyclerViewPinnedViewListener {

    }

    private OnRecyclerViewPinnedViewListener pinnedViewListener;

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setOnRecyclerViewPinnedViewListener(OnRecyclerViewPinnedViewListener listener) {
        pinnedViewListener = listener;
    }
}
