// Stand-in for WorkManager's logger.
package logging;

import android.util.Log;

public class Logger {
    static final Logger instance = new Logger();

    public static Logger get() {
        return instance;
    }

    /**
     * Always logs, where WorkManager drops debug messages below its minimum logging level.
     */
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
