/*
 * Tests the Bluetooth printer screens under Robolectric: the search screen lists a bonded printer
 * and returns the saved one, the state checker reports a switched-off adapter, and the preview
 * reads the copy count saved by the print settings screen. The chosen printer is shared through
 * BluetoothPreferences, and the preview receives its pages as JSON through a binder extra. Each
 * test grants the permissions its screens check before building them.
 */
package com.prinenex.erpmobile.printe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.prinenex.erpmobile.R;
import com.prinenex.erpmobile.bluetoothprinter.PrintSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.BluetoothPreferences;
import unnamed.StringBinder;

@RunWith(RobolectricTestRunner.class)
public class PrintScreensTest {
    /**
     * The same address is saved as the chosen printer and given to the shadow device, so the saved
     * printer and the bonded one are one device.
     */
    static final String ADDRESS = "00:11:22:33:44:55";

    @Test
    public void searchListsTheBondedPrinterAndReturnsTheSavedOne() {
        Application app = ApplicationProvider.getApplicationContext();
        // Location plus the scan and connect permissions are granted before the screen is built,
        // so its permission checks pass during setup.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadowAdapter = shadowOf(adapter);
        shadowAdapter.setEnabled(true);
        BluetoothDevice printer = adapter.getRemoteDevice(ADDRESS);
        shadowOf(printer).setName("Printer A");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        // Only the bonded set is faked and no discovery runs, so the matched list's single row
        // comes from this set.
        shadowAdapter.setBondedDevices(Set.of(printer));
        BluetoothPreferences.saveDeviceAddress(app, ADDRESS);
        BluetoothPreferences.saveDeviceName(app, "Printer A");

        SearchBluetoothActivity search = Robolectric.buildActivity(SearchBluetoothActivity.class).setup().get();
        ListView matched = search.findViewById(R.id.lv_searchbt_matched);
        assertEquals(1, matched.getAdapter().getCount());
        // A null convertView makes the adapter inflate and bind a fresh row.
        View row = matched.getAdapter().getView(0, null, matched);
        assertEquals("Printer A", ((TextView) row.findViewById(R.id.txt_adapter_bt_name)).getText().toString());
        // the connected printer's row shows its mark; the bar's icon to the print settings shows
        row.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        // Measuring at an exact 320 px width with unbounded height gives the connected mark a
        // height; a view hidden as GONE would measure 0.
        assertTrue(row.findViewById(R.id.connectDevice).getMeasuredHeight() > 0);
        assertTrue(search.getNavBarView().toRightIcon.getDrawable() != null);

        // With searching cleared, the tap is handled as if discovery had ended. The screen then
        // finishes with RESULT_OK and the saved printer's name.
        search.searching = false;
        search.findViewById(R.id.tv_search_state).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("Printer A", shadowOf(search).getResultIntent().getStringExtra(""));
    }

    @Test
    public void aSwitchedOffAdapterIsReportedDisabled() {
        Application app = ApplicationProvider.getApplicationContext();
        // The adapter is off while an address is saved, so checkStatus is expected to report the
        // disabled adapter and nothing else.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BluetoothPreferences.saveDeviceAddress(app, ADDRESS);
        List<String> calls = new ArrayList<>();
        BluetoothStateChecker checker = new BluetoothStateChecker(app);
        // A dynamic proxy records every listener callback by name and order, so any extra callback
        // would also fail the assertion below.
        checker.setListener((BluetoothStateChecker.BluetoothStateListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BluetoothStateChecker.BluetoothStateListener.class}, (proxy, method, args) -> calls.add(method.getName())));
        checker.checkStatus();
        assertEquals(List.of("onAdapterDisabled"), calls);
    }

    /** A picture row: a w x 2 PNG (the hidden type names are blank, so the blank type is the picture's). */
    static String pictureRow(int w) {
        // A w × 2 all-black bitmap, encoded as PNG and then as Base64 without line breaks so it
        // fits in a JSON string; pictureRow(4) is 4 × 2.
        Bitmap bitmap = Bitmap.createBitmap(w, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        return "{\"DataType\":\"\",\"Data\":\"" + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP) + "\"}";
    }

    @Test
    public void settingsSavedAreReadByThePreviewOfTwoPages() {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PrintSettingActivity settings = Robolectric.buildActivity(PrintSettingActivity.class).setup().get();
        // Two taps on plus raise the copy count from 1 to 3.
        settings.findViewById(R.id.rl_plus).performClick();
        settings.findViewById(R.id.rl_plus).performClick();
        assertEquals("3", ((EditText) settings.findViewById(R.id.et_print_nums)).getText().toString());
        // The right icon saves the settings and closes the screen.
        settings.findViewById(R.id.iv_to_right).performClick();
        assertEquals(true, settings.isFinishing());

        Bundle extras = new Bundle();
        // A JSON array of pages, each an array of rows: one picture row on page one and two on
        // page two.
        extras.putBinder("", new StringBinder("[[" + pictureRow(4) + "],[" + pictureRow(6) + "," + pictureRow(8) + "]]"));
        BluetoothShowActivity preview = Robolectric.buildActivity(BluetoothShowActivity.class,
                new Intent(app, BluetoothShowActivity.class).putExtras(extras)).setup().get();
        // The preview takes its copy count from the settings saved above.
        assertEquals(3, preview.copies);
        // both pages parsed; their rows are not drawn: the picture row goes through PrinterDataBean.toString,
        // whose hidden key names are blank, so it is no JSON for PicBean (the error is reported and logged)
        assertEquals(2, preview.pageDataLists.size());
        assertEquals(2, preview.pageDataLists.get(1).size());
        assertEquals(0, ((LinearLayout) preview.findViewById(R.id.llprinterpreviewroot)).getChildCount());

        // the printer row's search icon opens the printer search, as the row does
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // The search screen is started from the preview, so the Bluetooth permissions are granted
        // first.
        preview.findViewById(R.id.btsearchbluetooth).performClick();
        assertEquals(SearchBluetoothActivity.class.getName(),
                shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }
}
