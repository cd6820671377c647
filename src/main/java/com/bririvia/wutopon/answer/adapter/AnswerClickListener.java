/*
 * Forwards a tap on an answer row to the owning adapter's callback, passing the row position as a
 * decimal string; nothing happens when the adapter has no callback.
 */
package com.bririvia.wutopon.answer.adapter;

import android.view.View;

class AnswerClickListener implements View.OnClickListener
{
    final AnswerDetailAdapter   adapter;
    final int                   position;

    AnswerClickListener(AnswerDetailAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v)
    {
        if (adapter.callback != null) adapter.callback.onViewAction(v, position + "");
    }
}
