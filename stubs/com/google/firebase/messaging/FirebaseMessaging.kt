// Stand-in for Firebase Cloud Messaging: there is no push server here, so a subscription is a task
// that is already complete.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseMessaging private constructor() {
    fun subscribeToTopic(topic: String): Task<Void?> = Tasks.forResult(null)

    companion object {
        private val instance = FirebaseMessaging()

        fun getInstance() = instance
    }
}
