/*
 * Describes one logged API call: request URL, method and timed parameters, response timing and
 * result, HTTP status and raw response JSON.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.datadog

import com.google.gson.JsonObject

import java.io.Serializable

class ApiLoggingModel() {

    var requestUrl: String? = null
    var requestMethod: String? = null
    var requestData: RequestData? = null
    var response: ResponseData? = null
    /**
     * Stays zero until a status code is set.
     */
    var httpStatusCode:Int=0
    var responseData: JsonObject? = null

    class RequestData(
        var requestTime: String? = null,
        var param: JsonObject? = null,
    ) : Serializable

    class ResponseData(
        var responseTime: String? = null,
        var result: String? = null,
    ) : Serializable
}
