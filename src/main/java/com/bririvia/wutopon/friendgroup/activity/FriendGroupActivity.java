/*
 * Shows an organisation's feed in a SwipeRecyclerView with pull-down refresh, pull-up paging, and
 * praise, comment and delete buttons on each item. onCreate creates the shared dataList and the
 * listeners, initView hands them to the adapter and views, and loadData then fills the list from a
 * per-user SharedPreferences JSON cache so items show before the network answers. Network results
 * go to subscriber objects built with this activity. The isTopRefreshing and isLoadingMore flags
 * stop a second request of the same kind from starting while one is pending. A comment starts at
 * an item's comment button, which stores the item position on chatInputLayout, and ends in
 * KeyWordsClickListener, which reads that position back and posts the reply.
 */
package com.bririvia.wutopon.friendgroup.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.appcommonlib.util.SpUtil;
import com.android.appcommonlib.util.ToastUtil;
import com.android.appcommonlib.util.device.DensityUtil;
import com.android.appcommonlib.util.log.Logger;
import com.android.appcommonlib.widget.InputMethodRelativeLayout;
import com.google.gson.Gson;
import com.bririvia.Model.UserInfo;
import com.bririvia.friendgroup.remote.FriendGroupListApiImpl;
import com.bririvia.friendgroup.remote.PraiseAddApiImpl;
import com.bririvia.friendgroup.remote.ReplyAddApiImpl;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.dialog.DialogUtils;
import com.bririvia.wutopon.friendgroup.adapter.FriendGroupAdapter;
import com.bririvia.wutopon.friendgroup.model.FriendGroupEntity;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.ChatInputLayout;
import com.bririvia.wutopon.widget.NullLayout;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FriendGroupActivity extends BaseActivity {

	private View
			rootLayout;//根布局
	private View
			titleLeftArrow,
			titleRightAdd;

	private TitleClickListener titleClickListener;
	private ActionClickListener itemClickListener;
	private KeyWordsClickListener keyWordsClickListener;
	private LayoutInflater inflater;
	/**
	 * Replaced in onCreate by the "orgID" extra; getStringExtra gives null when the extra is
	 * absent, as with start(), so requests may then carry null.
	 */
	private String orgId = "";

	/*尾部加载更多的view*/
	private View footView;

	private NullLayout nullLayout;
	SwipeRecyclerView recyclerView;
	FriendGroupAdapter adapter;
	List<FriendGroupEntity> dataList;
	ChatInputLayout chatInputLayout;
	InputMethodRelativeLayout inputMethodLayout;

	// 分页加载
	int pageIndex = 1;
	/**
	 * Page length for every list request; a negative value marks that no further pages exist, and
	 * loadMore then only hides the footer.
	 */
	int pageSize = 15;
	// 上面刷新标志
	boolean isTopRefreshing = false;
	boolean isLoadingMore = false;

	/**
	 * 加载更多方法
	 * 1.请求服务器拿列表
	 */
	private void loadMore() {
		// Ignored while a load-more is pending, so repeated pull-ups send a single request.
		if (!isLoadingMore) {
			// LoadMoreDataSubscriber sets pageSize to -1 to mark the end of the list; refreshData
			// sets it back to 15.
			if (pageSize < 0) {
				hideFootView();
			} else {
				isLoadingMore = true;
				LoadMoreDataSubscriber subscriber = new LoadMoreDataSubscriber(
						this);
				FriendGroupListApiImpl api = new FriendGroupListApiImpl();
				api.getFriendGroupList(pageSize, pageIndex, orgId, subscriber);
			}
		}
	}

	/**
	 * Always asks for page 1; the guard drops pull-downs that arrive while a refresh is pending,
	 * and pageIndex is left untouched here.
	 */
	private void refreshData() {
		if (!isTopRefreshing) {
			LoadNewDataSubscriber subscriber = new LoadNewDataSubscriber(this);
			isTopRefreshing = true;
			// A refresh starts paging again, so the end-of-data mark (-1) is cleared.
			pageSize = 15;
			FriendGroupListApiImpl api = new FriendGroupListApiImpl();
			api.getFriendGroupList(pageSize, 1, orgId, subscriber);
		}
	}

	/**
	 * Inflated with the list as parent but not attached, so it gets layout params for the
	 * RecyclerView; initView hands it to the adapter.
	 */
	private View createFootView(ViewGroup viewGroup) {
		return inflater.inflate(R.layout.friend_group_foot_item, viewGroup,
				false);
	}

	//上面刷新监听器
	private class TopRefreshListener implements
			SwipeRefreshLayout.OnRefreshListener {

		@Override
		public void onRefresh() {
			refreshData();
		}
	}

	private class PullUpRefreshListener implements
			SwipeRecyclerView.OnPullUpRefreshListener {
		@Override
		public void onRefresh() {
			loadMore();
		}
	}

	/**
	 * Shows the footer with 10dp of padding on every side, converted to pixels for the screen
	 * density.
	 */
	final void showFootView() {
		if (footView != null) {
			int padding = DensityUtil.dp2px(10f);
			footView.setVisibility(View.VISIBLE);
			footView.setPadding(padding, padding, padding, padding);
		}
	}

	/**
	 * Acts only while the footer is visible, so repeated calls do nothing.
	 */
	final void hideFootView() {
		if (footView != null && footView.getVisibility() == View.VISIBLE) {
			footView.setVisibility(View.GONE);
			footView.setPadding(0, -100, 0, -100);
		}
	}

	/**
	 * Must run after onCreate has created dataList and the listeners, because the adapter and the
	 * views receive those references here.
	 */
	private void initView() {
		// 设置View
		setContentView(R.layout.friend_group_layout);
		// 页面根节点为rootLayout
		rootLayout = findViewById(R.id.layout);
		// 左上角按钮
		titleLeftArrow = findViewById(R.id.title_left_arrow);
		// 右上角新增按钮
		titleRightAdd = findViewById(R.id.title_right_add);
		// 评论布局
		chatInputLayout = (ChatInputLayout) findViewById(R.id.chat_input_layout);
		// SwipeRecyclerView
		recyclerView = (SwipeRecyclerView) findViewById(R.id.friend_group_SwipeRecyclerView);
		// footView
		footView = createFootView(recyclerView);
		// The adapter gets the footer view and the item click listener; item buttons report back
		// through ActionClickListener.
		adapter = new FriendGroupAdapter(mActivity, dataList, itemClickListener, null,footView);
		// 默认隐藏
		hideFootView();
		// 设置适配器
		recyclerView.setAdapter(adapter);

		// 上下拉刷新控件
		recyclerView.setTopRefreshListener(new TopRefreshListener());
		recyclerView.setPullUpRefreshListener(new PullUpRefreshListener());

		recyclerView.showTopRefresh();

		initNullLayout();
		// 左上角返回按钮
		titleLeftArrow.setOnClickListener(titleClickListener);
		titleRightAdd.setOnClickListener(titleClickListener);

		chatInputLayout.setOnKeyWordsClick(keyWordsClickListener);

		inputMethodLayout = (InputMethodRelativeLayout) findViewById(R.id.InputMethodRelativeLayout);
		//InputMethodRelativeLayout键盘监听器
		inputMethodLayout.setOnSizeChangedListener(new InputMethodSizeListener(this));
		//RecyclerView触摸监听
		recyclerView.getRecyclerView().setOnTouchListener(new KeyboardHideOnTouchListener(this));

		if ("parent_official".contains("parent")) {
			titleRightAdd.setVisibility(View.GONE);
		}else{
			titleRightAdd.setVisibility(View.VISIBLE);
		}

		// 限制评论输入文字长度
		chatInputLayout.getEditText().setFilters(
				new InputFilter[] { new LimitLengthFilter(this, 500) });
	}

	/**
	 * Starts without an "orgID" extra, so orgId ends up null in onCreate.
	 */
	public static void start(Context context){
		Intent intent = new Intent();
		intent.setClass(context, FriendGroupActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The "orgID" key must match the one read in onCreate.
	 */
	public static void startWithOrgId(Context context,String orgId){
		Intent intent = new Intent();
		intent.setClass(context, FriendGroupActivity.class);
		intent.putExtra("orgID", orgId);
		context.startActivity(intent);
	}

	// 空数据提示布局
	private void initNullLayout() {
		nullLayout = (NullLayout) findViewById(R.id.nullLayout);
		if ("parent_official".contains("parent")) {
			nullLayout
					.setIconiV(R.drawable.img_null_jgdt).setContentTV("还没有机构动态");
			nullLayout.setBtnVisible(false);
		}else{
			nullLayout
					.setIconiV(R.drawable.img_null_jgdt).setContentTV("还没有机构动态")
					.setDescriptionTV("创建动态后老师跟家长们都可以看到哦")
					.setRunnable("创建动态",new OpenAddActivityRunnable(this));
			nullLayout.setBtnVisible(true);
		}
	}

	/**
	 * Returns true when it only closed an open comment panel, consuming the back key; otherwise it
	 * finishes the activity and returns false, which onKeyDown passes on. The keyboard is hidden
	 * in both cases.
	 */
	private boolean back() {
		if (chatInputLayout != null) {
			chatInputLayout.hideKeyboard();
			if (chatInputLayout.getVisibility() == View.VISIBLE) {
				chatInputLayout.setVisibility(View.GONE);
				return true;
			}
		}
		finish();
		return false;
	}

	/**
	 * Caches are kept per user: user_id 42 gives "42__shareKeyContent"; with no user, or a user_id
	 * of 0 or below, the key "_shareKeyContent" is used.
	 */
	private String getShareKey() {
		UserInfo userInfo = UserInfo.getInstance(mActivity);
		if (userInfo != null && userInfo.user_id > 0) {
			return userInfo.user_id + "__shareKeyContent";
		}
		return "_shareKeyContent";
	}

	/**
	 * An empty list is stored as an empty string, which loadData treats as no cache. Does nothing
	 * while mActivity or dataList is still null.
	 */
	final void saveData() {
		if (mActivity != null && dataList != null) {
			String str = "";
			if (!dataList.isEmpty()) {
				Gson gson = new Gson();
				str = gson.toJson(dataList);
			}
			SpUtil.getInstance(mActivity).put(getShareKey(), str);
		}
	}

	/**
	 * A cache that is missing, empty or fails to parse leaves dataList unchanged; a parse error is
	 * logged, not thrown.
	 */
	private void loadData() {
		String mJson = SpUtil.getInstance(mActivity).get(getShareKey(), "");
		if (TextUtils.isEmpty(mJson)) {
			return;
		}
		try {
			ArrayList<FriendGroupEntity> objectList = FriendGroupEntity
					.getGsonList(mJson);
			// Only a non-empty cache replaces the list, and pageIndex is reset to 1 at the same
			// time.
			if (objectList != null && !objectList.isEmpty()) {
				pageIndex = 1;
				// dataList is cleared and refilled in place rather than reassigned, because the
				// adapter was built with this same list object.
				dataList.clear();
				dataList.addAll(0, objectList);
			}
		} catch (Exception e) {
			Logger.error("FriendGroupActivity.java", "initData()", e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = (LayoutInflater) getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		if (getIntent() != null) {
			orgId = getIntent().getStringExtra("orgID");
		}
		// mActivity is set before initView because the adapter is constructed with it.
		mActivity = this;
		// dataList and all three listeners must exist before initView, which hands them to the
		// adapter and views; loadData comes last so the cached items go into the list the adapter
		// already holds.
		dataList = new ArrayList<FriendGroupEntity>();

		titleClickListener = new TitleClickListener();
		itemClickListener = new ActionClickListener();
		keyWordsClickListener = new KeyWordsClickListener();

		initView();
		loadData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 标题栏按钮点击监听
	private class TitleClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.title_left_arrow: //返回键
				{
					if (chatInputLayout != null) {
						chatInputLayout.hideKeyboard();
					}
					// Hides the keyboard and finishes even when the comment panel is open, unlike
					// the back key, which first only closes the panel.
					finish();
				}
				break;
				case R.id.title_right_add: //新增键
				{
					// Request code 1; onActivityResult checks only resultCode, so the request code
					// plays no part in handling the result.
					FriendGroupAddActivity.start6(mActivity,1);
				}
				break;
				default:
				break;
			}
		}
	}

	//条目按钮点击监听 comment--评论键  praise 赞 delete 删除
	class ActionClickListener implements View.OnClickListener {
		final FriendGroupActivity activity = FriendGroupActivity.this;

		private ActionClickListener() {
		}

		@Override
		public void onClick(View v) {
			// Item buttons carry the item position as a tag keyed by their own id; the plain tag
			// from v.getTag() holds a view that is used for scrolling when commenting.
			Object tag = v.getTag(v.getId());
			switch (v.getId()) {
			case R.id.friend_group_item_praise_btn: {
				if (tag != null && tag instanceof Integer) {
					int position = (Integer) tag;
					FriendGroupEntity entity = dataList.get(position);
					if (entity != null) {
						// Praise is one-way: an item this user has already praised only logs.
						if (entity.isPraiseByMe) {
							Logger.debug("FriendGroupActivity.java",
									"已经赞过了，就不要再赞了");
						} else {
							UserInfo userInfo = UserInfo
									.getInstance(mActivity);
							if (userInfo != null) {
								String userId = String
										.valueOf(userInfo.user_id);
								//先在本地标记为已赞
								dataList.get(position).isPraiseByMe = true;
								if (!TextUtils
										.isEmpty(entity.mPariseAllUserName)) {
									dataList.get(position).mPariseAllUserName = entity.mPariseAllUserName
											+ ","
											+ userInfo.user_name;
								} else {
									dataList.get(position).mPariseAllUserName = userInfo.user_name;
								}
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}

								// hideProgress, overridden below, also stops the refresh
								// indicator, redraws the list and updates the empty view.
								showProgress();
								PraiseAddApiImpl api = new PraiseAddApiImpl();
								api.addPraise(userId, entity.id,
										new AddPraiseSubscriber(this));
							}
						}
					}
				}
				break;
			}
			case R.id.friend_group_item_comment_btn: {
				//评论
				if (tag != null && tag instanceof Integer) {
					if (chatInputLayout != null) {
						// The position is stored on the input panel under its own id key;
						// KeyWordsClickListener reads it back when the comment is sent and then
						// clears it.
						chatInputLayout.setTag(chatInputLayout.getId(), tag);
						chatInputLayout.setVisibility(View.VISIBLE);
						chatInputLayout.showKeyBoard();
						//延迟处理被评论条目的视图
						Object object = v.getTag();
						if (object != null && object instanceof View) {
							// The scroll runs 300 ms after the keyboard was asked to show, using
							// the item view taken from the button's plain tag.
							new Handler().postDelayed(new ScrollToViewRunnable(this, object), 300);
						}
					}
				}
				break;
			}
			case R.id.friend_group_item_delete_btn: {
				if (tag != null && tag instanceof Integer) {

					// position and entity are captured at click time and passed to the dialog as
					// the listener for its "删除" button.
					final int position = (Integer) tag;
					final FriendGroupEntity entity = dataList.get(position);
					Dialog dialog = DialogUtils.createMessageDialog(
							v.getContext(), "提示", "确认删除吗?", "删除",
							new DeleteFriendItemListener(this,position,entity), "取消",
							null, null, true);
					dialog.show();
				}
				break;
			}
			default:
				break;
			}

		}
	}

	/**
	 * Decides on resultCode alone. With RESULT_OK and a FriendGroupEntity extra, the new post is
	 * stamped with the current local time, put first in the list, and the list is scrolled to it;
	 * the break then hands over to super. RESULT_OK without such an extra returns without calling
	 * super. Any other result goes straight to super.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		switch (resultCode) {
		case Activity.RESULT_OK:
			if (data != null) {
				Serializable value = data
						.getSerializableExtra("FriendGroupEntity");
				if (value != null && value instanceof FriendGroupEntity) {
					FriendGroupEntity entity = (FriendGroupEntity) value;
					SimpleDateFormat format = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss", Locale.CHINA);
					entity.elite_time = format.format(new Date());
					if (dataList != null) {
						dataList.add(0, entity);
						if (adapter != null) {
							adapter.notifyDataSetChanged();
						}
						RecyclerView view = recyclerView.getRecyclerView();
						if (view != null) {
							view.scrollToPosition(0);
						}
						if (nullLayout != null) {
							// A newly added post means the list is no longer empty.
							nullLayout.setVisibility(View.GONE);
						}
					}
					break;
				}
			}
			return;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	// 评论的回调监听
	class KeyWordsClickListener implements ChatInputLayout.OnKeyWordsClick {
		final FriendGroupActivity activity = FriendGroupActivity.this;

		private KeyWordsClickListener() {
		}

		/**
		 * The panel is closed whatever the text. Blank or whitespace-only text only shows a toast;
		 * other text is sent untrimmed, since trim is used only for the emptiness test.
		 */
		@Override
		public void onItemClick(ChatInputLayout view, CharSequence charSequence) {
			if (view != null) {
				view.hideKeyboard();
				view.setVisibility(View.GONE);
				if (charSequence != null
						&& !TextUtils.isEmpty(charSequence.toString().trim())) {
					Object object = view.getTag(view.getId());
					if (object != null && object instanceof Integer) {
						int position = (Integer) object;
						// Guards against a stored position that is past the end of the current
						// list.
						if (dataList != null && dataList.size() > position) {
							//判断这条动态是否为null
							FriendGroupEntity entity = dataList.get(position);
							if (entity == null) {
								return;
							}
							//获取用户
							UserInfo userInfo = UserInfo
									.getInstance(mActivity);
							if (userInfo == null) {
								return;
							}
							//id
							String userId = String.valueOf(userInfo.user_id);

							ReplyAddApiImpl api = new ReplyAddApiImpl();
							api.addReply(userId, entity.id,
									charSequence.toString(),
									new AddReplySubscriber(this,position));
						} else {
							Logger.debug("FriendGroupActivity.java",
									"添加一个评论,ObjectList.size() <= position");
							return;
						}
					}
					// Clearing both tags means a later send without a fresh comment tap finds no
					// position and posts nothing.
					view.setTag(null);
					view.setTag(view.getId(), null);
				} else {
					ToastUtil.show(view.getContext(), "评论不能为空!");
				}
			}
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	// 处理退回键的功能
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through back(), which may only close the comment panel; other keys keep the
		// default handling.
		return keyCode == KeyEvent.KEYCODE_BACK ? back() : super.onKeyDown(
				keyCode, event);
	}

	/**
	 * Every call also stops the top refresh indicator, redraws the list, and shows the empty view
	 * exactly when dataList is null or empty.
	 */
	@Override
	public void hideProgress() {
		super.hideProgress();
		recyclerView.hideTopRefresh();
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		if (dataList != null && !dataList.isEmpty()) {
			nullLayout.setVisibility(View.GONE);
		} else {
			nullLayout.setVisibility(View.VISIBLE);
		}
	}
}
