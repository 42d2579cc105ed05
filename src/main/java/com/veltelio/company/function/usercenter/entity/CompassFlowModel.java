/*
 * Holds one coin-flow record as a plain bean. Jackson 1 fills it through the no-argument
 * constructor and the setters, and ignoreUnknown lets a reply carry extra keys without failing the
 * parse. All three fields are boxed, so a key missing from the reply leaves that field null.
 */
package com.veltelio.company.function.usercenter.entity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 罗盘币流水的一条记录 (hr/CompassFlow 的数组元素), 由 Jackson 1 通过 setter 读出.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompassFlowModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String description;//说明
    private Integer value;//变动的罗盘币数
    private Long createTime;//发生时间(毫秒)

    public CompassFlowModel() {
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }
}
