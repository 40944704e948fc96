/*
 * Four-digit lock screen that must be passed to go on. Taps on a three-column keypad fill a digit
 * array slot by slot and mark matching dot views. The fourth tap compares all four digits with a
 * stored code and either finishes the activity or counts a failure; five failures force a return
 * to login. When a stored biometric flag equals the str_on string, a fingerprint prompt is built
 * whose callback can also finish the activity. The forgot-code dialog and the failure limit both
 * open login, finish the activities listed by ActivityStack2 and reset the stored lock settings.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galdanex.fingerprint.FingerprintAuth;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityNumberUnlockBinding;
import com.prinenex.erpmobile.ui.activity.login.LoginActivity;
import com.prinenex.work.base.BaseActivity;
import com.prinenex.work.base.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityStack2;
import unnamed.PrefUtils;
import unnamed.StatusCallback;
import unnamed.StringDecryptor;

/**
 * 数字锁
 ******************************************************************************/
public final class NumberUnlockActivity extends BaseActivity {

    /**
     * Created in getLayoutView; initData and initView read its dots, texts and list through it, so
     * it must be inflated before they run.
     */
    public ActivityNumberUnlockBinding binding;

    // 记录错误次数，输错5次就清空
    public int errorCount;

    // 0~9数字键盘
    public BaseQuickAdapter<String, BaseViewHolder> numberAdapter;

    // 四位数字密码，-1表示没有
    public @NotNull int[] digits = new int[]{-1, -1, -1, -1};

    // 四个凹洞
    public @NotNull ArrayList<ImageButton> dotViews = new ArrayList<>();

    /**
     * Starts true, so the first onNotEnrolled callback only clears it and shows nothing; each
     * later not-enrolled callback shows the settings dialog.
     */
    public boolean fingerprintPrompted = true;
    /**
     * Set only when a prompt is built in initView or by tapping tvfinger; it stays null when the
     * biometric flag is off.
     */
    public FingerprintAuth biometricPrompt;

    /**
     * Shared by every prompt this screen builds, so success and not-enrolled handling are the same
     * for the initView prompt and the tvfinger one.
     */
    public final @NotNull StatusCallback fingerprintCallback = new StatusCallback() {
        @Override
        public void onStart() {
        }

        @Override
        public void onError() {
            // without a usable sensor the code pad stays: only a right code or finger unlocks
        }

        @Override
        public void onNotEnrolled() {
            if (fingerprintPrompted) {
                fingerprintPrompted = false;
            } else {
                // Cannot be dismissed by touching outside; confirming hands off to
                // BrandSettingsConfirmListener and cancelling does nothing.
                new CommonDialog(NumberUnlockActivity.this,
                        "title:" + getString(R.string.str_sys_not_setting_fingerprint),
                        "desc:" + getString(R.string.str_sys_setting_fingerprint_info),
                        "cancel:" + getString(R.string.str_cancel),
                        "confirm:" + getString(R.string.str_setting)
                )
                        .setCancelableOnTouchOutside(false)
                        .setConfirmListener(new BrandSettingsConfirmListener(NumberUnlockActivity.this))
                        .setCancelListener(new NoOpCancelListener())
                        .show();
            }
        }

        @Override
        public void onFailed() {
            // Only shows a toast; a failed finger does not add to errorCount, which counts code
            // attempts alone.
            showToast(getString(com.galdanex.fingerprint.R.string.biometricprompt_verify_failed));
        }

        @Override
        public void onSuccess() {
            // a matching finger unlocks as the right code does
            showToast(getString(R.string.str_lock_success));
            finish();
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_number_unlock;
    }

    @Override
    public @NotNull View getLayoutView() {
        binding = ActivityNumberUnlockBinding.inflate(getLayoutInflater());
        LinearLayout root = binding.getRoot();
        return root;
    }

    @Override
    public void initData() {
        // numberAdapter is created by initNumberAdapter inside initView, so initView must run
        // before this or the call hits a null adapter.
        numberAdapter.setNewInstance(buildNumberList());
        // Clearing first keeps exactly four dots if this runs again; index i of dotViews matches
        // slot i of digits.
        dotViews.clear();
        dotViews.add(binding.icon1);
        dotViews.add(binding.icon2);
        dotViews.add(binding.icon3);
        dotViews.add(binding.icon4);
    }

    @Override
    public void initView() {
        initNumberAdapter();

        // The flag key is "Biometric_" plus a value stored under a decrypted key; a missing entry
        // defaults to str_close, and only str_on enables the prompt.
        boolean btfinger = PrefUtils.get("Biometric_" +
                        PrefUtils.get(StringDecryptor.decrypt("", ""), ""),
                getString(R.string.str_close)).equals(getString(R.string.str_on));

        if (btfinger) {
            // Building attaches fingerprintCallback, so results arrive in the callback above.
            FingerprintAuth.Builder builder = new FingerprintAuth.Builder(this);
            builder.setCancelable(true);
            biometricPrompt = builder
                    .setStatusCallback(fingerprintCallback)
                    .setAccentColor(ContextCompat.getColor(NumberUnlockActivity.this, com.galdanex.fingerprint.R.color.biometricprompt_color_primary)).build();
        } else {
            // With the flag off the fingerprint link is hidden, and biometricPrompt stays null.
            binding.tvfinger.setVisibility(View.GONE);
        }

        // Three columns lay out the twelve entries from buildNumberList as four rows of three.
        binding.rvnumber.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rvnumber.setAdapter(numberAdapter);
    }

    @Override
    public void listener() {
        binding.tvforget.setOnClickListener(this);
        binding.tvfinger.setOnClickListener(this);
    }

    @Override
    public void onClick(@Nullable View v) {
        super.onClick(v);
        // Taps are told apart by identity against the two views registered in listener().
        if (v == binding.tvforget) {
            Dialog dialog = new CommonDialog(NumberUnlockActivity.this,
                    "title:" + getString(R.string.str_forget_num_password),
                    "desc:" + getString(R.string.str_rest_login_app_forget_password),
                    "confirm:" + getString(R.string.str_rest_login),
                    "cancel:" + getString(R.string.str_cancel)
            )
                    .setConfirmListener(new CommonDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Opens login, finishes each activity ActivityStack2 returns for a
                            // decrypted key, then resets the code, biometric flag and related
                            // settings through clearLockSettings.
                            NumberUnlockActivity.this.startActivity(new Intent(NumberUnlockActivity.this, LoginActivity.class));
                            ArrayList<Activity> activities = ActivityStack2.getActivities(StringDecryptor.decrypt("", ""));
                            int size = activities.size();
                            for (int i = 0; i < size; i++) {
                                activities.get(i).finish();
                            }
                            clearLockSettings();
                        }
                    });
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else if (v == binding.tvfinger) {
            // Builds a fresh prompt with the same settings as initView and replaces any earlier
            // one in biometricPrompt.
            FingerprintAuth.Builder builder = new FingerprintAuth.Builder(this);
            builder.setCancelable(true);
            biometricPrompt = builder
                    .setStatusCallback(fingerprintCallback)
                    .setAccentColor(ContextCompat.getColor(NumberUnlockActivity.this, com.galdanex.fingerprint.R.color.biometricprompt_color_primary)).build();
        }
    }

