package com.evvetra.bean;

/**
 * One festival message as listed by FestivalSmsActivity.
 */
public class SmsContent {
	/**
	 * Null until setContent is called; PaginationAdapter shows it as given.
	 */
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
