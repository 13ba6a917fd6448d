package com.velnerex.protocol.postObject;

/**
 * News publish body: the publisher's uid and the article text; fastjson serializes it through the
 * getters.
 */
public class PostNews extends PostObject {
	int uid;
	Article article = new Article();

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public Article getArticle() {
		return article;
	}

	public static class Article {
		String content;

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}
	}
}
