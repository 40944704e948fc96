package com.prinenex.erpmobile.entity

/**
 * 区域实体类
 */
data class AreaData(
    val text: String,
    val children: List<ChildItem>
)
