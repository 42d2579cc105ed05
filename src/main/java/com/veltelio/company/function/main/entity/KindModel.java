package com.veltelio.company.function.main.entity;

import java.io.Serializable;

/**
 * 选择结果的通用实体: 选择页面(地点、行业、职位类型、关键词、公司等)返回给调用者的一项.
 * Travels in Bundles as a List under "name"/"process", so it is Serializable. The pickers put
 * all chosen names and codes comma-joined into one instance (name, p_id).
 */
public class KindModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 编号(公司id、标签id等)
	 */
	private String id;
	/**
	 * 显示名称, 多选时以","分隔
	 */
	private String name;
	/**
	 * 选择项的码值, 多选时以","分隔
	 */
	private String p_id;

	public KindModel() {
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getP_id() {
		return p_id;
	}

	public void setP_id(String p_id) {
		this.p_id = p_id;
	}

	@Override
	public String toString() {
		return "KindModel [id=" + id + ", name=" + name + ", p_id=" + p_id + "]";
	}
}
