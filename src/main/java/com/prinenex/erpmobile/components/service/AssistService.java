/*
 * A bound service whose binder returns the running service instance, so a client in the same
 * process can call its methods directly.
 */
package com.prinenex.erpmobile.components.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class AssistService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return new AssistBinder();
	}

	public class AssistBinder extends Binder {
		public AssistService getService() {
			// 返回Service对象，方便外部调用Service中的方法
			return AssistService.this;
		}
	}
}
