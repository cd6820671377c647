/*
 * Receives common info for FeedbackAppraiseFragment and replaces the fragment's rating options
 * with the delivered index_chioce list. When the stream completes it strips the
 * parent-not-applicable option, which also records that option's id for filtering index lists.
 * Errors show a toast with the error message or a generic failure string.
 */
package com.bririvia.organization.feedback.activity;

import android.text.TextUtils;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.Model.CommonInfo;
import com.bririvia.wutopon.parent.R;

import rx.Subscriber;

class CommonInfoSubscriber extends Subscriber
{
  final FeedbackAppraiseFragment fragment;

  CommonInfoSubscriber(FeedbackAppraiseFragment fragment)
  {
    this.fragment = fragment;
  }


  public void applyCommonInfo(CommonInfo commonInfo)
  {
    // Missing or empty choices leave userTypes empty rather than keeping stale options.
    if (fragment.userTypes != null && fragment.userTypes.size() > 0)
    {
      fragment.userTypes.clear();
    }
    if (commonInfo != null && commonInfo.index_chioce != null && commonInfo.index_chioce.size() > 0)
    {
      fragment.userTypes.addAll(commonInfo.index_chioce);
    }
  }

  @Override
  public void onCompleted()
  {
    if ("parent_official".contains("parent"))
    {
      fragment.removeNotApplicableTypes();
    }
  }

  @Override
  public void onError(Throwable e)
  {
    if (e != null && !TextUtils.isEmpty(e.getMessage()))
    {
      ToastUtil.showText(fragment.getActivity(), e.getMessage());
    }
    else
    {
      ToastUtil.showText(fragment.getActivity(), fragment.getString(R.string.common_failure_str));
    }
  }

  @Override
  public void onNext(Object commonInfo)
  {
    applyCommonInfo((CommonInfo) commonInfo);
  }
}
