/*
 * Feeds a list view with Bluetooth devices, keeping only those bonded to the phone and marking the
 * one whose address matches the connected address. Each notifyDataSetChanged first filters the
 * device list in place down to bonded devices, so adding one device, adding a batch or replacing
 * the list all end in that filter. The connected address starts from BluetoothPreferences and can
 * be replaced with setConnectedDeviceAddress; getView reads it to show or hide the connect icon.
 */
package com.prinenex.erpmobile.bluetoothprinter;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinenex.erpmobile.R;

import java.util.ArrayList;

import unnamed.BluetoothPreferences;
import unnamed.StringDecryptor;

public class SearchBtMatchedAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<BluetoothDevice> mDevices;
    private String mConnectedDeviceAddress;

    public SearchBtMatchedAdapter(Context context, ArrayList<BluetoothDevice> list) {
        mInflater = LayoutInflater.from(context);
        // The given list is kept by reference, not copied, and is not filtered until the next
        // notifyDataSetChanged, so getCount may at first include unbonded devices.
        mDevices = (list == null) ? (new ArrayList<BluetoothDevice>()) : list;
        mConnectedDeviceAddress = BluetoothPreferences.getSavedAddress(context);
    }

    /**
     * Scratch list used only inside getMatchedDevice; it is created at the start of each call and
     * set back to null at the end.
     */
    ArrayList<BluetoothDevice> bondDevices;

    /**
     * 重新process新添加的设备和原来的设备
     * <p>
     * 获取已匹配的设备
     */
    private ArrayList<BluetoothDevice> getMatchedDevice(ArrayList<BluetoothDevice> mDevices1) {
        if (mDevices1 == null) {
            return null;
        }
        bondDevices = (bondDevices == null) ? (new ArrayList<BluetoothDevice>()) : bondDevices;
        BluetoothDevice device;
        for (int i = 0, size = mDevices1.size(); i < size; i++) {
            device = mDevices1.get(i);
            if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                bondDevices.add(device);
            }
        }
        //把已绑定设备加到原设备中返回
        mDevices1.clear();
        mDevices1.addAll(bondDevices);
        bondDevices.clear();
        bondDevices = null;
        return mDevices1;
    }

    public void addDevices(ArrayList<BluetoothDevice> devices) {
        if (devices != null) {
            for (BluetoothDevice device : devices) {
                // Each device goes through the single-device add, which calls notifyDataSetChanged
                // and refilters once for every device that is new.
                addDevices(device);
            }
        }
    }

    @Override
    public int getCount() {
        return mDevices.size();
    }

    /**
     * 获取连接列表中所有蓝牙设备
     */
    public ArrayList<BluetoothDevice> getDevices() {
        // Returns the live list, so outside changes to it reach the adapter and stay unfiltered
        // until the next notifyDataSetChanged.
        return this.mDevices;
    }

    public static class ViewHolder {
        TextView name;
        TextView address;
    }

    @Override
    @SuppressLint({"", "MissingPermission"})
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Uses the other adapter's ViewHolder because it has the imgConnect field that this
        // class's own holder lacks.
        SearchBtUnMatchedAdapter.ViewHolder holder;

        if (view != null) {
            holder = (SearchBtUnMatchedAdapter.ViewHolder) view.getTag();

        } else {
            view = mInflater.inflate(R.layout.adapter_bt_device_matched, viewGroup, false);
            holder = new SearchBtUnMatchedAdapter.ViewHolder();
            if (view != null) {
                view.setTag(holder);
            }
        }

        holder.name = (TextView) view.findViewById(R.id.txt_adapter_bt_name);
        holder.address = (TextView) view.findViewById(R.id.txt_adapter_bt_address);
        holder.imgConnect = (ImageView) view.findViewById(R.id.connectDevice);


        BluetoothDevice device = mDevices.get(i);

        String name = device.getName() == null ? StringDecryptor.decrypt("","") : device.getName();
        name = TextUtils.isEmpty(name) ? StringDecryptor.decrypt("","") : name;
        holder.name.setText(name);

        String address = device.getAddress() == null ? StringDecryptor.decrypt("","") : device.getAddress();
        address = TextUtils.isEmpty(address) ? StringDecryptor.decrypt("","") : address;
        holder.address.setText(StringDecryptor.decrypt("","") + address + StringDecryptor.decrypt("",""));

        //区分是否连接打印机设备
        if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            // A null connected address just makes equals return false, so no icon is shown.
            boolean isConnected = address.equals(this.mConnectedDeviceAddress);
            if (isConnected) {
                holder.imgConnect.setVisibility(View.VISIBLE);
            } else {
                holder.imgConnect.setVisibility(View.GONE);
            }
        } else {
            holder.imgConnect.setVisibility(View.GONE);
        }


        return view;
    }

    @Override
    public BluetoothDevice getItem(int i) {
        return mDevices.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public void addDevices(BluetoothDevice device) {
        //如果设备为空或者已存在列表中，不需要添加到列表
        if (device == null || mDevices.contains(device)) {
            return;
        }
        this.mDevices.add(device);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mDevices != null) {
            // getMatchedDevice returns the same list object it was given, now holding only bonded
            // devices.
            this.mDevices = getMatchedDevice(mDevices);
        }
        super.notifyDataSetChanged();
    }

    /**
     * 设置已连接设备的Mac地址。
     */
    public void setConnectedDeviceAddress(String Address) {
        this.mConnectedDeviceAddress = Address;
    }


    public void setDevices(ArrayList<BluetoothDevice> mDevices) {
        this.mDevices = (mDevices == null) ? (new ArrayList<BluetoothDevice>()) : mDevices;//如果提供的列表为空，就给他重新分配一个对象
        notifyDataSetChanged();
    }
}
