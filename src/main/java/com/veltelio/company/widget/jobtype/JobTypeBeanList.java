/*
 * Serializable wrapper around a list of JobTypeBean that extends LauncherActivity.ListItem. size,
 * getItem and toString forward to the list, which stays null until setJobTypeBeans is called.
 * JobTypeAdapter and JobTypeSideBar read their entries through it.
 */
package com.veltelio.company.widget.jobtype;

import android.app.LauncherActivity;

import java.io.Serializable;
import java.util.List;

public class JobTypeBeanList extends LauncherActivity.ListItem implements Serializable {

    private static final long serialVersionUID = 1L;
    List<JobTypeBean> jobTypeBeans;

    public List<JobTypeBean> getJobTypeBeans() {
        return jobTypeBeans;
    }

    public void setJobTypeBeans(List<JobTypeBean> jobTypeBeans) {
        this.jobTypeBeans = jobTypeBeans;
    }
    
    @Override
    public String toString() {
        return jobTypeBeans.toString();
    }

    public int size(){
        return jobTypeBeans.size();
    }

    public JobTypeBean getItem(int position){
        return jobTypeBeans.get(position);
    }
}
