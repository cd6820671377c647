/*
 * Shows a four-column grid of app tiles under a banner image, and turns tile taps into screen
 * launches, call creation, feedback creation or share pages. onCreateView builds an AppAdapter
 * whose tile list pairs drawable and string resources, then asks for feedback templates;
 * TemplateCallback stores the first template it gets on the adapter. Each AppViewHolder registers
 * an ItemClickListener, which reads the drawable id kept in the row's tag and calls back into the
 * holder's methods. Those methods send requests whose results go to CallInfoSubscriber and
 * FeedbackDetailCallback, which reach the activity through the holder's enclosing adapter.
 */
package com.bririvia.organization.contact;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.appcommonlib.util.ToastUtil;
import com.bririvia.Model.UserBean;
import com.bririvia.Model.UserInfo;
import com.bririvia.call.api.AddCallApiImpl;
import com.bririvia.organization.feedback.api.FeedBackDetailRequest;
import com.bririvia.organization.feedback.api.FeedBackTemplateRequest;
import com.bririvia.organization.feedback.model.FeedBackDetail;
import com.bririvia.organization.feedback.model.FeedBackTemplate;
import com.bririvia.wutopon.Activity.H5Activity;
import com.bririvia.wutopon.BaseInfo;
import com.bririvia.wutopon.conversation.BaseFragment;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.BaseRecyclerAdapter;
import com.bririvia.wutopon.widget.recyclerView.GridRecyclerView;
import com.bririvia.wutopon.widget.recyclerView.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AppFragment extends BaseFragment
{
	private GridRecyclerView recyclerView;
	AppAdapter adapter;

	@Override
	public boolean onBackPressed()
	{
		return false;
	}

	/**
	 * Built in code and not from a layout: it fills the width, wraps its height and goes to the
	 * adapter as the header view.
	 */
	private View createBannerView()
	{
		ImageView imageView = new ImageView(getActivity());
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		imageView.setLayoutParams(layoutParams);
		imageView.setBackgroundResource(R.drawable.org_banner);
		return imageView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflating with a null parent means layout attributes on the XML root are not applied
		// against a container.
		View view = inflater.inflate(R.layout.org_tab_app_layout, null);
		recyclerView = (GridRecyclerView) view.findViewById(R.id.org_app_view_recyclerView);
		// The span count of 4 is set before the adapter is attached, so the first layout pass
		// already uses four columns.
		recyclerView.setSpanCount(4);
		// The banner is the header and there is no footer.
		adapter = new AppAdapter(getActivity(), createBannerView(), null);
		recyclerView.setAdapter(adapter);
		// Runs after the adapter is assigned, so TemplateCallback finds a non-null adapter when
		// the response arrives.
		loadFeedBackTemplate();
		return view;
	}

	/**
	 * Asks for templates for the user's institution; with no UserBean nothing is requested, the
	 * adapter's template stays null and quick feedback is sent without a template id.
	 */
	private void loadFeedBackTemplate()
	{
		TemplateCallback callback = new TemplateCallback(this);
		UserBean userBean = UserBean.getInstance(getContext());
		if (userBean != null)
		{
			FeedBackTemplateRequest request = new FeedBackTemplateRequest();
			request.fetch(1, 100, userBean.institution_id, callback);
		}
	}

	/**
	 * Holds the tile list, plus state shared with click handling: the template set by
	 * TemplateCallback and the last feedback detail, which FeedbackDetailCallback reads.
	 */
	static class AppAdapter extends BaseRecyclerAdapter
	{

		private LayoutInflater inflater;
		/**
		 * Each entry is a two-element array of drawable id and string id; the drawable id also
		 * serves as the click tag.
		 */
		private List<int[]> items;
		/**
		 * Null until TemplateCallback delivers a template; until then createFeedback leaves
		 * template_id unset.
		 */
		public FeedBackTemplate template;
		Activity activity;
		/**
		 * Replaced by every createFeedback call, and FeedbackDetailCallback reads it only when the
		 * response comes back, so a second tap before that response replaces the template id the
		 * first response will see.
		 */
		public FeedBackDetail detail = new FeedBackDetail();

		public AppAdapter(Activity activity, View headerView, View footerView)
		{
			super(headerView, footerView);
			this.activity = activity;
			this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			items = new ArrayList<int[]>();
			items.add(new int[] { R.drawable.yy_icon_hmc, R.string.org_tab_app_hmc });
			items.add(new int[] { R.drawable.yy_icon_daytdm, R.string.org_tab_app_wu_dm });
			items.add(new int[] { R.drawable.yy_icon_wtdm, R.string.org_tab_app_wan_dm });
			items.add(new int[] { R.drawable.yy_icon_dmgl, R.string.org_tab_app_dm });
			items.add(new int[] { R.drawable.yy_icon_yqjz, R.string.org_tab_app_yqjz });
			items.add(new int[] { R.drawable.yy_icon_yqts, R.string.org_tab_app_yqts });
			// The grid has 12 tiles, or 13 when BaseInfo.getHasRoleType is true; the extra tile is
			// placed seventh, right after yy_icon_yqts.
			if (activity != null)
			{
				if (BaseInfo.getHasRoleType(activity))
				{
					items.add(new int[] { R.drawable.yy_icon_jrgc, R.string.org_tab_app_shenq });
				}
			}
			items.add(new int[] { R.drawable.yy_icon_hdq, R.string.org_tab_app_hd });
			items.add(new int[] { R.drawable.yy_icon_jfdj, R.string.org_tab_app_jfdj });
			items.add(new int[] { R.drawable.yy_icon_quickfk, R.string.org_tab_app_quickfk });
			items.add(new int[] { R.drawable.yy_icon_xwgc, R.string.org_tab_app_xwfk });
			items.add(new int[] { R.drawable.yy_icon_tjbb, R.string.org_tab_app_tjbb });
			items.add(new int[] { R.drawable.yy_icon_carext, R.string.org_tab_app_kext });
		}

		public void setTemplate(FeedBackTemplate template)
		{
			this.template = template;
		}

		@Override protected int getCount()
		{
			return items.size();
		}

		@Override protected void getView(ViewHolder viewHolder, int i)
		{
			// Only AppViewHolder rows are bound; other holder types are left as they are.
			if (viewHolder != null && viewHolder instanceof AppViewHolder)
			{
				AppViewHolder holder = (AppViewHolder) viewHolder;
				// The drawable id is stored as a boxed Integer, and ItemClickListener compares it
				// with drawable constants, so each tile needs its own icon for taps to reach the
				// right action.
				holder.itemView.setTag(items.get(i)[0]);
				holder.icon.setImageResource(items.get(i)[0]);
				// getText keeps any styling in the string resource.
				holder.title.setText(activity.getResources().getText(items.get(i)[1]));
			}
		}
        
        @Override protected ViewHolder getViewHolder(ViewGroup viewGroup, int i) {
            // Passing the parent with attach set to false applies the item layout's params without
            // adding the view to the parent.
            View view = inflater.inflate(R.layout.org_tab_app_grid_item, viewGroup, false);
            return new AppViewHolder(view);
        }

		/**
		 * Carries the actions a tile can trigger; it reaches the adapter's activity, template and
		 * detail through its enclosing instance.
		 */
		public class AppViewHolder extends ViewHolder
		{
			// the enclosing adapter, used by the callbacks of this package
			final AppAdapter adapter = AppAdapter.this;

			private ImageView icon;

			private TextView title;
            
            public AppViewHolder(View v) {
                super(v);
				icon = (ImageView) v.findViewById(R.id.org_tab_home_app_grid_item_iv);
				title = (TextView) v.findViewById(R.id.org_tab_home_app_grid_item_tv);
				// One listener per holder; it reads the tag at tap time, so a recycled holder acts
				// for whichever tile is bound to it at that moment.
				v.setOnClickListener(new ItemClickListener(this,AppAdapter.this));

            }
			/**
			 * Creates a call through AddCallApiImpl only when both user singletons exist and
			 * institution_id is not 0; otherwise it does nothing and shows no message. The result
			 * goes to CallInfoSubscriber.
			 */
			final void sendQuickFeedback(String title, String wt_content)
			{
				CallInfoSubscriber subscriber = new CallInfoSubscriber(this);
				UserBean userBean = UserBean.getInstance(activity);
				UserInfo userInfo = UserInfo.getInstance(activity);
				if (userBean != null && userInfo != null && userBean.institution_id != 0)
				{
					AddCallApiImpl impl = new AddCallApiImpl();
					impl.addCall(title, wt_content, userBean != null ? userBean.institution_id : 0, userInfo != null ? userInfo.user_id : 0, subscriber);
				}
			}

			/**
			 * Posts a new feedback detail of type "4", whose content is the current time followed
			 * by a fixed suffix, with empty roster and image lists and the loaded template id if
			 * there is one; FeedbackDetailCallback opens the appraise screen on success.
			 */
			final void createFeedback()
			{
				// Assigns the adapter's detail field, not a local, so the callback can later read
				// this request's template id from it.
				detail = new FeedBackDetail();
				detail.type = "4";
				detail.content = BaseInfo.getCurrentTime() + "反馈信息";
				if (template != null)
				{
					detail.template_id = template.id;
				}
				// Whatever defaults FeedBackDetail sets, the request always carries non-null
				// lists.
				if (detail.roster_list == null)
				{
					detail.roster_list = new ArrayList<>();
				}
				if (detail.list_wt_image == null)
				{
					detail.list_wt_image = new ArrayList<>();
				}
				UserBean userBean = UserBean.getInstance(activity);
				// Without a UserBean, institution_id keeps FeedBackDetail's default value.
				if (userBean != null)
				{
					detail.institution_id = userBean.institution_id;
				}
				FeedbackDetailCallback callback = new FeedbackDetailCallback(this);
				FeedBackDetailRequest detailRequest = new FeedBackDetailRequest();
				detailRequest.add(detail, callback);
			}

			/**
			 * Builds the viewed page URL from user id, institution id and "teacher", a separate
			 * share URL from user and institution id, and a share text containing the organization
			 * name, then opens H5Activity with sharing on; if user data is missing it shows a
			 * toast.
			 */
			public void shareTeacherPage()
			{
				UserInfo userInfo = UserInfo.getInstance(activity);
				UserBean userBean = UserBean.getInstance(activity);
				if (userInfo != null && userBean != null)
				{
					String sharePageTitle = activity.getString(R.string.share_page_title_str);
					String url = String.format(activity.getString(R.string.contact_share_url_str), userInfo.user_id,
							userBean.institution_id, "teacher");
					String shareUrl = String.format(activity.getString(R.string.contact_teacher_share_url_str), userInfo.user_id,
							userBean.institution_id);
					String shareTitle = activity.getString(R.string.send_teacher_share_title_str);
					String orgName = "";
					// A missing instition_info or an empty org_name leaves orgName empty, so the
					// content placeholder is filled with an empty string.
					if (userInfo.instition_info != null && !TextUtils.isEmpty(userInfo.instition_info.org_name))
					{
						orgName = userInfo.instition_info.org_name;
					}
					String shareContent = String.format(activity.getString(R.string.send_teacher_share_content_str), orgName);
					H5Activity.startWithShare(activity, sharePageTitle, url, shareUrl, shareTitle, shareContent, true);
				}
				else
				{
					ToastUtil.show(activity,activity.getString(R.string.user_info_exception_str));
				}
			}

			/**
			 * Same steps as shareTeacherPage, but with "parent" as the page URL's third argument
			 * and the parent share strings.
			 */
			public void shareParentPage()
			{
				UserInfo userInfo = UserInfo.getInstance(activity);
				UserBean userBean = UserBean.getInstance(activity);
				if (userInfo != null && userBean != null)
				{
					String sharePageTitle = activity.getString(R.string.share_page_title_str);
					String url = String.format(activity.getString(R.string.contact_share_url_str), userInfo.user_id,
							userBean.institution_id, "parent");
					String shareUrl = String.format(activity.getString(R.string.contact_parent_share_url_str), userInfo.user_id,
							userBean.institution_id);
					String shareTitle = activity.getString(R.string.send_parent_share_title_str);
					String orgName = "";
					if (userInfo.instition_info != null && !TextUtils.isEmpty(userInfo.instition_info.org_name))
					{
						orgName = userInfo.instition_info.org_name;
					}
					String shareContent = String.format(activity.getString(R.string.send_parent_share_content_str), orgName);
					H5Activity.startWithShare(activity, sharePageTitle, url, shareUrl, shareTitle, shareContent, true);
				}
				else
				{
					ToastUtil.show(activity,activity.getString(R.string.user_info_exception_str));
				}
			}
		}

	}
	
}
