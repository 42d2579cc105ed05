/*
 * Static helpers for the resume download area under Constants.DOWNLOADPATH: listing subfolders and
 * files, creating folders, reading and writing UTF-8 text, and recursive delete and size. Missing
 * paths give empty results rather than exceptions.
 */
package com.veltelio.company.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地文件操作: 下载的简历保存在 Constants.DOWNLOADPATH 下的文件夹中
 */
public class FileHelper {

    /**
     * The result of mkdirs is ignored, so a failure to create the directory shows up only when the
     * caller later writes into it.
     */
    public static void makeRootDirectory(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    /**
     * 简历下载目录下的文件夹名称
     */
    public static List<String> getFileDirectory() {
        List<String> list = new ArrayList<String>();
        // listFiles returns null when the path is missing or is not a directory, and that case
        // yields an empty list.
        File[] files = new File(Constants.DOWNLOADPATH).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    list.add(file.getName());
                }
            }
        }
        return list;
    }

    /**
     * 文件夹中所有文件的路径
     */
    public static List<String> getFiles(String folderName) {
        List<String> list = new ArrayList<String>();
        // Only plain files directly inside the folder are listed, as absolute paths; subfolders
        // are not entered.
        File[] files = new File(Constants.DOWNLOADPATH, folderName).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    list.add(file.getAbsolutePath());
                }
            }
        }
        return list;
    }

    public static String readFileByName(String path) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line endings, so "a\nb" is returned as "ab". On any error
                    // the text read so far is returned, which is "" for a missing file.
                    sb.append(line);
                }
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static boolean writeFileByName(String content, String path) {
        try {
            File file = new File(path);
            // A path with no parent makes getParent return null, and the NullPointerException that
            // follows is caught below, so the method returns false.
            makeRootDirectory(file.getParent());
            // An existing file is truncated and overwritten.
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(content.getBytes("UTF-8"));
            } finally {
                out.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 新建文件夹, 已存在或失败时返回 false
     */
    public static boolean getCreateFileResult(String folderName, Context context) {
        File file = new File(Constants.DOWNLOADPATH, folderName);
        // Short-circuit: mkdirs runs only when the folder does not exist yet, so an existing
        // folder returns false.
        return !file.exists() && file.mkdirs();
    }

    /**
     * 删除文件夹中的所有内容
     */
    public static void delAllFile(String path) {
        // Deletes everything inside path but keeps path itself.
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. The return
     * value reflects only the deletion of dir itself.
     */
    public static boolean deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                deleteDir(file);
            }
        }
        return dir.delete();
    }

    /**
     * Adds up file lengths recursively; directories add nothing of their own, and a missing path
     * gives 0.
     */
    public static long getDirSize(File dir) {
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                size += getDirSize(file);
            }
        }
        return size;
    }
}
