package com.quarano.rydedriver.kotlin.mvvm.model.rydechat

//Data class to define message structure as it is stored in firestore.
data class FirestoreMessage(
    val receiver: Int,
    val sender: Int,
    val message: String? = null,
    val timestamp: Long,
    val status: Int,
    val contentType: String? = null
)
