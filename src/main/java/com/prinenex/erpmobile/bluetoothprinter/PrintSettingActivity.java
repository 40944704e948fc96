/*
 * Shows the print options screen and keeps four choices in fields: the 58mm/80mm choice, the print
 * type, the pageSerType choice between rl_jianxi and rl_lianxu, and a print count. getLayoutView
 * inflates the binding, initView copies the widgets out of it, and initData reads the four values
 * from UserPrefs, shows the matching check marks and attaches the listeners, so initData relies on
 * the other two having run first. onClick and the text watcher change only fields and icons, and
 * onRightIconRightClick writes all four to UserPrefs and finishes the activity.
 */
package com.prinenex.erpmobile.bluetoothprinter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityPrintSettingBinding;
import com.prinenex.widget.NavBarView;
import com.prinenex.work.base.BaseActivity;

import unnamed.UserPrefs;
import unnamed.StringDecryptor;

/**
 * Acts as the click listener for every option row and for the plus and minus buttons; initData
 * registers it, and onClick switches on the view id.
 */
public class PrintSettingActivity extends BaseActivity implements View.OnClickListener {
    private NavBarView nv_Bar;
    private RelativeLayout rlayout_tspl,rlayout_esc,rlayout_cpcl,rlayout_zebra;
    private ImageButton esc_small_ensure,cpcl_small_ensure,tspl_small_ensure,zebra_small_ensure;
    private RelativeLayout rl_minus,rl_plus;
    private EditText et_print_nums;
    /**
     * Print count; the plus and minus buttons step it only within 1 to 99, the text watcher copies
     * typed numbers into it, and onRightIconRightClick saves it.
     */
    private int nums;

    private ImageButton ib_58_small_ensure,ib_80_small_ensure;
    private RelativeLayout rl_58mm,rl_80mm;
    /**
     * Holds the 58mm/80mm choice, set to one of two fixed StringDecryptor values once a row is
     * tapped; before that it holds whatever UserPrefs returned.
     */
    String printPageType;

    /**
     * Set by the rlayout_esc, rlayout_cpcl and rlayout_tspl rows; initData shows no mark when the
     * stored value matches none of the three.
     */
    String printType;

    private ImageButton ib_jianxi_ensure,ib_lianxu_ensure;
    private RelativeLayout rl_jianxi,rl_lianxu;
    /**
     * Set by the rl_jianxi and rl_lianxu rows and saved together with the other choices.
     */
    private String pageSerType;

    /**
     * Static accessors that the anonymous TextWatcher and its delayed Runnable use to read the
     * field and set nums on the enclosing activity.
     */
    public static EditText getEtPrintNums(PrintSettingActivity activity) {
        return activity.et_print_nums;
    }

    public static void setNums(PrintSettingActivity activity, int i) {
        activity.nums = i;
    }

    /**
     * Launches this screen with no extras; everything it shows comes from UserPrefs.
     */
    public static void startActivity(Context context){
        Intent intent = new Intent(context,PrintSettingActivity.class);
        context.startActivity(intent);
    }
    private ActivityPrintSettingBinding binding;
    @Override
    public View getLayoutView() {
         // The binding is kept in a field because initView reads every widget from it, so
         // getLayoutView has to run before initView.
         binding = ActivityPrintSettingBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }



    @Override
    public void listener() {
    }

