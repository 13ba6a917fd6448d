/*
 * Read-only holder pairing a template string with its title.
 */
package com.velnerex.protocol.object;

public class ArticleTemplate {
	String template;
	String title;
	public String getTemplate() {
		return template;
	}
	public String getTitle() {
		return title;
	}
}
