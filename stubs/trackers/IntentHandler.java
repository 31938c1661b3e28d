// Stand-in for WorkManager's broadcast constraint tracker.
package trackers;

import android.content.Intent;

public interface IntentHandler {
    void handleIntent(Intent intent);
}
