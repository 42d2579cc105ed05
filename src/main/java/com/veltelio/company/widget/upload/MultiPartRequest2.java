/*
 * Declares how a multipart upload collects text fields and files by parameter name and hands them
 * back as maps.
 */
package com.veltelio.company.widget.upload;

import java.io.File;
import java.util.Map;

/**
 * 上传请求接口
 */
public interface MultiPartRequest2 {

    /** 字元串上传 */
    void addStringUpload(String param, String content);

    /** 文件上传 */
    void addFileUpload(String param, File file);

    Map<String, String> getStringUploads();

    Map<String, File> getFileUploads();
}
