/*
 * Holds one state value for a token refresh: initial, in progress, failed or succeeded. The
 * setters overwrite it, and each check compares it against one state constant.
 */
package com.quarano.rydedriver.kotlin.tool.volley

/**
 * 自定义标志类, 用于标志是否在刷新或是否刷新成功.
 */
class RefreshFlag {
    private var FLAG_INIT = 0
    private val FLAG_SUCCESS = 1
    private val FLAG_DOING = 0x11
    private val FLAG_FAILURE = 0x10
    /**
     * Starts in the initial state, which none of the success, failure or in-progress checks match.
     */
    private var flag = FLAG_INIT
    fun isDoingLocked(): Boolean {
        return flag == FLAG_DOING
    }

    val isFailure: Boolean
        get() = flag == FLAG_FAILURE
    val isSuccess: Boolean
        get() = flag == FLAG_SUCCESS

    fun resetFlag() {
        flag = FLAG_INIT
    }

    fun setDoing() {
        flag = FLAG_DOING
    }

    fun setFailure() {
        flag = FLAG_FAILURE
    }

    fun setSuccess() {
        flag = FLAG_SUCCESS
    }
}
