// Stand-in for a library broadcast owner.
package tasks;

public interface ScheduledTask {
    void onBroadcast();
}
