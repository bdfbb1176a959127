/*
 * Runnable that captures a key, tag, value and timestamp when built. When run, it passes all four
 * to the owner's setProperty, so the write happens when the task executes rather than when it is
 * created.
 */
package unnamed;

public final class DeferredPutTask implements Runnable {

    public final PropertyStore owner;
    public final String key;
    public final String tag;
    public final Object value;
    public final long timestamp;

    public DeferredPutTask(PropertyStore owner, String key, String tag, Object value, long timestamp) {
      this.owner = owner;
      this.key = key;
      this.tag = tag;
      this.value = value;
      this.timestamp = timestamp;
    }

    public final void run() {
        this.owner.setProperty(this.key, this.tag, this.value, this.timestamp);
    }
}
