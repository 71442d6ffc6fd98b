package com.solviro.MMPhone;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs the caller-ID watch of clsCallHelper while the service is started.
 */
public class clsCallDetectService extends Service {

	private clsCallHelper callHelper;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Started once; later start requests keep the running watch.
		if (callHelper == null) {
			callHelper = new clsCallHelper(this);
			callHelper.start();
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		if (callHelper != null)
			callHelper.stop();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
