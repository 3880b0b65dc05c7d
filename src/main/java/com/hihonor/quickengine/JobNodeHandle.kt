/*
 * Base for completion-handler nodes attached to a JobSupport: each node reports itself active with
 * no payload list, and disposing it unlinks it from the job held in the job field.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.hihonor.quickengine

import kotlinx.coroutines.JobSupport

abstract class JobNodeHandle : CompletionHandlerBase(), ActiveStateNode, ActiveStateProvider {
    /**
     * Must be assigned before dispose or toString runs, since reading an unset lateinit property
     * throws.
     */
    lateinit var job: JobSupport

    final override fun getPayload(): NodeList? {
        return null
    }

    final override fun dispose() {
        job.removeNode(this)
    }

    final override fun isActive(): Boolean {
        return true
    }

    final override fun toString(): String {
        return "${this@JobNodeHandle::class.java.simpleName}@${
            getHexAddress(
                this
            )
        }[job@${getHexAddress(job)}]"
    }

}
