/*
 * Base screen that forwards broadcast actions to one of six callback methods, which subclasses may
 * override. It hands its receiver to BluetoothHelper in onStart and removes it in onStop, so
 * listening is tied to the started state. The callbacks here are empty, so a subclass overrides
 * only the events it handles.
 */
package com.prinenex.erpmobile.printe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.prinenex.work.base.BaseActivity;

import unnamed.BluetoothActionListener;
import unnamed.BluetoothHelper;
import unnamed.StringDecryptor;

public abstract class BluetoothActivity extends BaseActivity implements BluetoothActionListener {

    // Dispatches each received broadcast action to its matching handler.
    public BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or an empty action is ignored. Otherwise the action is checked in a
            // fixed order, and because of the else-if chain at most one callback runs per
            // broadcast; unmatched actions are dropped.
            if (intent != null) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)) {
                    if (StringDecryptor.decrypt("", "").equals(action)) {
                        onDeviceFound(intent);
                    } else if (StringDecryptor.decrypt("", "").equals(action)) {
                        onDiscoveryStarted(intent);
                    } else if (StringDecryptor.decrypt("", "").equals(action)) {
                        onSearchFinished(intent);
                    } else if (StringDecryptor.decrypt("", "").equals(action)) {
                        onAdapterStateChanged(intent);
                    } else if (StringDecryptor.decrypt("", "").equals(action)) {
                        onBondStateChanged(intent);
                    } else if (StringDecryptor.decrypt("", "").equals(action)) {
                        onSixthBluetoothAction(intent);
                    }
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        BluetoothHelper.registerReceiver(bluetoothReceiver, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Mirrors the registration in onStart, so the receiver is removed each time the activity
        // stops and added again on the next start.
        BluetoothHelper.unregisterReceiver(bluetoothReceiver, this);
    }

    @Override
    public void onBondStateChanged(Intent intent) {
    }

    @Override
    public void onSixthBluetoothAction(Intent intent) {
    }

    @Override
    public void onDiscoveryStarted(Intent intent) {
    }

    @Override
    public void onSearchFinished(Intent intent) {
    }

    @Override
    public void onDeviceFound(Intent intent) {
    }

    @Override
    public void onAdapterStateChanged(Intent intent) {
    }
}
