/*
 * Builds a fixed-layout packet that carries a six-byte MAC address, a model string and an on/off
 * flag. Either constructor sets valid, and encode returns the bytes only when valid is true.
 */
package unnamed;

import java.nio.charset.Charset;

public class PrinterMacPacket extends PacketBase {

    public byte[] mac = new byte[6];

    public boolean enabled, valid;

    public static final byte[] printerModel = "YJKE02GPRINTERGPD".getBytes(Charset.forName("ascii"));

    public PrinterMacPacket(byte[] mac, boolean enabled) {

        // A null array or one shorter than six bytes marks the packet invalid and leaves enabled
        // false. Only the first six bytes of a longer array are copied.
        if (mac == null || mac.length < 6) {

            valid = false;

            return;
        }

        this.enabled = enabled;

        System.arraycopy(mac, 0, this.mac, 0, 6);

        valid = true;
    }

    public PrinterMacPacket(String mac, boolean en) {
        enabled = en;
        // MacAddressParser both fills this.mac and reports whether the text could be parsed, and
        // that result alone decides validity.
        valid = MacAddressParser.parse(mac, this.mac);
    }

    @Override
    public byte[] encode() {

        if (valid) {

            // The layout is 'B', '[', six MAC bytes, ']', the model bytes, and one flag byte. That
            // is 2 + 6 + 1 + model length + 1, which equals model length + 10.
            byte[] encoded = new byte[printerModel.length + 10];

            encoded[0] = 'B';
            encoded[1] = '[';

            encoded[2] = mac[0];
            encoded[3] = mac[1];
            encoded[4] = mac[2];
            encoded[5] = mac[3];
            encoded[6] = mac[4];
            encoded[7] = mac[5];

            encoded[8] = ']';

            System.arraycopy(printerModel, 0, encoded, 9, printerModel.length);

            if (enabled) {

                encoded[printerModel.length + 9] = '1';
            } else {
                encoded[printerModel.length + 9] = '0';
            }

            return encoded;
        }

        // Callers must handle null here, because an invalid packet encodes to nothing.
        return null;
    }
}
