/*
 * Holds one chunk of a file upload: its bytes and source file, its index among chunkCount chunks,
 * and the file's name, size and byte offset. toString leaves out fileByte and file.
 */
package com.ax.common.bean;

import java.io.File;

public class FileChunkReq {
   public  byte[] fileByte;
   public  File file;
   public  int chunkIndex;
   public  int chunkCount;
   public  String fileName;
   public  long fileSize;
   public  long offset;//每次上传的偏移数   上传文件偏移  记录上传到哪一帧

    @Override
    public String toString() {
        return "FileChunkReq{" +
                ", chunkIndex=" + chunkIndex +
                ", chunkCount=" + chunkCount +
                ", fileName='" + fileName + '\'' +
                ", fileSize=" + fileSize +
                ", offset=" + offset +
                '}';
    }
}
