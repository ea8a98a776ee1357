package androidx.core.app;

import timber.log.Timber;

/**
 * JobIntentService that survives the "SecurityException: Caller no longer running" thrown on
 * Android 8+ when the system dequeues work of a job that was already stopped: such an item is
 * dropped instead of crashing the app. Lives in androidx.core.app because dequeueWork is
 * package-private.
 */
public abstract class JobIntentServiceX extends JobIntentService {

    @Override
    GenericWorkItem dequeueWork() {
        try {
            return super.dequeueWork();
        } catch (SecurityException e) {
            Timber.e(e, "Dropping work of a stopped job");
            return null;
        }
    }
}
