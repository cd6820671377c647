/*
 * Opens the detail screen for a tapped question. It finds the question from the Integer position
 * tag that AnswerProblemAdapter sets on each row, indexing the adapter's problems list. Views
 * without an Integer tag are ignored, and the question's imageList is cleared before it is passed
 * on.
 */
package com.bririvia.wutopon.answer.adapter;

import android.view.View;

import com.bririvia.wutopon.answer.activity.AnswerRequestDetailsActivity;
import com.bririvia.wutopon.answer.model.AnswerProblemInfo;

class ProblemClickListener implements View.OnClickListener
{
    final AnswerProblemAdapter adapter;

    ProblemClickListener(AnswerProblemAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view)
    {
        Object tag = view.getTag();
        if (tag != null && tag instanceof Integer)
        {
            int position = (Integer) tag;
            AnswerProblemInfo info = adapter.problems.get(position);
            info.imageList = null;
            AnswerRequestDetailsActivity.start(view.getContext(), info);
        }
    }
}
