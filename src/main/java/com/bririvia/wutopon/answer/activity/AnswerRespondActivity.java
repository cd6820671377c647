/*
 * Shows one answer to a question at a time and lets the user step through the answer list, praise
 * the current answer or open its comments. The question, the answer list and the start index
 * arrive as Intent extras from launch. showAnswer picks the entry and asks ReplyByIdRequester for
 * its detail, which comes back through RespondLoadCallback and is bound to the views by
 * bindAnswer. When the comment screen returns RESULT_OK, the comment count goes up and
 * answerChanged makes the back path report RESULT_OK to the caller.
 */
package com.bririvia.wutopon.answer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.utils.http.HttpAsyncTask;
import com.bririvia.Model.UserInfo;
import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.answer.model.AnswerAnswerInfo;
import com.bririvia.wutopon.answer.model.AnswerImageInfo;
import com.bririvia.wutopon.answer.model.AnswerProblemInfo;
import com.bririvia.wutopon.answer.service.PraiseAddCaller;
import com.bririvia.wutopon.answer.service.PraiseAddRequester;
import com.bririvia.wutopon.answer.service.ReplyByIdRequester;
import com.bririvia.wutopon.answer.widget.MusicPlayProgressBar;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.player.AudioPlayer;
import com.bririvia.wutopon.widget.CircleImageView;
import com.bririvia.wutopon.widget.NewFriendGroupImagesLayout;

import java.util.ArrayList;

public class AnswerRespondActivity extends BaseActivity {
    /**
     * Created in onCreate before initViews runs, because initViews attaches it to every clickable
     * view.
     */
    private RespondClickListener clickListener;
    private TextView requestContentView;
    private TextView previousView;
    private TextView nextView;
    private CircleImageView avatarView;
    private TextView userNameView;
    private TextView timeView;
    TextView praiseView;
    private TextView contentView;
    private MusicPlayProgressBar videoPlayer;
    private NewFriendGroupImagesLayout imageLayout;
    private TextView commentButton;
    private TextView praiseButton;
    AnswerProblemInfo problemInfo;
    ArrayList<AnswerAnswerInfo> answerInfos;
    AnswerAnswerInfo currentAnswer;
    /**
     * Index of the answer on screen; onCreate overwrites it with the "position" extra, and only
     * showAnswer changes it after that.
     */
    private int position = -1;
    /**
     * Set once a comment has been added here, so back() knows to return RESULT_OK.
     */
    boolean answerChanged = false;

    private void initViews() {
        setContentView(R.layout.answer_respond_layout);
        findViewById(R.id.title_left_arrow).setOnClickListener(clickListener);

        requestContentView = (TextView) findViewById(R.id.answer_request_content_tv);
        previousView = (TextView) findViewById(R.id.answer_respond_previous_tv);
        previousView.setOnClickListener(clickListener);
        nextView = (TextView) findViewById(R.id.answer_respond_next_tv);
        nextView.setOnClickListener(clickListener);

        avatarView = (CircleImageView) findViewById(R.id.answer_respond_avator_iv);
        userNameView = (TextView) findViewById(R.id.answer_respond_userName_tv);
        timeView = (TextView) findViewById(R.id.answer_respond_time_tv);
        praiseView = (TextView) findViewById(R.id.answer_respond_praise_tv);
        contentView = (TextView) findViewById(R.id.answer_respond_content_tv);
        videoPlayer = (MusicPlayProgressBar) findViewById(R.id.answer_respond_content_video);
        imageLayout = (NewFriendGroupImagesLayout) findViewById(R.id.answer_respond_content_imageLayout);
        commentButton = (TextView) findViewById(R.id.answer_respond_comment_btn);
        praiseButton = (TextView) findViewById(R.id.answer_respond_praise_btn);
        praiseButton.setOnClickListener(clickListener);
        commentButton.setOnClickListener(clickListener);

        // The audio bar stays hidden until bindAnswer receives an answer that has voice_list
        // entries.
        videoPlayer.setVisibility(View.GONE);
        if (problemInfo != null && !TextUtils.isEmpty(problemInfo.content)) {
            requestContentView.setText(problemInfo.content);
        }
        // With no answers, both arrows are disabled and no answer is shown or fetched.
        if (answerInfos == null || answerInfos.size() <= 0) {
            previousView.setClickable(false);
            nextView.setClickable(false);
        } else {
            showAnswer(position);
        }
    }

