/*
 * Packs the second screen's edited children, rosterId and position into an FBEventBase, returns it
 * as a RESULT_OK extra under fbEventBase and closes the screen; the appraise fragment's
 * onActivityResult reads that key.
 */
package com.bririvia.organization.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bririvia.organization.feedback.eventbus.FBEventBase;

import java.util.ArrayList;

class SecondActivitySubmitListener implements View.OnClickListener
{
  final FeedbackAppraiseSecondActivity activity;

  SecondActivitySubmitListener(FeedbackAppraiseSecondActivity activity)
  {
    this.activity = activity;
  }
  @Override
  public void onClick(View v)
  {
    FBEventBase base = new FBEventBase();
    // The children go into a new list, so the event does not hold the list object returned by
    // getIndices.
    base.feedBackIndices = new ArrayList<>();
    base.feedBackIndices.addAll(activity.getIndices());
    base.rosterId = activity.rosterId;
    base.position = activity.position;

    Intent mIntent = new Intent();
    mIntent.putExtra("fbEventBase", base);
    activity.setResult(Activity.RESULT_OK, mIntent);
    activity.finish();
  }
}
