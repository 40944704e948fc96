/*
 * Turns a JSON receipt description into one byte array of printer commands and text. toPrintBytes
 * parses the root object, applies the optional "print-width" through buildPrintWidth, then passes
 * the "print-body" array to buildBody, which calls buildContent for each item. buildContent
 * dispatches on "content-type" to the builders for paragraphs, tables, separators, newlines,
 * images, barcodes, QR codes and text, recursing into nested JSON content. Every builder returns a
 * byte array or null, and the pieces are joined with ByteUtils2.concat. printWidth is shared
 * state: buildPrintWidth writes it and buildSeparator and buildElement read it, so the width has
 * to be applied before the body is built.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.dorvinix.printerlib.VAR;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonReceiptConverter {
    public static JsonReceiptConverter instance = null;

    /**
     * Lazily creates the single shared converter, checking instance again under the class lock so
     * that two racing first callers do not both construct one. printWidth lives on this instance,
     * so a width set during one conversion carries into later conversions until another
     * print-width replaces it.
     */
    public static JsonReceiptConverter getInstance(){
        if (instance == null){
            synchronized (JsonReceiptConverter.class){
                if (instance == null)
                    instance = new JsonReceiptConverter();
            }
        }

        return instance;
    }

    public int defaultWidth = 384; //默认打印宽度
    /**
     * Uses the same units as buildText's character widths, which are 12 per normal character and
     * 24 per CJK ideograph; 384 therefore holds 32 normal characters, which is the count
     * buildSeparator works out.
     */
    public int printWidth = 384;   //设定的打印宽度

    //获得json串中对应字段的值，并将字段做trim()处理
    public final String getTrimmedString(JSONObject jsonObject, String string) throws JSONException {
        // Returns the trimmed value for the key, or null when the object is null, the key is empty
        // or the key is absent. For example, {"text-align":" center "} yields "center", and an
        // object without "width" yields null.
        String text = null;
        String exceptionMsg = null;
        if (jsonObject == null || TextUtils.isEmpty(string))
            return null;
        else {
            try {
                text = jsonObject.getString(string);
                text = text.trim();
            } catch (JSONException e) {
                exceptionMsg = "No value for " + string;
                // An absent key is recognised only by the library's exact "No value for <key>"
                // message. Any other JSONException is rethrown with its own message.
                if (!exceptionMsg.equals(e.getMessage()))
                    throw new JSONException(e.getMessage());
                text = null;
            }

            return text;
        }
    }

    public final byte[] buildPrintWidth(String width){
        byte[] ret = null;

        // A null or empty width returns null and leaves printWidth unchanged.
        if (TextUtils.isEmpty(width) != true){
            Pattern pat = Pattern.compile("[0-9]*");
            Matcher m = pat.matcher(width);
            // "[0-9]*" can match an empty string, so find() always succeeds at position 0 and
            // group(0) holds the leading digits. "576px" sets printWidth to 576 before the command
            // is built; a value that starts with a non-digit gives "", and parseInt then throws
            // NumberFormatException.
            if (m.find()){
                printWidth = Integer.parseInt(m.group(0));
                ret = EscPosCommands.printWidth(printWidth);
            }
        }

        return ret;
    }

    /**
     * Emits an optional alignment command, then the image at url, downloaded and decoded, shrunk
     * to fit 128 x 128 when it is larger and encoded by the printer library for a thermal printer.
     * It ends with a left-alignment command so that later output is not centred or right-aligned.
     * An unrecognised align adds no alignment command.
     */
    public final byte[] buildImage(String url, String align) throws IOException {
        byte[] ret = null;

        if (TextUtils.isEmpty(align) != true){
            switch (align){
                case "left":
                    ret = EscPosCommands.alignment(0);
                    break;
                case "center":
                    ret = EscPosCommands.alignment(1);
                    break;
                case "right":
                    ret = EscPosCommands.alignment(2);
                    break;
            }
        }

        URLConnection conn = new URL(url).openConnection();
        InputStream is = conn.getInputStream();
        Bitmap bm;
        try {
            bm = BitmapFactory.decodeStream(is);
        } finally {
            // Closing the stream in finally releases it even when decoding throws.
            is.close();
        }

        int width = 0;
        int height = 0;

        // decodeStream returns null for data it cannot decode, and that case is reported as an
        // IOException.
        if (bm == null){
            throw new IOException("image parsing errors");
        } else {
            width = bm.getWidth();
            height = bm.getHeight();

            // The limit is checked before any scaling, so a 361 x 10 image is rejected rather than
            // shrunk.
            if (width > 360 || height > 360)
                throw new IOException("The maximum size of image is 360 x 360");

            if (width > 128 || height > 128){
                // 计算缩放比例
                Matrix matrix = new Matrix();
                float scaleWidht = 128.0f / width;
                float scaleHeight = 128.0f / height;
                // Taking the smaller factor keeps the aspect ratio and fits both sides within 128.
                // A 300 x 150 image gives factors 0.427 and 0.853, so 0.427 is used and the result
                // is 128 x 64.
                float scale = Math.min(scaleWidht,scaleHeight);
                // 取得想要缩放的matrix参数
                matrix.setScale(scale, scale);
                // 得到新的图片
                bm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix,
                        true);
            }

            ret = ByteUtils2.concat(ret, com.dorvinix.printerlib.Printer.encodeBitmap(VAR.PrinterType.PT_THERMAL, bm));
            ret = ByteUtils2.concat(ret, EscPosCommands.alignment(0));
        }

        return ret;
    }

    /**
     * Maps the type name, ignoring case, to codes 0 to 6 for EscPosCommands.barcode, and wraps the
     * barcode between an optional alignment prefix and a trailing left-alignment reset. It throws
     * JSONException when the type is empty or is not one of the listed names, which is the case
     * for the null type buildElement passes when an element has no attribute object.
     */
    public final byte[] buildBarcode(String barcodeType, String barcodeInfo, String align) throws JSONException {
        byte[] ret = null;
        byte[] prefix = null;
        String exceptionMsg = null;

        if (TextUtils.isEmpty(barcodeType)){
            exceptionMsg = "When printing barcode,need to specify its type";
            throw new JSONException(exceptionMsg);
        } else {
            if (TextUtils.isEmpty(align) != true){
                switch (align){
                    case "left":
                        prefix = EscPosCommands.alignment(0);
                        break;
                    case "center":
                        prefix = EscPosCommands.alignment(1);
                        break;
                    case "right":
                        prefix = EscPosCommands.alignment(2);
                        break;
                }
            }

            int type;
            // Because of the lower-casing, "EAN13" and "ean13" both select code 2.
            String temType = barcodeType.toLowerCase();
            switch (temType){
                case "upc-a":
                    type = 0;
                    break;
                case "upc-e":
                    type = 1;
                    break;
                case "ean13":
                    type = 2;
                    break;
                case "en8":
                    type = 3;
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
                default:
                    exceptionMsg = "can't support this barcode-type:"+barcodeType;
                    throw new JSONException(exceptionMsg);
            }

            ret = ByteUtils2.concat(prefix, EscPosCommands.barcode(type, ByteUtils2.toBytes(barcodeInfo)));
            ret = ByteUtils2.concat(ret, EscPosCommands.alignment(0));
        }

        return ret;
    }

    public final byte[] buildQrCode(String qrcodeInfo, String align) {
        byte[] ret = null;
        byte[] prefix = null;

        if (TextUtils.isEmpty(align) != true){
            switch (align){
                case "left":
                    prefix = ByteUtils2.concat(prefix, EscPosCommands.alignment(0));
                    break;
                case "center":
                    prefix = ByteUtils2.concat(prefix, EscPosCommands.alignment(1));
                    break;
                case "right":
                    prefix = ByteUtils2.concat(prefix, EscPosCommands.alignment(2));
                    break;
            }
        }

        // The QR code is always rendered at a fixed 128 x 128 and encoded the way buildImage
        // encodes pictures, so no size check is needed here.
        Bitmap bmp = QrCodeEncoder.encode(qrcodeInfo, 128, 128);

        ret = ByteUtils2.concat(prefix, com.dorvinix.printerlib.Printer.encodeBitmap(VAR.PrinterType.PT_THERMAL, bmp));
        ret = ByteUtils2.concat(ret, EscPosCommands.alignment(0));

        return ret;
    }

    public final byte[] buildNewlines(String lines){
        // lines is a decimal count. "3" yields three CR LF pairs, "0" or a negative number skips
        // the loop and returns null, and non-numeric text throws NumberFormatException.
        int num = Integer.parseInt(lines);
        byte[] ret = null;

        for (int i=0;i<num;i++){
            // 换行符要使用0D 0A符号（回车换行），如\r\n
            ret = ByteUtils2.concat(ret, ByteUtils2.toBytes("\r\n"));
        }

        return ret;
    }

    /**
     * Pads text with spaces so that it sits at the requested alignment within maxWidth units.
     * Characters from U+4E00 to U+9FA5 count 24 units and all others count 12, and both are
     * doubled when isTwiceNum is set; each padding space is a normal-size 12 units. align must not
     * be null, and any value other than "center" or "right" takes the left path.
     */
    public final byte[] buildText(String text, String align, boolean isTwiceNum, int maxWidth){
        byte[] ret = null;
        byte[] prefix = null;

        int charNum = 0;
        int charLen = 0;

        for (int i=0;i<text.length();i++){
            char temChar = text.charAt(i);
            if (temChar >= 0x4E00 && temChar <= 0x9FA5){
                charNum++;
            } else {
                charLen++;
            }
        }

        if (isTwiceNum == false){
            charNum *= 24;
            charLen *= 12;
        } else {
            charNum *= 48;
            charLen *= 24;
        }

        if (align.equals("center")) {
            // Half of the leftover width goes before the text and half after it. "Total" at normal
            // size measures 60 of 384 units, leaving 324, and 324 / 2 / 12 gives 13 spaces on each
            // side. Text wider than maxWidth gives a negative count and no padding.
            int spaceNum = (maxWidth - (charNum + charLen)) / 2 / 12;
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i <  spaceNum; i++)
                stringBuffer.append(" ");

            // In double size, the code switches to normal size for the leading spaces, back to
            // double for the text, and to normal again for the trailing spaces, so each space
            // matches the 12 units the division assumes.
            if (isTwiceNum)
                prefix = ByteUtils2.concat(prefix, EscPosCommands.characterSize(0));

            ret = ByteUtils2.concat(prefix, ByteUtils2.toBytes(stringBuffer.toString()));
            prefix = null;

            if (isTwiceNum)
                prefix = EscPosCommands.characterSize(17);
            ret = ByteUtils2.concat(ret, prefix);
            ret = ByteUtils2.concat(ret, ByteUtils2.toBytes(text));
            prefix = null;

            if (isTwiceNum)
                prefix = EscPosCommands.characterSize(0);
            ret = ByteUtils2.concat(ret, prefix);
            ret = ByteUtils2.concat(ret, ByteUtils2.toBytes(stringBuffer.toString()));
        } else if (align.equals("right")){
            // All of the leftover width goes before the text, e.g. 324 / 12 = 27 spaces for
            // "Total". No trailing spaces or size reset follow here; buildElement's postfix
            // restores normal size.
            int spaceNum = (maxWidth - (charNum + charLen)) / 12;
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i <  spaceNum; i++)
                stringBuffer.append(" ");

            if (isTwiceNum)
                prefix = ByteUtils2.concat(prefix, EscPosCommands.characterSize(0));

            ret = ByteUtils2.concat(prefix, ByteUtils2.toBytes(stringBuffer.toString()));
            prefix = null;

            if (isTwiceNum)
                prefix = EscPosCommands.characterSize(17);
            ret = ByteUtils2.concat(ret, prefix);
            ret = ByteUtils2.concat(ret, ByteUtils2.toBytes(text));
        } else {
            // The text comes first, at whatever size the caller's prefix set, and is then followed
            // by normal-size trailing spaces up to maxWidth. The next output on the same line,
            // such as the next cell of a table row, therefore starts after maxWidth units.
            int spaceNum = (maxWidth - (charNum + charLen)) / 12;
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i <  spaceNum; i++)
                stringBuffer.append(" ");

            ret = ByteUtils2.concat(null, ByteUtils2.toBytes(text));

            if (isTwiceNum)
                prefix = EscPosCommands.characterSize(0);
            ret = ByteUtils2.concat(ret, prefix);
            ret = ByteUtils2.concat(ret, ByteUtils2.toBytes(stringBuffer.toString()));
        }

        return ret;
    }

    //构建分隔符
    public final byte[] buildSeparator(String separator){
        // Repeats the first character of separator printWidth / 12 times, so "-" with a width of
        // 384 gives 32 dashes. An empty separator makes charAt(0) throw
        // StringIndexOutOfBoundsException.
        int sepNum = printWidth / 12;
        StringBuffer stringBuffer = new StringBuffer();
        char temChar = separator.charAt(0);

        for (int i=0;i<sepNum;i++)
            stringBuffer.append(temChar);

        return ByteUtils2.toBytes(stringBuffer.toString());
    }

    /**
     * A row object must have content-type "tr" and a content that is a JSON array of cell objects.
     * Each cell is rendered by buildContent, the cells are joined without separators, and the row
     * ends with CR LF. A null object returns null.
     */
    public final byte[] buildTableRow(JSONObject jsonObject) throws JSONException, IOException {
        byte[] ret = null;
        JSONArray jsonArray = null;
        String contentType = null;
        String content = null;
        String exceptionMsg = null;

        if (jsonObject == null)
            return null;
        else {
            try {
                contentType = jsonObject.getString("content-type");
                if (contentType.equals("tr"))
                    ;
                else{
                    exceptionMsg = "the content-type of table must be tr";
                    throw new JSONException(exceptionMsg);
                }
            } catch (JSONException e){
                // The "must be tr" exception thrown inside the try is also caught here. Its
                // message differs from the missing-key text, so it is rethrown unchanged, and only
                // an absent key gets the "missing content-type" message.
                exceptionMsg = "No value for content-type";
                if (!exceptionMsg.equals(e.getMessage()))
                    throw new JSONException(e.getMessage());
                else{
                    exceptionMsg = "JSON parsing errors, missing \"content-type\"";
                    throw new JSONException(exceptionMsg);
                }
            }

            try {
                content = jsonObject.getString("content");
            } catch (JSONException e) {
                exceptionMsg = "No value for content";
                if (!exceptionMsg.equals(e.getMessage()))
                    throw new JSONException(e.getMessage());
                else {
                    exceptionMsg = "JSON parsing errors, missing \"content\"";
                    throw new JSONException(exceptionMsg);
                }
            }

            // getString returned the array as JSON text, which is parsed again here; content that
            // is not an array makes this constructor throw JSONException.
            jsonArray = new JSONArray(content);

            for (int i = 0; i < jsonArray.length(); i++) {
                ret = ByteUtils2.concat(ret, buildContent(jsonArray.getJSONObject(i)));
            }

            ret = ByteUtils2.concat(ret, ByteUtils2.toBytes("\r\n"));
        }

        return ret;
    }

    public final byte[] buildTable(String jsonString) throws JSONException, IOException {
        byte[] ret = null;
        // Each object in the array goes to buildTableRow, so every row has to be a "tr" object.
        JSONArray jsonArray = new JSONArray(jsonString);
        for (int i=0; i<jsonArray.length(); i++) {
            ret = ByteUtils2.concat(ret, buildTableRow(jsonArray.getJSONObject(i)));  //多行循环调用
        }

        return ret;
    }

    //构建 text、p、image、barcode、qrcode类型的元素
    public final byte[] buildElement(String type, String content, JSONObject attribute) throws JSONException, IOException {
        // Without an attribute object, text content is emitted as raw bytes, a barcode fails for
        // lack of a type, and content starting with [ or { yields null because buildContent has
        // already rendered the nested items. With attributes, margin, bold and size commands go
        // before the body, and a postfix resetting margin, print mode and size goes after it, so
        // that the settings do not carry into the next element.
        byte[] ret = null;
        byte[] prefix = null;
        byte[] postfix = null;

        Pattern pat = null;
        Matcher m = null;

        if (attribute == null){
            if(type.equals("barcode"))
                ret = buildBarcode(null, content, null);
            else if (type.equals("qrcode"))
                ret = buildQrCode(content, null);
            else if (type.equals("img"))
                ret = buildImage(content, null);
            else if (content.charAt(0)=='[' || content.charAt(0)=='{') //多层嵌套返回null
                return null;
            else{
                ret = ByteUtils2.toBytes(content);
            }
            return ret;
        }

        //获取属性字段值
        String marginLeft = getTrimmedString(attribute, "margin-left");
        String textAlign = getTrimmedString(attribute, "text-align");
        String fontWeight = getTrimmedString(attribute, "font-weight");
        String fontSize = getTrimmedString(attribute, "font-size");
        String width = getTrimmedString(attribute, "width");
        String barcodeType = getTrimmedString(attribute, "barcode-type");

        //处理属性字段
        if (TextUtils.isEmpty(marginLeft) != true){ //设置左边距
            pat = Pattern.compile("[0-9]*");
            m = pat.matcher(marginLeft);
            // Leading digits are read as in buildPrintWidth: "10px" gives a left margin of 10.
            if (m.find()){
                int leftDistance = Integer.parseInt(m.group(0));
                prefix = ByteUtils2.concat(prefix, EscPosCommands.leftMargin(leftDistance));
            }
        }

        if (TextUtils.isEmpty(fontWeight) != true){ //设置字体加粗
            // Only "bold" selects print mode 8; any other font-weight is ignored.
            if (fontWeight.equals("bold")){
                prefix = ByteUtils2.concat(prefix, EscPosCommands.printMode(8));
            }
        }

        boolean isTwiceNum = false;

        if (TextUtils.isEmpty(fontSize) != true){ //设置字体放大
            pat = Pattern.compile("[0-9]*");
            m = pat.matcher(fontSize);
            if (m.find()){
                int fontNumber = Integer.parseInt(m.group(0));
                // Only a size of 48 selects character size 17 and sets isTwiceNum, which makes
                // buildText count doubled widths. For example, "Total" centred at size 48 measures
                // 120 of 384 units, giving (384 - 120) / 2 / 12 = 11 spaces on each side.
                if (fontNumber == 48){
                    prefix = ByteUtils2.concat(prefix, EscPosCommands.characterSize(17));
                    isTwiceNum = true;
                }
            }
        }

        if (TextUtils.isEmpty(width) != true){ //设置字符宽度
            pat = Pattern.compile("[0-9]*");
            m = pat.matcher(width);
            if (m.find()) {
                int maxLen = Integer.parseInt(m.group(0));

                // Images, barcodes and QR codes ignore the width value and use only text-align.
                if (type.equals("barcode"))
                    ret = buildBarcode(barcodeType, content, textAlign);
                else if (type.equals("qrcode"))
                    ret = buildQrCode(content, textAlign);
                else if (type.equals("img"))
                    ret = buildImage(content, textAlign);
                else{
                    // For "50%" the parsed 50 becomes 50 / 100.0 * 384 = 192 when printWidth is
                    // 384. Without a % sign, the number is used directly as units.
                    if (width.contains("%")) //字符宽度为百分比，且相对当前打印宽度
                        maxLen = (int) (maxLen / 100.0 * printWidth);
                    // When text-align is missing, "left" is used, so the text is padded out to the
                    // full width.
                    if (TextUtils.isEmpty(textAlign) == false) {
                        ret = buildText(content, textAlign, isTwiceNum, maxLen);
                    } else {
                        ret = buildText(content, "left", isTwiceNum, maxLen);
                    }
                }
            }
        } else{
            // With no width attribute, text is aligned against the whole printWidth.
            if (TextUtils.isEmpty(textAlign) == false) {
                if (type.equals("barcode"))
                    ret = buildBarcode(barcodeType, content, textAlign);
                else if (type.equals("qrcode"))
                    ret = buildQrCode(content, textAlign);
                else if (type.equals("img"))
                    ret = buildImage(content, textAlign);
                else
                    ret = buildText(content, textAlign, isTwiceNum, printWidth);
            } else{
                // With neither width nor text-align, text is emitted without padding.
                if (type.equals("barcode"))
                    ret = buildBarcode(barcodeType, content, textAlign);
                else if (type.equals("qrcode"))
                    ret = buildQrCode(content, textAlign);
                else if (type.equals("img"))
                    ret = buildImage(content, textAlign);
                else
                    ret = ByteUtils2.toBytes(content);
            }
        }

        // attribute cannot be null here because the null case returned earlier, so every element
        // with attributes ends with the reset commands.
        if (attribute != null){     //非默认输出格式
            postfix = ByteUtils2.concat(postfix, EscPosCommands.leftMargin(0));
            postfix = ByteUtils2.concat(postfix, EscPosCommands.printMode(0));
            postfix = ByteUtils2.concat(postfix, EscPosCommands.characterSize(0));
        }

        ret = ByteUtils2.concat(prefix, ret);
        ret = ByteUtils2.concat(ret, postfix);

        return ret;
    }

    /**
     * Reads the required content-type and content and the optional attribute object, then renders
     * any nested content ahead of this element's own output. For example, a "p" whose content is
     * [{"content-type":"text","content":"A"}] renders "A" through the recursive call. buildElement
     * then returns null for the [ content, and the p case appends CR LF.
     */
    public final byte[] buildContent(JSONObject jsonObject) throws JSONException, IOException {
        byte[] ret = null;
        byte[] prefix = null;
        String contentType = null;
        String content = null;
        JSONArray jsonArray = null;
        JSONObject attribute = null;

        String exceptionMsg = null;

        if (jsonObject == null)
            return null;
        else {
            try {
                contentType = jsonObject.getString("content-type");
            } catch (JSONException e){
                exceptionMsg = "No value for content-type";
                if (!exceptionMsg.equals(e.getMessage()))
                    throw new JSONException(e.getMessage());
                else{
                    exceptionMsg = "JSON parsing errors, missing \"content-type\"";
                    throw new JSONException(exceptionMsg);
                }
            }

            try {
                content = jsonObject.getString("content");
            } catch (JSONException e){
                exceptionMsg = "No value for content";
                if (!exceptionMsg.equals(e.getMessage()))
                    throw new JSONException(e.getMessage());
                else{
                    exceptionMsg = "JSON parsing errors, missing \"content\"";
                    throw new JSONException(exceptionMsg);
                }
            }

            try {
                attribute = jsonObject.getJSONObject("attribute");
            } catch (JSONException e) {       //不存在"attribute":{...}
                exceptionMsg = "No value for attribute";
                if (!exceptionMsg.equals(e.getMessage()))
                    throw new JSONException(e.getMessage());
                attribute = null;
            }

            // An empty content string makes charAt(0) throw StringIndexOutOfBoundsException.
            if (content.charAt(0)=='['){
                // Tables are skipped here because their rows carry content-type "tr", which this
                // method's switch rejects; buildTable parses the same array through buildTableRow
                // instead.
                if (!contentType.equals("table")){
                    jsonArray = new JSONArray(content);
                    for (int j=0; j<jsonArray.length(); j++)
                        prefix = ByteUtils2.concat(prefix, buildContent(jsonArray.getJSONObject(j)));
                }
            } else if (content.charAt(0)=='{'){
                prefix = buildContent(new JSONObject(content));
            }

            // p and hr end with CR LF, and br emits the number of line breaks given in content.
            // text, img, barcode and qrcode add no line break, so consecutive text items, such as
            // the cells of a row, stay on one line.
            switch (contentType){
                case "p":
                    ret = ByteUtils2.concat(prefix, buildElement(contentType, content, attribute));
                    ret = ByteUtils2.concat(ret, ByteUtils2.toBytes("\r\n"));
                    break;
                case "table":
                    ret = ByteUtils2.concat(prefix, buildTable(content));
                    break;
                case "hr":
                    ret = ByteUtils2.concat(prefix, buildSeparator(content));
                    ret = ByteUtils2.concat(ret, ByteUtils2.toBytes("\r\n"));
                    break;
                case "br":
                    ret = ByteUtils2.concat(prefix, buildNewlines(content));
                    break;
                case "img":
                    ret = ByteUtils2.concat(prefix, buildElement(contentType, content, attribute));
                    break;
                case "barcode":
                    ret = ByteUtils2.concat(prefix, buildElement(contentType, content, attribute));
                    break;
                case "qrcode":
                    ret = ByteUtils2.concat(prefix, buildElement(contentType, content, attribute));
                    break;
                case "text":
                    ret = ByteUtils2.concat(prefix, buildElement(contentType, content, attribute));
                    break;
                default:
                    exceptionMsg = "can't support this content-type:"+contentType;
                    throw new JSONException(exceptionMsg);
            }
        }

        return ret;
    }

    /**
     * The optional print-width is applied before the required print-body, so body items measure
     * against the new width. The local printWidth string shadows the field, which only
     * buildPrintWidth updates. A missing print-width is ignored, and a missing print-body throws
     * JSONException.
     */
    public byte[] toPrintBytes(String jsonString) throws JSONException, IOException {
        JSONObject rootObject = new JSONObject(jsonString);
        String exceptionMsg = null;

        byte[] ret = null;

        try {
            String printWidth = rootObject.getString("print-width");
            ret = ByteUtils2.concat(ret, buildPrintWidth(printWidth));
        } catch (JSONException e){
            exceptionMsg = "No value for print-width";
            if (!exceptionMsg.equals(e.getMessage()))
                throw new JSONException(e.getMessage());
        }

        try {
            // JSONExceptions raised while the body is rendered also reach this catch; their
            // messages differ from the missing-key text, so they are rethrown as they are.
            // IOException from image downloads passes straight through.
            JSONArray printBody = rootObject.getJSONArray("print-body");
            ret = ByteUtils2.concat(ret, buildBody(printBody));
        } catch (JSONException e){
            exceptionMsg = "No value for print-body";
            if (!exceptionMsg.equals(e.getMessage()))
                throw new JSONException(e.getMessage());
            else {
                exceptionMsg = "JSON parsing errors, missing \"print-body\"";
                throw new JSONException(exceptionMsg);
            }

        }

        return ret;
    }

    /**
     * A null or empty array returns null; otherwise each item's bytes are appended in array order.
     */
    public final byte[] buildBody(JSONArray jsonArray) throws JSONException, IOException {
        byte[] ret = null;

        if (jsonArray == null)
            return null;
        else {
            for (int i=0; i<jsonArray.length(); i++) {
                ret = ByteUtils2.concat(ret, buildContent(jsonArray.getJSONObject(i)));
            }
        }

        return ret;
    }

}
