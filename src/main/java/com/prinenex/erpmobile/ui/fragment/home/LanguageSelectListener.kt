/*
 * Handles the confirm button of a language dialog by reading a type number and an optional subtype
 * from the JSON object and mapping the pair to a language value. That value goes to the shared
 * view model and the app's language settings, and for type 0 LanguageActivity is also opened with
 * it. Other buttons do nothing.
 */
package com.prinenex.erpmobile.ui.fragment.home

import android.content.Context
import android.content.Intent
import android.util.Log
import com.prinenex.erpmobile.app.PrineNexApp
import com.prinenex.erpmobile.ui.activity.LanguageActivity
import org.json.JSONObject
import unnamed.DialogHelper
import unnamed.LanguageUtils
import unnamed.LanguageViewModel
import unnamed.StringDecryptor

internal class LanguageSelectListener(private val obj: JSONObject) :
    DialogHelper.OnClickListener {

    override fun onClick(which: Int) {
        if (which == DialogHelper.Companion.getConfirmType()) {
            val label = obj.getInt(StringDecryptor.decrypt("", ""))
            // A missing subtype counts as 0.
            val subType = if (obj.has(StringDecryptor.decrypt("", ""))) {
                obj.getInt(StringDecryptor.decrypt("", ""))
            } else {
                0
            }
            // Type 0 with subtype 0 gives one value, type 0 then splits on subtype 3 versus other
            // subtypes, and any other type splits on type 3 versus the rest; for example, type 0
            // with subtype 3 takes the first value of the middle branch.
            val langType = if (label == 0 && subType == 0) {
                StringDecryptor.decrypt("", "")
            } else if (label == 0 && subType != 0) {
                if (subType == 3) StringDecryptor.decrypt("", "")
                else StringDecryptor.decrypt("", "")
            } else {
                if (label == 3) {
                    StringDecryptor.decrypt("", "")
                } else {
                    StringDecryptor.decrypt("", "")
                }
            }
            LanguageViewModel.getInstance().setLanguage(langType)
            Log.e(StringDecryptor.decrypt("", ""), "languageType:$langType")
            LanguageUtils.INSTANCE.setLanguage(langType, PrineNexApp.getAppInstance())
            if (label == 0) {
                val context: Context = PrineNexApp.getAppInstance()
                val intent = Intent(context, LanguageActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) // started from the application context
                intent.putExtra(StringDecryptor.decrypt("", ""), langType)
                intent.putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                context.startActivity(intent)
            }
        }
    }
}
