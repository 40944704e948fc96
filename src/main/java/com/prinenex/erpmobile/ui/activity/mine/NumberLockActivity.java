/*
 * Lets the user set a four-digit numeric lock code, or change an existing one after entering the
 * old code, using a keypad grid that feeds four single-digit EditText boxes. The keypad listener
 * writes each digit into the first empty box and appends it to firstInput or confirmInput; which
 * one depends on whether a label currently shows the "enter again" prompt. processInput runs after
 * every digit but acts only once all four boxes are filled. The code is stored in PrefUtils under
 * "numLockCode_" plus a string read from preferences, and isSettingMode chooses between checking
 * the old code and collecting a new one.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityNumberLockBinding;
import com.prinenex.work.base.BaseActivity;

import unnamed.PrefUtils;
import unnamed.StringDecryptor;

/**
 * @Description: 设置数字密码
 */
public final class NumberLockActivity extends BaseActivity {
    /**
     * Kept from getLayoutView so that every other method reaches the views through it.
     */
    public ActivityNumberLockBinding binding;
    /**
     * Digits of the first entry: either the new code or the old code being checked.
     */
    public String firstInput = "";
    /**
     * Digits of the confirmation entry; it is non-empty only while the "enter again" prompt is
     * showing.
     */
    public String confirmInput = "";
    /**
     * False means the old code must be verified first; it flips to true once that check succeeds.
     */
    public boolean isSettingMode = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_number_lock;
    }

    @Override
    public View getLayoutView() {
        binding = ActivityNumberLockBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initData() {
        // The two branches use different labels, so later "enter again" checks look at tvconfirm
        // in setting mode and at tvcontent in change mode.
        if (isSettingMode) {
            binding.tvconfirm.setText(getString(R.string.str_set_num_password));
            binding.tvcontent.setText(getString(R.string.str_setting_open_lock_num_password));
        } else {
            binding.tvconfirm.setText(getString(R.string.str_change_num_password));
            binding.tvcontent.setText(getString(R.string.str_input_old_num_password));
        }
    }

    @Override
    public void initView() {
        // A stored code that is missing or empty means a fresh setup; otherwise the old code must
        // be checked before a new one is accepted.
        isSettingMode = TextUtils.isEmpty(PrefUtils.getString("numLockCode_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), ""));
    }

    @Override
    public void listener() {
        binding.vkkeybord.getGridView().setOnItemClickListener((parent, view, position, id) -> {
            // position 9 does nothing, position 11 deletes the last digit
            switch (position) {
                case 9: {
                    break;
                }

                case 11: {
                    // With all boxes empty the delete key does nothing.
                    if (getLastFilledInput() != null) {
                        resetInputBackgrounds();
                        // The box highlighted here is the one cleared just below, so after
                        // deletion it is the next box to fill.
                        EditText lastForBackground = getLastFilledInput();
                        if (lastForBackground != null) {
                            lastForBackground.setBackgroundResource(R.drawable.edit_bg_blue);
                        }

                        EditText lastForText = getLastFilledInput();
                        if (lastForText != null) {
                            lastForText.setText("");
                        }
                        // The digit is removed from the same buffer the default branch appended
                        // to, keeping the buffer length equal to the count of filled boxes.
                        if (!binding.tvconfirm.getText().equals(getString(R.string.str_input_num_password_again)) &&
                                !binding.tvcontent.getText().equals(getString(R.string.str_input_num_password_again))
                        ) {
                            if (TextUtils.isEmpty(firstInput)) return;
                            firstInput = firstInput.substring(0, firstInput.length() - 1);
                        } else {
                            if (TextUtils.isEmpty(confirmInput)) return;
                            confirmInput = confirmInput.substring(0, confirmInput.length() - 1);
                        }
                    }
                    break;
                }

                default: {
                    // The digit is taken from the pressed grid cell's label.
                    CharSequence num = ((TextView) view.findViewById(com.prinenex.widget.R.id.btn_keys)).getText();
                    EditText emptyForText = getFirstEmptyInput();
                    if (emptyForText != null) {
                        emptyForText.setText(num);
                    }
                    resetInputBackgrounds();

                    // After the fourth digit no box is empty, so none is highlighted until
                    // processInput clears the boxes and highlights the first one.
                    EditText emptyForBackground = getFirstEmptyInput();
                    if (emptyForBackground != null) {
                        emptyForBackground.setBackgroundResource(R.drawable.edit_bg_blue);
                    }
                    if (binding.tvconfirm.getText().equals(getString(R.string.str_input_num_password_again)) ||
                            binding.tvcontent.getText().equals(getString(R.string.str_input_num_password_again))
                    ) {
                        confirmInput = confirmInput + num;
                    } else {
                        firstInput = firstInput + num;
                    }
                    // Called on every digit; it returns at once until the fourth box is filled.
                    processInput();
                    break;
                }
            }
        });
    }

    @Override
    public void onLeftClick() {
        onBackRequested();
    }

    @Override
    public void onBackPressed() {
        onBackRequested();
    }

    public final void clearInputs() {
        binding.etinfo1.setText(null);
        binding.etinfo2.setText(null);
        binding.etinfo3.setText(null);
        binding.etinfo4.setText(null);
    }

    public final void resetInputBackgrounds() {
        binding.etinfo1.setBackgroundResource(R.drawable.edit_bg);
        binding.etinfo2.setBackgroundResource(R.drawable.edit_bg);
        binding.etinfo3.setBackgroundResource(R.drawable.edit_bg);
        binding.etinfo4.setBackgroundResource(R.drawable.edit_bg);
    }

    /**
     * Scans left to right; returns null when all four hold a digit, which processInput uses as its
     * "entry complete" test.
     */
    public final EditText getFirstEmptyInput() {
        if (TextUtils.isEmpty(binding.etinfo1.getText())) return binding.etinfo1;
        if (TextUtils.isEmpty(binding.etinfo2.getText())) return binding.etinfo2;
        if (TextUtils.isEmpty(binding.etinfo3.getText())) return binding.etinfo3;
        if (TextUtils.isEmpty(binding.etinfo4.getText())) return binding.etinfo4;
        return null;
    }

    /**
     * Scans right to left, so deletion always takes the most recent digit.
     */
    public final EditText getLastFilledInput() {
        if (!TextUtils.isEmpty(binding.etinfo4.getText())) return binding.etinfo4;
        if (!TextUtils.isEmpty(binding.etinfo3.getText())) return binding.etinfo3;
        if (!TextUtils.isEmpty(binding.etinfo2.getText())) return binding.etinfo2;
        if (!TextUtils.isEmpty(binding.etinfo1.getText())) return binding.etinfo1;
        return null;
    }

    /**
     * In a confirmation phase, back discards both buffers and returns to the first entry instead
     * of closing; otherwise it closes the screen.
     */
    public final void onBackRequested() {
        if (binding.tvconfirm.getText().equals(getString(R.string.str_input_num_password_again))) {
            binding.tvconfirm.setText(getString(R.string.str_set_num_password));
            firstInput = "";
            confirmInput = "";
            clearInputs();
            resetInputBackgrounds();
            binding.etinfo1.setBackgroundResource(R.drawable.edit_bg_blue);
        } else if (binding.tvcontent.getText().equals(getString(R.string.str_input_num_password_again))) {
            binding.tvcontent.setText(getString(R.string.str_input_new_num_password));
            firstInput = "";
            confirmInput = "";
            clearInputs();
            resetInputBackgrounds();
            binding.etinfo1.setBackgroundResource(R.drawable.edit_bg_blue);
        } else {
            finish();
        }
    }

    /**
     * Example: new setup, keys 1,2,3,4 give firstInput "1234", so the prompt changes to "again";
     * entering 1,2,3,4 again matches, saves "1234" and finishes. Entering 1,2,3,5 instead shows an
     * error and clears only confirmInput, so the user can retry the confirmation.
     */
    public final void processInput() {
        if (getFirstEmptyInput() == null) {
            if (!TextUtils.isEmpty(confirmInput)) {
                if (firstInput.equals(confirmInput)) {
                    // Checked before the save below so the toast can tell a first-time setup from
                    // a change.
                    if (TextUtils.isEmpty(PrefUtils.getString("numLockCode_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), ""))) {
                        showToast(getString(R.string.str_finish_num_password));
                    } else {
                        showToast(getString(R.string.str_finish_change_num_password));
                    }

                    PrefUtils.putString("numLockCode_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), firstInput);
                    finish();
                } else {
                    showToast(getString(R.string.str_input_twice_num_password_error));
                }
                confirmInput = "";
            } else if (isSettingMode) {
                // In change mode the prompt is on tvcontent, and in first setup it is on
                // tvconfirm, matching the labels set in initData.
                if (!TextUtils.isEmpty(PrefUtils.getString("numLockCode_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), ""))) {
                    binding.tvcontent.setText(getString(R.string.str_input_num_password_again));
                } else {
                    binding.tvconfirm.setText(getString(R.string.str_input_num_password_again));
                }
            } else {
                // The old code is checked here; on a match the next four digits start a new code,
                // and firstInput is cleared either way.
                if (firstInput.equals(PrefUtils.getString("numLockCode_" + PrefUtils.getString(StringDecryptor.decrypt("", ""), ""), ""))) {
                    isSettingMode = true;
                    binding.tvcontent.setText(getString(R.string.str_input_new_num_password));
                } else {
                    showToast(getString(R.string.str_input_num_password_error));
                }
                firstInput = "";
            }
            // Every completed four-digit entry ends with empty boxes and the first box
            // highlighted.
            clearInputs();
            resetInputBackgrounds();

            binding.etinfo1.setBackgroundResource(R.drawable.edit_bg_blue);
        }
    }
}
