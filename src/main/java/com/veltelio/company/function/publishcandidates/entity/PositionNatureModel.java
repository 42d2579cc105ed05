package com.veltelio.company.function.publishcandidates.entity;

import android.widget.CheckBox;

/**
 * 字典项(职位性质、适合人群、学历、语言、公司性质、公司规模等)和显示它的 CheckBox 的配对.
 * The screens build one per dictionary entry and read the box state back when saving.
 */
public class PositionNatureModel
{
	/**
	 * 字典码值
	 */
	private String id;
	/**
	 * 显示名称
	 */
	private String name;
	/**
	 * 显示该项的选择框
	 */
	private CheckBox checkBox;

	public String getId()
	{
		return id;
	}
	public void setId(String id)
	{
		this.id = id;
	}
	public String getName()
	{
		return name;
	}
	public void setName(String name)
	{
		this.name = name;
	}
	public CheckBox getCheckBox()
	{
		return checkBox;
	}
	public void setCheckBox(CheckBox checkBox)
	{
		this.checkBox = checkBox;
	}
}
