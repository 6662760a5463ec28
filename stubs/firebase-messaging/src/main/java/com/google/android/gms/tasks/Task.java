// Stand-in for Google Play services' Task (used in place of the real library): always already complete.
package com.google.android.gms.tasks;

public class Task<T> {
    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    /** The task is already complete, so the listener is called at once. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Runs the listener on the caller's thread before returning, while Play services' Task
        // schedules it on the main thread.
        listener.onComplete(this);
        return this;
    }
}
