/*
 * Turns a list of PrinterDataBean items into printer byte streams for image, text and table items,
 * repeating the whole list once per requested copy. getCPCLPrintData writes through an
 * EscPosPrinter, and getPrintData writes through a label or receipt command builder chosen by
 * printer model. Each returns one byte array per copy, or an empty list if anything throws. Items
 * are told apart by comparing their data type with StringDecryptor.decrypt results: images are
 * decoded, scaled to width 300 and binarized, while tables are parsed from JSON cell lists.
 * getPrintImage wraps one bitmap's bytes between start and end markers.
 */
package com.prinenex.erpmobile.bluetoothprinter;

import android.graphics.Bitmap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.BitmapConverter;
import unnamed.BitmapUtils2;
import unnamed.ErrorReporter;
import unnamed.EscPosPrinter;
import unnamed.EscPosQrPrinter;
import com.google.gson.Gson;
import unnamed.LabelCommandBuilder;
import unnamed.PrintDataProvider;
import unnamed.PrintMarkers;
import unnamed.PrinterCommandBuilder;
import unnamed.ReceiptCommandBuilder;
import unnamed.StringDecryptor;
import com.google.gson.reflect.TypeToken;

public class PrintOrderDataMaker implements PrintDataProvider {

    /**
     * Both print methods read this list in order for every copy and never modify it.
     */
    private ArrayList<PrinterDataBean> printDataList;
    /**
     * Only the three-argument constructor sets width and height; after the one-argument
     * constructor both stay 0, and getPrintData passes those zeros to its builder.
     */
    private int width, height;

    /**
     * The raw ArrayList is stored into the typed field unchecked, so a non-PrinterDataBean element
     * fails only when a loop reads it; the catch then turns that failure into an empty result.
     */
    public PrintOrderDataMaker(int width, int height, ArrayList printDataList){
        this.width=width;
        this.height=height;
        this.printDataList=printDataList;
    }
    public PrintOrderDataMaker(ArrayList<PrinterDataBean> printDataList){
        this.printDataList=printDataList;
    }


    /**
     * The height parameter shadows the field, and strUTF8 serves only to choose the printer class.
     */
    public List<byte[]> getCPCLPrintData(int height, int paintCount, String strUTF8) {
        ArrayList list = new ArrayList();
        try {

            //创建一页
            EscPosPrinter printer;
            // A string containing the StringDecryptor.decrypt result selects EscPosQrPrinter, and
            // anything else selects EscPosPrinter. A null strUTF8 throws here, which yields an
            // empty list.
            if (strUTF8.contains(StringDecryptor.decrypt("", ""))){
                printer = new EscPosQrPrinter(height);
            }else {
                printer = new EscPosPrinter(height);
            }

            // The outer loop makes one copy per pass and the inner loop walks every item. Each
            // item's type is checked against three decrypt results in turn; an item that matches
            // none is skipped, and a null type throws.
            for (int j = 0; j < paintCount; j++) {
                for (int i = 0; i < printDataList.size(); i++) {
                    PrinterDataBean bean = printDataList.get(i);
                    //根据表头json判断，是否为图像数据
                    if (bean.getDataType().equals(StringDecryptor.decrypt("", ""))) {
                        // The image is decoded, scaled to width 300 and binarized before printing,
                        // and a blank page follows it.
                        String picDate = bean.getData();

                        //字节数组转换为Bitmap
                        Bitmap bitmap = BitmapUtils2.decodeBitmap(picDate);
                        bitmap=BitmapUtils2.scaleToWidth(bitmap,300);

                        //图片二值化压缩
                        bitmap = BitmapConverter.binarize(bitmap);

                        //打印图像数据
                        printer.printBitmapWithLabel(StringDecryptor.decrypt("", ""),StringDecryptor.decrypt("", ""),bitmap,0);
                        printer.printBlankPage(StringDecryptor.decrypt("", ""));
                    }
                    //根据表头json判断，是否为文本字符数据
                    else if (bean.getDataType().equals(StringDecryptor.decrypt("", ""))) {
                        //文本字号
                        String cFontName=bean.getFontSize();
                        String data=bean.getData();
                        // The header form applies only to the first two items (i is 0 or 1) whose
                        // size string matches and whose bold flag is set. A header gets no
                        // trailing blank page, while every other text item does. A null font size
                        // throws.
                        if (cFontName.equals(StringDecryptor.decrypt("", ""))&&bean.isFontBlod()&&i<=1){//第一行数据,头部加粗居中
                            printer.printTextBlock(24, 0, 0, data, 12, true);
                        }
                        else {
                            printer.printTextBlock(24, 0, 0, data, 0, false);
                            printer.printBlankPage(StringDecryptor.decrypt("", ""));
                        }
                    }
                    //根据表头json判断，是否为表格数据
                    else if (bean.getDataType().equals(StringDecryptor.decrypt("", ""))) {
                        Type type = new TypeToken<ArrayList<PrintTextBean>>() {
                        }.getType();
                        // The item's Data is parsed as a JSON array of PrintTextBean, and each
                        // element's getCell fills one column in order; for example, a
                        // three-element array yields a three-entry temp array.
                        ArrayList<PrintTextBean> list2 = new Gson().fromJson(bean.getData(), type);
                        String[] temp = new String[list2.size()];
                        for (int k=0;k<list2.size();k++) {
                            temp[k]=list2.get(k).getCell();
                        }

                        printer.printColumns(temp);

                        printer.printBlankPage(StringDecryptor.decrypt("", ""));
                    }
                }
                //结束页
                printer.printBlankPageB(StringDecryptor.decrypt("", ""));
                // After all items, an end page is written and closeAndTakeBuffer supplies that
                // copy's bytes, so list ends with paintCount arrays, or none when paintCount is 0.
                list.add(printer.closeAndTakeBuffer());
            }
        } catch (Exception e) {
            // An exception in any copy discards copies already built; it is logged through
            // ErrorReporter and an empty list is returned.
            ErrorReporter.instance.logError(StringDecryptor.decrypt("", ""), e);
            return new ArrayList();
        }

        return list;
    }

