/*
 * Builds a themed dialog from an inflated alert layout: a Builder collects title, message,
 * buttons, list items or a custom view and listeners, and create() shows or hides each part of the
 * layout to match. Button and row clicks go through small listener classes that hold the Builder
 * and the dialog, call the caller's listener and, for buttons and plain rows, dismiss the dialog.
 * Check-box rows come from CheckableAdapter, which keeps a boolean array in step with the boxes.
 * Setters only store values, so their order is free; after create(), only changes to the positive,
 * negative and item listeners still reach a built dialog, since those are read at click time.
 */
package com.bririvia.wutopon.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bririvia.wutopon.parent.R;

public class CommonDialog extends Dialog {

    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Each create() call builds a new dialog and layout from the current fields, and that dialog's
     * click listeners keep a reference to this Builder.
     */
    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        /**
         * Defaults to true, so the back key cancels unless setCancelable(false) is called.
         */
        private boolean cancelable = true;
        private CharSequence[] items;
        private boolean[] checkedItems;
        private View customView;
        private boolean showIndicator = false;
        private SpannableStringBuilder messageSpannable;
        /**
         * Defaults to false; an outside touch cancels only when this is set true.
         */
        private boolean canceledOnTouchOutside;

        /**
         * Package-visible so PositiveClickListener, NegativeClickListener and ItemClickListener
         * can read them when clicked; the dismiss listener is instead handed to the dialog inside
         * create().
         */
        OnClickListener positiveListener;
        OnClickListener negativeListener;
        OnClickListener itemListener;
        private OnMultiChoiceClickListener multiChoiceListener;
        OnDismissListener dismissListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            this.dismissListener = onDismissListener;
            return this;
        }

        public Builder setCustomView(View view) {
            this.customView = view;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener positiveListener) {
            this.positiveText = text;
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setTitle(String text) {
            this.title = text;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * A non-null listener here wins over a multi-choice listener in create(), because
         * itemListener is checked first.
         */
        public Builder setItems(CharSequence[] items, OnClickListener listener) {
            this.items = items;
            this.itemListener = listener;
            return this;
        }

        /**
         * The array is stored, not copied, and passed on to CheckableAdapter, whose clicks write
         * into it, so the caller's own array holds the current choices. itemListener is left as
         * is, so a listener from an earlier setItems still selects the plain list.
         */
        public Builder setMultiChoiceItems(CharSequence[] items,
                                           boolean[] checkedItems, OnMultiChoiceClickListener listener) {
            this.items = items;
            this.checkedItems = checkedItems;
            this.multiChoiceListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener negativeListener) {
            this.negativeText = text;
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialog create() {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final CommonDialog dialog = new CommonDialog(this.context, R.style.alertDialog);
            // Dialog.setCanceledOnTouchOutside(true) also makes the dialog cancelable, so with
            // this order cancelable false plus touch-outside true ends up cancelable.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

            View layout = inflater.inflate(R.layout.common_dialog_alert, null);
            if (!TextUtils.isEmpty(title)) {
                ((TextView) layout.findViewById(android.support.design.R.id.title))
                        .setText(title);
                layout.findViewById(R.id.title_divider).setVisibility(View.VISIBLE);
            } else {
                layout.findViewById(android.support.design.R.id.title).setVisibility(View.GONE);
                layout.findViewById(R.id.title_divider).setVisibility(View.GONE);
            }

            if (showIndicator)
                layout.findViewById(R.id._ivv_five_tar).setVisibility(View.VISIBLE);
            else
                layout.findViewById(R.id._ivv_five_tar).setVisibility(View.GONE);

            // set the confirm button
            if (!TextUtils.isEmpty(positiveText)) {
                // btn_layout is only ever made visible here and never hidden, so with no buttons
                // its state is whatever the layout file sets.
                layout.findViewById(R.id.btn_layout).setVisibility(View.VISIBLE);
                ((Button) layout.findViewById(R.id.btn_positive)).setText(positiveText);
                layout.findViewById(R.id.btn_positive).setOnClickListener(new PositiveClickListener(this, dialog));
            } else {
                layout.findViewById(R.id.btn_positive).setVisibility(View.GONE);
            }

            // set the cancel button
            if (!TextUtils.isEmpty(negativeText)) {
                layout.findViewById(R.id.btn_layout).setVisibility(View.VISIBLE);
                ((Button) layout.findViewById(R.id.btn_negative)).setText(negativeText);
                layout.findViewById(R.id.btn_negative).setOnClickListener(new NegativeClickListener(this, dialog));
            } else {
                layout.findViewById(R.id.btn_negative).setVisibility(View.GONE);
            }


            // A non-null message, even an empty one, shows the message view and hides the list,
            // but items are handled next and win: with both set, the message ends GONE and the
            // list VISIBLE.
            if (message != null) {
                layout.findViewById(R.id.message).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.listView).setVisibility(View.GONE);
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (messageSpannable != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(messageSpannable);
            }

            if (items != null) {
                layout.findViewById(R.id.listView).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.message).setVisibility(View.GONE);
                ListView listView = (ListView) layout.findViewById(R.id.listView);
                ArrayAdapter<CharSequence> adapter = null;
                // itemListener gives plain rows that close the dialog on click; failing that,
                // multiChoiceListener gives check-box rows; with neither, adapter stays null and
                // the list is shown with no rows.
                if (this.itemListener != null) {
                    adapter = new ArrayAdapter<>(context,
                            R.layout.simple_list_item_default, items);
                } else if (this.multiChoiceListener != null) {
                    // An empty or null array uses the constructor without one, so boxes are never
                    // set from an array and clicks record nothing.
                    if (checkedItems != null && checkedItems.length > 0) {
                        adapter = new CheckableAdapter<>(context, R.layout.simple_list_item_default_check_btn, items, checkedItems, multiChoiceListener, dialog);
                    } else {
                        adapter = new CheckableAdapter<>(context,
                                R.layout.simple_list_item_default_check_btn, items, multiChoiceListener, dialog);
                    }
                }

                if (adapter != null) {
                    listView.setAdapter(adapter);
                    // In the CheckableAdapter branch itemListener is null, so this listener does
                    // nothing there; check-box rows are handled by CheckClickListener.
                    listView.setOnItemClickListener(new ItemClickListener(this, dialog));
                }
            } else {
                layout.findViewById(R.id.listView).setVisibility(View.GONE);
            }

            // The cancel listener is attached only when a dismiss listener exists. A cancel reaches
            // the dismiss listener once, through the dismiss that follows it.
            if (this.dismissListener != null) {
                dialog.setOnDismissListener(this.dismissListener);
                dialog.setOnCancelListener(new CancelListener(this));
            }

            // Every child of the content container is removed before the custom view goes in at
            // full width and wrapped height; since this runs after message and list setup, any of
            // those views that sit inside content are dropped.
            if (this.customView != null) {
                ((LinearLayout) layout.findViewById(R.id.content)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.content)).addView(this.customView,
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            // Width is fixed at 300 dp converted to pixels by dp2px, height wraps; the outer
            // LayoutParams copies the inner one's width and height.
            dialog.setContentView(layout,
                    new ViewGroup.LayoutParams(new ViewGroup.LayoutParams(com.android.appcommonlib.util.device.DensityUtil.dp2px(300.0F), ViewGroup.LayoutParams.WRAP_CONTENT)));
            return dialog;
        }
    }

    /**
     * ArrayAdapter whose rows, when the row view is a CheckBox, show and record states from a
     * shared boolean array and report clicks to a multi-choice listener along with the owning
     * dialog.
     */
    static class CheckableAdapter<T> extends ArrayAdapter<T> {

        OnMultiChoiceClickListener itemListener;
        DialogInterface dialog;
        boolean[] checkedItems;

        /**
         * Without an array, checkedItems stays null: rows never get setChecked and clicks only
         * notify the listener.
         */
        public CheckableAdapter(Context context, int resource, T[] objects, OnMultiChoiceClickListener listener, DialogInterface dialog) {
            super(context, resource, objects);
            this.itemListener = listener;
            this.dialog = dialog;
        }

        public CheckableAdapter(Context context, int resource, T[] objects, boolean[] checkedItems, OnMultiChoiceClickListener listener, DialogInterface dialog) {
            super(context, resource, objects);
            this.itemListener = listener;
            this.dialog = dialog;
            this.checkedItems = checkedItems;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Any row root other than a CheckBox is returned unchanged, with no state or click
            // wiring.
            View view = super.getView(position, convertView, parent);
            if (view != null) {
                if (view instanceof CheckBox) {
                    // The tag carries the row position that CheckClickListener passes to the
                    // listener.
                    view.setTag(position);
                    // Rows are recycled, so the state is set again on every bind; otherwise a
                    // reused box would show the previous row's check. Positions past the array's
                    // end are left untouched.
                    if (checkedItems != null && checkedItems.length > 0 && checkedItems.length > position) {
                        ((CheckBox) view).setChecked(checkedItems[position]);
                    }
                    // A new listener per bind ties the click to this position; because the row
                    // handles its own click, ListView's item click does not fire for it.
                    view.setOnClickListener(new CheckClickListener(this, position));
                }
            }
            return view;
        }
    }
}
