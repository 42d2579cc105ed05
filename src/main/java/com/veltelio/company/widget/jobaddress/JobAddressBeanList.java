/*
 * Serializable wrapper around a list of JobAddressBean; toString, size and getItem forward
 * straight to that list.
 */
package com.veltelio.company.widget.jobaddress;

import java.io.Serializable;
import java.util.List;

public class JobAddressBeanList implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Null until setJobAddressBeans is called; toString, size and getItem throw a
	 * NullPointerException before that.
	 */
	List<JobAddressBean> jobAddressBeans;

	public List<JobAddressBean> getJobAddressBeans() {
		return jobAddressBeans;
	}

	public void setJobAddressBeans(List<JobAddressBean> jobAddressBeans) {
		this.jobAddressBeans = jobAddressBeans;
	}
	
	@Override
	public String toString() {
		return jobAddressBeans.toString();
	}

	public int size(){
		return jobAddressBeans.size();
	}

	public JobAddressBean getItem(int position){
		return jobAddressBeans.get(position);
	}
	
}
