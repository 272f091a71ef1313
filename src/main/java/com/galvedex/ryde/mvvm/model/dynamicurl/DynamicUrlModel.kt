/*
 * Holds two deserialized groupings of service base URLs plus a client-certificate flag that
 * defaults to true; every part is Serializable, so the whole object can be passed as one.
 */
package com.galvedex.ryde.mvvm.model.dynamicurl

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DynamicUrlModel : Serializable {

    var api_urls: ApiUrlsModel? = null

    /**
     * Gson fills this field from the JSON key urls, not from the property name.
     */
    @SerializedName("urls")
    var dynamic_urls: DynamicUrlInfo? = null
    var client_certificate = true

    inner class DynamicUrlInfo(
        var ms: String?, var php_cms: String?, var php_api: String?, var grpc: String?,
        var apigee: String?, var socket: String?
    ) : Serializable

    inner class ApiUrlsModel(
        var ms: String?, var cms: String?, var api: String?, var ondemand: String?,
        var onboarding: String?, var grpc: String?, var apihub: String?, var apigee: String?,
        var grpcapi: String?
    ) : Serializable


}
