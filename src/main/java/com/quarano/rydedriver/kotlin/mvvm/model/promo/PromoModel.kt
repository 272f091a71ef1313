/*
 * Serializable promo response: a status flag, false by default, and an optional list of promo
 * entries.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.promo

import java.io.Serializable

class PromoModel : Serializable {
    var status = false
    var result: ArrayList<PromoDataModel>? = null

    /**
     * Inner class, so each entry needs an enclosing PromoModel instance; clickable is an Int that
     * defaults to 0.
     */
    inner class PromoDataModel(var action: String?,
                               var clickable: Int =0,
                               var deeplinkUrl: String?,
                               var merchantId: String?,
                               var photoUrl: String?,
                               var title: String?,
                               var websiteUrl: String?
    ) : Serializable
}
