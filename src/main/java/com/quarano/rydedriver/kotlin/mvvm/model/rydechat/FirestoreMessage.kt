package com.quarano.rydedriver.kotlin.mvvm.model.rydechat

//Data class to define message structure as it is stored in firestore.
data class FirestoreMessage(
    val receiver: Int,
    val sender: Int,
    val message: String? = null,
    val timestamp: Long,
    val status: Int,
    val contentType: String? = null
) {
    companion object {
        /**
         * The second a new message is stored under, which is also its key: now, or past the
         * latest message and the sender's last send, so two sends in one second get different keys.
         */
        fun nextTimestamp(lastSent: Long, messages: List<FirestoreMessage>?): Long =
            maxOf(System.currentTimeMillis() / 1000, lastSent + 1, (messages?.maxOfOrNull { it.timestamp } ?: 0L) + 1)
    }
}
