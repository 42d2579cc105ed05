/*
 * Holds one resume-folder entry as a plain bean that Jackson 1 fills through the no-argument
 * constructor and the setters, ignoring unknown JSON keys.
 */
package com.veltelio.company.function.usercenter.entity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * HR 的简历收藏文件夹 (hr/SearchResumeFolder 的数组元素), 由 Jackson 1 通过 setter 读出.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserCenterStoreForlderModel implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Kept as a String, so the folder id is held exactly as the server sends it; any key missing
     * from the reply leaves its field null.
     */
    private String id;//文件夹id
    private String hrName;//HR名
    private String folderName;//文件夹名

    public UserCenterStoreForlderModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHrName() {
        return hrName;
    }

    public void setHrName(String hrName) {
        this.hrName = hrName;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}