    private void showAnswer(int position) {
        // An index past the end of the list leaves the screen as it is, including the arrow
        // states.
        if (answerInfos == null || answerInfos.size() <= position) {
            return;
        }
        // Clickability alone keeps previous/next inside the list. Example with 3 answers: index 0
        // disables previous, index 2 disables next, index 1 enables both, and a single answer
        // disables both.
        previousView.setClickable(true);
        nextView.setClickable(true);
        if (position == 0) {
            previousView.setClickable(false);
        }
        if (position == answerInfos.size() - 1) {
            nextView.setClickable(false);
        }
        this.position = position;
        currentAnswer = answerInfos.get(position);
        // The detail is fetched by the answer's id whenever it carries one;
        // otherwise the fields stay unbound.
        if (currentAnswer != null && !TextUtils.isEmpty(currentAnswer.id)) {
            requestAnswerDetail(currentAnswer.id);
        }
    }

    /**
     * Empties the image, local and error image lists and the local and error voice lists of the
     * caller's objects before they are put into the Intent, so this screen receives those lists
     * empty. The result comes back under request code 4116.
     */
    public static void launch(Activity activity, AnswerProblemInfo problemInfo, ArrayList<AnswerAnswerInfo> answerInfos, int position) {
        if (problemInfo != null && problemInfo.imageList != null && problemInfo.imageList.size() > 0) {
            problemInfo.imageList.clear();
        }
        if (answerInfos != null && answerInfos.size() > 0) {
            for (int i = 0; i < answerInfos.size(); i++) {
                AnswerAnswerInfo info = answerInfos.get(i);
                if (info != null && info.imageList != null && info.imageList.size() > 0) {
                    info.imageList.clear();
                }
                if (info != null && info.localImgList != null && info.localImgList.size() > 0) {
                    info.localImgList.clear();
                }
                if (info != null && info.errorImgList != null && info.errorImgList.size() > 0) {
                    info.errorImgList.clear();
                }
                if (info != null && info.localVoiceList != null && info.localVoiceList.size() > 0) {
                    info.localVoiceList.clear();
                }
                if (info != null && info.errorVoiceList != null && info.errorVoiceList.size() > 0) {
                    info.errorVoiceList.clear();
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("answerProblemInfo", problemInfo);
        intent.putExtra("answerAnswerInfos", answerInfos);
        intent.putExtra("position", position);
        intent.setClass(activity, AnswerRespondActivity.class);
        activity.startActivityForResult(intent, 4116);
    }

    /**
     * Package-level route to the private bindAnswer for same-package classes that hold this
     * activity.
     */
    static void bindAnswerFrom(AnswerRespondActivity activity, AnswerAnswerInfo info) {
        activity.bindAnswer(info);
    }

    private void bindAnswer(AnswerAnswerInfo info) {
        if (info == null) {
            return;
        }
        // An empty URL is passed when the sender has no image, so the loader falls back to
        // default_avatar.
        String imgUrl = "";
        if (info.user_send != null && !TextUtils.isEmpty(info.user_send.user_img)) {
            imgUrl = info.user_send.user_img;
        }
        ImageLoaderUtil.displayImage3(mActivity,
                imgUrl,
                avatarView,
                R.drawable.default_avatar,
                R.drawable.default_avatar);
        // The variable is reused here to hold the sender's name, or "" when there is none.
        imgUrl = "";
        if (info.user_send != null && !TextUtils.isEmpty(info.user_send.user_name)) {
            imgUrl = info.user_send.user_name;
        }
        userNameView.setText(imgUrl);
        timeView.setText(info.reply_time);
        praiseView.setText(info.praise_num);
        contentView.setText(info.reply_content);
        // Only the first voice entry is used. The task is started with its URL and "mp3", and the
        // player gets the path getFilePath returns for that same pair and a name built from the
        // URL's hashCode, e.g. a hash of 42 gives "42.mp3".
        if (info.voice_list != null && info.voice_list.size() > 0) {
            videoPlayer.setVisibility(View.VISIBLE);
            AnswerImageInfo imageInfo = info.voice_list.get(0);
            HttpAsyncTask task = new HttpAsyncTask();
            task.execute(new Object[]{imageInfo.url, "mp3"});
            videoPlayer.play(task.getFilePath(imageInfo.url, "mp3"), imageInfo.url.hashCode() + ".mp3", "", false);
        } else {
            videoPlayer.setVisibility(View.GONE);
        }
        if (info.getImageList() != null && info.getImageList().size() > 0) {
            imageLayout.setImageList(info.getImageList());
            imageLayout.setVisibility(View.VISIBLE);
        } else {
            imageLayout.setVisibility(View.GONE);
        }
        // reply_num is formatted into the answer_respond_commend_num_str string resource.
        commentButton.setText(String.format(getString(R.string.answer_respond_commend_num_str), info.reply_num));
    }

    /**
     * Each call makes a new callback bound to this activity; the fetched detail is handled there,
     * not here.
     */
    private void requestAnswerDetail(String replyId) {
        RespondLoadCallback loadCallback = new RespondLoadCallback(this);
        ReplyByIdRequester requester = new ReplyByIdRequester();
        requester.fetchReplyById(replyId, loadCallback);
    }

    private void praiseCurrentAnswer() {
        // Re-reads the answer at the current index instead of trusting the cached field; an index
        // past the end leaves it null and nothing is sent.
        currentAnswer = answerInfos.size() > position ? answerInfos.get(position) : null;
        PraiseCallback praiseCallback = new PraiseCallback(this);
        PraiseAddCaller requester = new PraiseAddRequester();
        UserInfo user = UserInfo.getInstance(mActivity);
        if (user != null && currentAnswer != null) {
            // The user id is turned into a string by concatenation; the outcome is handled by
            // PraiseCallback.
            requester.addPraise("" + user.user_id, currentAnswer.id, praiseCallback);
        }
    }

    /**
     * Returns false, so onKeyDown reports the back key as not consumed even though the activity
     * has already finished.
     */
    private boolean back() {
        // 需要返回数据
        if (answerChanged) {
            setResult(RESULT_OK, null);
        }
        finish();
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 4117 is the request code AnswerRespondCommentActivity.launch uses. The count is stored
        // as a numeric string and goes up by one, e.g. "3" becomes "4".
        if (requestCode == 4117 && resultCode == RESULT_OK) {
            if (currentAnswer != null && !TextUtils.isEmpty(currentAnswer.reply_num)) {
                currentAnswer.reply_num = "" + (Integer.valueOf(currentAnswer.reply_num) + 1);
                commentButton.setText(String.format(getString(R.string.answer_respond_commend_num_str), currentAnswer.reply_num));
                answerChanged = true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            // The extra keys must match the ones launch writes.
            problemInfo = (AnswerProblemInfo) getIntent().getExtras().getSerializable("answerProblemInfo");
            answerInfos = (ArrayList<AnswerAnswerInfo>) getIntent().getExtras().getSerializable("answerAnswerInfos");
            position = getIntent().getExtras().getInt("position");
        }
        clickListener = new RespondClickListener();
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Releases the shared AudioPlayer instance used for playing the answer's voice.
        AudioPlayer.getInstance(mActivity).release();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return back();
        }
        return super.onKeyDown(keyCode, event);
    }

    private class RespondClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_left_arrow:
                    back();
                    break;
                case R.id.answer_respond_previous_tv:
                    // The arrow's clickable state, set in showAnswer, keeps these steps inside the
                    // list.
                    showAnswer(position - 1);
                    break;
                case R.id.answer_respond_next_tv:
                    showAnswer(position + 1);
                    break;
                case R.id.answer_respond_comment_btn:
                    if (currentAnswer != null) {
                        // Opens the comment screen for the current answer; its result arrives in
                        // onActivityResult under 4117.
                        AnswerRespondCommentActivity.launch(mActivity, currentAnswer.id, currentAnswer.elite_id);
                    }
                    break;
                case R.id.answer_respond_praise_btn:
                    praiseCurrentAnswer();
                    break;
            }
        }
    }
}
