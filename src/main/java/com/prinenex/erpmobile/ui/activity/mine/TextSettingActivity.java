/*
 * Lets the user pick one of three text scales (1.0, 1.15, 1.3), previews it by resizing the
 * TextViews found in the window, and saves it under SCALE_KEY. initView reads the saved scale into
 * textScale and checks the matching radio button. initData collects the TextViews and applies that
 * scale. The radio listener stores and applies a new scale but never changes textScale, so
 * onDestroy can compare it with the saved value and restart the app when they differ.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import org.jetbrains.annotations.NotNull;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityTextSettingBinding;
import com.prinenex.work.base.BaseActivity;

import java.util.ArrayList;
import java.util.Objects;

import me.jessyan.autosize.internal.CancelAdapt;

import unnamed.DeviceHelper;
import unnamed.Preferences;
import unnamed.StringResolver;

/**
 * Implements AutoSize's CancelAdapt marker so that library's screen adaptation is skipped here and
 * the sp sizes set below take effect as given.
 */
public final class TextSettingActivity extends BaseActivity implements CancelAdapt {
    // the text scale, as the web pages (BaseWebActivity) read it
    public static final String SCALE_KEY = "scale";

    public ActivityTextSettingBinding binding;

    /** 全局所有的字体控件对象 */
    @NotNull
    public ArrayList<TextView> textViews = new ArrayList<>();

    /** 字体缩放倍率 */
    public float textScale = 1.0f;

    @Override
    public int getLayoutId() {
        return R.layout.activity_text_setting;
    }

    @NotNull
    @Override
    public View getLayoutView() {
        binding = ActivityTextSettingBinding.inflate(getLayoutInflater());
        ConstraintLayout root = binding.getRoot();
        return root;
    }

    @Override
    public void initData() {
        // 获取所有的TextView
        textViews.addAll(collectTextViews((ViewGroup) getWindow().getDecorView()));
        // Applies whatever textScale holds at this point: 1.0 unless initView has already loaded
        // the stored value.
        applyTextScale(textScale);
        DeviceHelper deviceHelper = new DeviceHelper(this);
        // Only on devices whose brand equals the resolved string, llContent is re-anchored below
        // tvUnit at full parent width and wrap-content height.
        if (Objects.equals(deviceHelper.getBrand(), StringResolver.resolve("", ""))) {
            ConstraintLayout.LayoutParams params =
                    new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.topToBottom = R.id.tvUnit;
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            binding.llContent.setLayoutParams(params);
        }
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void initView() {
        setTitle(getString(R.string.str_set_size));
        textScale = Preferences.getFloat(SCALE_KEY, 1.0f);
        // Exact float comparison works because stored values are written from these same three
        // literals; any other stored value leaves no button checked.
        if (textScale == 1.0f) {
            binding.rbNormal.setChecked(true);
        } else if (textScale == 1.15f) {
            binding.rbBig.setChecked(true);
        } else if (textScale == 1.3f) {
            binding.rbBiggest.setChecked(true);
        }
    }

    @Override
    public void listener() {
        // Each choice is saved and previewed at once, while textScale keeps the value read on
        // opening as the baseline for onDestroy.
        binding.rgType.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rbNormal) {
                    Preferences.putFloat(SCALE_KEY, 1.0f);
                    applyTextScale(1.0f);
            } else if (i == R.id.rbBig) {
                    Preferences.putFloat(SCALE_KEY, 1.15f);
                    applyTextScale(1.15f);
            } else if (i == R.id.rbBiggest) {
                    Preferences.putFloat(SCALE_KEY, 1.3f);
                    applyTextScale(1.3f);
            }
        });
    }

    /** 获取全局所有的字体控件 */
    public final ArrayList<TextView> collectTextViews(ViewGroup viewGroup) {
        // Depth-first walk that appends into the textViews field and returns that same list. The
        // ViewGroup test comes first, so a view that is both a ViewGroup and a TextView is
        // descended into, not added.
        for (int i = 0, childCount = viewGroup.getChildCount(); i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            if (view instanceof ViewGroup) {
                collectTextViews((ViewGroup) view);
            } else if (view instanceof TextView) {
                textViews.add((TextView) view);
            }
        }
        return textViews;
    }

    /** 字体缩放 */
    public final void applyTextScale(float scale) {
        for (int i = 0, size = textViews.size(); i < size; i++) {
            // The three radio buttons keep their size. Title views get 16sp × scale and the rest
            // 14sp × scale; at 1.3 that gives 20.8sp and 18.2sp, and at 1.15 it gives 18.4sp and
            // 16.1sp.
            if (textViews.get(i).getId() != R.id.rbNormal
                    && textViews.get(i).getId() != R.id.rbBig
                    && textViews.get(i).getId() != R.id.rbBiggest) {
                if (textViews.get(i).getId() == R.id.tv_title
                        || textViews.get(i).getId() == R.id.tvTitle
                        || textViews.get(i).getId() == R.id.tvChangeSize) {
                    textViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16 * scale);
                } else {
                    textViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 * scale);
                }
            }
        }
    }

    public final float getTextScale() {
        return textScale;
    }

    public final void setTextScale(float textScale) {
        this.textScale = textScale;
    }

    @NotNull
    public final ArrayList<TextView> getTextViews() {
        return textViews;
    }

    public final void setTextViews(@NotNull ArrayList<TextView> textViews) {
        this.textViews = textViews;
    }

    @Override
    public void onDestroy() {
        // 1.对比之前和现在的字体大小缩放倍率，不相等则重启app
        if (textScale != Preferences.getFloat(SCALE_KEY, 1.0f)) {
            restartApp(this);
        }
        super.onDestroy();
    }

    /**
     * 重启app
     */
    public static void restartApp(Context context) {
        // A null launch intent skips both the relaunch and the process kill, leaving the app
        // running.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            // Killing the current process after starting the cleared task means no activity from
            // the old process survives at the previous text size.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
