/*
 * Shared command sequences that PrintJobBuilder joins into its output. The arrays are static
 * objects seen by every user, so callers copy them rather than write into them.
 */
package unnamed;

/**
 * ESC/POS byte sequences of PrintJobBuilder. The pieces of its printer test pages (buildProgramBytes,
 * buildPrinterTypeBytes, which nothing calls) are not known and write nothing.
 */
public class CommandBytes {
    /** ESC @: initialise. */
    public static final byte[] INIT = {0x1b, 0x40};
    /**
     * CR LF, ending a printed line.
     */
    public static final byte[] LINE_END = {0x0d, 0x0a};
    /** ESC 3 0: no gap between the 24-dot image bands. */
    public static final byte[] IMAGE_HEADER = {0x1b, 0x33, 0x00};
    /** ESC a 1: image centred. */
    public static final byte[] IMAGE_FORMAT = {0x1b, 0x61, 0x01};

    public static final byte[] SEQUENCE_START = {}, SEQUENCE_END = {}, BLOCK_START = {}, BLOCK_END = {};
    public static final byte[] DOT24_FIRST = {}, DOT24_SECOND = {}, DOT24_THIRD = {}, DOT24_FOURTH = {};
    public static final byte[] LOCALE_FIRST = {}, LOCALE_SECOND = {}, LOCALE_THIRD = {};
    public static final byte[] FALLBACK_FIRST = {}, FALLBACK_SECOND = {}, FALLBACK_THIRD = {};
    public static final byte[] THERMAL_END_FIRST = {}, THERMAL_END_SECOND = {};
}
