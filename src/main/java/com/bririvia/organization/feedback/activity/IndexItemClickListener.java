/*
 * Opens FeedbackAppraiseSecondActivity for a tapped top-level index that has children, passing
 * them with the rating options, rosterId, position and edit flag; the position comes back in the
 * result and selects the same parent in onEventBus. Taps on leaf indexes do nothing.
 */
package com.bririvia.organization.feedback.activity;

import android.view.View;
import android.widget.AdapterView;

import com.bririvia.organization.feedback.model.FeedBackIndex;

class IndexItemClickListener implements AdapterView.OnItemClickListener
{
  final FeedbackAppraiseFragment fragment;

  IndexItemClickListener(FeedbackAppraiseFragment fragment)
  {
    this.fragment = fragment;
  }


  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    FeedBackIndex index = fragment.indexes.get(position);
    if (index != null && index.feedBackIndices != null && index.feedBackIndices.size() > 0)
    {
      FeedbackAppraiseSecondActivity.start(fragment.getActivity(), index.feedBackIndices, fragment.userTypes, fragment.rosterId, position, fragment.isUpdate);
    }
  }
}
