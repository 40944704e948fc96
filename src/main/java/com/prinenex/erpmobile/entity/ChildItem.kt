/*
 * Holds one named entry of an AreaData's children list.
 */
package com.prinenex.erpmobile.entity

data class ChildItem(
    val text: String
)
