/*
 * Serializable holder for one job-address entry: a numeric id, a name, a code and a short code, a
 * spelling string and a deletion flag kept as an int, plus checked, Cx, sort-letter and code-type
 * values. Each field is reached only through its getter and setter pair, and no method checks or
 * derives a value.
 */
package com.veltelio.company.widget.jobaddress;

import java.io.Serializable;

public class JobAddressBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private String name;
	private int id;
	private String code;
	private int isDel;
	
	private String simpleCode;
	/*拼音*/
	private String spelling;
	/**
	 * Both flags start as false rather than null, so unboxing getIsChecked() or getCx() on a fresh
	 * bean gives false instead of a NullPointerException, unless a setter later stores null.
	 */
	private Boolean isChecked = false;
	private Boolean isCx = false;
	
	private String sortLetters;
	private String codeType;
	
	public Boolean getCx() {
		return isCx;
	}
	public void setCx(Boolean cx) {
		isCx = cx;
	}
	public String getCodeType() {
		return codeType;
	}
	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	public Boolean getIsChecked() {
		return isChecked;
	}
	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}
	public String getSpelling() {
		return spelling;
	}
	public void setSpelling(String spelling) {
		this.spelling = spelling;
	}
	public String getSimpleCode() {
		return simpleCode;
	}
	public void setSimpleCode(String simpleCode) {
		this.simpleCode = simpleCode;
	}
	public int getIsDel() {
		return isDel;
	}
	public void setIsDel(int isDel) {
		this.isDel = isDel;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * Only six fields appear in the text; isChecked, isCx, sortLetters and codeType are left out,
	 * so two beans that differ only in those print the same.
	 */
	@Override
	public String toString() {
		return "spelling =" + spelling +
				", simpleCode =" + simpleCode +
				", isDel =" + isDel +
				", code =" + code +
				", name =" + name +
				", id =" + id;
	}
	
}
