package unnamed;

/**
 * DEFAULT picks PREFER_RGB_565, the two-bytes-per-pixel option.
 */
public enum DecodeFormat {
  @Deprecated
  ALWAYS_ARGB_8888,

  PREFER_ARGB_8888,

  PREFER_RGB_565;

  /** The default image decoding format. */
  public static final DecodeFormat DEFAULT = PREFER_RGB_565;
}
