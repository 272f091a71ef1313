/*
 * Serializable data class carrying trip, phone, name, type and sender and receiver ids; equality
 * compares all six.
 */
package com.quarano.rydedriver.kotlin.mvvm.model.rydechat

import java.io.Serializable

data class  PushRydeChatModel(val phoneNumber : String, val tripId : String
                             ,val type : Int,val firstName : String, val receiverId : Int,val senderId : Int) : Serializable
