/*
 * Maps a Gson-parsed reply to one chunk upload: an error flag, the chunk count and index, and the
 * server path and id. Keys missing from the JSON leave false, 0 or null.
 */
package com.ax.common.bean;

import com.google.gson.annotations.SerializedName;

public class ResponseResult {
    /**
     * Defaults to false when the key is absent, so a reply without it reads as success.
     */
    @SerializedName("error")
    private boolean error;
    @SerializedName("chunkCount")
    private int chunkCount;
    @SerializedName("chunkIndex")
    private int chunkIndex;//上传的是第多少帧
    /**
     * serverpath stays null and serverid stays 0 until a reply supplies them.
     */
    @SerializedName("serverpath")
    private String serverpath;
    @SerializedName("serverid")
    private int serverid;

    public int getChunkCount() {
        return chunkCount;
    }

    public int getChunkIndex() {
        return chunkIndex;
    }

    public int getServerid() {
        return serverid;
    }

    public String getServerpath() {
        return serverpath;
    }

    public boolean isError() {
        return error;
    }

    public void setChunkCount(int chunkCount) {
        this.chunkCount = chunkCount;
    }

    public void setChunkIndex(int chunkIndex) {
        this.chunkIndex = chunkIndex;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setServerid(int serverid) {
        this.serverid = serverid;
    }

    public void setServerpath(String serverpath) {
        this.serverpath = serverpath;
    }

    @Override
    public String toString() {
        // Lists every field, for logging the parsed reply.
        return "ResponseResult{" +
                "error=" + error +
                ", chunkCount=" + chunkCount +
                ", chunkIndex=" + chunkIndex +
                ", serverpath='" + serverpath + '\'' +
                ", serverid=" + serverid +
                '}';
    }
}
