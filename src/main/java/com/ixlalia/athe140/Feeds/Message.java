package com.ixlalia.athe140.Feeds;

import java.io.Serializable;

/**
 * One item of a feed or of the bundled content file. It is Serializable so that RssContent can
 * hand it to FeedDescription as an extra.
 */
public class Message implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String description;
	private String date;
	private String link;
	private String buttonTitle;

	public Message() {
	}

	/**
	 * An item of the bundled content file; its button title, when not empty, is shown in the list
	 * instead of the title.
	 */
	public Message(String title, String buttonTitle, String link, String description) {
		this.title = title;
		this.buttonTitle = buttonTitle;
		this.link = link;
		this.description = description;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getButtonTitle() {
		return buttonTitle;
	}
}