    @Override
    public List<byte[]> getPrintData(int printerModel, int printCount) {
        ArrayList list = new ArrayList();
        try {

            PrinterCommandBuilder cl;
            // Model 58 selects LabelCommandBuilder and every other value selects
            // ReceiptCommandBuilder; both receive height first, then width.
            if(printerModel==58){
                cl=new LabelCommandBuilder(height,width);
            }else{
                cl = new ReceiptCommandBuilder(height,width);
            }

            for (int j = 0; j < printCount; j++) {
                cl.startPage();

                for (int i = 0; i < printDataList.size(); i++) {
                    PrinterDataBean bean = printDataList.get(i);
                    //根据表头json判断，是否为图像数据
                    if (bean.getDataType().equals(StringDecryptor.decrypt("", ""))) {
                        String picDate = bean.getData();

                        //字节数组转换为Bitmap
                        Bitmap bitmap = BitmapUtils2.decodeBitmap(picDate);
                        bitmap=BitmapUtils2.scaleToWidth(bitmap,300);

                        //图片二值化压缩
                        bitmap = BitmapConverter.binarize(bitmap);

                        //打印图像数据
                        byte[] bmpData= BitmapConverter.toRasterBytes(bitmap);
                        cl.writeRaster(bmpData);
                        cl.feedLine();
                    }
                    //根据表头json判断，是否为文本字符数据
                    else if (bean.getDataType().equals(StringDecryptor.decrypt("", ""))) {
                        String data=bean.getData();
                        // Only the first two items can take this form: enlarged, bold, centred
                        // with align 1, then bold cancelled, a new line, and a fresh startPage.
                        if (bean.getFontSize().equals(StringDecryptor.decrypt("", ""))&&bean.isFontBlod()&&i<=1){//第一行数据,头部加粗居中
                            cl.enlargeFont();
                            cl.setBold();
                            cl.setAlign(1);
                            cl.writeText(data);
                            cl.cancelBold();
                            cl.newLine();

                            cl.startPage();
                        }
                        else {
                            // Other text is bold only when its flag is set, and it is always
                            // left-aligned with setAlign(0).
                            if (bean.isFontBlod()) {
                                cl.setBold();
                                cl.setAlign(0);
                                cl.writeText(data);
                                cl.cancelBold();
                            }
                            else {
                                cl.setAlign(0);
                                cl.writeText(data);
                            }
                            // A new line is added only when the data has no line feed; for
                            // example, "Total 5" gets one and "A\nB" gets none.
                            if (!data.contains("\n")) cl.newLine();
                        }
                    }
                    //根据表头json判断，是否为表格数据
                    else if (bean.getDataType().equals(StringDecryptor.decrypt("", ""))) {
                        Type type = new TypeToken<ArrayList<PrintTextBean>>() {
                        }.getType();
                        ArrayList<PrintTextBean> list2 = new Gson().fromJson(bean.getData(), type);
                        String[] temp = new String[list2.size()];
                        for (int k=0;k<list2.size();k++) {
                            temp[k]=list2.get(k).getCell();
                        }

                        // Alignment is reset to 0 before the table, so a centred header written
                        // before it does not carry over.
                        cl.setAlign(0);
                        cl.writeTable(temp);
                    }
                }
                //结束页
                cl.endPage();
                // getBytes is read after endPage for each copy, so list holds printCount arrays,
                // or none when printCount is 0 or less.
                list.add(cl.getBytes());
            }
        } catch (Exception e) {
            // Any exception discards all copies built so far, logs through ErrorReporter and
            // returns an empty list.
            ErrorReporter.instance.logError(StringDecryptor.decrypt("", ""), e);
            return new ArrayList();
        }

        return list;
    }
    @Override
    public List<byte[]> getPrintImage(int printerModel, Bitmap bitmap) {
        BitmapConverter bitmapConverter=BitmapConverter.getInstance();
        bitmapConverter.setBitmap(bitmap);
        // Recycling frees the caller's bitmap, which must not be drawn after this call; a null
        // bitmap skips the recycle but is still passed to setBitmap.
        if(bitmap!=null&&!bitmap.isRecycled()){
            bitmap.recycle();
        }
        byte[] brands = bitmapConverter.getBytes();

        // The result is always three arrays in order: PrintMarkers.START, the image bytes, then
        // PrintMarkers.END.
        final ArrayList<byte[]> outbytes = new ArrayList<>();
        outbytes.add(PrintMarkers.START);
        // add image data
        outbytes.add(brands);
        outbytes.add(PrintMarkers.END);
        return outbytes;
    }
}