    public final void initNumberAdapter() {
        // Starts with no data; initData supplies the list through setNewInstance.
        numberAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_item_num, (List<String>) null) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                // The empty entry is the blank first cell of the fourth row; its background is
                // removed and convert returns before any click listener is set.
                if (item.length() == 0) {
                    ((TextView) helper.getView(R.id.bt_num)).setBackgroundResource(0);
                    return;
                }
                // Entries equal to one decrypted string form the delete key, whose view is shrunk
                // to half its laid-out width and height (for example 60 to 30) and shows the
                // delete icon instead of text.
                if (item.equals(StringDecryptor.decrypt("", ""))) {
                    ViewGroup.LayoutParams params = ((TextView) helper.getView(R.id.bt_num)).getLayoutParams();
                    params.width = params.width / 2;
                    params.height = params.height / 2;
                    ((TextView) helper.getView(R.id.bt_num)).setLayoutParams(params);
                    helper.setBackgroundResource(R.id.bt_num, R.mipmap.lock_delete);
                } else {
                    ((TextView) helper.getView(R.id.bt_num)).setText(item);
                    helper.setBackgroundResource(R.id.bt_num, R.mipmap.circle_lock);
                }
                helper.getView(R.id.bt_num).setOnClickListener((v) -> {
                    // Read before the tap changes anything; it is the number of filled slots and
                    // picks which slot and dot this tap affects.
                    int position = countEnteredDigits();
                    if (item.equals(StringDecryptor.decrypt("", ""))) {
                        // Delete clears the last filled slot: with digits {3,8,-1,-1} position is
                        // 2, so slot 1 and dot 1 return to empty. At position 0 nothing is
                        // cleared, and slot 3 is never filled, so it needs no case.
                        if (position == 1) {
                            dotViews.get(0).setBackgroundResource(R.drawable.circle_hollow);
                            digits[0] = -1;
                        } else if (position == 2) {
                            dotViews.get(1).setBackgroundResource(R.drawable.circle_hollow);
                            digits[1] = -1;
                        } else if (position == 3) {
                            dotViews.get(2).setBackgroundResource(R.drawable.circle_hollow);
                            digits[2] = -1;
                        }
                    } else {
                        // A digit fills slot position, for example digits {4,-1,-1,-1} plus a tap
                        // on 9 gives position 1 and digits[1]=9. At position 3 the fourth digit is
                        // not stored but passed straight to checkPassword.
                        if (position == 0) {
                            dotViews.get(0).setBackgroundResource(R.drawable.circle_solid);
                            digits[0] = Integer.parseInt(item);
                        } else if (position == 1) {
                            dotViews.get(1).setBackgroundResource(R.drawable.circle_solid);
                            digits[1] = Integer.parseInt(item);
                        } else if (position == 2) {
                            dotViews.get(2).setBackgroundResource(R.drawable.circle_solid);
                            digits[2] = Integer.parseInt(item);
                        } else if (position == 3) {
                            checkPassword(item);
                        }
                    }
                });
            }
        };
    }

    /**
     * Counts filled slots by finding the first -1: {-1,...} gives 0, {5,-1,-1,-1} gives 1,
     * {5,2,7,-1} gives 3. Slots fill in order, so the extra != -1 checks always hold. The final 0
     * applies only if all four slots are set, which never happens because digits[3] is never
     * assigned.
     */
    public final int countEnteredDigits() {
        if (digits[0] == -1) {
            return 0;
        } else if (digits[1] == -1 && digits[0] != -1) {
            return 1;
        } else if (digits[2] == -1 && digits[1] != -1) {
            return 2;
        } else if (digits[3] == -1 && digits[2] != -1) {
            return 3;
        }
        return 0;
    }

    /**
     * Returns twelve keypad entries in grid order: nine decrypted strings, an empty string at
     * index 9 for the blank cell, then two more decrypted strings. convert handles the empty entry
     * and the delete marker specially and parses every other entry as an integer.
     */
    public final List<String> buildNumberList() {
        List<String> list = new ArrayList<>();
        list.add(StringDecryptor.decrypt("", ""));
        list.add(StringDecryptor.decrypt("", ""));
        list.add(StringDecryptor.decrypt("", ""));
        list.add(StringDecryptor.decrypt("", ""));
        list.add(StringDecryptor.decrypt("", ""));
        list.add(StringDecryptor.decrypt("", ""));
        list.add(StringDecryptor.decrypt("", ""));
        list.add(StringDecryptor.decrypt("", ""));
        list.add(StringDecryptor.decrypt("", ""));
        list.add("");
        list.add(StringDecryptor.decrypt("", ""));
        list.add(StringDecryptor.decrypt("", ""));
        return list;
    }

    public final void checkPassword(String item) {
        // Builds the entered code from the three stored digits plus the tapped item, so {1,2,3}
        // and "4" give "1234". It is compared with the value under "numLockCode_" plus the same
        // key suffix; a missing entry defaults to "", which never matches.
        if ((digits[0] + "" + digits[1] + "" + digits[2] + item).equals(PrefUtils.get("numLockCode_" + PrefUtils.get(StringDecryptor.decrypt("", ""), ""), ""))) {
            showToast(getString(R.string.str_lock_success));
            // Cancels the prompt under the same flag test that made initView build it.
            if (PrefUtils.get("Biometric_" +
                            PrefUtils.get(StringDecryptor.decrypt("", ""), ""), getString(R.string.str_close))
                    .equals(getString(R.string.str_on))) {
                biometricPrompt.cancel();
            }
            finish();
        } else {
            // Resetting the first three slots and dots is enough, since slot 3 and dot 3 are never
            // set.
            errorCount++;
            digits[0] = -1;
            digits[1] = -1;
            digits[2] = -1;
            dotViews.get(0).setBackgroundResource(R.drawable.circle_hollow);
            dotViews.get(1).setBackgroundResource(R.drawable.circle_hollow);
            dotViews.get(2).setBackgroundResource(R.drawable.circle_hollow);
            // Shows only at exactly five failures; its single button leads to login and touching
            // outside cannot close it.
            if (errorCount == 5) {
                Dialog dialog = new CommonDialog(NumberUnlockActivity.this,
                        "title:" + getString(R.string.str_tips_title),
                        "desc:" + getString(R.string.str_password_input_error_more),
                        "confirm:" + getString(R.string.str_rest_login)
                )
                        .setConfirmListener(new CommonDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                NumberUnlockActivity.this.startActivity(new Intent(NumberUnlockActivity.this, LoginActivity.class));
                                ArrayList<Activity> activities = ActivityStack2.getActivities(StringDecryptor.decrypt("", ""));
                                int size = activities.size();
                                for (int i = 0; i < size; i++) {
                                    activities.get(i).finish();
                                }
                                clearLockSettings();
                            }
                        });
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            } else {
                Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
                binding.tventer.startAnimation(shake);
                // Shows the attempts left as 5 minus errorCount, so after the second failure the
                // text is formatted with "3".
                binding.tventer.setText(String.format(getString(R.string.str_password_error_count), (5 - errorCount) + ""));
            }
        }
    }

    /**
     * Left empty so the back key cannot close the lock screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Resets the stored lock: the code becomes empty, screenProtect_ false, numLockTime_ 0 and the
     * biometric flag str_close. Each key is its prefix plus the value read under a decrypted key,
     * as elsewhere on this screen.
     */
    public final void clearLockSettings() {
        PrefUtils.put(StringDecryptor.decrypt("", ""), "");
        PrefUtils.put("numLockCode_" + PrefUtils.get(StringDecryptor.decrypt("", ""), ""), "");
        PrefUtils.put("screenProtect_" + PrefUtils.get(StringDecryptor.decrypt("", ""), ""), false);
        PrefUtils.put("numLockTime_" + PrefUtils.get(StringDecryptor.decrypt("", ""), ""), 0);
        PrefUtils.put("Biometric_" +
                PrefUtils.get(StringDecryptor.decrypt("", ""), ""), getString(R.string.str_close));
    }
}
