package com.veltelio.company.widget.jobtype;

import java.io.Serializable;

/**
 * Element of JobTypeModelList. No caller reads a member of it, so the bean carries none.
 */
public class JobTypeModel implements Serializable {

    private static final long serialVersionUID = 1L;

    public JobTypeModel() {
    }
}
