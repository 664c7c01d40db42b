/*
 * Wraps a call to HomeFragment.loadData so that ContentUpdateTask can post it to the UI thread;
 * taskId does not change the call.
 */
package com.garbedor.commondiseases.fragment;

public final class HomeRefreshTask implements Runnable {
    public final int taskId;
    public final HomeFragment owner;

    public HomeRefreshTask(HomeFragment owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;

    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                owner.loadData();
                break;
            default:
                owner.loadData();
                break;
        }
    }
}
