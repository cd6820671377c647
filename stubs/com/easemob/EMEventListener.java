// Stand-in for the Easemob chat SDK's com.easemob.EMEventListener: what the app registers with EMChatManager to
// hear of the messages the chat receives.
package com.easemob;

import com.easemob.chat.EMNotifierEvent;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
