/*
 * Shows and hides a floating window whose click opens CustomerServiceActivity with a text built
 * from a stored configuration. loadConfig reads a private file, splits it, and parses the twelfth
 * piece as JSON. When two of its fields match fixed values, the service stops. Otherwise infoText
 * is built from those fields and a third one, which a lookup table may replace, and the shared
 * static floatWindow is created once. onStartCommand reads a mode extra: showMode shows the
 * window, creating it through loadConfig if it is missing, while closeMode hides it, clears it and
 * stops the service.
 */
package com.prinenex.erpmobile.components.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.ui.activity.CustomerServiceActivity;
import com.prinenex.widget.FloatWindow;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;

import unnamed.ErrorReporter;
import unnamed.StringDecryptor;

@SuppressLint("")
public class TrafficService extends Service implements FloatWindow.FloatClickListener {

	/**
	 * Values compared against the start intent's mode extra; a missing extra counts as showMode.
	 */
	public static int showMode = 0;
	public static int closeMode = 1;

	/**
	 * Static, so every service instance shares one window and it outlives a single instance;
	 * closeMode sets it back to null.
	 */
	@SuppressLint("StaticFieldLeak")
	public static FloatWindow floatWindow = null;
	public HashMap<String,String> configMap = new HashMap<>();
	public String infoText = "";

	/**
	 * Sizes the buffer from available() and fills it with a single read call, then decodes it with
	 * the charset named by StringDecryptor.
	 */
	public String readFile(String filename, Context context) throws IOException {
		String str;
		FileInputStream in = context.openFileInput(filename);
		int length = in.available();
		byte[] bytes = new byte[length];
		in.read(bytes);
		in.close();
		str = new String(bytes, StringDecryptor.decrypt("", ""));
		return str;
	}

	public final void loadConfig() {
		try {
			String[] configArr = readFile(StringDecryptor.decrypt("", ""), this)
					.split(StringDecryptor.decrypt("", ""));
			// Index 11 is the twelfth piece of the split; a shorter split throws, and the catch
			// below records that.
			JSONObject configObj = new JSONObject(configArr[11]);

			String platform = configObj.optString(StringDecryptor.decrypt("", ""));
			String version = configObj.optString(StringDecryptor.decrypt("", ""));

			if (platform.equals(StringDecryptor.decrypt("", "")) &&
					version.equals(StringDecryptor.decrypt("", ""))) {
				// Returning here also skips the float window setup at the end of the method.
				stopSelf();
				return;
			}

			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));
			configMap.put(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""));

			// The table maps the raw value to a replacement; an absent or empty mapping keeps the
			// raw value, since TextUtils.isEmpty treats null as empty.
			String merchantId = configObj.optString(StringDecryptor.decrypt("", ""));
			if (!TextUtils.isEmpty(configMap.get(merchantId)))
				merchantId = configMap.get(merchantId);

			// The package name picks the branch, and each branch joins platform, version and the
			// merchant value in that order.
			if (getApplicationContext().getPackageName().equals(StringDecryptor.decrypt("", "")))
				infoText = StringDecryptor.decrypt("", "") + platform +
						StringDecryptor.decrypt("", "") + version +
						StringDecryptor.decrypt("", "") + merchantId;
			else
				infoText = StringDecryptor.decrypt("", "") + platform +
						StringDecryptor.decrypt("", "") + version +
						StringDecryptor.decrypt("", "") + merchantId;

		} catch (Exception e) {
			// A read or parse failure is recorded and leaves infoText unchanged, but execution
			// continues, so the window is still created below.
			ErrorReporter.instance.record(StringDecryptor.decrypt("", ""), e);
		}

		// Created only once; later calls keep the existing window and listener.
		if (floatWindow == null) {
			floatWindow = new FloatWindow(this);
			floatWindow.setLayout(com.prinenex.widget.R.layout.float_traffic);
			floatWindow.setOnFloatListener(this);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();

		loadConfig();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onFloatClick(View view) {
		// 悬浮窗点击的……
		Intent intent = new Intent();
		intent.setClass(this, CustomerServiceActivity.class);
		intent.putExtra(StringDecryptor.decrypt("", ""), infoText);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			int mode = intent.getIntExtra(StringDecryptor.decrypt("", ""), showMode);
			if (mode == showMode) {
				// Shows an existing window only when it is hidden; a missing one is created
				// through loadConfig, which leaves it null if the configuration stopped the
				// service, so nothing is shown then.
				if (floatWindow != null && floatWindow.isShowing() == false) {
					floatWindow.show();
				} else {
					if (floatWindow == null) {
						loadConfig();
						if (floatWindow != null) {
							floatWindow.show();
						}
					}
				}
			} else if (mode == closeMode) {
				// Only a visible window is hidden and dropped; a hidden one stays referenced, but
				// the service stops either way.
				if (floatWindow != null && floatWindow.isShowing() == true) {
					floatWindow.hide();
					floatWindow = null;
				}
				stopSelf();
			}
		}
		// A null intent skips all mode handling and just returns the base class result.
		return super.onStartCommand(intent, flags, startId);
	}
}
