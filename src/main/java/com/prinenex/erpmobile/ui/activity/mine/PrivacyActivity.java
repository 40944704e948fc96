/*
 * Lists a fixed set of runtime permission groups, each with a "to set" or "finished" label, and
 * lets the user act on each row. buildPermissionStates turns each group into a "title:state"
 * string. The adapter made in initView splits those strings back into title, content and state
 * cells. onResume reloads the list so the labels follow changes made on a system screen. A tap
 * either requests the window permission in the app or opens the system settings.
 */
package com.prinenex.erpmobile.ui.activity.mine;

import org.jetbrains.annotations.NotNull;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.permissions.permission.base.IPermission;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.databinding.ActivityPrivacyBinding;
import com.prinenex.work.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.PermissionHelper;
import kotlin.collections.CollectionsKt;
import unnamed.PermissionList;
import kotlin.text.StringsKt;
import unnamed.StringResolver;

public final class PrivacyActivity extends BaseActivity {

    /**
     * Assigned in getLayoutView; initView reads rvPrivacy from it, so inflation must come first.
     */
    public ActivityPrivacyBinding binding;

    /**
     * Created in initView; onResume and listener both dereference it, so they rely on initView
     * having run before them.
     */
    public BaseQuickAdapter<String, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy;
    }

    @NotNull
    @Override
    public View getLayoutView() {
        binding = ActivityPrivacyBinding.inflate(getLayoutInflater());
        LinearLayout root = binding.getRoot();
        return root;
    }

    @Override
    public void initView() {
        // 初始化权限列表
        binding.rvPrivacy.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_item_privacy, null) {
            @Override
            public void convert(@NotNull BaseViewHolder holder, String s) {
                // The item is cut with the resolved separator and three parts are read from the
                // result, so an item yielding fewer than three throws IndexOutOfBoundsException
                // during binding.
                List<String> split = StringsKt.split(s, new String[] {StringResolver.resolve("", "")}, false, 0);
                holder.setText(R.id.tvPrivacyTitle, split.get(0)).setText(R.id.tvPrivacyContent, split.get(1));
                // Only a third part equal to the resolved marker shows the "to set" label; any
                // other value shows "finished".
                if (Objects.equals(split.get(2), StringResolver.resolve("", ""))) {
                    holder.setText(R.id.tvPrivacyState, getString(R.string.str_to_set));
                } else {
                    holder.setText(R.id.tvPrivacyState, getString(R.string.str_finish_on));
                }
            }
        };
        binding.rvPrivacy.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume rather than once, so a permission granted or revoked elsewhere
        // shows its new state on return.
        adapter.setNewInstance(buildPermissionStates());
    }

    @Override
    public void listener() {
        // 权限列表点击
        adapter.setOnItemClickListener((adapter, view, position) -> {
            String string_ = String.valueOf(adapter.getItem(position));
            // The click only has the item string, so the window-permission row is found by its
            // title prefix; it goes through PermissionHelper's request flow instead of the
            // settings screen.
            if (StringsKt.startsWith(string_, getString(R.string.str_window_permission), false)) {
                PermissionHelper.requestPermission(this, PermissionList.backgroundPermission());
            } else {
                openPermissionSettings();
            }
        });
    }

    /**
     * Insertion order here is the row order on screen; grouped rows such as location report one
     * combined state for fine and coarse through getPermissionsState.
     */
    private List<String> buildPermissionStates() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.str_location_permission) + ":" + PermissionHelper.getPermissionsState(this, CollectionsKt.listOf(
                new IPermission[] {PermissionList.fineLocation(), PermissionList.coarseLocation()})));
        list.add(getString(R.string.str_microphone_permission) + ":" + PermissionHelper.getPermissionState(this, PermissionList.recordAudio()));
        list.add(getString(R.string.str_camera_permission) + ":" + PermissionHelper.getPermissionState(this, PermissionList.camera()));
        // Below API 33 the file row checks read and write storage; from 33 on it checks media
        // images and video instead.
        List permissions = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
            ? CollectionsKt.listOf(new IPermission[] {PermissionList.readStoragePermission(), PermissionList.writeStoragePermission()})
            : CollectionsKt.listOf(new IPermission[] {PermissionList.readMediaImagesPermission(), PermissionList.readMediaVideoPermission()});
        list.add(getString(R.string.str_file_read_permission) + ":" + PermissionHelper.getPermissionsState(this, permissions));
        list.add(getString(R.string.str_contacts_permission) + ":" + PermissionHelper.getPermissionState(this, PermissionList.readContacts()));
        list.add(getString(R.string.str_window_permission) + ":" + PermissionHelper.getPermissionState(this, PermissionList.backgroundPermission()));
        return list;
    }

    /**
     * The two branches cover every SDK_INT, since "> 23" and "< 24" split all integers. Above 23
     * the intent targets this app through a "package:" URI; otherwise it carries the package name
     * and uid as extras. NEW_TASK lets the screen start outside this task.
     */
    private void openPermissionSettings() {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int version = android.os.Build.VERSION.SDK_INT;
        if (version > 23) {// SDK_INT > 23 跳转到应用详情界面
            Log.d(StringResolver.resolve("", ""), "设备Build.VERSION.SDK_INT = " + version + "   Build.VERSION.SDK_INT > 23的情况，去应用详情界面");
            localIntent.setAction(StringResolver.resolve("", ""));
            localIntent.addCategory(StringResolver.resolve("", ""));
            localIntent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(localIntent);
        } else if (version < 24) {// SDK_INT < 24 跳转到通知设置界面
            Log.d(StringResolver.resolve("", ""), "设备Build.VERSION.SDK_INT = " + version + "   21 <= Build.VERSION.SDK_INT <= 23的情况，去通知设置界面");
            Log.d(StringResolver.resolve("", ""), "Build.VERSION_CODES >= 21的情况，设备的Build.VERSION.SDK_INT =：" + version);
            Log.d(StringResolver.resolve("", ""), getPackageName());

            localIntent.setAction(StringResolver.resolve("", ""));
            localIntent.putExtra(StringResolver.resolve("", ""), getPackageName());
            localIntent.putExtra(StringResolver.resolve("", ""), getApplicationInfo().uid);
            startActivity(localIntent);
        }
    }
}
