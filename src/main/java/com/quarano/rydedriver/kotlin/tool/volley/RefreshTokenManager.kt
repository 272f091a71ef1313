/*
 * Serializes token refreshes among concurrent callers through one manager cached in the companion
 * object. A caller first bumps the atomic count with increaseCount and then calls refreshToken.
 * That method holds the reentrant lock while it reads the shared RefreshFlag, and it either reuses
 * the outcome of an earlier refresh or runs a new one. When the flag is present, each pass through
 * refreshToken takes one off the count in net.
 */
package com.quarano.rydedriver.kotlin.tool.volley

import android.text.TextUtils
import android.util.Log
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * 管理token刷新和重置标志.
 * 使用单例模式
 *
 */
class RefreshTokenManager {
    private val TAG = "Refresh"
    /**
     * Counts callers that have entered the refresh path and have not yet consumed an outcome.
     * increaseCount returns the value from before the increment.
     */
    private val count = AtomicInteger()
    /**
     * Both this and lock stay null until init fills them, so the lock!! calls below depend on the
     * manager having been built through init.
     */
    private var flag: RefreshFlag? = null
    private var lock: Lock? = null

    companion object {
        private var instance: RefreshTokenManager? = null

        /**
         * Builds a fresh manager with its own flag and lock. getInstance calls this the first time
         * and caches the result.
         */
        fun init(): RefreshTokenManager {
            val manager = RefreshTokenManager()
            manager.flag = RefreshFlag()
            manager.lock = ReentrantLock()
            return manager
        }
    }

    // 获取Token
    fun getTokens(): Array<String> {
        val testList = mutableListOf<String>()
        testList.add("Test")
        return testList.toTypedArray()
    }

    /**
     * instance is held in the companion object, so every caller gets the same cached manager.
     */
    fun getInstance(): RefreshTokenManager? {
        synchronized(RefreshTokenManager::class.java) {
            if (null == instance) {
                synchronized(RefreshTokenManager::class.java) {
                    instance = init()
                }
            }
        }
        return instance
    }

    fun increaseCount(): Int {
        return count.getAndIncrement()
    }

    fun getCount(): Int {
        return count.get()
    }

    fun resetCount() {
        count.set(0)
    }

    private fun getFlag(): RefreshFlag? {
        return flag
    }

    /**
     * Takes the lock itself. refreshToken calls this while it already holds the lock, which works
     * because a ReentrantLock lets the owning thread lock again and only releases it after the
     * same number of unlocks.
     */
    fun resetFlag() {
        lock!!.lock()
        val flag: RefreshFlag? = getFlag()
        if (flag != null) {
            flag.resetFlag()
        }
        lock!!.unlock()
    }

    // 刷新token,  并且设置好刷新标志
    fun refreshToken(): Boolean {
        lock!!.lock()
        val flag: RefreshFlag? = getFlag()
        if (flag != null) {
            // An earlier refresh failed, so this caller reports failure without retrying. The
            // caller that drains the count to zero clears the flag.
            if (flag.isFailure) {
                if (count.decrementAndGet() == 0) {
                    resetFlag()
                }
                lock!!.unlock()
                return false

            } else if (flag.isSuccess) {//成功

                // An earlier refresh succeeded. For example, if one success leaves the count at 2,
                // the next caller drops it to 1 and returns true. The caller that would drop it to
                // 0 instead restores it to 1, clears the flag and runs a fresh refresh.
                Log.d(TAG, "decrease retry count: " + getCount())
                if (count.decrementAndGet() != 0) {
                    lock!!.unlock()
                    return true
                } else {
                    count.incrementAndGet()
                    flag.resetFlag()
                }

            }
            // Marks the refresh as in progress before the response is examined.
            flag.setDoing()

            var response = "Test"

            Log.d(TAG, "refreshToken: response $response")
            if (!TextUtils.isEmpty(response)) {
                try {
                    // The token pair is read from a data object in the response. Any exception
                    // here is logged and falls through to the failure path.
                    val dataObject: JSONObject = JSONObject(response).optJSONObject("data")
                    if (dataObject != null) {
                        val newToken: String = dataObject.optString("token")
                        val newRefreshToken: String = dataObject.optString("refresh_token")
                        Log.d(TAG, "refreshToken: new token received")

                        // Success needs both values non-empty. The count then drops by one, and
                        // the flag clears if this caller was the last one counted.
                        if (!TextUtils.isEmpty(newToken) && !TextUtils.isEmpty(newRefreshToken)) {

                            Log.d(TAG, "run: success  notify ")
                            flag.setSuccess()
                            if (count.decrementAndGet() == 0) {
                                resetFlag()
                            }


                            Log.d(TAG, "decrease retry count: " + getCount())
                            lock!!.unlock()

                            return true
                        }
                    }
                } catch (e: Exception) {
                    Log.e(TAG, e.toString())
                }
            }
            //刷新失败
            flag.setFailure()
            count.decrementAndGet()

            Log.d(TAG, "decrease retry count: " + getCount())
            lock!!.unlock()
            Log.d(TAG, "run: fail  notify ")
        }

        return false
    }
}
