/*
 * Describes one application waiting on a resume: ids linking the resume, position, HR and job
 * seeker, a status code, create and end times held as strings, a delete flag, and the current node
 * and step, plus a list of WaitResumeProcessModel entries for its process. All members are plain
 * fields with getters and setters and no checks. Jackson skips JSON properties not declared here.
 */
package com.veltelio.company.function.main.entity;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WaitResumeModel implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * id
	 */
	private int id;
	/**
	 * 简历id
	 */
	private int resumeId;
	/**
	 * 职位id
	 */
	private int positionId;
	/**
	 * 头
	 */
	private String title;
	/**
	 * 申请状态  0|申请你的职位； 1|通知面试；2|面试结果-同意；
	 */
	private int stauts;
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 结束时间
	 */
	private String endTime;
	/**
	 * 删除标识
	 */
	private int isDel;
	/**
	 * hrId
	 */
	private int hrId;
	/**
	 * 求职id
	 */
	private int srId;
	
	/**
	 * currentNodeid and currentStep are strings, and nothing here links them to an entry in
	 * nodeList, so keeping them consistent is up to the code that fills this object.
	 */
	private String currentNodeid;
	
	private String currentStep;
	
	private List<WaitResumeProcessModel> nodeList;
 
	public String getCurrentNodeid() {
		return currentNodeid;
	}
	public void setCurrentNodeid(String currentNodeid) {
		this.currentNodeid = currentNodeid;
	}
	public String getCurrentStep() {
		return currentStep;
	}
	public void setCurrentStep(String currentStep) {
		this.currentStep = currentStep;
	}
	public int getIsDel() {
		return isDel;
	}
	public void setIsDel(int isDel) {
		this.isDel = isDel;
	}
	public int getStauts() {
		return stauts;
	}
	public void setStauts(int stauts) {
		this.stauts = stauts;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getResumeId() {
		return resumeId;
	}
	public void setResumeId(int resumeId) {
		this.resumeId = resumeId;
	}
	 
	/**
	 * The times are strings rather than numbers as in the position model, so they are returned
	 * exactly as stored, with no parsing or format check.
	 */
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int getHrId() {
		return hrId;
	}
	public void setHrId(int hrId) {
		this.hrId = hrId;
	}
	public int getPositionId() {
		return positionId;
	}
	public void setPositionId(int positionId) {
		this.positionId = positionId;
	}
	public int getSrId() {
		return srId;
	}
	public void setSrId(int srId) {
		this.srId = srId;
	}
	 
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public List<WaitResumeProcessModel> getNodeList() {
		return nodeList;
	}
	/**
	 * Stores the given list reference, so later changes to that list appear here; nodeList is null
	 * until set.
	 */
	public void setNodeList(List<WaitResumeProcessModel> nodeList) {
		this.nodeList = nodeList;
	}
	
}
