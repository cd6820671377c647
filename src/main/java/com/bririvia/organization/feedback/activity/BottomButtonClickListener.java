/*
 * Forwards taps on the bottom layout's next button to the host's showNextPage, so the fragment
 * must be attached to a FeedbackAppraiseActivity or the cast fails.
 */
package com.bririvia.organization.feedback.activity;

import android.view.View;

class BottomButtonClickListener implements View.OnClickListener
{
  final FeedbackAppraiseFragment fragment;

  BottomButtonClickListener(FeedbackAppraiseFragment fragment)
  {
    this.fragment = fragment;
  }


  @Override
  public void onClick(View v)
  {
    FeedbackAppraiseActivity activity = (FeedbackAppraiseActivity) fragment.getActivity();
    activity.showNextPage();
  }




}
