/*
 * Wraps an onboarding token response and builds the onboarding link from it.
 */
package com.galvedex.ryde.mvvm.model.dynamicurl

import java.io.Serializable

class OnboardingTokenModel : Serializable {

    val result: TokenDetails? = null
    val status = false

    inner class TokenDetails(
        var token: String?,
        var redirectionType: String?,
        var redirectionLink: String?,
        var urlParams: String?
    ) : Serializable

    /**
     * Example: link a, token t, urlParams x=1 gives a?token=t&x=1; without urlParams the result
     * stops at a?token=t.
     */
    val onboardingUrl: String
        get() = if (result?.urlParams == null) "${result?.redirectionLink}?token=${result?.token}" else "${result?.redirectionLink}?token=${result?.token}&${result?.urlParams}"
}
