/*
 * Lets BaseActivity show the activity_baidu_map layout by resource id, leaving the view, listener
 * and data hooks empty.
 */
package com.prinenex.erpmobile.ui.activity

import android.view.View

import com.baidu.location.LocationClient
import com.prinenex.erpmobile.R
import com.prinenex.work.base.BaseActivity

class BaiDuMapActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_baidu_map
    }

    override fun getLayoutView(): View? {
        return null
    }

    override fun initView() {

    }

    override fun listener() {

    }

    override fun initData() {

    }

    /**
     * Starts true; nothing in this class reassigns it or locationClient.
     */
    private var firstLocate : Boolean = true
    private var locationClient: LocationClient? = null



}
