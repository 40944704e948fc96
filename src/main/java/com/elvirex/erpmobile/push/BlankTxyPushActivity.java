/*
 * Hands a push-notification launch to the right place. If the app is already initialized, the
 * launching intent goes straight to the push handler. Otherwise the intent is stored with the push
 * utility and the launch page opens. Either way the activity finishes at once.
 */
package com.elvirex.erpmobile.push;

import org.jetbrains.annotations.Nullable;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prinenex.erpmobile.ui.activity.login.LaunchPageActivity;

import unnamed.AppState;
import unnamed.PushUtils;

public final class BlankTxyPushActivity extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppState.initialized) {
            try {
                PushUtils.INSTANCE.handleIntent(getIntent(), this);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            PushUtils.INSTANCE.setIntent(this.getIntent());
            this.startActivity(new Intent(this, LaunchPageActivity.class));
        }
        this.finish();
    }

    @Override
    public void onNewIntent(@Nullable final Intent intent) {
        super.onNewIntent(intent);
    }
}
