/*
 * Wraps a list of ProfessionTypeBean so it can travel as one Serializable object; size, get and
 * getItem forward to the inner list, so setProfessionTypeBeans must be called before any of them.
 */
package com.veltelio.company.widget.profession;

import java.io.Serializable;
import java.util.List;

public class ProfessionTypeBeanList implements Serializable {
	private static final long serialVersionUID = 1L;
	List<ProfessionTypeBean> professionTypeBeans;
	public ProfessionTypeBeanList(){
	}
	public List<ProfessionTypeBean> getProfessionTypeBeans() {
		return professionTypeBeans;
	}
	public void setProfessionTypeBeans(List<ProfessionTypeBean> professionTypeBeans) {
		this.professionTypeBeans = professionTypeBeans;
	}
	public  int size(){
		return this.professionTypeBeans.size();
	}
	public  ProfessionTypeBean get(int p){
		return  this.professionTypeBeans.get(p);
	}
	public ProfessionTypeBean getItem(int position) {
		return professionTypeBeans.get(position);
	}
}
