/*
 * Smooth-scrolls a list so that the target item's top aligns with the list's top.
 */
package com.prinenex.erpmobile.ui.fragment.navigation

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearSmoothScroller

class NavSmoothScroller(context: FragmentActivity?) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
