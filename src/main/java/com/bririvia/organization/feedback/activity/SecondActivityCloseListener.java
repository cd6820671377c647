/*
 * Closes the second screen without setting a result, so a caller waiting for one gets
 * RESULT_CANCELED, which the appraise fragment skips.
 */
package com.bririvia.organization.feedback.activity;

import android.view.View;

class SecondActivityCloseListener implements View.OnClickListener
{


  final FeedbackAppraiseSecondActivity activity;

  SecondActivityCloseListener(FeedbackAppraiseSecondActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    activity.finish();
  }
}
