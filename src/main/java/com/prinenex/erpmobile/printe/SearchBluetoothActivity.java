/*
 * Screen that lists paired and discovered Bluetooth devices, runs discovery and connects to the
 * device the user picks. initView wires the views and list adapters, tries a first search and asks
 * for location and scan permissions. Once those are granted it loads the bonded devices and
 * enables Bluetooth or searches. Callbacks inherited from BluetoothActivity update the lists and
 * the status text when a device is found, when discovery starts or ends, and when bond or adapter
 * state changes. A tapped bonded device is connected through the shared BluetoothStateTracker and
 * saved in BluetoothPreferences. An unbonded one is bonded first, and the BOND_BONDED callback
 * then connects it. Going back returns the saved device through the activity result.
 */
package com.prinenex.erpmobile.printe;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.permission.base.IPermission;
import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.bluetoothprinter.PrintSettingActivity;
import com.prinenex.erpmobile.bluetoothprinter.SearchBtMatchedAdapter;
import com.prinenex.erpmobile.bluetoothprinter.SearchBtUnMatchedAdapter;
import com.prinenex.erpmobile.databinding.ActivitySearchboothBinding;
import com.prinenex.widget.NavBarView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.BluetoothStateTracker;
import unnamed.BluetoothPreferences;
import com.hjq.permissions.OnPermissionCallback;
import unnamed.BluetoothService;
import unnamed.BluetoothHelper;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PermissionList;
import unnamed.ErrorReporter;
import unnamed.Logger2;
import unnamed.StringDecryptor;

public class SearchBluetoothActivity extends BluetoothActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener, BluetoothStateChecker.BluetoothStateListener {

    public ListView matchedList; // 已配对列表
    public ListView unmatchedList; // 未配对列表
    public SearchBtMatchedAdapter matchedAdapter;
    public SearchBtUnMatchedAdapter unmatchedAdapter;
    public TextView searchStateView; // 搜索状态
    public ImageView refreshView;
    public BluetoothAdapter adapter;
    public int scanMode = 2;
    /**
     * Set to true when a discovery thread is launched and cleared only in onSearchFinished. While
     * it is true, startSearch starts nothing and tapping the status text does not leave the
     * screen.
     */
    public boolean searching = false; // 是否在搜索

    public BluetoothStateChecker stateChecker;

    public ActivitySearchboothBinding binding;
    public NavBarView navBar;

