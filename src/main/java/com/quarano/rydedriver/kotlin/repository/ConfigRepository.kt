/*
 * Wraps the app config DAO so injected callers can read the stored AppConfig through one class.
 */
package com.quarano.rydedriver.kotlin.repository

import com.quarano.rydedriver.database.DataAccessObjects.AppConfigDAO
import com.quarano.rydedriver.model.AppConfig

import javax.inject.Inject

class ConfigRepository @Inject constructor(
    private val appConfigDAO: AppConfigDAO
) {
    fun getConfig(): AppConfig = appConfigDAO.get()
}
