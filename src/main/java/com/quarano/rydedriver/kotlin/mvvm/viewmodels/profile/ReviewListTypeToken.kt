package com.quarano.rydedriver.kotlin.mvvm.viewmodels.profile

import com.google.gson.reflect.TypeToken
import com.quarano.rydedriver.model.UserReview

/**
 * Holds the generic list type so Gson can parse a JSON array into UserReview objects.
 */
class ReviewListTypeToken : TypeToken<List<UserReview?>?>()
