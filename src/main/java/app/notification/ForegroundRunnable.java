package app.notification;

import android.app.Notification;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.work.impl.foreground.SystemForegroundService;

import callback.CallbackHolder;

/**
 * <p>Either starts a service in the foreground or passes a bundle to a callback.</p>
 */
public final class ForegroundRunnable implements Runnable {

    /**
     * The notification for the foreground service, or the bundle for the callback.
     */
    public final Parcelable payload;
    /**
     * Its real type depends on mode: SystemForegroundService for 0, CallbackHolder otherwise. run
     * casts it to match.
     */
    public final Object target;

    /**
     * In mode 0 this is the notification id; in mode 1 it is passed to the callback unchanged.
     */
    public final int id;
    /**
     * In mode 0 these are the foreground service type flags; in mode 1 they are passed to the
     * callback.
     */
    public final int flags;
    /**
     * If the value is zero, the target service is started in the foreground,
     * otherwise the payload is passed to the target's callback.
     */
    public final int mode;

    /**
     * <p>Instantiate a new Runnable that passes a bundle to a callback</p>
     *
     * @param target       The holder of the callback.
     * @param notification The bundle passed to the callback.
     */
    public ForegroundRunnable(
            CallbackHolder target,
            int id,
            int flags,
            Bundle notification) {
        // Note the argument order: flags come before the bundle here but after the notification in
        // the other constructor.
        mode = 1;
        this.target = target;
        this.id = id;
        this.flags = flags;
        payload = notification;
    }

    /**
     * <p>Instantiate a new Runnable that starts a service in the foreground</p>
     *
     * @param notification When a task goes in foreground mode, it must display a notification.
     */
    public ForegroundRunnable(
            SystemForegroundService target,
            int id,
            Notification notification,
            int flags) {
        mode = 0;
        this.target = target;
        this.id = id;
        payload = notification;
        this.flags = flags;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // The overload that takes a service type exists only from API 29; below that,
                // flags are dropped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ((SystemForegroundService) target).startForeground(id, (Notification)
                            payload, flags);

                } else {
                    ((SystemForegroundService) target).startForeground(id, (Notification)
                            payload);
                }
                break;
            default:
                ((CallbackHolder) target).callback.onEvent(id, flags, (Bundle) payload);
                break;
        }
    }
}
