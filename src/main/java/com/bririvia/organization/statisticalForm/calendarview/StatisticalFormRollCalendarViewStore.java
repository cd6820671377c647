/*
 * Flux store that turns dispatched actions into calendar data for one position, identified by the
 * index passed to its constructor. A title action reads a ReportInfo from the action bundle and
 * appends each detail's type name to the button title list. A load action whose switch index
 * matches this store's index fetches signed days for a child, type and month from
 * SignDaysRepository. The subscriber converts those days into highlighted calendar entities and
 * appends them as one inner list. The title list and the outer list only grow here, and a store
 * change is submitted after each result, completion or error.
 */
package com.bririvia.organization.statisticalForm.calendarview;

import android.graphics.Color;
import android.text.TextUtils;

import com.android.appcommonlib.flux.FluxMapAction;
import com.android.appcommonlib.flux.FluxStore;
import com.android.appcommonlib.widget.calendarView.CalendarEventEntity;
import com.bririvia.Model.Day;
import com.bririvia.Model.ReportInfo;
import com.bririvia.Model.SignDaysList;
import com.bririvia.b.report.SignDaysRepository;

import java.util.ArrayList;

import rx.Subscriber;

public class StatisticalFormRollCalendarViewStore extends FluxStore<FluxMapAction> {

	private static final String TAG = "StatisticalFormRollCalendarViewStore";
	/**
	 * Button captions in detail order; each title action appends to this list, so repeated actions
	 * add duplicates.
	 */
	private ArrayList<String> mButtonTitleList;
	/**
	 * One inner list per load result, in the order the results arrive, so the outer position
	 * matches the arrival order of the loads.
	 */
	ArrayList<ArrayList<CalendarEventEntity>> mObjectList;
	/**
	 * Matched against the switch index carried by load actions; the constructor always overwrites
	 * the -1 default.
	 */
	private int mIndex = -1;

	public StatisticalFormRollCalendarViewStore(int mIndex) {
		this.mIndex = mIndex;
		mObjectList = new ArrayList<>();
		mButtonTitleList = new ArrayList<>();
	}

	public ArrayList<String> getButtonTitleList() {
		return mButtonTitleList;
	}

	public ArrayList<ArrayList<CalendarEventEntity>> getObjectList() {
		return mObjectList;
	}

	@Override
	public void onAction(FluxMapAction action) {
		// A single event carrying the action type is reused for every notification this action
		// causes, including those sent later from the subscriber.
		final StatisticalFormCalendarViewEvent event = new StatisticalFormCalendarViewEvent(action.getType());
		switch ((String) action.getType()) {
			case "StatisticalFormRollCalendarViewActionCreatorTITLE_BUTTON_CREATE":
				if (action.getDatas() != null) {
					// A missing or empty detail list adds no titles, but the change below is still
					// submitted as long as the bundle itself exists.
					ReportInfo reportInfo = (ReportInfo) action.getDatas().getSerializable("StatisticalFormRollCalendarViewActionCreatorKEY_TITLE_BUTTON_CREATE");
					if (reportInfo != null) {
						if (reportInfo.detail != null && reportInfo.detail.size() > 0) {
							for (int i = 0; i < reportInfo.detail.size(); i++) {
								mButtonTitleList.add(reportInfo.detail.get(i).type_name);
							}
						}
					}
					onSubmitStoreChange(event);
				}
				break;
			case "StatisticalFormRollCalendarViewActionCreatorON_INIT_DATA":
				if (action.getDatas() != null) {
					// A missing index defaults to 0, so only a store built with index 0 answers
					// load actions that lack the key.
					int index = action.getDatas().getInt("StatisticalFormRollCalendarViewActionCreatorKEY_SWITCH_INDEX", 0);
					String childId = action.getDatas().getString("StatisticalFormRollCalendarViewActionCreatorKEY_CHILD_ID", "");
					String month = action.getDatas().getString("StatisticalFormRollCalendarViewActionCreatorKEY_MONTH", "");
					String type = action.getDatas().getString("StatisticalFormRollCalendarViewActionCreatorKEY_TYPE", "");
					// Load actions meant for another index are ignored without any change event.
					if (index == mIndex) {
						getReportSignDetail(childId, type, month, event);
					}
				}
				break;
		}
	}

	private void getReportSignDetail(String childId, String type, String month, final StatisticalFormCalendarViewEvent event) {
		Subscriber<SignDaysList> subscriber = new Subscriber<SignDaysList>() {
			@Override
			public void onCompleted() {
				// Together with the submit in onNext, one successful load notifies listeners at
				// least twice.
				onSubmitStoreChange(event);
			}

			@Override
			public void onError(Throwable e) {
				// Errors are not stored; listeners only get the same event with no new inner list.
				onSubmitStoreChange(event);
			}

			@Override
			public void onNext(SignDaysList data) {
				ArrayList<CalendarEventEntity> tempList = new ArrayList<>();
				if (data != null && data.days != null && data.days.size() > 0) {
					for (int i = 0; i < data.days.size(); i++) {
						Day day = data.days.get(i);
						// Each signed day becomes one entity whose year, month and day come from
						// the Day getters.
						CalendarEventEntity entity = new CalendarEventEntity(day.getYears(), day.getMonths(), day.getDays());
						entity.setEventHighlightColor(Color.parseColor("#ffeccc"));
						tempList.add(entity);
					}
				} else {
					// No signed days: add a placeholder entry for the requested month (yyyyMM)
					if (!TextUtils.isEmpty(month) && month.length() >= 6) {
						// The first four characters are read as the year and the next two as the
						// month; a month string shorter than six characters adds no entity, so the
						// inner list stays empty.
						int year = Integer.valueOf(month.substring(0, 4));
						int monthT = Integer.valueOf(month.substring(4, 6));
						// Uses the fixed day value 35 instead of a day taken from the response.
						CalendarEventEntity entity = new CalendarEventEntity(year, monthT, 35);
						entity.setEventHighlightColor(Color.parseColor("#ffeccc"));
						tempList.add(entity);
					}
				}
				// Appended even when empty, so every onNext still produces one inner list.
				mObjectList.add(tempList);
				onSubmitStoreChange(event);
			}
		};

		// Starts the request; the store's lists are changed only from the subscriber callbacks
		// above.
		new SignDaysRepository().load(childId, type, month, subscriber);
	}
}
