/*
 * Handles the attendance picker dialog. Cancel only dismisses it, while a selection finds the
 * matching entries in one array of json, stores their other fields as the fragment's extra JSON,
 * then signs in and dismisses.
 */
package com.prinenex.erpmobile.ui.fragment.attendance

import org.json.JSONArray
import org.json.JSONObject
import unnamed.ClickUtil
import unnamed.OnPickerCallback
import unnamed.PickerDialog
import unnamed.StringDecryptor

class ItemSelectCallback(
    private val dialog: PickerDialog,
    private val json: JSONObject,
    private val fragment: AttendanceSignFragment,
) :
    OnPickerCallback<String> {

    override fun onCancel() {
        dialog.dismiss()
    }

    override fun onSelected(data: String?) {
        // When ClickUtil.fastClick returns true, the selection is ignored and the dialog stays
        // open.
        if (ClickUtil.fastClick()) return
        // getJSONArray throws JSONException if the key is missing or not an array.
        val availableSelectRangeTemplate = json.getJSONArray(StringDecryptor.decrypt("", ""))
        val length = availableSelectRangeTemplate.length()
        for (k in 0 until length) {
            val jobj1 = availableSelectRangeTemplate.getJSONObject(k)
            // Every matching entry is handled, so with duplicates the last match's extra JSON
            // wins; with no match, the extra JSON is left unchanged but sign-in still runs.
            if (jobj1.optString(StringDecryptor.decrypt("", "")) == data) {
                val finalJsonArray = JSONArray()
                val iterable = jobj1.keys()
                for (next in iterable) {
                    val rest_day = jobj1[next]
                    // Two keys are skipped, and each other key becomes one object holding its name
                    // and value; an entry with four keys yields two objects.
                    if (next != StringDecryptor.decrypt("", "") && next != StringDecryptor.decrypt("", "")) {
                        val temp = JSONObject()
                        temp.put(StringDecryptor.decrypt("", ""), next)
                        temp.put(StringDecryptor.decrypt("", ""), rest_day)
                        finalJsonArray.put(temp)
                    }
                }
                AttendanceSignFragment.setExtraJson(fragment, finalJsonArray.toString())
            }
        }
        AttendanceSignFragment.callSignIn(fragment)
        dialog.dismiss()
    }
}
