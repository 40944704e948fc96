/*
 * Receives a launch intent, passes it on and closes at once without showing a screen. If
 * AppState.initialized is set, PushUtils.handleIntent handles the intent directly; otherwise the
 * intent is stored in PushUtils and the launch page is started.
 */
package com.prinenex.erpmobile.push;

import org.jetbrains.annotations.Nullable;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.prinenex.erpmobile.ui.activity.login.LaunchPageActivity;

import kotlin.jvm.internal.Intrinsics;
import unnamed.PushUtils;
import unnamed.AppState;
import unnamed.StringDecryptor;

public final class BlankPushActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (AppState.initialized) {
            try {
                PushUtils instance = PushUtils.INSTANCE;
                Intent intent = getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, StringDecryptor.decrypt("", ""));
                instance.handleIntent(intent, this);
            } catch (Exception e) {
                // Handler exceptions are printed and swallowed, so finish() still runs.
                e.printStackTrace();
            }
        } else {
            PushUtils.INSTANCE.setIntent(getIntent());
            startActivity(new Intent(this, LaunchPageActivity.class));
        }
        // Runs in both branches, so this activity never stays on the back stack.
        finish();
    }

    @Override
    public void onNewIntent(@Nullable Intent intent) {
        // Only calls super, so an intent delivered to an existing instance is not passed to
        // PushUtils.
        super.onNewIntent(intent);
    }
}
