/*
 * Holds advanced search criteria bound from JSON: a search type and keyword, experience and
 * expectation filters as raw strings, and seven public int arrays for multi-choice filters. Each
 * array starts filled with zeros at a fixed length. getPropertyNames, getApplyIntentionNames,
 * getEducationNames, getCompanyLable and getLanguageIds each build a comma-joined string from the
 * matching array on every call, reading only that array. To change what these getters return,
 * replace the array by setter or write its public elements. Unknown JSON properties are skipped on
 * deserialization.
 */
package com.veltelio.company.function.main.entity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 高级搜索的条件
 *  
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchSeniorMode implements Serializable {
	private static final long serialVersionUID = 1L;

	private String searchType;

	/**
	 * The arrays are public and mutable, so callers may write elements directly, and each setter
	 * stores the given array reference itself, so later changes to the caller's array show up
	 * here; the default lengths 4, 8, 9, 11, 4, 12 and 28 fix how many entries each joined string
	 * has until the array is replaced.
	 */
	public int[] propertyNamesint = new int[4];
	public int[] applyIntentionNamesint = new int[8];
	public int[] educationNamesint = new int[9];
	public int[] workHistoryNamesint = new int[11];
	public int[] companyLableint = new int[4];
	public int[] languageIdsint = new int[12];
	public int[] moreWordIdsint = new int[28];

	public int[] getPropertyNamesint() {
		return propertyNamesint;
	}

	public void setPropertyNamesint(int[] propertyNamesint) {
		this.propertyNamesint = propertyNamesint;
	}

	public int[] getWorkHistoryNamesint() {
		return workHistoryNamesint;
	}

	public void setWorkHistoryNamesint(int[] workHistoryNamesint) {
		this.workHistoryNamesint = workHistoryNamesint;
	}

	public int[] getApplyIntentionNamesint() {
		return applyIntentionNamesint;
	}

	public void setApplyIntentionNamesint(int[] applyIntentionNamesint) {
		this.applyIntentionNamesint = applyIntentionNamesint;
	}

	public int[] getEducationNamesint() {
		return educationNamesint;
	}

	public void setEducationNamesint(int[] educationNamesint) {
		this.educationNamesint = educationNamesint;
	}

	public int[] getCompanyLableint() {
		return companyLableint;
	}

	public void setCompanyLableint(int[] companyLableint) {
		this.companyLableint = companyLableint;
	}

	public int[] getLanguageIdsint() {
		return languageIdsint;
	}

	public void setLanguageIdsint(int[] languageIdsint) {
		this.languageIdsint = languageIdsint;
	}

	public int[] getMoreWordIdsint() {
		return moreWordIdsint;
	}

	public void setMoreWordIdsint(int[] moreWordIdsint) {
		this.moreWordIdsint = moreWordIdsint;
	}

	public void setApplyIntentionNames(String applyIntentionNames) {
		this.applyIntentionNames = applyIntentionNames;
	}

	public String getSearchType() {
		return searchType;
	}

	public void setSearchType(String searchType) {
		this.searchType = searchType;
	}

	private String keyWord;

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	/**
	 * Names with underscores keep them in JSON, because Jackson derives the property name from the
	 * getter: getExperience_tradeTypeIds maps to experience_tradeTypeIds.
	 */
	private String experience_tradeTypeIds;

	public String getExperience_tradeTypeIds() {
		return experience_tradeTypeIds;
	}

	public void setExperience_tradeTypeIds(String experience_tradeTypeIds) {
		this.experience_tradeTypeIds = experience_tradeTypeIds;
	}

	private String experience_jobTypeIds;

	public String getExperience_jobTypeIds() {
		return experience_jobTypeIds;
	}

	public void setExperience_jobTypeIds(String experience_jobTypeIds) {
		this.experience_jobTypeIds = experience_jobTypeIds;
	}

	private String awayFrom_begin;
	private String awayFrom_end;

	public String getAwayFrom_begin() {
		return awayFrom_begin;
	}

	public void setAwayFrom_begin(String awayFrom_begin) {
		this.awayFrom_begin = awayFrom_begin;
	}

	public String getAwayFrom_end() {
		return awayFrom_end;
	}

	public void setAwayFrom_end(String awayFrom_end) {
		this.awayFrom_end = awayFrom_end;
	}

	/**
	 * Salary and job range bounds are kept as strings with no parsing or ordering check, so empty,
	 * non-numeric or reversed values pass through unchanged to whatever reads them.
	 */
	private String expect_salaryBegin;
	private String expect_salaryEnd;
	private String expect_jobBegin;
	private String expect_jobEnd;

	public String getExpect_salaryBegin() {
		return expect_salaryBegin;
	}

	public void setExpect_salaryBegin(String expect_salaryBegin) {
		this.expect_salaryBegin = expect_salaryBegin;
	}

	public String getExpect_salaryEnd() {
		return expect_salaryEnd;
	}

	public void setExpect_salaryEnd(String expect_salaryEnd) {
		this.expect_salaryEnd = expect_salaryEnd;
	}

	public String getExpect_jobBegin() {
		return expect_jobBegin;
	}

	public void setExpect_jobBegin(String expect_jobBegin) {
		this.expect_jobBegin = expect_jobBegin;
	}

	public String getExpect_jobEnd() {
		return expect_jobEnd;
	}

	public void setExpect_jobEnd(String expect_jobEnd) {
		this.expect_jobEnd = expect_jobEnd;
	}

	private String expect_tradeTypeIds;

	public String getExpect_tradeTypeIds() {
		return expect_tradeTypeIds;
	}

	public void setExpect_tradeTypeIds(String expect_tradeTypeIds) {
		this.expect_tradeTypeIds = expect_tradeTypeIds;
	}

	private String expect_jobTypeIds;

	public String getExpect_jobTypeIds() {
		return expect_jobTypeIds;
	}

	public void setExpect_jobTypeIds(String expect_jobTypeIds) {
		this.expect_jobTypeIds = expect_jobTypeIds;
	}

	private String expect_city;

	public String getExpect_city() {
		return expect_city;
	}

	public void setExpect_city(String expect_city) {
		this.expect_city = expect_city;
	}

	private String propertyNames;

	public String getPropertyNames() {
		// tempStr starts as null so the first element is written without a leading comma and each
		// later one with a comma: the default four zeros give "0,0,0,0" and {1,3} gives "1,3"; an
		// empty array skips the loop and returns null, and a null array throws
		// NullPointerException at the for-each.
		String tempStr = null;
		for (int i : this.propertyNamesint) {
			if (tempStr == null) {
				tempStr = String.valueOf(i);
			} else {
				tempStr = tempStr + "," + String.valueOf(i);
			}
		}
		return tempStr;
	}

	public void setPropertyNames(String propertyNames) {

		this.propertyNames = propertyNames;
	}

	private String applyIntentionNames;

	public String getApplyIntentionNames() {
		// Uses the same joining as getPropertyNames, over applyIntentionNamesint; the default
		// eight zeros give "0,0,0,0,0,0,0,0".
		String tempStr = null;
		for (int i : this.applyIntentionNamesint) {
			if (tempStr == null) {
				tempStr = String.valueOf(i);
			} else {
				tempStr = tempStr + "," + String.valueOf(i);
			}
		}
		return tempStr;
	}

	private String educationNames;

	public String getEducationNames() {
		// The result comes from educationNamesint alone, which holds nine zeros by default.
		String tempStr = null;
		for (int i : this.educationNamesint) {
			if (tempStr == null) {
				tempStr = String.valueOf(i);
			} else {
				tempStr = tempStr + "," + String.valueOf(i);
			}
		}
		return tempStr;
	}

	public void setEducationNames(String educationNames) {
		this.educationNames = educationNames;
	}

	private String jobExperienceBegin;
	private String jobExperienceEnd;

	/**
	 * The experience bounds are plain strings returned as stored, unlike the name getters above,
	 * which derive their value.
	 */
	public String getJobExperienceBegin() {
		return jobExperienceBegin;

	}

	public void setJobExperienceBegin(String jobExperienceBegin) {
		this.jobExperienceBegin = jobExperienceBegin;
	}

	public String getJobExperienceEnd() {
		return jobExperienceEnd;
	}

	public void setJobExperienceEnd(String jobExperienceEnd) {
		this.jobExperienceEnd = jobExperienceEnd;
	}

	private String companyLable;

	public String getCompanyLable() {
		// Joins companyLableint the same way; it has four entries by default.
		String tempStr = null;
		for (int i : this.companyLableint) {
			if (tempStr == null) {
				tempStr = String.valueOf(i);
			} else {
				tempStr = tempStr + "," + String.valueOf(i);
			}
		}
		return tempStr;
	}

	public void setCompanyLable(String companyLable) {
		this.companyLable = companyLable;
	}

	private String languageIds;

	public String getLanguageIds() {
		// Joins languageIdsint, which has twelve entries by default; zeros in unset slots appear
		// in the result like any other value.
		String tempStr = null;
		for (int i : this.languageIdsint) {
			if (tempStr == null) {
				tempStr = String.valueOf(i);
			} else {
				tempStr = tempStr + "," + String.valueOf(i);
			}
		}
		return tempStr;
	}

	public void setLanguageIds(String languageIds) {
		this.languageIds = languageIds;
	}
}