    public TextView titleView;
    public ImageButton leftButton;
    public ImageButton rightButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_searchbooth;
    }

    @Override
    public View getLayoutView() {
        binding = ActivitySearchboothBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /**
     * Runs after every connectDevice call. It shows the off message when Bluetooth is disabled;
     * otherwise it brings the stored preferences in line with the adapter.
     */
    private void init() {
        if (!BluetoothHelper.isBluetoothEnabled(adapter)) {
            postSearchState(getString(R.string.str_bluetooth_off_not_search));
        } else {
            BluetoothPreferences.syncWithAdapter(this, adapter);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onBondStateChanged(Intent intent) {
        super.onBondStateChanged(intent);
        BluetoothDevice device = intent.getParcelableExtra(StringDecryptor.decrypt("", ""));
        switch (device.getBondState()) {
            case BluetoothDevice.BOND_NONE:
                showToast(getString(R.string.str_cancel_match));
                Log.d(StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""));
                break;
            case BluetoothDevice.BOND_BONDING:
                Log.d(StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""));
                showToast(getString(R.string.str_connect_match) + StringDecryptor.decrypt("", ""));
                break;
            case BluetoothDevice.BOND_BONDED:
                Log.d(StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", ""));
                showToast(getString(R.string.str_connect_match) + StringDecryptor.decrypt("", ""));
                // The lists are only updated when an adapter exists, but connectDevice runs either
                // way. A device bonded from handleItemClick is therefore connected as soon as
                // bonding completes.
                if (adapter != null) {
                    matchedAdapter.addDevices(device);
                    unmatchedAdapter.removeDevices(device);
                }
                connectDevice(device);
                break;
        }
    }

    /**
     * Stores empty strings instead of removing the keys. Later TextUtils.isEmpty checks, such as
     * the one in BluetoothStateChecker, treat these as no saved device.
     */
    public final void clearSavedDevice() {
        BluetoothPreferences.saveDeviceAddress(getApplicationContext(), "");
        BluetoothPreferences.saveDeviceName(getApplicationContext(), "");
    }

    @SuppressLint("MissingPermission")
    public final void connectDevice(BluetoothDevice device) {
        // 更新适配器中的已连接设备地址
        if (matchedAdapter != null) {
            matchedAdapter.setConnectedDeviceAddress(device.getAddress());
        }
        
        // When the service state equals 3, a device whose address differs from
        // BluetoothPreferences.connectedAddress makes the tracker stop and then connect to it. The
        // same address only shows a toast. Any other state connects directly.
        int currentState = BluetoothStateTracker.getInstance(this).getService().getState();
        if (currentState == 3) {
            if (!BluetoothPreferences.connectedAddress.equals(device.getAddress())) {
                BluetoothStateTracker.getInstance(this).stop();
                BluetoothStateTracker.getInstance(this).connect(device);
            } else {
                String name = getSavedDeviceName();
                showToast(name + getString(R.string.str_connected));
            }
        } else {
            BluetoothStateTracker.getInstance(this).connect(device);
        }
        init();
        matchedAdapter.notifyDataSetChanged();
        unmatchedAdapter.notifyDataSetChanged();
        // The address and name are saved whichever branch ran above, so the device tapped most
        // recently becomes the saved one.
        BluetoothPreferences.saveDeviceAddress(getApplicationContext(), device.getAddress());
        BluetoothPreferences.saveDeviceName(getApplicationContext(), device.getName());
    }

    /**
     * Uses the default adapter rather than the field. A null or empty bonded set clears the saved
     * device and leaves the matched list as it was. A non-empty set replaces the matched list's
     * contents.
     */
    public final void loadBondedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            Set<BluetoothDevice> pairedSet = adapter.getBondedDevices();
            if (pairedSet != null) {
                if (pairedSet.size() == 0) {
                    clearSavedDevice();
                } else {
                    ArrayList<BluetoothDevice> paired = new ArrayList<>(pairedSet);
                    matchedAdapter.setDevices(paired);
                }
            } else {
                clearSavedDevice();
            }
        }
    }

    /**
     * For example, a null or empty name gives the undefined-device string, and "P1" is returned
     * unchanged.
     */
    public final String nameOrDefault(String name) {
        if (TextUtils.isEmpty(name)) {
            return getString(R.string.str_undefine_device);
        }
        return name;
    }

    public final String getSavedDeviceName() {
        String savedName = BluetoothPreferences.getSavedDevice(this);
        if (TextUtils.isEmpty(savedName)) {
            return getString(R.string.str_undefine_device);
        }
        return savedName;
    }

    @Override
    public void onStateReady(String name, String address) {
        Logger2.e(StringDecryptor.decrypt("", ""), name);
        // The bonded list is reloaded only when a saved name exists. A saved address with an empty
        // name skips the reload.
        if (!TextUtils.isEmpty(name)) {
            loadBondedDevices();
        }
    }

    @Override
    public void onAdapterMissing() {
    }

    @Override
    public void onAdapterDisabled() {
    }

    @Override
    public void onNoSavedDevice() {
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onAdapterStateChanged(Intent intent) {
        // If Bluetooth is switched off while this screen is listening, it is switched back on.
        // Once the adapter reports STATE_ON, a search starts, which is how enableAndSearch's
        // enable() leads on to discovery.
        if (adapter.getState() == BluetoothAdapter.STATE_OFF) {
            adapter.enable();
        }
        if (adapter.getState() == BluetoothAdapter.STATE_ON) {
            startSearch();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onDeviceFound(Intent intent) {
        BluetoothDevice device = intent.getParcelableExtra(StringDecryptor.decrypt("", ""));
        if (adapter != null && device != null) {
            // Each found device is handed to both the matched and the unmatched list adapters.
            matchedAdapter.addDevices(device);
            unmatchedAdapter.addDevices(device);
            String name = device.getName() == null ? getString(R.string.str_undefine_device) : device.getName();
            Log.d(getString(R.string.str_undefine_device), name);
        }
    }

    public final void setSearchStateText(final String state) {
        searchStateView.setText(state);
    }

    public final void enableAndSearch() {
        // stateChecker's adapter stays null until checkAndEnable in onStart sets it; in that case
        // this goes straight to startSearch. When the adapter is off, a toast is shown, and
        // enable() is called only if the runtime permission check passes. The search then starts
        // from onAdapterStateChanged.
        if (stateChecker.getAdapter() != null && stateChecker.getAdapter().getState() == BluetoothAdapter.STATE_OFF) {
            String msg = getString(R.string.str_bluetooth_be_close) + StringDecryptor.decrypt("", "");
            showToast(msg);
            if (ContextCompat.checkSelfPermission(SearchBluetoothActivity.this, StringDecryptor.decrypt("", ""))
                    != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            stateChecker.getAdapter().enable();
        } else {
            startSearch();
        }
    }

    public final void startSearch() {
        // Does nothing while Bluetooth is off or a search is already running. Discovery is
        // launched on a new thread, and its status text is posted back to the view.
        if (!BluetoothHelper.isBluetoothEnabled(adapter)) {
            return;
        }
        if (!searching) {
            searching = true;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    postSearchState(getString(R.string.str_search_bluetooth_device) + StringDecryptor.decrypt("", ""));
                    BluetoothHelper.startDiscovery(adapter);
                }
            }).start();
        }
    }

    public final void postSearchState(final String state) {
        // Posting to the view lets this be called from the discovery thread as well as the UI
        // thread.
        searchStateView.post(() -> setSearchStateText(state));
    }

    @Override
    public void onDiscoveryStarted(Intent intent) {
        String msg = getString(R.string.str_search_bluetooth_device) + StringDecryptor.decrypt("", "");
        postSearchState(msg);
    }

    @Override
    public void onSearchFinished(Intent intent) {
        // Clearing the flag here is what lets the refresh icon start another search.
        searching = false;
        postSearchState(getString(R.string.str_search_finish));
    }

    @SuppressLint("MissingPermission")
    public final void handleItemClick(AdapterView<?> parent, int position) {
        // Only returns early when both list adapters are missing.
        if (matchedAdapter == null && unmatchedAdapter == null) {
            return;
        }

        BluetoothService.suppressToast = false;

        // A tap in the paired list connects only a device that is already bonded; any other tap
        // there is ignored.
        if (parent.getAdapter() == matchedAdapter) {
            BluetoothDevice device = matchedAdapter.getItem(position);
            int bondState = device.getBondState();
            if (bondState == BluetoothDevice.BOND_BONDED) {
                connectDevice(device);
            }
            return;
        }

        BluetoothDevice device = unmatchedAdapter.getItem(position);
        try {
            // Discovery is cancelled before connecting or bonding.
            BluetoothHelper.cancelDiscovery(adapter);

            if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                connectDevice(device);
            } else {
                // Calls a no-argument BluetoothDevice method found by reflection and then stops
                // the tracker. The bonding result arrives later in onBondStateChanged, which
                // connects on BOND_BONDED.
                Method method = BluetoothDevice.class
                        .getMethod(StringDecryptor.decrypt("", ""));
                method.invoke(device);
                BluetoothStateTracker.getInstance(this).stop();
            }
        } catch (Exception e) {
            String name = device.getName();
            clearSavedDevice();
            showToast(name + getString(R.string.str_bluetooth_bind_fail));
            ErrorReporter.instance.report(StringDecryptor.decrypt("", ""), e);
        }

    }

    @Override
    public void initView() {
        navBar = binding.nvBar;
        matchedList = binding.lvSearchbtMatched;
        unmatchedList = binding.lvSearchbtUnmatched;
        searchStateView = binding.tvSearchState;
        refreshView = binding.ivFreshList;
        stateChecker = new BluetoothStateChecker(this);
        stateChecker.setListener(this);

        // May be null on hardware without Bluetooth; startSearch and init pass it to
        // BluetoothHelper's enabled check before using it.
        adapter = BluetoothAdapter.getDefaultAdapter();
        matchedAdapter = new SearchBtMatchedAdapter(this, null);
        unmatchedAdapter = new SearchBtUnMatchedAdapter(this, null);
        matchedList.setAdapter(matchedAdapter);
        unmatchedList.setAdapter(unmatchedAdapter);
        // Runs before permissions are requested and does nothing if Bluetooth is off. The
        // permission callback tries again through enableAndSearch.
        startSearch();

        matchedList.setOnItemClickListener(this);
        unmatchedList.setOnItemClickListener(this);

        searchStateView.setOnClickListener(this);
        refreshView.setOnClickListener(this);

        List<IPermission> permissions = new ArrayList<>();
        permissions.add(PermissionList.fineLocation());
        permissions.add(PermissionList.bluetoothScan());

        PermissionRequester permissionRequester = new PermissionRequester(SearchBluetoothActivity.this, getString(R.string.str_use_location_permission), getString(R.string.str_connect_bluetooth));
        permissionRequester.requestPermissions(permissions, new PermissionRequester.PermissionCallback() {
            @Override
            public void applyPermission() {
                PermissionHelper.with(SearchBluetoothActivity.this).permissions(permissions).request(new OnPermissionCallback() {

                    @Override
                    public void onResult(@NonNull List<? extends IPermission> result, @NonNull List<? extends IPermission> failList) {
                        // Only a fully granted request loads the bonded devices and searches. Any
                        // refusal opens the permission settings for the failed entries and asks
                        // for location access. Cancelling the first prompt does nothing.
                        if (failList.isEmpty()) {
                            loadBondedDevices();
                            enableAndSearch();
                        } else {
                            PermissionHelper.startPermissionActivity(SearchBluetoothActivity.this, failList);
                            showToast(getString(R.string.str_please_open_location_permission));
                        }
                    }
                });
            }

            @Override
            public void cancelPermission() {
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void listener() {
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivFreshList) {
            // The refresh icon reuses the enable-or-search path.
            enableAndSearch();
        } else if (id == R.id.tv_search_state) {
            if (!searching) {
                // With a saved value and at least one paired entry, it is put in the result. With
                // a saved value but an empty paired list, no extra is added. With nothing saved,
                // an empty string is put instead. RESULT_OK is returned in every case.
                String last_connected_device_address = BluetoothPreferences.getSavedDevice(this);
                Intent retIntent = getIntent();
                if (!TextUtils.isEmpty(last_connected_device_address)) {
                    if (matchedAdapter.getCount() > 0) {
                        retIntent.putExtra(StringDecryptor.decrypt("", ""), last_connected_device_address);
                    }
                } else {
                    retIntent.putExtra(StringDecryptor.decrypt("", ""), "");
                }
                this.setResult(RESULT_OK, retIntent);
                finish();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        handleItemClick(parent, position);
    }

    @Override
    public void onLeftClick() {
        // Builds the same result as tapping the status text, but does so even while a search is
        // running.
        String last_connected_device_address = BluetoothPreferences.getSavedDevice(this);
        Intent retIntent = getIntent();
        if (!TextUtils.isEmpty(last_connected_device_address)) {
            if (matchedAdapter.getCount() > 0) {
                retIntent.putExtra(StringDecryptor.decrypt("", ""), last_connected_device_address);
            }
        } else {
            retIntent.putExtra(StringDecryptor.decrypt("", ""), "");
        }
        this.setResult(RESULT_OK, retIntent);
        finish();
    }

    @Override
    public void onRightIconRightClick() {
        PrintSettingActivity.startActivity(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the checker's adapter, switches Bluetooth on if it is fully off and, when a device
        // is saved, reaches onStateReady, which reloads the paired list.
        stateChecker.checkAndEnable();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Discovery is cancelled whenever the screen leaves view.
        BluetoothHelper.cancelDiscovery(adapter);
    }


}
