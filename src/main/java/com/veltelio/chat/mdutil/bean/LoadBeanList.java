/*
 * A Serializable wrapper around a list of LoadBean that forwards size and indexed get to that
 * list.
 */
package com.veltelio.chat.mdutil.bean;

import java.io.Serializable;
import java.util.List;

public class LoadBeanList implements Serializable{
	
	/** 序列化ID*/
	private static final long serialVersionUID = 1L;
	private List<LoadBean> loadBeans;
	
	public List<LoadBean> getLoadBeans() {
		return loadBeans;
	}
		
	public void setLoadBeans(List<LoadBean> loadBeans) {
		this.loadBeans = loadBeans;
	}
	
	/**
	 * Both size and get read the inner list, so setLoadBeans must run first.
	 */
	public int size(){
		return getLoadBeans().size();
	}
	
	public LoadBean get(int position){
		return getLoadBeans().get(position);
	}
}
