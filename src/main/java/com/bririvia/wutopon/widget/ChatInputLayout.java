/*
 * Builds a chat input bar from the chatinput_layout resource: a text field, a send button, two
 * emoticon toggle icons and a panel with a two-page emoticon pager. Pressing send passes non-empty
 * text to the registered OnKeyWordsClick callback and clears the field. The emoticon icons only
 * record whether the panel should show, and open or close the soft keyboard. The panel is actually
 * shown or collapsed, at the last accepted height, only when the host calls setInputMothodHeight.
 * That same call may also give the whole bar a top margin computed from the heights it receives.
 */
package com.bririvia.wutopon.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.device.DensityUtil;
import com.android.appcommonlib.util.log.Logger;
import com.bririvia.wutopon.easemob.adapter.ExpressionAdapter;
import com.bririvia.wutopon.easemob.adapter.ExpressionPagerAdapter;
import com.bririvia.wutopon.easemob.widget.ExpandGridView;
import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;
import java.util.List;

public class ChatInputLayout extends LinearLayout
        implements View.OnClickListener {

    private static final String TAG = "ChatInputLayout";

    /**
     * Requested panel state. It is written by setMoreViewVisibility and applied only when
     * setInputMothodHeight next calls changeMoreViewVisibility.
     */
    private boolean isShowMoreView = false;

    /**
     * mOldParams holds the bar's layout params, captured on the first margin adjustment, and
     * mNewParams holds the params that carry the computed top margin. changeMoreViewVisibility
     * reapplies one or the other and skips either while it is still null.
     */
    private ViewGroup.LayoutParams mNewParams;
    private ViewGroup.LayoutParams mOldParams;

    /**
     * Top margin last applied. Once set it can only shrink, because setInputMothodHeight returns
     * early unless it is zero or larger than the newly computed gap.
     */
    private int marginsTop = 0;

    /**
     * Panel height in pixels used when the panel is shown. It stays 0 until setInputMothodHeight
     * accepts a height above 100dp.
     */
    private int mInputMothodHeight = 0;

    private Activity mContext;
    private ViewPager expressionViewpager;
    PasteEditText mEditTextContent;
    ImageView iv_emoticons_normal;
    ImageView iv_emoticons_checked;
    RelativeLayout edittext_layout;
    private View moreView;
    View buttonSend;

    private OnKeyWordsClick onKeyWordsClick;
    private List<String> reslist;
    private InputMethodManager manager;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ChatInputLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public ChatInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChatInputLayout(Context context) {
        super(context);
        initView();
    }


    /**
     * Showing makes the panel visible at the stored height and applies the margined params. Hiding
     * sets it to GONE with height 0 and restores the original params. The cast assumes the panel's
     * params are LinearLayout.LayoutParams, and nothing happens if the panel or its params are
     * missing.
     */
    private void changeMoreViewVisibility(boolean isShow) {
        if (moreView != null) {
            LayoutParams params = (LayoutParams) moreView.getLayoutParams();
            if (params != null) {
                if (isShow) {
                    if (mNewParams != null) {
                        this.setLayoutParams(mNewParams);
                    }
                    moreView.setVisibility(View.VISIBLE);
                    params.height = mInputMothodHeight;
                } else {
                    if (mOldParams != null) {
                        this.setLayoutParams(mOldParams);
                    }
                    moreView.setVisibility(View.GONE);
                    params.height = 0;
                }
                moreView.setLayoutParams(params);
            }
        }
    }


    /**
     * Only stores the flag; no view changes until setInputMothodHeight runs.
     */
    final void setMoreViewVisibility(boolean isShow) {
        isShowMoreView = isShow;
    }

    /**
     * When the pager is visible, this clears the panel request and shows the normal icon again.
     * The view argument is not read, so setVisibility can pass null.
     */
    public void editClick(View view) {
        if (expressionViewpager.getVisibility() == View.VISIBLE) {
            setMoreViewVisibility(false);
            iv_emoticons_normal.setVisibility(View.VISIBLE);
            iv_emoticons_checked.setVisibility(View.INVISIBLE);
        }
    }

    public EditText getEditText() {
        return mEditTextContent;
    }

    /**
     * Builds the names ee_1 through ee_getSum in order, so 35 gives 35 entries and zero or a
     * negative count gives an empty list.
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + x;
            reslist.add(filename);
        }

        return reslist;

    }

    public String getMessage() {
        return mEditTextContent.getText().toString();
    }

    /**
     * Page 1 takes entries 0 to 19 of reslist and page 2 takes entry 20 to the end, so 35 names
     * give pages of 20 and 15 faces. reslist must hold at least 20 names or subList throws, and
     * any other page number yields only the delete item.
     */
    private View getGridChildView(int i) {
        View view = View.inflate(getContext(), R.layout.im_expression_gridview, null);
        ExpandGridView pic_vp = (ExpandGridView) view.findViewById(R.id.gridview);
        List<String> list = new ArrayList<String>();
        if (i == 1) {
            List<String> list1 = reslist.subList(0, 20);
            list.addAll(list1);
        } else if (i == 2) {
            List<String> list2 = reslist.subList(20, reslist.size());
            list.addAll(list2);
        }

        // The delete entry is always the last cell of a page, which makes 21 and 16 cells for 35
        // names.
        list.add("im_delete_expression");
        ExpressionAdapter expressionAdapter = new ExpressionAdapter(getContext(), 1, list);
        pic_vp.setVerticalSpacing(DensityUtil.dpToPx(40));
        pic_vp.setAdapter(expressionAdapter);
        pic_vp.setOnItemClickListener(new ChatExpressionItemClickListener(this, expressionAdapter));
        return view;
    }


    private void initView() {
        // The cast requires an Activity context; any other context throws ClassCastException while
        // the view is being built.
        mContext = (Activity) getContext();
        inflate(getContext(), R.layout.chatinput_layout, this);
        mEditTextContent = (PasteEditText) findViewById(R.id.et_sendmessage);
        edittext_layout = (RelativeLayout) findViewById(R.id.edittext_layout);
        buttonSend = findViewById(R.id.btn_send);
        buttonSend.setOnClickListener(this);
        expressionViewpager = (ViewPager) findViewById(R.id.vPager);
        iv_emoticons_normal = (ImageView) findViewById(R.id.iv_emoticons_normal);
        iv_emoticons_checked = (ImageView) findViewById(R.id.iv_emoticons_checked);
        iv_emoticons_normal.setVisibility(View.VISIBLE);
        iv_emoticons_checked.setVisibility(View.INVISIBLE);
        iv_emoticons_normal.setOnClickListener(this);
        iv_emoticons_checked.setOnClickListener(this);

        moreView = findViewById(R.id.more);

        // reslist must be filled before the pages are built, because getGridChildView slices it.
        reslist = getExpressionRes(35);
        List<View> gridviews = new ArrayList<View>();
        View view_1 = getGridChildView(1);
        View view_2 = getGridChildView(2);
        gridviews.add(view_1);
        gridviews.add(view_2);
        expressionViewpager.setAdapter(new ExpressionPagerAdapter(gridviews));

        edittext_layout.requestFocus();

        mEditTextContent.setOnFocusChangeListener(new InputFocusListener(this));
        mEditTextContent.setOnClickListener(new InputBarClickListener(this));
        //输入框输入内容监听
        mEditTextContent.addTextChangedListener(new InputTextWatcher(this));
    }

    /**
     * If the window's soft input mode is anything other than SOFT_INPUT_STATE_HIDDEN, the keyboard
     * is hidden through the focused view's window token, or the text field's token when nothing
     * has focus. Otherwise the keyboard is toggled, and without mContext the toggle goes through
     * the plain context.
     */
    public void hideKeyboard() {
        if (mContext != null) {
            manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mContext.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (mContext.getCurrentFocus() != null) {
                    manager.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), 0);
                } else {
                    manager.hideSoftInputFromWindow(mEditTextContent.getWindowToken(), 0);
                }
            } else {
                manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else if (getContext() != null) {
            manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Mirrors hideKeyboard: it forces the keyboard onto the focused view or the text field, or
     * toggles it when the mode is SOFT_INPUT_STATE_HIDDEN. It then makes the field focusable,
     * focuses it and fires its click listener, and does nothing when mContext is null.
     */
    public void showKeyBoard() {
        if (mContext != null) {
            manager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (mContext.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                if (mContext.getCurrentFocus() != null) {
                    manager.showSoftInput(mContext.getCurrentFocus(), InputMethodManager.SHOW_FORCED);
                } else {
                    manager.showSoftInput(mEditTextContent, InputMethodManager.SHOW_FORCED);
                }
            } else {
                manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
            mEditTextContent.setFocusable(true);
            mEditTextContent.setFocusableInTouchMode(true);
            mEditTextContent.requestFocus();
            mEditTextContent.callOnClick();
            mEditTextContent.callOnClick();
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_send) {
            String s = mEditTextContent.getText().toString();
            sendText(s);

        } else if (i == R.id.iv_emoticons_normal) { // 点击显示表情框
            // Opening the emoticons records the panel request and hides the keyboard; the panel
            // itself appears on the next setInputMothodHeight.
            setMoreViewVisibility(true);
            iv_emoticons_normal.setVisibility(View.INVISIBLE);
            iv_emoticons_checked.setVisibility(View.VISIBLE);
            hideKeyboard();
        } else if (i == R.id.iv_emoticons_checked) {
            iv_emoticons_normal.setVisibility(View.VISIBLE);
            iv_emoticons_checked.setVisibility(View.INVISIBLE);
            // Closing reverses this: the keyboard is shown first, then the panel request is
            // cleared.
            showKeyBoard();
            setMoreViewVisibility(false);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Any non-empty string is sent, including whitespace only, and the callback runs before the
     * field is cleared. An empty string only shows a toast, and null content would throw.
     */
    public void sendText(String content) {
        if (content.length() > 0) {
            if (onKeyWordsClick != null) {
                onKeyWordsClick.onItemClick(this, content);
            }
            mEditTextContent.setText("");
        } else {
            ToastUtil.show(getContext(), "请输入");
        }
    }

    /**
     * First applies the pending panel state, then ignores the call when oldHeight is not positive
     * or currentHeight is at most 100dp. Otherwise it resizes the panel and pager to currentHeight
     * if that changed. If the bar has been laid out and oldHeight exceeds currentHeight, it also
     * computes a top margin from the gap between oldHeight and the bar's needed height.
     */
    public void setInputMothodHeight(int oldHeight, int currentHeight) {

        changeMoreViewVisibility(isShowMoreView);

        if (oldHeight <= 0 || currentHeight <= DensityUtil.dpToPx(100)) {
            return;
        }

        if (moreView != null) {
            if (moreView.getLayoutParams().height != currentHeight) {
                // The panel and the pager share one params object, so both take the new height.
                LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, currentHeight);
                moreView.setLayoutParams(params);
                expressionViewpager.setLayoutParams(params);
                mInputMothodHeight = currentHeight;
            }
        }
        if (getHeight() <= 0 || oldHeight <= currentHeight) {
            return;
        }

        Logger.log(TAG, "ChatInputLayout.this.setMargins");

        if (mOldParams == null) {
            mOldParams = this.getLayoutParams();
        }

        // When the bar is shorter than currentHeight, the two heights are added. For example,
        // oldHeight 1800, currentHeight 700, bar height 150 and no padding give 850 and a gap of
        // 950.
        int viewHeight = 0;
        if (getHeight() < currentHeight) {
            viewHeight = currentHeight + getHeight();
        } else {
            viewHeight = getHeight();
        }
        viewHeight += getPaddingTop() + getPaddingBottom();
        int tn = (oldHeight - viewHeight);
        if (tn <= 0) {
            return;
        }

        // The first positive gap is stored. Later calls replace it only with a smaller gap and
        // return when the gap is equal or larger.
        if (marginsTop <= 0 || marginsTop > tn) {
            marginsTop = tn;
        } else {
            return;
        }

        mNewParams = mOldParams;
        // Only RelativeLayout and LinearLayout params receive the margin; params of any other type
        // are set back unchanged.
        if (mNewParams instanceof RelativeLayout.LayoutParams)  {
            ((RelativeLayout.LayoutParams) mNewParams).setMargins(0, marginsTop, 0, 0);
        } else if (mNewParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) mNewParams).setMargins(0, marginsTop, 0, 0);
        }
        this.setLayoutParams(mNewParams);
    }

    public void setOnKeyWordsClick(OnKeyWordsClick onKeyWordsClick) {
        this.onKeyWordsClick = onKeyWordsClick;
    }

    /**
     * Making the bar visible also clears the emoticon request and opens the keyboard; any other
     * visibility hides the keyboard.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            editClick(null);
            showKeyBoard();
        } else {
            hideKeyboard();
        }
    }

    /**
     * Receives the text before the field is cleared.
     */
    public interface OnKeyWordsClick {
        void onItemClick(ChatInputLayout layout, CharSequence str);
    }
}
