/*
 * Serializable holder for a list of JobTypeModel, set and read through one accessor pair; nothing
 * here fills or checks it.
 */
package com.veltelio.company.widget.jobtype;

import java.io.Serializable;
import java.util.List;

public class JobTypeModelList implements Serializable {

    private static final long serialVersionUID = 1L;

    List<JobTypeModel> jobTypeModelList;

    public List<JobTypeModel> getJobTypeModelList() {
        return jobTypeModelList;
    }

    public void setJobTypeModelList(List<JobTypeModel> jobTypeModelList) {
        this.jobTypeModelList = jobTypeModelList;
    }

    /**
     * The "student" label is fixed text in the output, and a null list prints as null rather than
     * throwing.
     */
    @Override
    public String toString() {
        return "jobTypeModelList [student=" + jobTypeModelList + "]";
    }


}
