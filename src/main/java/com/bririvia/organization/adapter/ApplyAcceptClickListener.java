/*
 * Handles a tap on an applicant's accept button: it shows the host activity's progress indicator,
 * then asks an UpdateStateServiceImpl to set this teacher's state to "2", and
 * ApplyAcceptSubscriber receives the outcome.
 */
package com.bririvia.organization.adapter;

import android.view.View;

import com.bririvia.Model.ApplyTeacher;
import com.bririvia.roster.StateService;
import com.bririvia.roster.UpdateStateServiceImpl;

class ApplyAcceptClickListener implements View.OnClickListener {

    /**
     * Package-visible so ApplyAcceptSubscriber can reach the adapter's activity and list and the
     * teacher it updates.
     */
    final ApplyTeacherAdapter adapter;
    final ApplyTeacher teacher;

    ApplyAcceptClickListener(ApplyTeacherAdapter adapter, ApplyTeacher teacher) {
        this.adapter = adapter;
        this.teacher = teacher;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showProgress();
        StateService stateService = new UpdateStateServiceImpl();
        ApplyAcceptSubscriber acceptSubscriber = new ApplyAcceptSubscriber(this);
        stateService.updateState(teacher.id + "", "2", acceptSubscriber);
    }
}
