package com.veltelio.company.function.main.entity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * One process node of an application (element of WaitResumeModel.nodeList). No caller reads a
 * member of a node, so the bean carries none; unknown JSON keys are skipped on read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WaitResumeProcessModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public WaitResumeProcessModel() {
	}
}
