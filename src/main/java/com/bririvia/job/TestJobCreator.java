/*
 * Maps the tag "TestJobTag" to a new TestJob and returns null for any other tag; a null tag throws
 * NullPointerException in the switch.
 */
package com.bririvia.job;

import com.evernote.android.job.Job;

public class TestJobCreator implements com.evernote.android.job.JobCreator {

    @Override
    public Job create(String tag) {
        switch (tag) {
            case "TestJobTag":
                return new TestJob();
            default:
                return null;
        }
    }

}
