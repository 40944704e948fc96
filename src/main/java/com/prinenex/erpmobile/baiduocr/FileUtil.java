/*
 * Reads whole files into memory, either as text or as bytes, and names a file inside the app's
 * private files directory. Both readers first check that the path exists and throw
 * FileNotFoundException if it does not. No state is kept between calls.
 */
package com.prinenex.erpmobile.baiduocr;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import unnamed.StringDecryptor;

/**
 * 文件读取工具类
 *
 */
public class FileUtil {


    /**
     * Only builds a path under Context.getFilesDir(); it does not create the file.
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), StringDecryptor.decrypt("",""));
    }

    /**
     * 读本地字符串文件
     * @throws java.io.IOException
     */
    public static String readFileAsString(String fileName) throws IOException {
        File file = new File(fileName);
        if (!file.exists()) {
            throw new FileNotFoundException(fileName);
        }
        // Files over 1024*1024*1024 = 1073741824 bytes are rejected, which also keeps the int cast
        // of the length below in range.
        if (file.length() > 1024 * 1024 * 1024) {
            throw new IOException(StringDecryptor.decrypt("",""));
        }

        ByteArrayOutputStream sb = new ByteArrayOutputStream((int) (file.length()));
        // 创建字节输入流
        FileInputStream fis = new FileInputStream(fileName);
        // 创建一个长度为10240的Buffer
        byte[] bbuf = new byte[1024*10];
        // 用于保存实际读取的字节数
        int hasRead = 0;
        while ((hasRead = fis.read(bbuf)) > 0) {
            sb.write(bbuf, 0, hasRead);
        }
        fis.close();
        // The collected bytes are decoded with the platform default charset.
        return sb.toString();
    }

    public static byte[] readFileByBytes(String fileName) throws IOException {

        File file = new File(fileName);
        if (!file.exists()) {
            throw new FileNotFoundException(fileName);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            short bufSize = 1024;
            byte[] buffer = new byte[bufSize];
            int len1;
            // read returns -1 only at the end of the stream, so the loop copies each chunk of up
            // to 1024 bytes until then.
            while (-1 != (len1 = in.read(buffer, 0, bufSize))) {
                bos.write(buffer, 0, len1);
            }
            return bos.toByteArray();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            bos.close();
        }
    }
}
