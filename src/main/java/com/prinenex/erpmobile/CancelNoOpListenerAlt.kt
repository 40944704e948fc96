/*
 * Dialog cancel listener that ignores the cancel event entirely.
 */
package com.prinenex.erpmobile

import com.prinenex.work.base.CommonDialog

/**
 * 描述取消监听器
 */
class CancelNoOpListenerAlt : CommonDialog.CancelListener {
    override fun onCancel() {

    }
}
