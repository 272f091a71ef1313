package com.quarano.rydedriver.kotlin.mvvm.model

/**
 * Error body the back-end sends when a job can no longer be taken, read with Gson.
 */
class ErrorResponseModel {
    var title: String? = null
    var msg: String? = null
}
