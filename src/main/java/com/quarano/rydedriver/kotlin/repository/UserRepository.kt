/*
 * Gives injected callers the stored user from the user DAO, either read once directly or observed
 * as LiveData updates.
 */
package com.quarano.rydedriver.kotlin.repository

import androidx.lifecycle.LiveData

import com.quarano.rydedriver.database.DataAccessObjects.UserDAO
import com.quarano.rydedriver.model.User

import javax.inject.Inject

class UserRepository @Inject constructor(private val userDAO: UserDAO) {

    fun getUser(): User = userDAO.get()
    fun getUserLiveData(): LiveData<User> = userDAO.getUserLiveData()
}
