/*
 * Bean for one purchasable coin package, a name and a price text, filled through its setters from
 * a JSON array element. The chosen package travels in a Bundle as a Serializable.
 */
package com.veltelio.company.function.usercenter.entity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 可购买的罗盘币套餐 (CompassConversionStandard 的数组元素), 由 Jackson 1 通过 setter 读出;
 * 选中的一项以 Serializable 放进 Bundle("gold").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CompassConversionStandardModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String productName;//套餐名称
    /**
     * Kept as text: show it as given, and parse it before any sum or comparison, since "10" sorts
     * before "9" as a string.
     */
    private String productPrice;//价格(元), 按服务器给出的文本显示

    public CompassConversionStandardModel() {
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }
}
