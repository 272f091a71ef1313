/*
 * Pair of flags saying whether vaccination and test-result details are shown.
 */
package com.quarano.rydedriver.model

data class VaccinationStatus(
    val showVaccination: Boolean,
    val showTestResult: Boolean
)
