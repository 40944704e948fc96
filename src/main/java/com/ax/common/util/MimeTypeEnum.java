/*
 * Maps between file suffixes and MIME types by scanning the constants in declaration order. That
 * order decides ties: several suffixes share one type, and the reverse lookup returns whichever
 * suffix is declared first.
 */
package com.ax.common.util;

import java.util.Locale;

/**
 * File suffixes and their MIME types.
 */
public enum MimeTypeEnum {
    JPG("jpg", "image/jpeg"),
    JPEG("jpeg", "image/jpeg"),
    PNG("png", "image/png"),
    GIF("gif", "image/gif"),
    BMP("bmp", "image/bmp"),
    WEBP("webp", "image/webp"),
    MP4("mp4", "video/mp4"),
    MP3("mp3", "audio/mpeg"),
    AMR("amr", "audio/amr"),
    WAV("wav", "audio/x-wav"),
    TXT("txt", "text/plain"),
    LOG("log", "text/plain"),
    HTML("html", "text/html"),
    JSON("json", "application/json"),
    XML("xml", "text/xml"),
    PDF("pdf", "application/pdf"),
    DOC("doc", "application/msword"),
    DOCX("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"),
    XLS("xls", "application/vnd.ms-excel"),
    XLSX("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"),
    PPT("ppt", "application/vnd.ms-powerpoint"),
    PPTX("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"),
    ZIP("zip", "application/zip"),
    RAR("rar", "application/x-rar-compressed"),
    APK("apk", "application/vnd.android.package-archive"),
    BIN("bin", "application/octet-stream");

    public final String suffix;
    public final String mimeType;

    MimeTypeEnum(String suffix, String mimeType) {
        this.suffix = suffix;
        this.mimeType = mimeType;
    }

    /**
     * The MIME type of a file name or path by its suffix; application/octet-stream when unknown.
     */
    public static String getFileType(String path) {
        // Takes everything after the last dot, lower-cased with ROOT so locale rules cannot change
        // the letters; "a/B.JPG" gives "jpg". A name with no dot is compared whole, because
        // lastIndexOf gives -1, and a null path throws.
        String suffix = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (MimeTypeEnum type : values()) {
            if (type.suffix.equals(suffix)) {
                return type.mimeType;
            }
        }
        // Unknown suffixes fall back to the BIN type, and so does a path whose only dot is in a
        // directory name.
        return BIN.mimeType;
    }

    /**
     * The first suffix of a MIME type, or null when it has none here.
     */
    public static String getFileSuffixByMimeType(String mimeType) {
        for (MimeTypeEnum type : values()) {
            // The comparison ignores case, and a null argument fails every comparison and gives
            // null; "image/jpeg" yields "jpg" because JPG comes before JPEG, and "text/plain"
            // yields "txt".
            if (type.mimeType.equalsIgnoreCase(mimeType)) {
                return type.suffix;
            }
        }
        return null;
    }
}
