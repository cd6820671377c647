/*
 * Tests the question-and-answer screens end to end against a backend started per test; each test
 * registers and signs in a new account. The first test asks a question, lists it on the square
 * after a refresh, opens its details, and answers through an activity that returns a result. The
 * second test records a voice answer through touch events. The third presses send with each
 * required part missing in turn, and checks each toast and that nothing reached the server.
 * Activities the app starts are taken from Robolectric's queue, started with AppLauncher.start,
 * and settled before their screen is read.
 */
package com.bririvia.wutopon.answer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bririvia.wutopon.AppLauncher;
import com.bririvia.wutopon.BackendSession;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.recyclerView.SwipeRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The question square: a parent asks, finds the question listed with its grade and type, opens it and answers it. */
@RunWith(RobolectricTestRunner.class)
public class AnswerJobTest {
    private BackendSession backend;
    private Application app;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendSession();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void aQuestionAskedOnTheSquareIsListedOpenedAndAnswered() throws Exception {
        backend.register("13800138201", "secret88");
        backend.signIn(app, "13800138201", "secret88");
        AnswerMainActivity square = (AnswerMainActivity) AppLauncher.start(new Intent(app, AnswerMainActivity.class));
        AppLauncher.settle(square);
        // A new account has no questions, so the square first shows its empty-list text.
        assertTrue(AppLauncher.screen(square).contains("还没有问题哦"));

        // The add button only queues the ask screen's intent, which the next line takes and
        // starts.
        square.findViewById(R.id.title_right_add).performClick();
        Activity ask = AppLauncher.start(shadowOf(app).getNextStartedActivity());
        AppLauncher.settle(ask);
        ((EditText) ask.findViewById(R.id.send_layout_messageET)).setText("孩子挑食怎么办？");
        ((ViewGroup) ask.findViewById(R.id.answer_add_grade_tags)).getChildAt(0).performClick();
        ((ViewGroup) ask.findViewById(R.id.answer_add_course_tags)).getChildAt(0).performClick();
        // The first grade tag and the first course tag are picked above; text, grade and type are
        // all required, as the third test shows.
        ask.findViewById(R.id.title_send_btn).performClick();
        AppLauncher.settle(ask);
        // Both the toast and the finishing screen confirm that the server accepted the question.
        assertEquals("提交问答内容成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ask.isFinishing());

        // The list is reloaded by calling the square's refresh listener directly, as a
        // pull-to-refresh would.
        square.refreshListener.onRefresh();
        AppLauncher.settle(square);
        String listed = AppLauncher.screen(square);
        // The listed row must show both the question text and its grade-and-type line.
        assertTrue(listed, listed.contains("孩子挑食怎么办？") && listed.contains("小班 提问"));
        ((SwipeRecyclerView) square.findViewById(R.id.answer_main_SwipeRecyclerView)).getRecyclerView().getChildAt(0).performClick();
        // Clicking the first row queues the details screen.
        Activity details = AppLauncher.start(shadowOf(app).getNextStartedActivity());
        AppLauncher.settle(details);

        details.findViewById(R.id.answer_details_respond_btn).performClick();
        // The respond button starts its activity for a result, so its intent is read from the
        // details' result queue. The intent is kept to hand back later with receiveResult.
        Intent answerIntent = shadowOf(details).getNextStartedActivityForResult().intent;
        Activity answer = AppLauncher.start(answerIntent);
        AppLauncher.settle(answer);
        ((EditText) answer.findViewById(R.id.send_layout_messageET)).setText("少吃零食，多做运动");
        answer.findViewById(R.id.title_send_btn).performClick();
        AppLauncher.settle(answer);
        assertTrue(answer.isFinishing());
        // Activities built by hand do not pass results to each other, so the answer's result code
        // and intent are delivered to the details explicitly.
        shadowOf(details).receiveResult(answerIntent, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
        AppLauncher.settle(details);
        ((SwipeRecyclerView) details.findViewById(R.id.answer_details_SwipeRecyclerView)).getRecyclerView().scrollBy(0, 2000);
        // Settling after the 2000 px scroll lets the rows brought into view be bound before the
        // screen is read.
        AppLauncher.settle(details);
        String answers = AppLauncher.screen(details);
        assertTrue(answers, answers.contains("少吃零食，多做运动"));
    }

    @Test
    public void aVoiceAnswerShowsItsSeconds() throws Exception {
        backend.register("13800138203", "secret88");
        backend.signIn(app, "13800138203", "secret88");
        // The answer screen is started directly with elite_id 1, without going through the square.
        Activity answer = AppLauncher.start(new Intent(app, AnswerRespondAddActivity.class).putExtra("elite_id", "1"));
        View record = answer.findViewById(R.id.answer_add_speakrecordbtn);

        // A press, 3 s of looper time, then a release make up a 3 s recording. Both events land at
        // (5, 5), inside the record button.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));

        String shown = ((TextView) answer.findViewById(R.id.timestamp)).getText().toString();
        // The label must be one or more digits followed by a double quote; a file name does not
        // match.
        assertTrue("the seconds, not the file name: " + shown, shown.matches("\\d+\""));
    }

    @Test
    public void aQuestionIsRefusedWithoutTextGradeOrType() throws Exception {
        backend.register("13800138202", "secret88");
        backend.signIn(app, "13800138202", "secret88");
        Activity ask = AppLauncher.start(new Intent(app, AnswerRequestAddActivity.class));
        AppLauncher.settle(ask);

        ask.findViewById(R.id.title_send_btn).performClick();
        // Send checks text, then grade, then type, and the first missing part decides the toast.
        // Each step here supplies one more part and expects the next message.
        assertEquals("请输入问题内容!", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.send_layout_messageET)).setText("几岁开始学钢琴？");
        ask.findViewById(R.id.title_send_btn).performClick();
        assertEquals("请选择年级!", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) ask.findViewById(R.id.answer_add_grade_tags)).getChildAt(1).performClick();
        ask.findViewById(R.id.title_send_btn).performClick();
        assertEquals("请选择类型!", ShadowToast.getTextOfLatestToast());
        AppLauncher.settle(ask);
        // The square list, fetched with a new ticket for the same account, is still an empty JSON
        // array, so none of the refused sends reached the server.
        assertEquals("[]", backend.call("POST", "/answerSquareService/list", "{}", backend.ticket("13800138202", "secret88")));
        assertTrue(!ask.isFinishing());
    }
}
