/*
 * Cancel listener for the file upload dialog that does nothing when cancelled.
 */
package com.prinenex.erpmobile

import com.prinenex.work.base.CommonDialog

/**
 * 描述档案上传接口取消入口
 */
class CancelNoOpListener : CommonDialog.CancelListener {
    override fun onCancel() {

    }
}
