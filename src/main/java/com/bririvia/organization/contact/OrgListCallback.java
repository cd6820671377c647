/*
 * Receives the organization list requested by MeFragment.loadOrgs and orders it with the user's
 * current institution first. It stores that organization on the cached user info and pushes the
 * list into the fragment's currentOrgItem. onStart shows the progress indicator, and onFinish or
 * onFailure hides it.
 */
package com.bririvia.organization.contact;

import com.utils.callback.RequestCallback;
import com.bririvia.Model.OrgInfo;
import com.bririvia.Model.OrgList;
import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.wutopon.Activity.BaseActivity;

import java.util.ArrayList;

/**
 * 组织列表请求结果
 */
class OrgListCallback implements RequestCallback<OrgList> {
    final MeFragment fragment;

    OrgListCallback(MeFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onStart() {
        ((BaseActivity) fragment.getActivity()).showProgress();
    }
    @Override
    public void onSuccess(OrgList orgList) {
        // An empty or null result changes nothing, leaving the fragment's previous list on screen.
        if (orgList != null && orgList.orgInfos != null && orgList.orgInfos.size() > 0) {
            if(fragment.orgInfos != null && fragment.orgInfos.size() > 0){
                fragment.orgInfos.clear();
            }else{
                fragment.orgInfos = new ArrayList<>();
            }
            UserBean userBean = UserBean.getInstance(fragment.getActivity());
            UserInfo userInfo = UserInfo.getInstance(fragment.getActivity());
            for (int i = 0; i < orgList.orgInfos.size(); i++) {
                OrgInfo orgInfo = orgList.orgInfos.get(i);
                // Server order is kept except for the match: [X, Y, Z] with institution Y becomes
                // [Y, X, Z]. Y is also saved as the user's institution info through
                // updateUserBean.
                if (userBean != null && orgInfo.org_id == userBean.institution_id) { // 默认选中的组织放到第一个
                    fragment.orgInfos.add(0, orgInfo);
                    userInfo.instition_info = orgInfo;
                    UserInfo.updateUserBean(fragment.getActivity(), userInfo);
                } else {
                    fragment.orgInfos.add(orgInfo);
                }
            }
            fragment.currentOrgItem.setOrgInfoList(fragment.orgInfos, userBean.institution_id, (BaseActivity) fragment.getActivity());
        }
    }
    @Override
    public void onFailure(String s) {
        ((BaseActivity) fragment.getActivity()).hideProgress();
    }
    @Override
    public void onFinish() {
        ((BaseActivity) fragment.getActivity()).hideProgress();
    }
}
