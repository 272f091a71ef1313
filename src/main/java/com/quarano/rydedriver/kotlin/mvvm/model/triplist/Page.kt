/*
 * Paging counters for a list response: current page, size, totals.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.triplist

data class Page(
        val currentPage: Int,
        val perPage: Int,
        val total: Int,
        val totalPage: Int
)
