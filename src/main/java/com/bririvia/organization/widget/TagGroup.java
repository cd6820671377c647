/*
 * A wrapping tag container. onMeasure and onLayout walk the visible children from left to right
 * and start a new row whenever the next child would pass the right edge. Each tag is a TagView
 * whose state field tells the input tag from normal ones. The group finds the input tag as its
 * last child, and both setTags and submitTag add it after the normal tags.
 * InternalTagClickListener keeps at most one tag checked, and submitTag and deleteTag report
 * changes to OnTagChangeListener.
 */
package com.bririvia.organization.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.ArrowKeyMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags laid out in rows that wrap at the group's width.
 * <p>
 * Normal mode: a tap on a tag is reported to the {@link OnTagClickListener}.
 * Append mode (attribute tg_appendMode): the last tag is an input tag; a tap on the group or the
 * done key turns the typed text into a tag, a tap on a tag checks it and a second tap deletes it,
 * and backspace in the empty input checks and then deletes the last tag.
 */
public class TagGroup extends ViewGroup {

    private static final int BORDER_COLOR = Color.rgb(0x49, 0xC1, 0x20);
    private static final int TEXT_COLOR = Color.rgb(0x49, 0xC1, 0x20);
    private static final int CHECKED_TEXT_COLOR = Color.WHITE;
    private static final int INPUT_BORDER_COLOR = Color.rgb(0xAA, 0xAA, 0xAA);
    private static final int INPUT_TEXT_COLOR = Color.rgb(0x33, 0x33, 0x33);
    private static final int INPUT_HINT_COLOR = Color.rgb(0xAA, 0xAA, 0xAA);

    /**
     * Read once from the tg_appendMode attribute; the mode cannot change after construction.
     */
    private final boolean isAppendMode;
    private final CharSequence inputHint;
    /**
     * Sizes are fixed in the constructor rather than read from attributes; textSize is already in
     * pixels.
     */
    private final float textSize;
    private final int horizontalSpacing;
    private final int verticalSpacing;
    private final int horizontalPadding;
    private final int verticalPadding;
    private final int borderWidth;

    OnTagChangeListener mOnTagChangeListener;
    private OnTagClickListener mOnTagClickListener;
    private final InternalTagClickListener mInternalTagClickListener = new InternalTagClickListener();

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Only the mode and the hint come from XML; recycling in finally releases the array even
        // if a read throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagGroup, defStyle, 0);
        try {
            isAppendMode = a.getBoolean(R.styleable.TagGroup_tg_appendMode, false);
            inputHint = a.getText(R.styleable.TagGroup_tg_inputHint);
        } finally {
            a.recycle();
        }
        // Must be set before appendInputTag below, because the TagView constructor reads the
        // padding, text size and border width from this group.
        textSize = sp(13);
        horizontalSpacing = dp(8);
        verticalSpacing = dp(8);
        horizontalPadding = dp(12);
        verticalPadding = dp(4);
        borderWidth = dp(1);

