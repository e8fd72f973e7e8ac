// Stand-in for the ad SDK's prioritised background task.
package sdk.ad.kit.component.thread;

public abstract class VastEndCardEvent implements Runnable, Comparable<VastEndCardEvent> {
    public int priority;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public int compareTo(VastEndCardEvent other) {
        return Integer.compare(other.priority, priority);
    }
}
