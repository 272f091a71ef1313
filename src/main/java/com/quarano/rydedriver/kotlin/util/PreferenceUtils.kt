package com.quarano.rydedriver.kotlin.util

import android.content.Context
import android.content.SharedPreferences

/**
 * Small app settings (tool-tip and compliance flags, navigation app, floating bubble...) kept in
 * the app's default SharedPreferences file. A null context saves nothing and loads the default.
 */
object PreferenceUtils {

    private fun preferences(context: Context?): SharedPreferences? =
        context?.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    @JvmStatic
    fun saveBool(context: Context?, key: String, value: Boolean) {
        preferences(context)?.edit()?.putBoolean(key, value)?.apply()
    }

    @JvmStatic
    fun loadBool(context: Context?, key: String, defaultValue: Boolean): Boolean =
        preferences(context)?.getBoolean(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun saveString(context: Context?, key: String, value: String?) {
        preferences(context)?.edit()?.putString(key, value)?.apply()
    }

    @JvmStatic
    fun loadString(context: Context?, key: String, defaultValue: String?): String? =
        preferences(context)?.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun clearValue(context: Context?, key: String) {
        preferences(context)?.edit()?.remove(key)?.apply()
    }
}
