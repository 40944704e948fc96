/*
 * On confirm, points the home fragment at the chosen source's URL, clears one preference and the
 * OS id, opens LoginActivity and finishes the current activity.
 */
package com.prinenex.erpmobile.ui.fragment.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.prinenex.erpmobile.entity.home.CustomHomeBean
import com.prinenex.erpmobile.ui.activity.login.LoginActivity
import com.prinenex.work.base.CommonDialog
import unnamed.PrefUtils
import unnamed.StringDecryptor

internal class LogoutConfirmListener(
    private val bean: CustomHomeBean.FieldsBean.SourceBean,
    private val fragment: HomeFragment
) : CommonDialog.ConfirmListener {

    override fun onConfirm() {
        // The !! throws if the bean has no source.
        val source: String = bean.source!!
        var s = source
        // A slash is appended only when the source lacks the decrypted ending, before it becomes
        // the base URL.
        if (!source.endsWith(StringDecryptor.decrypt("", ""))) {
            s = source + "/"
        }
        fragment.setBaseUrl(s)
        fragment.refreshBaseUrl()
        PrefUtils.putString(StringDecryptor.decrypt("", ""), "")
        fragment.applyOsId("")
        val context: Context = fragment.getActivityContext()
        context.startActivity(Intent(context, LoginActivity::class.java))
        val activity: Activity? = fragment.getActivityContext()
        activity?.finish()
    }
}
