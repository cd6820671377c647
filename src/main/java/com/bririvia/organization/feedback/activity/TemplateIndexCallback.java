/*
 * Feeds the template index request's result into FeedbackAppraiseFragment.onIndexListLoaded, the
 * same handler the request by detail and roster uses, and toggles the host BaseActivity's progress
 * indicator around the request. The cast assumes the fragment is attached to a BaseActivity.
 */
package com.bririvia.organization.feedback.activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.utils.callback.RequestCallback;
import com.bririvia.organization.feedback.model.FeedBackIndexList;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.parent.R;

class TemplateIndexCallback implements RequestCallback<FeedBackIndexList>
{
  final FeedbackAppraiseFragment fragment;

  TemplateIndexCallback(FeedbackAppraiseFragment fragment)
  {
    this.fragment = fragment;
  }


  @Override
  public void onStart()
  {
    ((BaseActivity)fragment.getActivity()).showProgress();
  }

  @Override
  public void onSuccess(FeedBackIndexList indexList)
  {
    fragment.onIndexListLoaded(indexList);
  }

  @Override
  public void onFailure(String msg)
  {
    // A missing message is replaced by the generic failure string, so every failure shows a toast.
    if (!TextUtils.isEmpty(msg))
    {
      ToastUtil.showText(fragment.getActivity(), msg);
    }
    else
    {
      ToastUtil.showTextRes(fragment.getActivity(), R.string.common_failure_str);
    }
    ((BaseActivity)fragment.getActivity()).hideProgress();
  }

  @Override
  public void onFinish()
  {
    ((BaseActivity)fragment.getActivity()).hideProgress();
  }
}
