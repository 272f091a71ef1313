package com.quarano.rydedriver.kotlin.tool.volley

import android.util.Log
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.RetryPolicy
import com.android.volley.VolleyError

/**
 * 自定义请求重试策略类， 实现 RetryPolicy 接口
 */
class TokenRetryPolicy : RetryPolicy {
    private val TAG = "Refresh"
    private val DEFAULT_TIMEOUT_MS = 2500
    private val DEFAULT_MAX_RETRIES = 1
    private val DEFAULT_BACKOFF_MULT = 1f
    private var mCurrentTimeoutMs = DEFAULT_TIMEOUT_MS
    private var mCurrentRetryCount = 0
    private var mMaxNumRetries = DEFAULT_MAX_RETRIES
    private var mBackoffMultiplier = DEFAULT_BACKOFF_MULT
    private var request: Request<*>? = null

    /**
     * Returns the current timeout.
     */
    override fun getCurrentTimeout(): Int {
        return mCurrentTimeoutMs
    }

    /**
     * Returns the current retry count.
     */
    override fun getCurrentRetryCount(): Int {
        return mCurrentRetryCount
    }

    /**
     * Returns the backoff multiplier for the policy.
     */
    fun getBackoffMultiplier(): Float {
        return mBackoffMultiplier
    }

    /**
     * Returns true if this policy still has an attempt remaining, false otherwise.
     */
    fun hasAttemptRemaining(): Boolean {
        // Counts up to and including mMaxNumRetries still allow an attempt.
        return mCurrentRetryCount <= mMaxNumRetries
    }

    /**
     * Prepares for the next retry by applying a backoff to the timeout.
     *
     * @param error The error of the last attempt.
     */
    @Throws(VolleyError::class)
    override fun retry(error: VolleyError) {
        // The count is raised and the timeout backed off before the check. With multiplier 1 the
        // timeout doubles, for example 2500 ms becomes 5000 ms.
        mCurrentRetryCount++
        mCurrentTimeoutMs += (mCurrentTimeoutMs * mBackoffMultiplier).toInt()
        if (!hasAttemptRemaining()) {
            throw error
        } else if ((error is AuthFailureError && error.networkResponse != null) ) {
            val response = error.networkResponse
            if (response != null) {
                val statusCode = response.statusCode
                // Any other error that reaches this point returns without throwing, which lets
                // Volley send the request again.
                if (statusCode == 401) {

                    // getInstance returns the one shared manager, so concurrent 401s share its
                    // lock, flag and count.
                    var mgr = RefreshTokenManager.init().getInstance()
                    if (mgr != null) {
                        // Raised before refreshToken, which decrements the count on every outcome.
                        mgr!!.increaseCount()

                        Log.d(TAG, "come retry count: " + mgr!!.getCount())
                        var responseFlag = mgr!!.refreshToken()

                        if (responseFlag) {
                            // token 刷新成功, 重试请求。
                            var header = request!!.getHeaders()
                            header.put("token", mgr?.getTokens()!!.get(0))
                            Log.d(TAG, "retry:success")
                        } else {
                            // Throwing ends retrying and passes the error on to the request.
                            throw error
                        }
                    }
                }
            }
        }
    }

    fun getDEFAULT_TIMEOUT_MS(): Int {
        return DEFAULT_TIMEOUT_MS
    }

    fun getDEFAULT_MAX_RETRIES(): Int {
        return DEFAULT_MAX_RETRIES
    }

    fun getDEFAULT_BACKOFF_MULT(): Float {
        return DEFAULT_BACKOFF_MULT
    }

    fun getRequest(): Request<*>? {
        return request
    }

    fun setRequest(request: Request<*>?) {
        this.request = request
    }
}
