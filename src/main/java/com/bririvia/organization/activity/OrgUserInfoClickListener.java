/*
 * Handles clicks on OrgUserInfoActivity's back arrow and its message, phone and more buttons,
 * using the activity's userInfo for the chosen user.
 */
package com.bririvia.organization.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.wutopon.easemob.activity.ChatActivity;
import com.bririvia.wutopon.parent.R;

class OrgUserInfoClickListener implements View.OnClickListener {

    final OrgUserInfoActivity activity;

    OrgUserInfoClickListener(OrgUserInfoActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.title_left_arrow:
            activity.finish();
            break;
        case R.id.user_info_message_id:
            // Chat opens only when the user has a ring_id. Otherwise a not-registered toast shows
            // and the screen stays open.
            if (!TextUtils.isEmpty(activity.userInfo.ring_id)) {
                ChatActivity.launch(view.getContext(), activity.userInfo.ring_id, activity.userInfo.user_name, activity.userInfo.user_img);
                activity.finish();
            } else {
                ToastUtil.showToast(view.getContext(), R.string.user_info_unregister_str);
            }
            break;
        case R.id.user_info_phone_id:
            // ACTION_CALL places the call directly instead of opening the dialer, which on Android
            // requires the CALL_PHONE permission.
            Uri uri = Uri.parse("tel:" + activity.userInfo.user_phone);
            Intent call = new Intent(Intent.ACTION_CALL, uri);
            activity.startActivity(call);
            activity.finish();
            break;
        case R.id.user_info_more_id:
            // The more button opens the activity's selection dialog, and the screen stays open.
            activity.showSelectDialog();
            break;
        }
    }
}