    @Override
    public void initData() {
        // Each string falls back to a fixed StringDecryptor value when its key is absent, and the
        // print count falls back to 1.
        printPageType = UserPrefs.get(this).getString(UserPrefs.KEY_PRINT_PAGE_TYPE, StringDecryptor.decrypt("", ""));
        nums = UserPrefs.get(this).getInt(UserPrefs.KEY_PRINT_NUMS, 1);
        printType = UserPrefs.get(this).getString(UserPrefs.KEY_PRINT_TYPE, StringDecryptor.decrypt("", ""));
        pageSerType = UserPrefs.get(this).getString(UserPrefs.KEY_PAGE_SER_TYPE, StringDecryptor.decrypt("", ""));

        // Only an exact match with the first fixed value shows the 58mm mark; any other stored
        // value, unknown ones included, shows the 80mm mark.
        if (printPageType.equals(StringDecryptor.decrypt("", ""))) {
            ib_58_small_ensure.setVisibility(View.VISIBLE);
            ib_80_small_ensure.setVisibility(View.GONE);
        } else {
            ib_80_small_ensure.setVisibility(View.VISIBLE);
            ib_58_small_ensure.setVisibility(View.GONE);
        }
        // Three fixed values select the esc, cpcl or tspl mark; any other value hides all three,
        // so no print type looks selected until a row is tapped.
        if (printType.equals(StringDecryptor.decrypt("", ""))) {
            esc_small_ensure.setVisibility(View.VISIBLE);
            cpcl_small_ensure.setVisibility(View.GONE);
            tspl_small_ensure.setVisibility(View.GONE);

        } else if (printType.equals(StringDecryptor.decrypt("", ""))) {
            cpcl_small_ensure.setVisibility(View.VISIBLE);
            esc_small_ensure.setVisibility(View.GONE);
            tspl_small_ensure.setVisibility(View.GONE);
        } else if (printType.equals(StringDecryptor.decrypt("", ""))) {
            cpcl_small_ensure.setVisibility(View.GONE);
            esc_small_ensure.setVisibility(View.GONE);
            tspl_small_ensure.setVisibility(View.VISIBLE);
        } else {
            cpcl_small_ensure.setVisibility(View.GONE);
            esc_small_ensure.setVisibility(View.GONE);
            tspl_small_ensure.setVisibility(View.GONE);
        }

        // A match shows the lianxu mark; every other value shows the jianxi mark.
        if (pageSerType.equals(StringDecryptor.decrypt("", ""))) {
            ib_jianxi_ensure.setVisibility(View.GONE);
            ib_lianxu_ensure.setVisibility(View.VISIBLE);
        } else {
            ib_jianxi_ensure.setVisibility(View.VISIBLE);
            ib_lianxu_ensure.setVisibility(View.GONE);
        }
        et_print_nums.setText(Integer.toString(nums));
        // Moves the cursor after the last digit so that typing appends; the same step follows each
        // setText below.
        et_print_nums.setSelection(et_print_nums.getText().toString().length());

        rl_minus.setOnClickListener(this);
        rl_plus.setOnClickListener(this);
        rl_58mm.setOnClickListener(this);
        rl_80mm.setOnClickListener(this);
        rlayout_esc.setOnClickListener(this);
        rlayout_tspl.setOnClickListener(this);
        rlayout_cpcl.setOnClickListener(this);
        rl_jianxi.setOnClickListener(this);
        rl_lianxu.setOnClickListener(this);
        // Fires for user typing and also for every setText on this field, including the calls
        // inside this watcher, so programmatic changes go through the same checks.
        et_print_nums.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Non-empty text is parsed into nums at once, while the over-99 check is posted to
                // run 500 ms later on whatever the field holds by then; typing 1, 2, 0 sets nums
                // to 1, 12 and 120, and a check that later finds 120 shows the max toast and
                // resets the field.
                if (getEtPrintNums(PrintSettingActivity.this).getText().toString().length() != 0) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (Integer.parseInt(getEtPrintNums(PrintSettingActivity.this).getText().toString()) > 99) {

                                showToast(getString(R.string.str_print_num_max));
                                getEtPrintNums(PrintSettingActivity.this).setText(StringDecryptor.decrypt("", ""));
                                getEtPrintNums(PrintSettingActivity.this).setSelection(getEtPrintNums(PrintSettingActivity.this).getText().toString().length());
                                // The setText above re-enters afterTextChanged, which parses the
                                // replacement text into nums; this call runs after that, so nums
                                // ends at 1.
                                setNums(PrintSettingActivity.this, 1);
                            }
                        }
                    }, 500);
                    setNums(PrintSettingActivity.this, Integer.parseInt(getEtPrintNums(PrintSettingActivity.this).getText().toString()));
                } else {
                    // An emptied field is refilled with a fixed value and the min toast is shown;
                    // this branch does not touch nums itself.
                    getEtPrintNums(PrintSettingActivity.this).setText(StringDecryptor.decrypt("", ""));
                    getEtPrintNums(PrintSettingActivity.this).setSelection(getEtPrintNums(PrintSettingActivity.this).getText().toString().length());
                    showToast(getString(R.string.str_print_num_min));
                }
            }
        });
    }

    @Override
    public void initView() {
        // Copies widget references out of the binding; each widget that initData and onClick use
        // is assigned here.
        nv_Bar  = binding.nvBar;
        // Puts the ensure drawable on the nav bar's right icon.
        nv_Bar.setIvToRight(R.drawable.ic_ensure);
        rlayout_tspl = binding.rlayoutTspl;
        rlayout_esc = binding.rlayoutEsc;
        rlayout_cpcl = binding.rlayoutCpcl;
        esc_small_ensure = binding.escSmallEnsure;
        cpcl_small_ensure = binding.cpclSmallEnsure;
        tspl_small_ensure = binding.tsplSmallEnsure;
        rl_minus = binding.rlMinus;
        rl_plus = binding.rlPlus;
        et_print_nums = binding.etPrintNums;
        ib_58_small_ensure = binding.ib58SmallEnsure;
        ib_80_small_ensure = binding.ib80SmallEnsure;
        rl_58mm = binding.rl58mm;
        rl_80mm = binding.rl80mm;
        ib_jianxi_ensure = binding.ibJianxiEnsure;
        ib_lianxu_ensure = binding.ibLianxuEnsure;
        rl_jianxi = binding.rlJianxi;
        rl_lianxu = binding.rlLianxu;
    }

    @Override
    public void onRightIconRightClick() {
        // A blank field counts as 1: the text is refilled and nums is set to 1, so parseInt is
        // reached only when text is present.
        if (et_print_nums.getText().toString().length() == 0) {
            et_print_nums.setText(StringDecryptor.decrypt("", ""));
            et_print_nums.setSelection(et_print_nums.getText().toString().length());
            nums = 1;
        } else {
            nums = Integer.parseInt(et_print_nums.getText().toString());
        }

        // These four writes are the only place where the screen's choices reach UserPrefs; taps
        // and typing before this change fields alone.
        UserPrefs.get(this).edit().putString(UserPrefs.KEY_PRINT_PAGE_TYPE,printPageType).apply();
        UserPrefs.get(this).edit().putInt(UserPrefs.KEY_PRINT_NUMS,nums).apply();
        UserPrefs.get(this).edit().putString(UserPrefs.KEY_PRINT_TYPE,printType).apply();
        UserPrefs.get(this).edit().putString(UserPrefs.KEY_PAGE_SER_TYPE,pageSerType).apply();

        showToast(getString(R.string.str_setting_success));
        finish();
    }

    @Override
    public void onClick(View v) {
        // Each option row sets its field to a fixed value and shows only its own mark within its
        // group, so the marks match the fields.
        switch (v.getId()) {
            case R.id.rlayout_esc:
                printType = StringDecryptor.decrypt("", "");
                esc_small_ensure.setVisibility(View.VISIBLE);
                cpcl_small_ensure.setVisibility(View.GONE);
                tspl_small_ensure.setVisibility(View.GONE);
                break;
            case R.id.rlayout_cpcl:
                printType = StringDecryptor.decrypt("", "");
                cpcl_small_ensure.setVisibility(View.VISIBLE);
                esc_small_ensure.setVisibility(View.GONE);
                tspl_small_ensure.setVisibility(View.GONE);
                break;
            case R.id.rlayout_tspl:
                printType = StringDecryptor.decrypt("", "");
                cpcl_small_ensure.setVisibility(View.GONE);
                esc_small_ensure.setVisibility(View.GONE);
                tspl_small_ensure.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_minus:
                // Steps down only while above 1, so 2 becomes 1, and 1 stays 1 with the min toast;
                // the value is written back, which also runs the text watcher.
                nums = Integer.parseInt(et_print_nums.getText().toString());
                if (nums > 1) {
                    nums--;
                } else {
                    showToast(getString(R.string.str_print_num_min));
                }
                et_print_nums.setText(Integer.toString(nums));
                et_print_nums.setSelection(et_print_nums.getText().toString().length());
                break;
            case R.id.rl_plus:
                // Steps up only while below 99, so 98 becomes 99, and 99 stays 99 with the max
                // toast.
                nums = Integer.parseInt(et_print_nums.getText().toString());
                if (nums < 99) {
                    nums++;
                } else {
                    showToast(getString(R.string.str_print_num_max));
                }
                et_print_nums.setText(Integer.toString(nums));
                et_print_nums.setSelection(et_print_nums.getText().toString().length());
                break;
            case R.id.rl_58mm:
                // Choosing one width hides the other's mark, the same pairing initData applies to
                // the stored value.
                printPageType = StringDecryptor.decrypt("", "");
                ib_58_small_ensure.setVisibility(View.VISIBLE);
                ib_80_small_ensure.setVisibility(View.GONE);
                break;
            case R.id.rl_80mm:
                printPageType = StringDecryptor.decrypt("", "");
                ib_80_small_ensure.setVisibility(View.VISIBLE);
                ib_58_small_ensure.setVisibility(View.GONE);
                break;

            // Same pairing for pageSerType between rl_jianxi and rl_lianxu.
            case R.id.rl_jianxi:
                pageSerType = StringDecryptor.decrypt("", "");
                ib_lianxu_ensure.setVisibility(View.GONE);
                ib_jianxi_ensure.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_lianxu:
                pageSerType = StringDecryptor.decrypt("", "");
                ib_lianxu_ensure.setVisibility(View.VISIBLE);
                ib_jianxi_ensure.setVisibility(View.GONE);
                break;
        }
    }



    /**
     * 设置布局
     */
    @Override
    public int getLayoutId() {
        // Returns the same layout that ActivityPrintSettingBinding inflates in getLayoutView.
        return R.layout.activity_print_setting;
    }
}
