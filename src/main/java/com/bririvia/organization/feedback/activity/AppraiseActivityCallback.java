/*
 * Reacts to a boolean request result for FeedbackAppraiseActivity: a true result opens
 * FeedBackPublicActivity with the feedback detail id and closes this screen, anything else shows a
 * toast, and the activity's progress indicator is shown on start and hidden on failure or finish.
 */
package com.bririvia.organization.feedback.activity;

import com.android.appcommonlib.util.ToastUtil;
import com.utils.callback.RequestCallback;

class AppraiseActivityCallback implements RequestCallback<Boolean>
{
  final FeedbackAppraiseActivity activity;

  AppraiseActivityCallback(FeedbackAppraiseActivity activity)
  {
    this.activity = activity;
  }


  @Override
  public void onStart()
  {
    activity.showProgress();
  }

  @Override
  public void onSuccess(Boolean isSend)
  {
    // A null result is handled like false.
    if (isSend!=null&&isSend)
    {
      FeedBackPublicActivity.start(activity.mActivity, "" + activity.detail.id);
      activity.finish();
    }
    else
    {
      ToastUtil.showText(activity.mActivity, "请完成所有孩子的反馈指标");
    }
  }

  @Override
  public void onFailure(String msg)
  {
    activity.hideProgress();
    ToastUtil.showText(activity.mActivity, msg);
  }

  @Override
  public void onFinish()
  {
    activity.hideProgress();
  }
}
