package com.veltelio.company.widget.jobtype;

import java.io.Serializable;

/**
 * 职位类型字典的一项 (资源文件 jobList 的数组元素), 由 Gson 读出.
 * type 1 是分组上方的标题, 2 是可展开的分组, 3 是分组下的职位类型 (parentId 为分组 id).
 * isChecked is screen state, not part of the asset; it starts false.
 */
public class JobTypeBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private int id;//职位类型id
    private int parentId;//上级id
    private int type;//层级 1 标题, 2 分组, 3 职位类型
    private String jobTypeName;//职位类型名称
    private Boolean isChecked = false;//是否选中

    public JobTypeBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public Boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(Boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public String toString() {
        return "JobTypeBean [id=" + id + ", parentId=" + parentId + ", type=" + type
                + ", jobTypeName=" + jobTypeName + "]";
    }
}
