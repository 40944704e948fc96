/*
 * encodePacket wraps a payload in a frame, and parsePackage checks a reply and unpacks it into the
 * library's ReceivePackageInfo. Both use crc32 for the trailer, one to write it and one to check
 * it, and parsePackage reuses parseStatus for the status bits.
 */
package unnamed;

import com.dorvinix.printerlib.ReceivePackageInfo;

import java.util.List;
import java.util.zip.CRC32;

/**
 * Frames of the printer library's two-way mode, as PrinterCmdBase builds and reads them:
 * 0x1a, type, sequence, length (low byte first: payload + 4), payload, CRC32 of all before it (low byte first).
 * A printer's frame has type 0x18 and a payload of package type, result, status byte, content.
 */
public class PackageParser {
    public static final int DATA_TYPE = 0x18;

    /** Status byte: bit 0 busy, 1 cover open, 2 paper end, 3 cutter fault, 4 overheat, 5 print error, 6 cash drawer open, 7 offline. */
    public static PrinterStatus parseStatus(byte status) {
        // Bits 6 and 7 have no field here; parsePackage reads them from the byte itself.
        PrinterStatus s = new PrinterStatus();
        s.busy = (status & 0x01) != 0;
        s.coverOpen = (status & 0x02) != 0;
        s.paperEnd = (status & 0x04) != 0;
        s.knifeError = (status & 0x08) != 0;
        s.overheat = (status & 0x10) != 0;
        s.printError = (status & 0x20) != 0;
        return s;
    }

    public static byte[] encodePacket(byte[] payload, int sequence) {
        // Five header bytes plus four CRC bytes; a 3-byte payload makes a 12-byte frame.
        byte[] frame = new byte[payload.length + 9];
        frame[0] = 0x1a;
        frame[1] = DATA_TYPE;
        // Only the low 8 bits are kept, so sequence 256 is sent as 0.
        frame[2] = (byte) sequence;
        // A 3-byte payload gives length 7, stored as 0x07 then 0x00.
        frame[3] = (byte) ((payload.length + 4) & 0xff);
        frame[4] = (byte) ((payload.length + 4) >> 8);
        System.arraycopy(payload, 0, frame, 5, payload.length);
        // The CRC covers the header and payload, every byte before the four trailing slots.
        long crc = crc32(frame, frame.length - 4);
        for (int i = 0; i < 4; i++) {
            frame[frame.length - 4 + i] = (byte) (crc >> (8 * i));
        }
        return frame;
    }

    /** A whole frame from the printer; null when it is short or its CRC does not match. */
    public static ReceivePackageInfo parsePackage(byte[] frame, int sequence) {
        // Twelve bytes is the least that holds the header, the three fixed payload bytes and the
        // CRC.
        if (frame == null || frame.length < 12) {
            return null;
        }
        long crc = 0;
        for (int i = 0; i < 4; i++) {
            // Masking with 0xffL stops a byte such as 0x9C from sign-extending before the shift.
            crc |= (frame[frame.length - 4 + i] & 0xffL) << (8 * i);
        }
        if (crc != crc32(frame, frame.length - 4)) {
            return null;
        }
        ReceivePackageInfo info = new ReceivePackageInfo();
        info.sequence = frame[2] & 0xff;
        info.packageType = frame[5] & 0xff;
        info.result = frame[6] & 0xff;
        // frame[7] is sign-extended here, but every test below masks a single bit.
        int status = frame[7];
        PrinterStatus s = parseStatus((byte) status);
        info.isConnect = (status & 0x80) == 0;
        info.isMoneyBoxOpen = (status & 0x40) != 0;
        info.isCoverOpen = s.coverOpen;
        info.isPaperDeplenish = s.paperEnd;
        info.isKnifeError = s.knifeError;
        // Overheat is reported as the other-error flag. The busy and print-error bits are not
        // copied.
        info.isOtherError = s.overheat;
        // Content lies between the status byte and the CRC; a 12-byte frame gives an empty array.
        info.contentData = java.util.Arrays.copyOfRange(frame, 8, frame.length - 4);
        return info;
    }

    /**
     * Every item is cast, so the list must hold only ReceivePackageInfo. Status and content play
     * no part in a match.
     */
    public static boolean containsPackage(List list, ReceivePackageInfo info) {
        for (Object o : list) {
            ReceivePackageInfo p = (ReceivePackageInfo) o;
            if (p.sequence == info.sequence && p.packageType == info.packageType && p.result == info.result) {
                return true;
            }
        }
        return false;
    }

    static long crc32(byte[] data, int length) {
        CRC32 crc = new CRC32();
        crc.update(data, 0, length);
        return crc.getValue();
    }
}
