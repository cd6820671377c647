/*
 * Filter bar of three labels for type, team and tag, each opening a single-choice dialog when
 * tapped. Construction inflates the layout, attaches one shared click handler and starts two
 * loads, a type list for the user's institution and common session data, each with a subscriber
 * holding this view. The dialogs exist only after the package-level initTypeListDialog,
 * initTeamListDialog and initClassListDialog build them; until then taps do nothing. filterChoice
 * hands the three current names to the registered TripleStringCallback.
 */
package com.bririvia.organization.widget;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bririvia.Model.SessionInfo;
import com.bririvia.Model.TypeInfo;
import com.bririvia.Model.UserBean;
import com.bririvia.callback.TripleStringCallback;
import com.bririvia.net.common.CommonRepository;
import com.bririvia.net.common.TypeListRepository;
import com.bririvia.wutopon.dialog.DialogUtils;
import com.bririvia.wutopon.parent.R;

import java.util.ArrayList;

public class OrgFlagSwitchLayout extends LinearLayout {
    @SuppressWarnings("unused")
    private static final String TAG = OrgFlagSwitchLayout.class.getSimpleName();
    TextView mFlagTypeTV;
    TextView mFlagTeamTV;
    TextView mFlagTagTV;

    private Dialog mTypeListDialog;
    private Dialog mTeamListDialog;
    private Dialog mClassListDialog;

    private FlagSwitchClickHandler myOnClickListener;

    /**
     * Current selections passed on by filterChoice; each starts empty, so a callback before any
     * choice receives three empty strings.
     */
    String typeName = "";
    String flagName = "";
    String className = "";

    ArrayList<SessionInfo> years = new ArrayList<>();
    ArrayList<TypeInfo> typeList1 = new ArrayList<>();
    ArrayList<SessionInfo> classList = new ArrayList<>();

    public OrgFlagSwitchLayout(Context context) {
        super(context);
        init();
    }

    public OrgFlagSwitchLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OrgFlagSwitchLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public OrgFlagSwitchLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 点击事件处理
     */
    private class FlagSwitchClickHandler implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Each label maps to its own dialog; the tag label opens the class-list dialog.
            switch (v.getId()) {
                case R.id.flag_type_tv:
                    showTypeListDialog();
                    break;
                case R.id.flag_team_tv:
                    showTeamListDialog();
                    break;
                case R.id.flag_tag_tv:
                    showTagListDialog();
                    break;
                default:
                    break;
            }
        }
    }

    final void filterChoice() {
        // With no listener registered, the choice is dropped without notice.
        if (iFilterCallBackListener != null) {
            iFilterCallBackListener.onStringsChosen(typeName, flagName, className);
        }
    }

    private void getSessionThread() {
        CommonInfoSubscriber subscriber = new CommonInfoSubscriber(OrgFlagSwitchLayout.this);
        CommonRepository repository = new CommonRepository();
        repository.load(subscriber, true);
    }

    private void getTypeThread() {
        FlagTypeSubscriber subscriber = new FlagTypeSubscriber(OrgFlagSwitchLayout.this);
        // Without a UserBean no type request is made, so no type list arrives through this path.
        UserBean userBean = UserBean.getInstance(getContext());
        if (userBean != null) {
            TypeListRepository repository = new TypeListRepository();
            repository.load(userBean.institution_id, subscriber, true);
        }
    }

    private void init() {
        myOnClickListener = new FlagSwitchClickHandler();

        // Inflation must precede the findViewById calls below, which would otherwise find no
        // labels.
        inflate(getContext(), R.layout.org_flag_widget, this);

        mFlagTypeTV = (TextView) findViewById(R.id.flag_type_tv);
        mFlagTeamTV = (TextView) findViewById(R.id.flag_team_tv);
        mFlagTagTV = (TextView) findViewById(R.id.flag_tag_tv);

        mFlagTypeTV.setOnClickListener(myOnClickListener);
        mFlagTeamTV.setOnClickListener(myOnClickListener);
        mFlagTagTV.setOnClickListener(myOnClickListener);

        // Both loads start during construction, before any caller can register a listener through
        // setFilterCallBackListener.
        getTypeThread();
        getSessionThread();
    }

    /**
     * 初始化班级列表dialog
     */
    final void initClassListDialog(String[] array) {
        // Each call builds a new dialog and replaces the stored one; its listener receives the
        // same array the dialog shows.
        FlagClassDialogListener dialogListener = new
                FlagClassDialogListener(OrgFlagSwitchLayout.this, array);
        mClassListDialog = DialogUtils.createSingleChoiceDialog(getContext(), "",
                array, dialogListener, null, true);
    }

    /**
     * 初始化团队列表dialog
     */
    final void initTeamListDialog(String[] teamNames) {
        FlagTeamDialogListener dialogListener = new
                FlagTeamDialogListener(OrgFlagSwitchLayout.this, teamNames);
        mTeamListDialog = DialogUtils.createSingleChoiceDialog(getContext(), "",
                teamNames, dialogListener, null, true);
    }

    /**
     * 初始化类型列表dialog
     */
    final void initTypeListDialog(String[] storeNames) {
        FlagTypeDialogListener dialogListener = new
                FlagTypeDialogListener(OrgFlagSwitchLayout.this, storeNames);
        mTypeListDialog = DialogUtils.createSingleChoiceDialog(getContext(), "",
                storeNames, dialogListener, null, true);
    }

    private void showTagListDialog() {
        // Null means the dialog has not been built yet; a dialog already showing is left alone, so
        // repeated taps do not show it again.
        if (mClassListDialog != null && (!mClassListDialog.isShowing())) {
            mClassListDialog.show();
        }
    }

    private void showTeamListDialog() {
        if (mTeamListDialog != null && (!mTeamListDialog.isShowing())) {
            mTeamListDialog.show();
        }
    }

    private void showTypeListDialog() {
        if (mTypeListDialog != null && (!mTypeListDialog.isShowing())) {
            mTypeListDialog.show();
        }
    }

    public void initTypeName(String typeName) {
        // Sets the type name and its label without calling filterChoice, so the callback is not
        // told of this change.
        this.typeName = typeName;
        mFlagTypeTV.setText(typeName);
    }

    TripleStringCallback iFilterCallBackListener;

    public void setFilterCallBackListener(TripleStringCallback
                                                  filterCallBackListener) {
        this.iFilterCallBackListener = filterCallBackListener;
    }
}
