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
            if (intent != null) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)) {
                    if (StringDecryptor.decrypt("", "").equals(action)) {
                        onFirstBluetoothAction(intent);
                    } else if (StringDecryptor.decrypt("", "").equals(action)) {
                        onSecondBluetoothAction(intent);
                    } else if (StringDecryptor.decrypt("", "").equals(action)) {
                        onThirdBluetoothAction(intent);
                    } else if (StringDecryptor.decrypt("", "").equals(action)) {
                        onFourthBluetoothAction(intent);
                    } else if (StringDecryptor.decrypt("", "").equals(action)) {
                        onFifthBluetoothAction(intent);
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
        BluetoothHelper.registerDiscoveryReceiver(bluetoothReceiver, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        BluetoothHelper.unregisterDiscoveryReceiver(bluetoothReceiver, this);
    }

    @Override
    public void onFifthBluetoothAction(Intent intent) {
    }

    @Override
    public void onSixthBluetoothAction(Intent intent) {
    }

    @Override
    public void onSecondBluetoothAction(Intent intent) {
    }

    @Override
    public void onThirdBluetoothAction(Intent intent) {
    }

    @Override
    public void onFirstBluetoothAction(Intent intent) {
    }

    @Override
    public void onFourthBluetoothAction(Intent intent) {
    }
}
