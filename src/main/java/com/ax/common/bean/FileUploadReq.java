/*
 * Holds one long counter of uploaded size, starting at zero and replaced outright by each setter
 * call.
 */
package com.ax.common.bean;

public class FileUploadReq {
    private long countUploadSize = 0;

    public long getCountUploadSize() {
        return countUploadSize;
    }

    /**
     * 每次上传后  记录一次上传成功的总文件大小
     * @param countUploadSize
     */
    public void setCountUploadSize(long countUploadSize) {
        this.countUploadSize = countUploadSize;
    }
}
