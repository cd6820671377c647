package com.android.appcommonlib.hooliganism;

import android.content.Context;

/**
 * The two processes that keep each other alive: the persistent one (the app's own long-running
 * service) and the assistant, each with the service and receiver that run in it.
 */
public class DaemonConfig {
    public final ProcessConfig PERSISTENT_CONFIG;
    public final ProcessConfig DAEMON_ASSISTANT_CONFIG;
    public final DaemonListener LISTENER;

    public DaemonConfig(ProcessConfig persistentConfig, ProcessConfig daemonAssistantConfig, DaemonListener listener) {
        this.PERSISTENT_CONFIG = persistentConfig;
        this.DAEMON_ASSISTANT_CONFIG = daemonAssistantConfig;
        this.LISTENER = listener;
    }

    /**
     * A process name (as declared for the service in the manifest) with the class names of the
     * service and the receiver declared in it.
     */
    public static class ProcessConfig {
        public final String PROCESS_NAME;
        public final String SERVICE_NAME;
        public final String RECEIVER_NAME;

        public ProcessConfig(String processName, String serviceName, String receiverName) {
            this.PROCESS_NAME = processName;
            this.SERVICE_NAME = serviceName;
            this.RECEIVER_NAME = receiverName;
        }
    }

    public interface DaemonListener {
        /** The persistent process has started. */
        void onPersistentStart(Context context);

        /** The assistant process has started. */
        void onDaemonAssistantStart(Context context);

        /** The services could not be started. */
        void onDaemonStop();
    }
}
