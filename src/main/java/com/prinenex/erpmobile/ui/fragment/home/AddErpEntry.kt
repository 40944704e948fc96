/*
 * Reads the saved host URL and user name from preferences and uses them, with the given source, as
 * the lookup key into the ERP entry DAO, all inside one suspend call.
 */
package com.prinenex.erpmobile.ui.fragment.home

import com.prinenex.erpmobile.app.PrineNexApp
import unnamed.ErpEntry
import unnamed.PrefUtils
import unnamed.StringDecryptor

// Updates the label of the stored entry for the current host and user, or stores a new entry.
internal class AddErpEntry(private val source: String, private val label: String) {

    suspend operator fun invoke() {
        val hosturl = PrefUtils.getString(StringDecryptor.decrypt("", ""), "")
        val userName = PrefUtils.getString(StringDecryptor.decrypt("", ""), "")
        // The !! assertions throw a NullPointerException if either value read is null, before the
        // database is touched.
        val entry = PrineNexApp.getAppInstance().databaseHelper.erpEntryDao()
            .findEntry(hosturl!!, source, userName!!)
        if (entry != null) {
            PrineNexApp.getAppInstance().databaseHelper.erpEntryDao().updateLabel(label, entry)
        } else {
            val newEntry = ErpEntry(
                hostUrl = hosturl!!,
                source = source,
                userName = userName!!,
                label = label
            )
            PrineNexApp.getAppInstance().databaseHelper.erpEntryDao().insertEntry(newEntry)
        }
    }
}
