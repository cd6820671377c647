/*
 * Shows the rating indexes for one roster entry of a feedback detail and lets each top-level index
 * open a second screen for its children. onViewCreated reads the arguments, requests common info
 * for the rating options, then requests either the situation or the template indexes; both
 * callbacks feed onIndexListLoaded, which splits the flat list into parents and children. Edits
 * from the second screen return through onActivityResult into onEventBus. The indexes and
 * userTypes lists are given to the adapter once and then changed in place, with the adapter
 * notified after changes.
 */
package com.bririvia.organization.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.appcommonlib.util.log.Logger;
import com.bririvia.Model.UserType;
import com.bririvia.net.common.CommonRepository;
import com.bririvia.organization.feedback.a.FeedBackIndexAdapter;
import com.bririvia.organization.feedback.api.FeedBackIndexRequest;
import com.bririvia.organization.feedback.api.FeedBackSituationRequest;
import com.bririvia.organization.feedback.eventbus.FBEventBase;
import com.bririvia.organization.feedback.model.FeedBackDetail;
import com.bririvia.organization.feedback.model.FeedBackIndex;
import com.bririvia.organization.feedback.model.FeedBackIndexList;
import com.bririvia.organization.feedback.widget.FeedbackAppraiseBottomLayout;
import com.bririvia.wutopon.conversation.BaseFragment;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAppraiseFragment extends BaseFragment
{
    private FeedBackDetail detail = new FeedBackDetail();
    private SwipeRecyclerView recyclerView;
    private FeedbackAppraiseBottomLayout bottomLayout;
    private FeedBackIndexAdapter adapter;

    /**
     * Must equal an incoming event's rosterId for onEventBus to apply it.
     */
    String rosterId = "";
    ArrayList<FeedBackIndex> indexes = new ArrayList();//一级目录列表
    private ArrayList<FeedBackIndex> subIndexes = new ArrayList();//二级目录列表
    ArrayList<UserType> userTypes = new ArrayList();//评级选项列表
    /**
     * Read from the isUpdate argument; when true the adapter is built with the bottom layout and a
     * true flag, and the value is passed on to the second screen.
     */
    Boolean isUpdate = true;//是否可以编辑

    /**
     * Value "2" loads indexes by detail and roster; any other value, including null from the
     * arguments, loads the template indexes.
     */
    private String state = "1";
    /**
     * Set by removeNotApplicableTypes; top-level indexes whose feedback_result equals it are left
     * out in onIndexListLoaded, so it only takes effect if common info completed before the index
     * list arrived.
     */
    private String notApplicableTypeId = "";

    private AdapterView.OnItemClickListener itemClickListener = new IndexItemClickListener(this);

    /**
     * A null or empty list keeps the current indexes but still refreshes the adapter. Otherwise
     * entries with a positive index_p_id become children and the rest top-level indexes, then each
     * parent gets its children attached: parents "5" and "7" with children whose index_p_id is 5
     * give index 5 with feedBackIndices set and index_leaf "false", and index 7 with index_leaf
     * "true".
     */
    void onIndexListLoaded(FeedBackIndexList indexList)
    {
        if (indexList != null && indexList.feedBackIndices != null && indexList.feedBackIndices.size() > 0)
        {
            if (subIndexes != null && subIndexes.size() > 0)
            {
                subIndexes.clear();
            }
            if (indexes != null && indexes.size() > 0)
            {
                indexes.clear();
            }
            for (int i = 0; i < indexList.feedBackIndices.size(); i++)
            {
                FeedBackIndex index = indexList.feedBackIndices.get(i);
                if (index.index_p_id > 0)
                {
                    subIndexes.add(index);
                }
                else if ("parent_official".contains("parent") && !TextUtils.isEmpty(notApplicableTypeId) && !TextUtils.isEmpty(index.feedback_result) && notApplicableTypeId.equals(index.feedback_result))
                {
                    Logger.logWithTag("feedback_result", "feedback_result:" + notApplicableTypeId);
                    indexes.remove(index);
                }
                else
                {
                    indexes.add(index);
                }
            }
            if (indexes.size() > 0)
            {
                for (int i = 0; i < indexes.size(); i++)
                {
                    FeedBackIndex index = indexes.get(i);
                    // This local list shadows the subIndexes field and holds only the current
                    // parent's children.
                    ArrayList<FeedBackIndex> subIndexes = getSubIndexes(index.index_id);
                    if (subIndexes != null && subIndexes.size() > 0)
                    {
                        index.feedBackIndices = new ArrayList<>();
                        index.feedBackIndices.addAll(subIndexes);
                        index.index_leaf = "false";
                    }
                    else
                    {
                        index.index_leaf = "true";
                    }
                }
            }
        }
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
    }
    /**
     * Matches options by name against the parent-does-not-apply string resource; matches are
     * collected first and removed after the loop so the indexed iteration is not disturbed. If
     * several match, the last one's type_id is kept.
     */
    final void removeNotApplicableTypes()
    {

        if (userTypes != null && userTypes.size() > 0)
        {
            List<UserType> typs = new ArrayList<>();
            for (int i = 0; i < userTypes.size(); i++)
            {
                UserType typ = userTypes.get(i);
                if (!TextUtils.isEmpty(typ.type_name) && typ.type_name.equals(getActivity().getString(R.string.parent_does_not_apply_str)))
                {
                    notApplicableTypeId = typ.type_id;
                    typs.add(typ);
                }
            }
            userTypes.removeAll(typs);
        }

    }
    /**
     * Requests indexes by detail id and rosterId; FeedbackIndexCallback passes the result to
     * onIndexListLoaded.
     */
    private void loadFeedbackIndexes()
    {
        FeedbackIndexCallback callback = new FeedbackIndexCallback(this);
        FeedBackSituationRequest request = new FeedBackSituationRequest();
        request.fetch("" + detail.id, rosterId, callback);
    }
    /**
     * Requests indexes by template_id alone, with an empty first argument; the result also reaches
     * onIndexListLoaded.
     */
    private void loadTemplateIndexes()
    {
        TemplateIndexCallback callback = new TemplateIndexCallback(this);
        FeedBackIndexRequest request = new FeedBackIndexRequest();
        request.fetch("", "" + detail.template_id, callback);
    }

    private void loadCommonInfo()
    {
        CommonInfoSubscriber mSubscriber = new CommonInfoSubscriber(this);
        CommonRepository repository = new CommonRepository();
        repository.load(mSubscriber, true);
    }

    /**
     * Flattens the adapter's top-level list, adding each parent's children before the parent:
     * parent A with children a1 and a2, then leaf B, gives a1, a2, A, B. Needs the adapter created
     * in onViewCreated.
     */
    public ArrayList<FeedBackIndex> getAllIndexes()
    {
        ArrayList<FeedBackIndex> indexes = new ArrayList<>();
        for (int i = 0; i < adapter.getIndexList().size(); i++)
        {
            FeedBackIndex index = (FeedBackIndex) adapter.getIndexList().get(i);
            if (index != null && index.feedBackIndices != null && index.feedBackIndices.size() > 0)
            {
                indexes.addAll(index.feedBackIndices);
            }
            indexes.add(index);
        }
        return indexes;
    }

    /**
     * Compares p_id with the child's numeric index_p_id turned into a string, so "5" matches
     * index_p_id 5; an empty p_id or no stored children yields an empty list, not null.
     */
    public ArrayList<FeedBackIndex> getSubIndexes(String p_id)
    {
        ArrayList<FeedBackIndex> indexes = new ArrayList();
        if (subIndexes != null && subIndexes.size() > 0)
        {
            for (int i = 0; i < subIndexes.size(); i++)
            {
                FeedBackIndex index = subIndexes.get(i);
                if (!TextUtils.isEmpty(p_id) && !TextUtils.isEmpty(index.index_p_id + "") && p_id.equals(index.index_p_id + ""))
                {
                    indexes.add(index);
                }
            }
        }
        return indexes;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 4113 with RESULT_OK and an intent is handled; the extra is the
        // FBEventBase that SecondActivitySubmitListener stores under the same key.
        switch (requestCode)
        {
            case 4113:
                if (resultCode == Activity.RESULT_OK && null != data)
                {
                    FBEventBase fbEventBase = (FBEventBase) data.getExtras().getSerializable("fbEventBase");
                    onEventBus(fbEventBase);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onBackPressed()
    {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fb_appraise_fragment, null);
    }

    /**
     * Ignores events for another roster, then replaces the children of the parent at
     * event.position and sets its feedback_result to the greatest non-empty child result by string
     * comparison: children "1", "3" and "2" give "3", and no results give "". Parents without
     * children are left unchanged.
     */
    public void onEventBus(FBEventBase event)
    {
        Logger.log("onEventBus");
        if (event == null || TextUtils.isEmpty(event.rosterId) || !event.rosterId.equals(rosterId))
        {
            Logger.log("onEventBus无关");
            return;
        }
        ArrayList<FeedBackIndex> indexArrayList = event.feedBackIndices;
        FeedBackIndex index = indexes.get(event.position);
        if (index != null && index.feedBackIndices != null && index.feedBackIndices.size() > 0)
        {
            index.feedBackIndices.clear();
            index.feedBackIndices.addAll(indexArrayList);
            String result = "";
            for (int i = 0; i < index.feedBackIndices.size(); i++)
            {
                FeedBackIndex indexhaha = index.feedBackIndices.get(i);
                if (!TextUtils.isEmpty(indexhaha.feedback_result) && (TextUtils.isEmpty(result) || (!TextUtils.isEmpty(result) && result.compareTo(indexhaha.feedback_result) < 0)))
                {
                    result = indexhaha.feedback_result;
                }
            }
            index.feedback_result = result;
            if (adapter != null)
            {
                adapter.notifyDataSetChanged();
            }
            Logger.log("feedBackIndices.size():" + index.feedBackIndices.size());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Exceptions while reading arguments are swallowed, so fields keep any values set before
        // the failure; common info is requested only when arguments exist.
        if (getArguments() != null)
        {
            try
            {
                detail = (FeedBackDetail) getArguments().getSerializable("feedBackDetail");
                rosterId = getArguments().getString("rosterId");
                state = getArguments().getString("state");
                isUpdate = getArguments().getBoolean("isUpdate");
                loadCommonInfo();
            } catch (Exception e)
            {
            }
        }
        // The bottom layout is always built and its next button wired, even when the adapter is
        // created without it.
        bottomLayout = new FeedbackAppraiseBottomLayout(view.getContext());
        recyclerView = (SwipeRecyclerView) view.findViewById(R.id.fb_appraise_fragment_SwipeRecyclerView);
        if (isUpdate)
        {
            adapter = new FeedBackIndexAdapter(getActivity(), bottomLayout, indexes, userTypes, true);
        }
        else
        {
            adapter = new FeedBackIndexAdapter(getActivity(), null, indexes, userTypes, false);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);

        bottomLayout.nextBtn.setOnClickListener(new BottomButtonClickListener(this));

        if (!TextUtils.isEmpty(state) && state.equals("2"))
        {
            loadFeedbackIndexes();
        }
        else
        {
            loadTemplateIndexes();
        }
    }
}
