/*
 * Receives the feedback templates requested by AppFragment and stores the first one on the adapter
 * for quick feedback. An empty or null list and any failure leave the adapter's template
 * unchanged.
 */
package com.bririvia.organization.contact;

import com.utils.callback.RequestCallback;
import com.bririvia.organization.feedback.model.FeedBackTemplateList;

class TemplateCallback implements RequestCallback<FeedBackTemplateList>
{

	final AppFragment appFragment;

	TemplateCallback(AppFragment appFragment)
	{
		this.appFragment = appFragment;
	}

	@Override
	public void onStart()
	{
	}

	@Override
	public void onSuccess(FeedBackTemplateList obj)
	{
		// Only the first template in the returned order is kept.
		if (obj != null && obj.feedBackTemplates != null && obj.feedBackTemplates.size() > 0)
		{
			if (appFragment.adapter != null)
				appFragment.adapter.setTemplate(obj.feedBackTemplates.get(0));
		}
	}

	@Override
	public void onFailure(String error)
	{

	}

	@Override
	public void onFinish()
	{

	}
}
