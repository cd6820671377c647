/*
 * Runs one chat screen. The peer's IM id, nick, avatar and chat type go from the launch intent
 * into a ChatUtils, which sends messages and holds the conversation, while MessageAdapter draws
 * the messages. The input bar switches among keyboard, voice, emoji and attachment panels by
 * changing visibilities in onClick. Pictures, videos and files come back through onActivityResult
 * as file paths handed to ChatUtils, and a location comes back through PoiEventBus. The IM event
 * listener is registered only between onResume and onPause; the chat room listener stays from
 * onCreate to onDestroy.
 */
package com.bririvia.wutopon.easemob.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bririvia.wutopon.Activity.BaseActivity;
import com.bririvia.wutopon.easemob.adapter.ExpressionAdapter;
import com.bririvia.wutopon.easemob.adapter.ExpressionPagerAdapter;
import com.bririvia.wutopon.easemob.new_utils.IMHelpUtils;
import com.bririvia.wutopon.easemob.widget.ExpandGridView;
import com.bririvia.wutopon.maplocation.PoiEventBus;
import com.bririvia.wutopon.parent.R;
import com.bririvia.wutopon.widget.SpeakRecordButton;
import com.easemob.chat.EMMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 单聊界面：一个会话的消息列表（下拉加载更早的消息），发送文字、表情、语音、图片、视频、位置和文件。
 * The list refreshes when an IM event arrives; leaving a chat room closes it.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes that tell onActivityResult which picker returned; each must differ from the
     * others.
     */
    static final int REQUEST_CODE_LOCAL_IMAGE = 19;
    static final int REQUEST_CODE_SELECT_VIDEO = 23;
    static final int REQUEST_CODE_SELECT_FILE = 24;

    /**
     * Intent extra keys. launch never puts EXTRA_CHAT_TYPE, so chats opened through it take the
     * default chat type in onCreate.
     */
    private static final String EXTRA_TO_USER = "toUser";
    private static final String EXTRA_USER_NAME = "userName";
    private static final String EXTRA_USER_IMG = "userImg";
    private static final String EXTRA_CHAT_TYPE = "chatType";

    MessageAdapter adapter;
    ChatUtils mChatUtils;
    ListView listView;
    SwipeRefreshLayout swipeRefreshLayout;
    boolean isloading;
    /**
     * Starts true, then onCreate sets it from the stored message count.
     */
    boolean haveMoreData = true;

    EditText mEditTextContent;
    View edittext_layout;
    View more;
    View emojiIconContainer;
    View btnContainer;
    View iv_emoticons_normal;
    View iv_emoticons_checked;
    private View buttonSetModeVoice;
    private View buttonSetModeKeyboard;
    private View buttonMore;
    private View buttonSend;
    private SpeakRecordButton buttonPressToSpeak;

    private InputMethodManager manager;
    private ChatEventListener eventListener;
    private ChatRoomChangeListener chatRoomChangeListener;

    /**
     * Opens the one-to-one chat with toUser (its IM id); name and img are shown for that user.
     */
    public static void launch(Context context, String toUser, String name, String img) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_TO_USER, toUser);
        intent.putExtra(EXTRA_USER_NAME, name);
        intent.putExtra(EXTRA_USER_IMG, img);
        // Starting an activity from a context that is not an activity, such as the application,
        // requires a new task, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.im_chat_activity);
        getTitleView().setVisibility(View.GONE);
        manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        Intent intent = getIntent();
        String toUser = intent.getStringExtra(EXTRA_TO_USER);
        String chatTypeName = intent.getStringExtra(EXTRA_CHAT_TYPE);
        // A missing chat type means a one-to-one chat. A name that is not a ChatType constant
        // makes valueOf throw IllegalArgumentException.
        EMMessage.ChatType chatType = chatTypeName == null ? EMMessage.ChatType.Chat : EMMessage.ChatType.valueOf(chatTypeName);
        mChatUtils = new ChatUtils(this, toUser, intent.getStringExtra(EXTRA_USER_NAME),
                intent.getStringExtra(EXTRA_USER_IMG), chatType, new MessageSendCallback(this));

        initViews();

        adapter = new MessageAdapter(this, mChatUtils);
        listView.setAdapter(adapter);
        // a conversation with one page or less has no older history to pull in
        haveMoreData = mChatUtils.getConversation().getAllMsgCount() > ChatUtils.PAGE_SIZE;
        adapter.refreshSelectLast();
        mChatUtils.markAllMessagesAsRead();

        // Created here but registered only in onResume and removed in onPause, so a chat that is
        // not in front gets no event refreshes.
        eventListener = new ChatEventListener(this);
        chatRoomChangeListener = new ChatRoomChangeListener(this);
        IMHelpUtils.getInstance().addChatRoomChangeListener(chatRoomChangeListener);
    }

    private void initViews() {
        findViewById(R.id.title_left_arrow).setOnClickListener(this);
        ((TextView) findViewById(R.id.chat_title_name)).setText(mChatUtils.getToChatNick());

        listView = (ListView) findViewById(R.id.chat_list);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.chat_swipe_layout);
        swipeRefreshLayout.setOnRefreshListener(new ChatRefreshListener(this));
        listView.setOnTouchListener(new ChatTouchListener(this));

        mEditTextContent = (EditText) findViewById(R.id.et_sendmessage);
        edittext_layout = findViewById(R.id.edittext_layout);
        more = findViewById(R.id.more);
        emojiIconContainer = findViewById(R.id.ll_face_container);
        btnContainer = findViewById(R.id.ll_btn_container);
        iv_emoticons_normal = findViewById(R.id.iv_emoticons_normal);
        iv_emoticons_checked = findViewById(R.id.iv_emoticons_checked);
        buttonSetModeVoice = findViewById(R.id.btn_set_mode_voice);
        buttonSetModeKeyboard = findViewById(R.id.btn_set_mode_keyboard);
        buttonMore = findViewById(R.id.btn_more);
        buttonSend = findViewById(R.id.btn_send);
        buttonPressToSpeak = (SpeakRecordButton) findViewById(R.id.btn_press_to_speak);

        edittext_layout.setBackgroundResource(R.drawable.im_input_bar_bg_normal);
        mEditTextContent.setOnFocusChangeListener(new InputFocusListener(this));
        mEditTextContent.setOnClickListener(new ToolbarClickListener(this));
        mEditTextContent.addTextChangedListener(new ChatTextWatcher(this));
        buttonPressToSpeak.setOnSpekRecordListener(new VoiceSendListener(this));

        // The two emoticon icons swap places: normal shows while the emoji grid is closed and
        // checked while it is open, and each click branch below flips them together.
        iv_emoticons_normal.setVisibility(View.VISIBLE);
        iv_emoticons_checked.setVisibility(View.INVISIBLE);
        iv_emoticons_normal.setOnClickListener(this);
        iv_emoticons_checked.setOnClickListener(this);
        buttonSetModeVoice.setOnClickListener(this);
        buttonSetModeKeyboard.setOnClickListener(this);
        buttonMore.setOnClickListener(this);
        buttonSend.setOnClickListener(this);
        findViewById(R.id.btn_picture).setOnClickListener(this);
        findViewById(R.id.btn_video).setOnClickListener(this);
        findViewById(R.id.btn_file).setOnClickListener(this);
        findViewById(R.id.btn_location).setOnClickListener(this);

        // 35 emoji: 20 on the first page, 15 on the second, each page ending with the delete key
        List<String> reslist = new ArrayList<String>();
        for (int x = 1; x <= 35; x++) {
            reslist.add("ee_" + x);
        }
        List<View> views = new ArrayList<View>();
        views.add(getGridChildView(reslist.subList(0, 20)));
        views.add(getGridChildView(reslist.subList(20, reslist.size())));
        ((ViewPager) findViewById(R.id.vPager)).setAdapter(new ExpressionPagerAdapter(views));
    }

    private View getGridChildView(List<String> names) {
        View view = View.inflate(this, R.layout.im_expression_gridview, null);
        ExpandGridView gridView = (ExpandGridView) view.findViewById(R.id.gridview);
        // Copied because names is a subList view of reslist. Adding the delete key to that view
        // would insert the key into reslist at index 20, and the second page, cut afterwards,
        // would start with it.
        List<String> list = new ArrayList<String>(names);
        list.add("im_delete_expression");
        ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, list);
        gridView.setAdapter(expressionAdapter);
        gridView.setOnItemClickListener(new ChatExpressionClickListener(this, expressionAdapter));
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        IMHelpUtils.getInstance().registerEventListener(eventListener);
        // Refreshes on every return, so messages that arrived while paused, when no event listener
        // was registered, are shown.
        adapter.refresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        IMHelpUtils.getInstance().unregisterEventListener(eventListener);
    }

    @Override
    protected void onDestroy() {
        // Done before super.onDestroy: stops any playing voice and, for chat rooms only, leaves
        // the room; a one-to-one chat has nothing to leave.
        IMHelpUtils.getInstance().removeChatRoomChangeListener(chatRoomChangeListener);
        adapter.stopVoice();
        if (mChatUtils.getChatType() == EMMessage.ChatType.ChatRoom) {
            mChatUtils.leaveChatRoom();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // an open panel closes first
        if (more.getVisibility() == View.VISIBLE) {
            more.setVisibility(View.GONE);
            iv_emoticons_normal.setVisibility(View.VISIBLE);
            iv_emoticons_checked.setVisibility(View.INVISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Hides the soft keyboard if it is showing for a focused view.
     */
    void hideKeyboard() {
        // Skipped when the window's soft input mode equals the hidden state or no view has focus,
        // since hideSoftInputFromWindow needs a focused view's window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getCurrentFocus() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The send button replaces the more button while there is text to send.
     */
    void onInputTextChanged(CharSequence s) {
        if (!TextUtils.isEmpty(s)) {
            buttonMore.setVisibility(View.GONE);
            buttonSend.setVisibility(View.VISIBLE);
        } else {
            buttonMore.setVisibility(View.VISIBLE);
            buttonSend.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_left_arrow) {
            finish();
        } else if (id == R.id.btn_send) {
            // sendText returns false when nothing was sent, and the typed text is then kept
            // instead of cleared.
            if (mChatUtils.sendText(mEditTextContent.getText().toString())) {
                adapter.refreshSelectLast();
                mEditTextContent.setText("");
            }
        } else if (id == R.id.btn_set_mode_voice) {
            // Voice mode hides the text field and both panels and shows the press-to-speak button
            // and the keyboard switch. Send gives way to more, because this mode has no text to
            // send.
            hideKeyboard();
            edittext_layout.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            buttonSetModeKeyboard.setVisibility(View.VISIBLE);
            buttonSend.setVisibility(View.GONE);
            buttonMore.setVisibility(View.VISIBLE);
            buttonPressToSpeak.setVisibility(View.VISIBLE);
            iv_emoticons_normal.setVisibility(View.VISIBLE);
            iv_emoticons_checked.setVisibility(View.INVISIBLE);
            btnContainer.setVisibility(View.VISIBLE);
            emojiIconContainer.setVisibility(View.GONE);
        } else if (id == R.id.btn_set_mode_keyboard) {
            edittext_layout.setVisibility(View.VISIBLE);
            more.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            buttonSetModeVoice.setVisibility(View.VISIBLE);
            mEditTextContent.requestFocus();
            buttonPressToSpeak.setVisibility(View.GONE);
            // Restores send or more from the text still in the field; text typed before switching
            // to voice brings back the send button.
            onInputTextChanged(mEditTextContent.getText());
        } else if (id == R.id.btn_more) {
            // The more button cycles through three states: a closed panel opens on the attachment
            // buttons, an open emoji grid switches to those buttons, and open buttons close the
            // panel.
            if (more.getVisibility() == View.GONE) {
                hideKeyboard();
                more.setVisibility(View.VISIBLE);
                btnContainer.setVisibility(View.VISIBLE);
                emojiIconContainer.setVisibility(View.GONE);
            } else if (emojiIconContainer.getVisibility() == View.VISIBLE) {
                emojiIconContainer.setVisibility(View.GONE);
                btnContainer.setVisibility(View.VISIBLE);
                iv_emoticons_normal.setVisibility(View.VISIBLE);
                iv_emoticons_checked.setVisibility(View.INVISIBLE);
            } else {
                more.setVisibility(View.GONE);
            }
        } else if (id == R.id.iv_emoticons_normal) {
            // The emoji grid shares the more panel with the attachment buttons, so opening the
            // grid shows the panel and hides the buttons.
            hideKeyboard();
            more.setVisibility(View.VISIBLE);
            iv_emoticons_normal.setVisibility(View.INVISIBLE);
            iv_emoticons_checked.setVisibility(View.VISIBLE);
            btnContainer.setVisibility(View.GONE);
            emojiIconContainer.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_emoticons_checked) {
            iv_emoticons_normal.setVisibility(View.VISIBLE);
            iv_emoticons_checked.setVisibility(View.INVISIBLE);
            btnContainer.setVisibility(View.VISIBLE);
            emojiIconContainer.setVisibility(View.GONE);
            more.setVisibility(View.GONE);
        } else if (id == R.id.btn_picture) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_LOCAL_IMAGE);
        } else if (id == R.id.btn_video) {
            startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_SELECT_VIDEO);
        } else if (id == R.id.btn_file) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_CODE_SELECT_FILE);
        } else if (id == R.id.btn_location) {
            // Unlike the other pickers this branch does not use startActivityForResult; the chosen
            // place reaches ChatPoiSelectedListener through PoiEventBus.
            PoiEventBus.getInstance().register(this, new ChatPoiSelectedListener(this), IM_BaiduMapActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or a result with no data, returns early and leaves the more panel
        // open.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        more.setVisibility(View.GONE);
        boolean sent = false;
        if (requestCode == REQUEST_CODE_LOCAL_IMAGE) {
            sent = mChatUtils.sendImage(getPathFromUri(data.getData()));
        } else if (requestCode == REQUEST_CODE_SELECT_FILE) {
            sent = mChatUtils.sendFile(getPathFromUri(data.getData()));
        } else if (requestCode == REQUEST_CODE_SELECT_VIDEO) {
            String videoPath = data.getStringExtra(ImageGridActivity.EXTRA_PATH);
            int duration = data.getIntExtra(ImageGridActivity.EXTRA_DURATION, 0);
            // The duration is divided by 1000 with integer division before sending, so 12500
            // becomes 12; a missing extra sends 0, and the thumbnail path may be null.
            sent = mChatUtils.sendVideo(videoPath, createVideoThumb(videoPath), duration / 1000);
        } else {
            // Other request codes are not picks made here, so they neither refresh the list nor
            // show a warning.
            return;
        }
        // Any failed send, whatever its cause inside ChatUtils, shows the same file-not-found
        // message.
        if (sent) {
            adapter.refreshSelectLast();
        } else {
            Toast.makeText(this, R.string.im_file_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The file path of a picked item: a file Uri's path, or the DATA column of a content Uri.
     */
    private String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        // A content Uri is resolved through its DATA column; a null cursor, or one with no row,
        // leaves the result null.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Saves a frame of the video as a JPEG beside the chat's other files; null when none can be
     * made.
     */
    private String createVideoThumb(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        }
        // Written to the app's cache directory with the current time in its name, so thumbnails of
        // separate sends get separate files.
        File thumb = new File(getCacheDir(), "thvideo" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(thumb);
            // JPEG at quality 100; the path returned points at the file just written.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return thumb.getAbsolutePath();
        } catch (IOException e) {
            // An IOException, such as a file that cannot be opened, yields null; the finally block
            // closes the stream in every case.
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
