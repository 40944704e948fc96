package com.prinenex.erpmobile.printe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.bluetoothprinter.PrintSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.util.Set;

import unnamed.BluetoothPreferences;
import unnamed.StringBinder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrintScreensTest {
    static final String ADDRESS = "00:11:22:33:44:55";

    @Test
    public void searchListsTheBondedPrinterAndReturnsTheSavedOne() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadowAdapter = shadowOf(adapter);
        shadowAdapter.setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(ADDRESS);
        shadowOf(printer).setName("Printer A");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        shadowAdapter.setBondedDevices(Set.of(printer));
        BluetoothPreferences.saveDeviceAddress(app, ADDRESS);
        BluetoothPreferences.saveDeviceName(app, "Printer A");

        SearchBluetoothActivity search = Robolectric.buildActivity(SearchBluetoothActivity.class).setup().get();
        ListView matched = search.findViewById(R.id.lv_searchbt_matched);
        assertEquals(1, matched.getAdapter().getCount());
        View row = matched.getAdapter().getView(0, null, matched);
        assertEquals("Printer A", ((TextView) row.findViewById(R.id.txt_adapter_bt_name)).getText().toString());

        search.searching = false;
        search.findViewById(R.id.tv_search_state).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("Printer A", shadowOf(search).getResultIntent().getStringExtra(""));
    }
}
