/*
 * Shared no-op callback that takes a nullable Void and ignores it.
 */
package com.quarano.rydedriver.kotlin.pages.tripdetail

internal object SendMessageCompletion : Function1<Void?, Unit> {
    override fun invoke(p1: Void?) = Unit
}
