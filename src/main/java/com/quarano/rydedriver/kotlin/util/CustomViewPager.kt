package com.quarano.rydedriver.kotlin.util

import android.content.Context
import android.util.AttributeSet

/**
 * The same pager as helpers.CustomViewPager, under the name the private-request popup's layout uses.
 */
class CustomViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    com.quarano.rydedriver.helpers.CustomViewPager(context, attrs)
