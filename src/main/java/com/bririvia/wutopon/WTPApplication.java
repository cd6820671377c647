/*
 * Application class that publishes a static Context, initializes the libraries the app uses and
 * sets up the greenDAO session. attachBaseContext installs MultiDex and attaches a DaemonManager
 * built from two process configs before onCreate runs. In onCreate, the push config and the
 * database are set up only when imHelper.onInit succeeds, so getDaoSession returns null in any
 * process where it fails.
 */
package com.bririvia.wutopon;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.multidex.MultiDex;

import com.android.appcommonlib.base.BaseApplication;
import com.android.appcommonlib.hooliganism.DaemonConfig;
import com.android.appcommonlib.hooliganism.DaemonManager;
import com.android.appcommonlib.hooliganism.demo.Receiver2;
import com.android.appcommonlib.hooliganism.demo.Service2;
import com.android.appcommonlib.util.device.DeviceHelper;
import com.android.appcommonlib.util.device.DeviceUtil;
import com.android.appcommonlib.util.log.Logger;
import com.baidu.mapapi.SDKInitializer;
import com.easemob.chat.EMChatManager;
import com.evernote.android.job.JobManager;
import com.dalvomex.greendao.DaoMaster;
import com.dalvomex.greendao.DaoSession;
import com.dalvomex.greendao.SQLiteOpenHelper;
import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;
import com.bririvia.job.TestJobCreator;
import com.bririvia.wutopon.easemob.IM_HXSDKHelper;
import com.bririvia.wutopon.easemob.hooliganism.Receiver1;
import com.bririvia.wutopon.easemob.hooliganism.Service1;
import com.bririvia.wutopon.image.ImageLoaderUtil;
import com.bririvia.wutopon.widget.ShareAccountSetting;

import im.fir.sdk.FIR;

public class WTPApplication extends BaseApplication {
	/**
	 * Null until onCreate sets it. BaseInfo and BaseActivity read it through getContext and
	 * directly.
	 */
	public static Context instance;	//记录全局的上下文
	private DaemonManager daemonManager;	//保活管理器
	
	public static IM_HXSDKHelper imHelper = new IM_HXSDKHelper();
	/**
	 * Static; stays null unless initDatabase has run.
	 */
	private static DaoSession daoSession;	//greendao 实体类管理
	private DaoMaster daoMaster;
    private SQLiteDatabase database;
    private RefWatcher refWatcher;

	public static DaoSession getDaoSession() {
		return daoSession;
	}

	public static Context getContext() {
		return instance;
	}
	
	private void initDatabase() {
        // A writable database is opened and a single session is created from it per process.
        SQLiteOpenHelper helper = new SQLiteOpenHelper(this, null);
        database = helper.getWritableDatabase();
        daoMaster = new DaoMaster(database);
        daoSession = daoMaster.newSession();
    }
	
	/*********************** 保活 ************************/
	private DaemonConfig createDaemonConfig() {
		// Each config names a process together with a service class and a receiver class by
		// canonical name; both configs and the listener go to DaemonConfig.
		DaemonConfig.ProcessConfig processConfig1 = new DaemonConfig.ProcessConfig("com.easemob.chat:IM",Service1.class.getCanonicalName(),Receiver1.class.getCanonicalName());
		DaemonConfig.ProcessConfig processConfig2 = new DaemonConfig.ProcessConfig("com.android.appcommonlib.hooliganism.demo:process2",Service2.class.getCanonicalName(),Receiver2.class.getCanonicalName());
		DaemonConfig.DaemonListener daemonListener = new MyDaemonListener();
		return new DaemonConfig(processConfig1,processConfig2,daemonListener);
	}

	/**
	 * Every callback only logs.
	 */
	class MyDaemonListener implements DaemonConfig.DaemonListener {
		@Override
		public void onDaemonStop() {
			Logger.debug("WTPApplication.java", "MyDaemonListener -- onDaemonAssistantStart");
		}

	    @Override
	    public void onPersistentStart(Context context) {
	    	Logger.debug("WTPApplication.java", "MyDaemonListener -- onPersistentStart");
	    }

	    @Override
	    public void onDaemonAssistantStart(Context context) {
	    	Logger.debug("WTPApplication.java", "MyDaemonListener -- onDaemonAssistantStart");
	    }
	}
	
	@Override
	public String getStorageName() {
		return "WTP";
	}

	@Override
	protected void attachBaseContext(Context base) {
	    super.attachBaseContext(base);
	    try {
		    // Installed in attachBaseContext so secondary dex classes are available before
		    // onCreate; any exception is swallowed.
		    MultiDex.install(this);
	    } catch (Exception e) {
		}
	    
	    // Attached with the base context during attachBaseContext, before any onCreate code runs.
	    daemonManager = new DaemonManager(createDaemonConfig());
	    daemonManager.attach(base);
	}

	@Override
	public void onCreate() {
		// Assigned before super.onCreate so that getContext is already non-null during base class
		// and library initialization.
		instance = this;
		super.onCreate();
		
		FIR.init(this);
		
		ShareAccountSetting.initAccount();
		
		JobManager.create(this).addJobCreator(new TestJobCreator());
		
		ImageLoaderUtil.init2(this);// 初始化imageload
		DeviceHelper.init(this);
		
		Logger.init(this, false);
		
        SDKInitializer.initialize(this);
		
		// The push config and the database depend on the IM helper initializing successfully;
		// otherwise daoSession stays null.
		if (imHelper.onInit(instance)) {
			if ("parent_official".contains("parent")) {
				EMChatManager.getInstance().setMipushConfig("PARENT_MIPUSH_APP_ID", "PARENT_MIPUSH_APP_KEY");
			} else {
				EMChatManager.getInstance().setMipushConfig("MIPUSH_APP_ID", "MIPUSH_APP_KEY");
			}
			initDatabase();
		}
        // The returned RefWatcher is kept in a field.
        refWatcher = LeakCanary.install(this);
        Logger.info("WTPApplication.java", "-- onCreate() 打印设备的信息 start -- \n\n");
        Logger.info("WTPApplication.java", DeviceUtil.getDeviceInfo(this));
        Logger.info("WTPApplication.java", "-- onCreate() 打印设备的信息 end -- \n\n");
	}
}
