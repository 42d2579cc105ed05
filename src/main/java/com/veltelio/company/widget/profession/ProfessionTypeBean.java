package com.veltelio.company.widget.profession;

import java.io.Serializable;

/**
 * 行业类别字典的一项 (资源文件 tradeList 的数组元素), 由 Gson 读出.
 * parentId 为 0 的是行业大类, 其余属于 id 等于其 parentId 的大类.
 * isChecked is screen state, not part of the asset; it starts false.
 */
public class ProfessionTypeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private int id;//行业id
	private int parentId;//上级id, 0 表示大类
	private String tradeTypeName;//行业名称
	private Boolean isChecked = false;//是否选中

	public ProfessionTypeBean() {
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

	public String getTradeTypeName() {
		return tradeTypeName;
	}

	public void setTradeTypeName(String tradeTypeName) {
		this.tradeTypeName = tradeTypeName;
	}

	public Boolean getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}

	@Override
	public String toString() {
		return "ProfessionTypeBean [id=" + id + ", parentId=" + parentId
				+ ", tradeTypeName=" + tradeTypeName + "]";
	}
}
