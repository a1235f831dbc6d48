/*
 * Tracks pending tasks with a synchronized counter and runs the stored callback, under the lock,
 * whenever the count is zero or less.
 */
package com.norbelor.modisofttv.module.dispatchgroup

/**
 * Runs the notify callback once every entered task has left.
 */
class DispatchGroup {
    private var count: Int = 0
    private lateinit var runnable: Runnable

    @Synchronized
    fun enter() {
        count++
    }

    @Synchronized
    fun leave() {
        count--
        notifyGroup()
    }

    @Synchronized
    fun notify(r: Runnable) {
        runnable = r
        // With no pending tasks, the callback runs immediately here.
        notifyGroup()
    }

    private fun notifyGroup() {
        if (count <= 0) {
            if (this::runnable.isInitialized) {
                runnable.run()
            }
        }
    }
}
