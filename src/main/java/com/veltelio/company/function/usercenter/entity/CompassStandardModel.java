/*
 * Holds one earn-or-spend rule as a plain bean that Jackson 1 fills through the no-argument
 * constructor and the setters, skipping JSON keys it has no setter for.
 */
package com.veltelio.company.function.usercenter.entity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 罗盘币获取/消耗规则的一条 (CompassStandard 的数组元素), 由 Jackson 1 通过 setter 读出.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompassStandardModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String description;//规则说明
    /**
     * Boxed, so a rule that arrives without a value stays null, and unboxing it into an int would
     * throw.
     */
    private Integer value;//罗盘币数

    public CompassStandardModel() {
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
}
