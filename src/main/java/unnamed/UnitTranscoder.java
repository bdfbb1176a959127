package unnamed;

/**
 * The transcoder that hands back the resource it is given.
 */
public class UnitTranscoder<Z> implements ResourceTranscoder<Z, Z> {
    public static final UnitTranscoder<?> UNIT_TRANSCODER = new UnitTranscoder<Object>();

    @SuppressWarnings("unchecked")
    public static <Z, R> ResourceTranscoder<Z, R> get() {
        return (ResourceTranscoder<Z, R>) UNIT_TRANSCODER;
    }

    @Override
    public Resource<Z> transcode(Resource<Z> toTranscode) {
        return toTranscode;
    }
}
