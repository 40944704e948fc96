/*
 * Feeds a list view with Bluetooth devices that are not bonded and report a name. Each
 * notifyDataSetChanged filters the device list in place down to those devices, so add, remove and
 * setDevices all end in that filter. Rows show only name and address. The connected address is
 * read from BluetoothPreferences at construction and can be replaced by setConnectedDeviceAddress.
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

public class SearchBtUnMatchedAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<BluetoothDevice> mDevices;
    private String mConnectedDeviceAddress;

    public SearchBtUnMatchedAdapter(Context context, ArrayList<BluetoothDevice> list) {
        mInflater = LayoutInflater.from(context);
        // The list is kept by reference and filtered only on the next notifyDataSetChanged.
        mDevices = (list == null) ? (new ArrayList<BluetoothDevice>()) : list;
        mConnectedDeviceAddress = BluetoothPreferences.getSavedAddress(context);
    }


    /**
     * Scratch list used only inside getMatchedDevice; it is rebuilt and set back to null on each
     * call.
     */
    ArrayList<BluetoothDevice> unbondDevices;

    /**
     * 获取未匹配的设备
     */
    @SuppressLint("MissingPermission")
    private ArrayList<BluetoothDevice> getMatchedDevice(ArrayList<BluetoothDevice> mDevices1) {
        if (mDevices1 == null) {
            return null;
        }
        unbondDevices = (unbondDevices == null) ? (new ArrayList<BluetoothDevice>()) : unbondDevices;
        BluetoothDevice device;
        for (int i = 0, size = mDevices1.size(); i < size; i++) {
            device = mDevices1.get(i);
            // Example: with A bonded, B unbonded with a name and C unbonded with a null name, only
            // B is left. A device whose name is still null is dropped, not kept for later.
            if ((device.getBondState() != BluetoothDevice.BOND_BONDED) && (device.getName() != null)) {//只有在当前设备未匹配并且名称不为空的才加入列表
                unbondDevices.add(device);
            }
        }
        //把未绑定设备加到原设备并返回
        mDevices1.clear();
        mDevices1.addAll(unbondDevices);
        unbondDevices.clear();
        unbondDevices = null;
        return mDevices1;
    }

    public void addDevices(ArrayList<BluetoothDevice> devices) {

        if (devices != null) {
            for (BluetoothDevice device : devices) {
                // Each new device triggers its own notifyDataSetChanged, so a batch of n new
                // devices filters n times.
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
        return this.mDevices;
    }

    public static class ViewHolder {
        TextView name;
        TextView address;
        ImageView imgConnect;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        if (view != null) {
            holder = (ViewHolder) view.getTag();

        } else {
            // Unlike the bonded list, this row uses the plain device layout and never sets
            // imgConnect.
            view = mInflater.inflate(R.layout.adapter_bt_device, viewGroup, false);
            holder = new ViewHolder();
            if (view != null) {
                view.setTag(holder);
            }

        }

        holder.name = (TextView) view.findViewById(R.id.txt_adapter_bt_name);
        holder.address = (TextView) view.findViewById(R.id.txt_adapter_bt_address);

        BluetoothDevice device = mDevices.get(i);

        String name = device.getName() == null ? StringDecryptor.decrypt("","") : device.getName();
        name = TextUtils.isEmpty(name) ? StringDecryptor.decrypt("","") : name;
        holder.name.setText(name);

        String address = device.getAddress() == null ? StringDecryptor.decrypt("","") : device.getAddress();
        address = TextUtils.isEmpty(address) ? StringDecryptor.decrypt("","") : address;
        holder.address.setText(StringDecryptor.decrypt("","") + address + StringDecryptor.decrypt("",""));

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

    public void removeDevices(BluetoothDevice device) {
        //只移除列表中已有的设备
        if (device == null || !mDevices.contains(device)) {
            return;
        }
        this.mDevices.remove(device);
        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mDevices != null) {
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
        // A null argument gives an empty list, so later calls never see a null mDevices.
        this.mDevices = (mDevices == null) ? (new ArrayList<BluetoothDevice>()) : mDevices;//如果提供的列表为空，就给他重新分配一个对象
        notifyDataSetChanged();
    }
}
