/*
 * Immutable cancellation reason made of an id, a position value and text.
 */
package com.quarano.rydedriver.model

data class CancellationReason(
    val id: Long,
    val position: Long,
    val reason: String
)
