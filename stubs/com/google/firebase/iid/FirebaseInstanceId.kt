// Stand-in for Firebase Instance ID: there is no Firebase server here, so the token is made on
// this device and the task that gives it is already complete.
package com.google.firebase.iid

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseInstanceId private constructor() {
    private val result = InstanceIdResult(UUID.randomUUID().toString())

    val instanceId: Task<InstanceIdResult>
        get() = Tasks.forResult(result)

    companion object {
        private val instance = FirebaseInstanceId()

        fun getInstance() = instance
    }
}

class InstanceIdResult internal constructor(val token: String)
