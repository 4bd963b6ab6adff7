package com.evvetra.util;

/**
 * One 歇后语 entry read from the service's XML reply: the riddle and its answer.
 */
public class XiehouyuInfo {
	/**
	 * Both stay null when the reply lacks the element.
	 */
	private String question;
	private String value;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