        if (isAppendMode) {
            appendInputTag();
            // A tap on the blank part of the group submits what is being typed.
            setOnClickListener(new SubmitTagClickListener(this));
        }
    }

    private int dp(float value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 8dp at density 1.5 is 12.0 and
        // stays 12, while 1dp at 1.5 is 1.5 and becomes 2.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()) + 0.5f);
    }

    private float sp(float value) {
        // Left unrounded, since it only serves as a text size in pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The width a row may fill inside the padding; it is compared only when the width mode is
        // not UNSPECIFIED.
        int contentWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int width = 0;
        int height = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        int rows = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // A GONE child is still measured but takes no space in any row.
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // rowWidth already holds the spacing after the previous child, so this sum is where
            // the new child's right edge would fall.
            rowWidth += childWidth;
            // Example with contentWidth 200, children 90 wide and spacing 12: the first child
            // opens row 1 because rows is 0, the second gives 90+12+90 = 192 and stays, and the
            // third gives 204+90 = 294 > 200 and opens row 2. With an UNSPECIFIED width every
            // child shares one row.
            if (rows == 0 || (widthMode != MeasureSpec.UNSPECIFIED && rowWidth > contentWidth)) {
                // Starts a new row with this child.
                height += rowHeight + (rows > 0 ? verticalSpacing : 0);
                // The line above added the finished row and its spacing; for the first row both
                // are 0.
                rows++;
                rowHeight = childHeight;
                rowWidth = childWidth;
            } else {
                rowHeight = Math.max(rowHeight, childHeight);
            }
            // The widest row sets the measured width unless the width is EXACTLY.
            width = Math.max(width, rowWidth);
            rowWidth += horizontalSpacing;
        }
        // Adds the last row, which no later child closed; with no visible children this adds 0.
        height += rowHeight;

        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // EXACTLY takes the given size; AT_MOST and UNSPECIFIED use the rows' size plus padding.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width,
                heightMode == MeasureSpec.EXACTLY ? heightSize : height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentLeft = getPaddingLeft();
        int parentRight = r - l - getPaddingRight();
        int childLeft = parentLeft;
        int childTop = getPaddingTop();
        int rowHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // Same rule as onMeasure: in the 200 wide example the third child would end at 204+90
            // = 294 and wraps. The childLeft test keeps a child wider than the row at the start of
            // its row instead of leaving an empty row.
            if (childLeft + width > parentRight && childLeft > parentLeft) {
                // Wraps to the next row.
                childLeft = parentLeft;
                // The next row's top is this row's top plus its tallest child and the vertical
                // spacing.
                childTop += rowHeight + verticalSpacing;
                rowHeight = height;
            } else {
                rowHeight = Math.max(rowHeight, height);
            }
            child.layout(childLeft, childTop, childLeft + width, childTop + height);
            // Spacing is added after every child, so the next comparison includes the gap.
            childLeft += width + horizontalSpacing;
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The framework saves state only for views with an id, so a TagGroup without one loses its
        // tags on recreation.
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.tags = getTags();
        // The checked position is a child index; the input tag is last, so the indexes of normal
        // tags still match after setTags rebuilds them.
        ss.checkedPosition = getCheckedTagIndex();
        TagView inputTag = getInputTag();
        if (inputTag != null) {
            // Text typed but not submitted is kept separately, because getTags skips the input
            // tag.
            ss.input = inputTag.getText().toString();
        }
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // setTags rebuilds every child, so the checked index and the input text can be applied
        // only afterwards; -1 leaves no tag checked.
        setTags(ss.tags);
        TagView checkedTagView = getTagAt(ss.checkedPosition);
        if (checkedTagView != null) {
            checkedTagView.setChecked(true);
        }
        TagView inputTag = getInputTag();
        if (inputTag != null) {
            inputTag.setText(ss.input);
        }
    }

    /**
     * The input tag, or null when the group is not in append mode.
     */
    protected TagView getInputTag() {
        if (isAppendMode) {
            // With no children getChildAt(-1) returns null and the instanceof test fails, giving
            // null.
            View last = getChildAt(getChildCount() - 1);
            // The input tag is recognised only as the last child; endInput turns its state to
            // NORMAL, so a submitted tag no longer matches.
            if (last instanceof TagView && ((TagView) last).state == TagView.STATE_INPUT) {
                return (TagView) last;
            }
        }
        return null;
    }

    /**
     * The last tag that is not the input tag, or null.
     */
    protected TagView getLastNormalTagView() {
        // Searches from the end, so the tag just before the input tag is found first.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof TagView && ((TagView) child).state == TagView.STATE_NORMAL) {
                return (TagView) child;
            }
        }
        return null;
    }

    /**
     * Texts of all normal tags, in order.
     */
    public String[] getTags() {
        List<String> tagList = new ArrayList<String>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The input tag is left out, so unsubmitted text is not returned.
            if (child instanceof TagView && ((TagView) child).state == TagView.STATE_NORMAL) {
                tagList.add(((TagView) child).getText().toString());
            }
        }
        return tagList.toArray(new String[tagList.size()]);
    }

    /**
     * Replaces all tags (and the input tag in append mode).
     */
    public void setTags(List<String> tagList) {
        setTags(tagList.toArray(new String[tagList.size()]));
    }

    public void setTags(String... tags) {
        // Removes the input tag too, so typed text is lost unless the caller restores it, as
        // onRestoreInstanceState does.
        removeAllViews();
        if (tags != null) {
            for (String tag : tags) {
                // appendTag reports nothing to OnTagChangeListener, so setting tags fires no
                // onAppend.
                appendTag(tag);
            }
        }
        if (isAppendMode) {
            // Added after the tags so it stays the last child, where getInputTag looks for it.
            appendInputTag();
        }
    }

    protected int getCheckedTagIndex() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagView && ((TagView) child).isChecked) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The checked tag, or null; at most one tag is checked.
     */
    protected TagView getCheckedTag() {
        int index = getCheckedTagIndex();
        return index != -1 ? getTagAt(index) : null;
    }

    protected TagView getTagAt(int index) {
        // A negative index or a child that is not a TagView gives null.
        View child = index >= 0 ? getChildAt(index) : null;
        return child instanceof TagView ? (TagView) child : null;
    }

    protected void appendInputTag() {
        appendInputTag(null);
    }

    protected void appendInputTag(String tagText) {
        // Keeps at most one input tag at the end of the group.
        if (getInputTag() != null) {
            return;
        }
        TagView inputTag = new TagView(getContext(), this, TagView.STATE_INPUT, tagText);
        inputTag.setOnClickListener(mInternalTagClickListener);
        addView(inputTag);
    }

    protected void appendTag(CharSequence tag) {
        TagView newTag = new TagView(getContext(), this, TagView.STATE_NORMAL, tag);
        newTag.setOnClickListener(mInternalTagClickListener);
        addView(newTag);
    }

    /**
     * Turns the text of the input tag into a normal tag and starts a new input tag.
     */
    public void submitTag() {
        TagView inputTag = getInputTag();
        // Blank or whitespace-only input is ignored and left in the field.
        if (inputTag != null && !TextUtils.isEmpty(inputTag.getText().toString().trim())) {
            // endInput trims first, so the listener gets the trimmed text: typing "  art " yields
            // the tag "art".
            inputTag.endInput();
            if (mOnTagChangeListener != null) {
                mOnTagChangeListener.onAppend(this, inputTag.getText().toString());
            }
            // The converted tag keeps its place, and a fresh input tag is added after it.
            appendInputTag();
        }
    }

    protected void deleteTag(TagView tagView) {
        // The view is removed first, and the listener then gets the removed tag's text.
        removeView(tagView);
        if (mOnTagChangeListener != null) {
            mOnTagChangeListener.onDelete(this, tagView.getText().toString());
        }
    }

    public void setOnTagClickListener(OnTagClickListener l) {
        mOnTagClickListener = l;
    }

    public interface OnTagChangeListener {
        void onAppend(TagGroup tagGroup, String tag);

        void onDelete(TagGroup tagGroup, String tag);
    }

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    private class InternalTagClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            TagView tag = (TagView) v;
            if (isAppendMode) {
                TagView checkedTag = getCheckedTag();
                if (tag.state == TagView.STATE_INPUT) {
                    // Tapping the input tag unchecks any checked tag, so the next tap on that tag
                    // checks it again instead of deleting it.
                    if (checkedTag != null) {
                        checkedTag.setChecked(false);
                    }
                } else if (tag.isChecked) {
                    // A second tap on a checked tag deletes it.
                    deleteTag(tag);
                } else {
                    // Unchecking first keeps at most one tag checked.
                    if (checkedTag != null) {
                        checkedTag.setChecked(false);
                    }
                    tag.setChecked(true);
                }
            } else if (mOnTagClickListener != null) {
                // Outside append mode a tap checks nothing; the text goes to the click listener if
                // one is set.
                mOnTagClickListener.onTagClick(tag.getText().toString());
            }
        }
    }

    /**
     * Tags, checked position and typed input, kept across configuration changes.
     */
    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        String[] tags;
        int checkedPosition;
        String input;

        SavedState(Parcel source) {
            super(source);
            // Fields are read in the order writeToParcel writes them (tags, checked position,
            // input), so both sides must change together.
            tags = source.createStringArray();
            checkedPosition = source.readInt();
            input = source.readString();
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeStringArray(tags);
            dest.writeInt(checkedPosition);
            dest.writeString(input);
        }
    }

    /**
     * One tag: a rounded outline that fills when checked; the input tag is an editable field with
     * a dashed outline.
     */
    public static class TagView extends TextView {
        static final int STATE_INPUT = 1;
        static final int STATE_NORMAL = 2;

        final TagGroup tagGroup;
        /**
         * Not final: endInput changes it, and the group reads it to tell the input tag from normal
         * tags.
         */
        int state;
        boolean isChecked = false;

        TagView(Context context, TagGroup tagGroup, int state, CharSequence text) {
            super(context);
            this.tagGroup = tagGroup;
            this.state = state;
            setPadding(tagGroup.horizontalPadding, tagGroup.verticalPadding, tagGroup.horizontalPadding, tagGroup.verticalPadding);
            setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_PX, tagGroup.textSize);
            setSingleLine(true);
            // The listener gets the state as a value, so endInput installs a new one once the
            // state changes.
            setOnLongClickListener(new TagLongClickListener(this, tagGroup, state));

            if (state == STATE_INPUT) {
                setHint(tagGroup.inputHint);
                setHintTextColor(INPUT_HINT_COLOR);
                setInputType(InputType.TYPE_CLASS_TEXT);
                // The done key's action reaches the editor listener below, which submits the tag
                // and returns true to mark the action handled.
                setImeOptions(EditorInfo.IME_ACTION_DONE);
                setMovementMethod(ArrowKeyMovementMethod.getInstance());
                setFocusable(true);
                setFocusableInTouchMode(true);
                setCursorVisible(true);
                setOnKeyListener(new TagInputKeyListener(this, tagGroup));
                addTextChangedListener(new TagInputTextWatcher(this, tagGroup));
                setOnEditorActionListener(new OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // The done key (or enter) submits the typed tag.
                        TagView.this.tagGroup.submitTag();
                        return true;
                    }
                });
            }
            setText(text);
            updateLook();
        }

        @Override
        protected boolean getDefaultEditable() {
            return state == STATE_INPUT;
        }

        @Override
        public boolean onCheckIsTextEditor() {
            return state == STATE_INPUT;
        }

        /**
         * Makes the input tag a normal tag holding the typed text.
         */
        void endInput() {
            state = STATE_NORMAL;
            // Drops the key, editor and focus handling, so the tag no longer accepts typing.
            setOnKeyListener(null);
            setOnEditorActionListener(null);
            setKeyListener(null);
            setMovementMethod(null);
            setFocusable(false);
            setFocusableInTouchMode(false);
            setCursorVisible(false);
            setHint(null);
            setText(getText().toString().trim());
            setOnLongClickListener(new TagLongClickListener(this, tagGroup, state));
            updateLook();
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
            updateLook();
        }

        private void updateLook() {
            // A new drawable is built on every call; the 100dp radius exceeds half of any tag's
            // height, which gives fully rounded ends.
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(tagGroup.dp(100));
            if (state == STATE_INPUT) {
                background.setColor(Color.TRANSPARENT);
                // Dashed outline with 4dp dashes and 3dp gaps.
                background.setStroke(tagGroup.borderWidth, INPUT_BORDER_COLOR, tagGroup.dp(4), tagGroup.dp(3));
                setTextColor(INPUT_TEXT_COLOR);
            } else {
                // A checked tag is filled with the border color and shows white text.
                background.setColor(isChecked ? BORDER_COLOR : Color.TRANSPARENT);
                background.setStroke(tagGroup.borderWidth, BORDER_COLOR);
                setTextColor(isChecked ? CHECKED_TEXT_COLOR : TEXT_COLOR);
            }
            setBackgroundDrawable(background);
        }
    }
}
