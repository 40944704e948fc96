/*
 * Converts a small HTML-like markup string into one byte array of ESC/POS printer commands and
 * text. parseHtml walks the markup with an XmlPullParser and keeps a stack of the elements opened
 * after the body tag. On each closing tag it hands the popped element to renderTag, which adds
 * per-tag styling or line breaks and calls renderElement. renderElement reads the inline style and
 * routes to layoutText, renderBarcode, renderQrCode or renderImage, then appends commands that
 * reset margin, print mode and character size. The body element's width is stored in lineWidth,
 * and later elements read it, so one instance carries that width from one call to the next.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.dorvinix.printerlib.VAR;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.util.Stack;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class EscPosHtmlConverter {
    public int defaultWidth = 384;

    /**
     * Printable width in dots, turned into a character count at 12 dots each: 384 gives 32
     * characters for an hr rule. A body style width replaces it. Nothing shown resets it, so the
     * new value stays for later documents on the shared instance.
     */
    public int lineWidth = 384;
    public static EscPosHtmlConverter instance;


    /**
     * Creates the shared converter lazily. The second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static EscPosHtmlConverter getInstance() {
        if (instance == null) {
            synchronized (EscPosHtmlConverter.class) {
                if (instance == null) {
                    instance = new EscPosHtmlConverter();
                }
            }
        }
        return instance;
    }

    /**
     * Wraps renderElement with per-tag extras. h1 gets bold and the 48px size, which renderElement
     * maps to large characters, and h2 to h6 get bold. p, hr, tr and the headings end with CRLF,
     * while br ignores its content and yields only CRLF. A null style becomes the text "null" in
     * front of the added items; that piece has no colon, so the style parser skips it. Returns
     * null for a null element.
     */
    public final byte[] renderTag(Element element) throws IOException {
        if (element == null) {
            return null;
        }
        switch (element.tagName.toLowerCase()) {
            case "h1":
                element.style = element.style + ";font-weight:bold;font-size:48px";
                return ByteUtils2.concat(ByteUtils2.concat(null, renderElement(element)),
                        ByteUtils2.toBytes("\r\n"));
            case "h2":
            case "h3":
            case "h4":
            case "h5":
            case "h6":
                element.style = element.style + ";font-weight:bold";
                return ByteUtils2.concat(ByteUtils2.concat(null, renderElement(element)),
                        ByteUtils2.toBytes("\r\n"));
            case "p":
                return ByteUtils2.concat(renderElement(element),
                        ByteUtils2.toBytes("\r\n"));
            case "br":
                return ByteUtils2.concat(null,
                        ByteUtils2.toBytes("\r\n"));
            case "hr": {
                return ByteUtils2.concat(renderElement(element),
                        ByteUtils2.toBytes("\r\n"));
            }
            case "img": {
                return ByteUtils2.concat(null,
                        renderElement(element));
            }
            case "tr": {
                return ByteUtils2.concat(ByteUtils2.concat(null, renderElement(element)),
                        ByteUtils2.toBytes("\r\n"));
            }

            default:
                return ByteUtils2.concat(null,
                        renderElement(element));
        }
    }

    /**
     * Downloads the image at element.src, keeps its aspect ratio while scaling it down as needed,
     * and encodes it as a thermal bitmap. Justification is set from text-align before the image
     * and set back to left after it, so later lines print left-aligned. An image over 360 on
     * either side raises IOException, and so does a stream that does not decode.
     */
    public final byte[] renderImage(Element element, Style style) throws IOException {
        byte[] align = null;
        if (!TextUtils.isEmpty(style.textAlign)) {
            switch (style.textAlign) {
                case "left":
                    align = EscPosCommands.selectJustification(0);
                    break;
                case "center":
                    align = EscPosCommands.selectJustification(1);
                    break;

                case "right":
                    align = EscPosCommands.selectJustification(2);
                    break;

            }
        }

        URL url = new URL(element.src);
        InputStream is = url.openConnection().getInputStream();

        Bitmap bitmap = BitmapFactory.decodeStream(is);
        if (bitmap == null) {
            throw new IOException("image parsing errors");
        }
        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();

        if (originWidth > 360 || originHeight > 360) {
            throw new IOException("The maximum size of image is 360 x 360");
        }

        // scale larger images down to fit into 128 x 128
        if (originWidth > 128 || originHeight > 128) {
            Matrix matrix = new Matrix();

            // The smaller ratio limits the longer side: a 300 x 200 image gives min(0.427, 0.64) =
            // 0.427, so it becomes about 128 x 85.
            float scale = Math.min(
                    128.0F / originWidth,
                    128.0F / originHeight
            );

            matrix.setScale(scale, scale);

            bitmap = Bitmap.createBitmap(bitmap, 0, 0, originWidth, originHeight, matrix, true);

        }


        return ByteUtils2.concat(
                ByteUtils2.concat(align,
                        com.dorvinix.printerlib.Printer.encodeBitmap(VAR.PrinterType.PT_THERMAL, bitmap)),
                EscPosCommands.selectJustification(0)
        );
    }

    /**
     * Pull-parses the markup and returns the bytes of all rendered elements in closing-tag order,
     * so a child is emitted before its parent. Tags before body are parsed but never rendered. The
     * body tag is rendered as soon as it opens and is not pushed, so its width reaches lineWidth
     * before any child is laid out. Throws if any element opened after body is still on the stack
     * at the end.
     */
    public byte[] parseHtml(String html) throws XmlPullParserException, IOException {

        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(false);
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(new StringReader(html));

        int eventType = parser.getEventType();
        boolean bodyStart = false;
        Stack<Element> stack = new Stack<>();
        // element is the most recently opened tag and receives TEXT events. It is cleared after
        // each closing tag, so text that follows a child's end tag is dropped.
        Element element = null;
        byte[] buffer = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    final String tag = parser.getName();
                    // Once a child opens, the parent's text (often just whitespace before the
                    // child) is cleared. A container element therefore renders no text of its own
                    // and leaves the output to its children.
                    if (!stack.isEmpty()) {
                        stack.peek().text = null;
                    }
                    element = new Element();
                    element.tagName = tag;
                    element.style = parser.getAttributeValue(null, "style");
                    if (tag.equalsIgnoreCase("body")) {
                        bodyStart = true;
                        buffer = ByteUtils2.concat(buffer, renderTag(element));
                    } else if (bodyStart) {
                        if (tag.equalsIgnoreCase("label")) {
                            element.barcode = parser.getAttributeValue(null, "barcode");
                            element.qrcode = parser.getAttributeValue(null, "qrcode");
                        } else if (tag.equalsIgnoreCase("img")) {
                            element.src = parser.getAttributeValue(null, "src");
                        }
                        // Only elements inside body are pushed and later rendered.
                        stack.push(element);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    if (bodyStart) {
                        // End tags are not matched by name: each one pops the top element,
                        // whatever it is. The body end tag usually meets an empty stack and does
                        // nothing.
                        if (!stack.isEmpty()) {

                            element = stack.pop();
                            buffer = ByteUtils2.concat(buffer, renderTag(element));
                            element = null;
                        }
                    }
                    break;
                case XmlPullParser.TEXT:
                    // Text before the first tag or after a closing tag has no target and is
                    // skipped.
                    if (element == null) break;
                    element.text = parser.getText();
                    break;
            }
            eventType = parser.next();
        }

        if (!stack.isEmpty()) {
            throw new XmlPullParserException("html parsing errors");
        }
        return buffer;
    }

    /**
     * Pads text with spaces to place it within a span of lineHeight dots. Width is measured as 24
     * dots per CJK ideograph (U+4E00 to U+9FA5) and 12 per other character, doubled when fontSize
     * is true. The divisor 12 assumes the padding spaces print at normal size, which is why, with
     * fontSize, the size is switched back to normal before each run of spaces.
     */
    public final byte[] layoutText(String text, String textAlign, boolean fontSize, int lineHeight) {
        int chineseSize = 0;
        int generalSize = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= 0x4e00 && c <= 0x9fa5) {
                chineseSize++;
            } else {
                generalSize++;
            }
        }

        // Chinese characters take twice the width of other characters
        int length = fontSize ? chineseSize * 48 + generalSize * 24 : chineseSize * 24 + generalSize * 12;

        int spaces = 0;
        byte[] buffer = null;
        if (textAlign.equals("center")) {
            // Example: width 384 and the text "Total" at normal size, 60 dots wide, give (384 -
            // 60) / 2 = 162, and 162 / 12 gives 13 spaces on each side. Text wider than the span
            // gives a negative count and no padding.
            spaces = ((lineHeight - length) / 2) / 12;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < spaces; i++) {
                sb.append(" ");
            }
            buffer = ByteUtils2.concat(
                    fontSize ? ByteUtils2.concat(buffer, EscPosCommands.selectCharacterSize(0)) : buffer,
                    ByteUtils2.toBytes(sb.toString()));

            buffer = ByteUtils2.concat(
                    fontSize ? ByteUtils2.concat(buffer, EscPosCommands.selectCharacterSize(0x11)) : buffer,
                    ByteUtils2.toBytes(text));


            buffer = ByteUtils2.concat(
                    fontSize ? ByteUtils2.concat(buffer, EscPosCommands.selectCharacterSize(0)) : buffer,
                    ByteUtils2.toBytes(sb.toString()));

        } else if (textAlign.equals("right")) {

            // All the spare width goes before the text. The large size set for the text stays
            // active and is undone by renderElement's final reset.
            spaces = (lineHeight - length) / 12;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < spaces; i++) {
                sb.append(" ");
            }
            buffer = ByteUtils2.concat(
                    fontSize ? ByteUtils2.concat(buffer, EscPosCommands.selectCharacterSize(0)) : buffer,
                    ByteUtils2.toBytes(sb.toString()));
            buffer = ByteUtils2.concat(
                    fontSize ? ByteUtils2.concat(buffer, EscPosCommands.selectCharacterSize(0x11)) : buffer,
                    ByteUtils2.toBytes(text));
        } else {

            // Left alignment writes the text first, in whatever size the caller already set, then
            // fills the rest of the span with spaces.
            spaces = (lineHeight - length) / 12;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < spaces; i++) {
                sb.append(" ");
            }

            buffer = ByteUtils2.concat(buffer,
                    ByteUtils2.toBytes(text));

            buffer = ByteUtils2.concat(
                    fontSize ? ByteUtils2.concat(buffer, EscPosCommands.selectCharacterSize(0)) : buffer,
                    ByteUtils2.toBytes(sb.toString()));

        }
        return buffer;
    }

    /**
     * Encodes element.text as a 128 x 128 QR bitmap via QrCodeEncoder and prints it as a thermal
     * bitmap. The bitmap comes after the text-align justification and before a reset to left.
     * Empty text yields null.
     */
    public final byte[] renderQrCode(Element element, Style style) {
        if (!TextUtils.isEmpty(element.text)) {
            int width = 128;
            int height = 128;
            byte[] buffer = null;
            if (!TextUtils.isEmpty(style.textAlign)) {

                switch (style.textAlign) {

                    case "left":
                        buffer = ByteUtils2.concat(buffer,
                                EscPosCommands.selectJustification(0));
                        break;


                    case "center":
                        buffer = ByteUtils2.concat(buffer,
                                EscPosCommands.selectJustification(1));

                        break;

                    case "right":
                        buffer = ByteUtils2.concat(buffer,
                                EscPosCommands.selectJustification(2));
                        break;

                }
            }

            switch (element.qrcode.toLowerCase()) {

                default:
                    break;

            }
            Bitmap bitmap = QrCodeEncoder.encode(element.text, width, height);


            return ByteUtils2.concat(
                    ByteUtils2.concat(buffer,
                            com.dorvinix.printerlib.Printer.encodeBitmap(
                                    VAR.PrinterType.PT_THERMAL,
                                    bitmap)),
                    EscPosCommands.selectJustification(0)
            );


        }
        return null;
    }

    /**
     * Turns one element into bytes. With a style attribute it collects the recognised items and
     * emits margin, bold and size commands. It then picks the content renderer by width, then by
     * text-align, then writes plain text, and ends with resets to margin 0, print mode 0 and
     * normal size unless it returned early. Without a style, hr becomes a dashed rule, label a
     * barcode, QR code or its text, img the image, and other tags their text.
     */
    public final byte[] renderElement(Element element) throws IOException {
        Style style = new Style();

        if (!TextUtils.isEmpty(element.style)) {
            // Items are split on ';' and then on ':', and only the first two pieces are used.
            // Names and values are compared exactly, so "text-align: center" keeps the value "
            // center", which matches no alignment case.
            String[] styleList = element.style.split(";");
            for (String styleItem : styleList) {
                if (!TextUtils.isEmpty(styleItem)) {
                    String[] item = styleItem.split(":");
                    if (item.length > 1) {
                        String name = item[0];
                        String value = item[1];
                        switch (name) {
                            case "width":
                                style.width = value;
                                break;

                            case "margin-left":
                                style.marginLeft = value;
                                break;
                            case "text-align":
                                style.textAlign = value;
                                break;

                            case "font-weight":
                                style.fontWeight = value;
                                break;
                            case "font-size":
                                style.fontSize = value;
                                break;

                            // Any display value suppresses the element entirely, and items after
                            // it are never read.
                            case "display":
                                return null;
                            // For hr, the first character of the value is repeated lineWidth / 12
                            // times (32 with 384) and returned at once, with no trailing reset
                            // commands. For other tags the item is ignored.
                            case "print-char":
                                if (element.tagName.equalsIgnoreCase("hr")) {
                                    int line = lineWidth / 12;
                                    StringBuilder sb = new StringBuilder();
                                    char c = value.charAt(0);
                                    for (int i = 0; i < line; i++) {
                                        sb.append(c);
                                    }
                                    return ByteUtils2.toBytes(sb.toString());
                                }

                                break;

                        }
                    }
                }
            }
            // A styled element without text yields nothing unless it is body, which may set the
            // width, or img.
            if (TextUtils.isEmpty(element.text)) {
                if (!element.tagName.equalsIgnoreCase("body")) {
                    if (!element.tagName.equalsIgnoreCase("img")) {
                        return null;
                    }
                }
            }
            boolean fontSize = false;
            byte[] buffer = null;
            if (!TextUtils.isEmpty(style.marginLeft)) {
                Matcher matcher = Pattern.compile("[0-9]+").matcher(style.marginLeft);
                if (matcher.find()) {
                    // Only the first run of digits counts: "20px" and "20" both give 20, and a
                    // value without digits is ignored.
                    int length = Integer.parseInt(matcher.group(0));
                    buffer = ByteUtils2.concat(buffer,
                            EscPosCommands.setLeftMargin(length)
                    );
                }
            }

            if (!TextUtils.isEmpty(style.fontWeight)) {
                // fontWeight must equal "bold" exactly; numeric weights add nothing.
                if (style.fontWeight.equals("bold")) {
                    buffer = ByteUtils2.concat(buffer,
                            EscPosCommands.selectPrintMode(8)
                    );
                }
            }

            if (!TextUtils.isEmpty(style.fontSize)) {
                Matcher matcher = Pattern.compile("[0-9]+").matcher(style.fontSize);
                if (matcher.find()) {
                    int size = Integer.parseInt(matcher.group(0));
                    // Only a size of exactly 48 switches to the large characters; other sizes
                    // print at normal size. fontSize records this so that layoutText measures
                    // double widths.
                    if (size == 48) {
                        fontSize = true;
                        buffer = ByteUtils2.concat(buffer,
                                EscPosCommands.selectCharacterSize(0x11)
                        );
                    }
                }
            }

            boolean renderText = false;
            if (!TextUtils.isEmpty(style.width)) {
                Matcher matcher = Pattern.compile("[0-9]+").matcher(style.width);
                if (matcher.find()) {
                    int width = Integer.parseInt(matcher.group(0));
                    // On body, the width becomes the line width for every later element and is
                    // also sent as the print area width.
                    if (element.tagName.equalsIgnoreCase("body")) {
                        lineWidth = width;
                        buffer = ByteUtils2.concat(buffer,
                                EscPosCommands.setPrintAreaWidth(width));
                    } else {
                        // Priority is barcode, then QR code, then image source, then text. The
                        // text-align and plain branches below use the same order.
                        if (!TextUtils.isEmpty(element.barcode)) {
                            //barcode
                            buffer = ByteUtils2.concat(buffer, renderBarcode(element, style));
                        } else if (!TextUtils.isEmpty(element.qrcode)) {
                            buffer = ByteUtils2.concat(buffer, renderQrCode(element, style));
                        } else if (!TextUtils.isEmpty(element.src)) {
                            buffer = ByteUtils2.concat(buffer, renderImage(element, style));
                        } else {

                            // Percent widths are taken of lineWidth: "50%" with 384 gives 192
                            // dots.
                            if (style.width.contains("%")) {
                                width = (int) ((width / 100.0) * lineWidth);

                            }

                            if (!TextUtils.isEmpty(style.textAlign)) {
                                buffer = ByteUtils2.concat(buffer, layoutText(element.text, style.textAlign, fontSize, width));
                            } else {
                                buffer = ByteUtils2.concat(buffer, layoutText(element.text, "left", fontSize, width));
                            }

                        }
                        // Marks the content as written, so the plain-text step below does not add
                        // it a second time.
                        renderText = true;


                    }
                }
            } else if (!TextUtils.isEmpty(style.textAlign)) {
                if (!TextUtils.isEmpty(element.barcode)) {
                    //barcode
                    buffer = ByteUtils2.concat(buffer, renderBarcode(element, style));
                } else if (!TextUtils.isEmpty(element.qrcode)) {
                    buffer = ByteUtils2.concat(buffer, renderQrCode(element, style));
                } else if (!TextUtils.isEmpty(element.src)) {
                    buffer = ByteUtils2.concat(buffer, renderImage(element, style));
                } else {
                    // Without a width, alignment spans the whole lineWidth.
                    buffer = ByteUtils2.concat(buffer, layoutText(element.text, style.textAlign, fontSize, lineWidth));
                }
                renderText = true;


            }

            if (!TextUtils.isEmpty(element.text)) {
                if (!renderText) {
                    if (!TextUtils.isEmpty(element.barcode)) {
                        //barcode
                        buffer = ByteUtils2.concat(buffer, renderBarcode(element, style));
                    } else if (!TextUtils.isEmpty(element.qrcode)) {
                        buffer = ByteUtils2.concat(buffer, renderQrCode(element, style));
                    } else if (!TextUtils.isEmpty(element.src)) {
                        buffer = ByteUtils2.concat(buffer, renderImage(element, style));
                    } else {
                        buffer = ByteUtils2.concat(buffer,
                                ByteUtils2.toBytes(element.text));
                    }

                }
            }
            // These resets keep margin, bold and the large size from carrying over into the next
            // element.
            buffer = ByteUtils2.concat(buffer,
                    EscPosCommands.setLeftMargin(0)
            );
            buffer = ByteUtils2.concat(buffer,
                    EscPosCommands.selectPrintMode(0)
            );

            buffer = ByteUtils2.concat(buffer,
                    EscPosCommands.selectCharacterSize(0)
            );
            return buffer;

        } else {
            // An unstyled hr is a rule of '-' characters, one per 12 dots of lineWidth.
            if (element.tagName.equalsIgnoreCase("hr")) {
                int line = lineWidth / 12;
                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < line; i++) {
                    sb.append("-");
                }
                return ByteUtils2.toBytes(sb.toString());
            } else if (element.tagName.equalsIgnoreCase("label")) {
                // An unstyled label prints a barcode or QR code when that attribute is set,
                // otherwise its text.
                if (!TextUtils.isEmpty(element.barcode)) {
                    //barcode
                    return renderBarcode(element, style);
                } else if (!TextUtils.isEmpty(element.qrcode)) {
                    return renderQrCode(element, style);
                } else {
                    if (!TextUtils.isEmpty(element.text)) {
                        if (!TextUtils.isEmpty(element.text)) {
                            return ByteUtils2.toBytes(element.text);
                        }

                    }
                }
            } else if (element.tagName.equalsIgnoreCase("img")) {
                if (!TextUtils.isEmpty(element.src)) {
                    return renderImage(element, style);
                }

            } else {


                if (!TextUtils.isEmpty(element.text)) {
                    return ByteUtils2.toBytes(element.text);
                }

            }
            // Tags without content fall through to null.
            return null;
        }
    }

    /**
     * Prints element.text as a barcode of the type named by the barcode attribute. The barcode
     * comes after the text-align justification and before a reset to left. Empty text yields null,
     * and a null style skips the justification. Every caller shown reaches this method only when
     * the barcode attribute is non-empty.
     */
    public final byte[] renderBarcode(Element element, Style style) {
        if (!TextUtils.isEmpty(element.text)) {

            byte[] buffer = null;

            if (style != null) {
                if (!TextUtils.isEmpty(style.textAlign)) {
                    switch (style.textAlign) {
                        case "left":
                            buffer = ByteUtils2.concat(buffer,
                                    EscPosCommands.selectJustification(0));
                            break;


                        case "center":
                            buffer = ByteUtils2.concat(buffer,
                                    EscPosCommands.selectJustification(1));

                            break;

                        case "right":
                            buffer = ByteUtils2.concat(buffer,
                                    EscPosCommands.selectJustification(2));
                            break;

                    }
                }
            }

            // unknown barcode names fall back to the same type as code39
            int type = 4;
            // Matching is on the lower-cased name, so "EAN13" and "ean13" select the same type.
            switch (element.barcode.toLowerCase()) {
                case "en8":
                    type = 3;
                    break;

                case "ean13":
                    type = 2;
                    break;
                case "upc-a":
                    type = 0;
                    break;
                case "upc-e":
                    type = 1;
                    break;

                case "code39":
                    type = 4;

                    break;

                case "itf":
                    type = 5;
                    break;

                case "codabar":
                    type = 6;
                    break;
            }

            return ByteUtils2.concat(
                    ByteUtils2.concat(buffer,
                            EscPosCommands.printBarcode(type, ByteUtils2.toBytes(element.text))),
                    EscPosCommands.selectJustification(0)
            );
        }
        return null;
    }

    /**
     * Holds one tag's raw attribute strings and its text. parseHtml sets text and clears it when a
     * child tag opens. The class is not static, so each instance belongs to a converter instance.
     */
    public class Element {
        public String tagName;
        public String style;
        public String src;
        public String text;
        public String barcode;
        public String qrcode;
    }

    /**
     * Raw values of the style items that renderElement recognises. Numbers stay as text, and their
     * digits are pulled out when used.
     */
    public class Style {

        public String color;
        public String marginLeft;
        public String display;
        public String textAlign;
        public String width;
        public String fontWeight;
        public String fontSize;
    }
}
