/*
 * Stores transcoders keyed by the pair of decoded and transcoded classes. A lookup returns the
 * unit transcoder when both classes are equal, and throws IllegalArgumentException when the pair
 * has no registered transcoder.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class TranscoderRegistry {
    public static final MultiClassKey sharedKey = new MultiClassKey();
    public final Map<MultiClassKey, ResourceTranscoder<?, ?>> transcoders = new HashMap<>();

    public <Z, R> void register(Class<Z> decodedClass, Class<R> transcodedClass, ResourceTranscoder<Z, R> transcoder) {
        this.transcoders.put(new MultiClassKey(decodedClass, transcodedClass), transcoder);
    }

    public <Z, R> ResourceTranscoder<Z, R> getTranscoder(Class<Z> decodedClass, Class<R> transcodedClass) {
        ResourceTranscoder<Z, R> result;
        if (decodedClass.equals(transcodedClass)) {
            return UnitTranscoder.get();
        }
        // The single static key is reused for every lookup, so the lock must cover both set and
        // get; otherwise another lookup could change it in between.
        synchronized (sharedKey) {
            sharedKey.set(decodedClass, transcodedClass);
            result = (ResourceTranscoder<Z, R>) this.transcoders.get(sharedKey);
        }
        if (result != null) {
            return result;
        }
        throw new IllegalArgumentException("No transcoder registered for " + decodedClass + " and " + transcodedClass);
    }
}
