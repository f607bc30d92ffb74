package com.ixlalia.athe140.Feeds;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parses an RSS 2.0 feed from a URL into Message objects with SAX, reading title, description,
 * link and pubDate inside item elements.
 */
public class BaseFeedParser {

	static final String ITEM = "item";
	static final String TITLE = "title";
	static final String DESCRIPTION = "description";
	static final String LINK = "link";
	/**
	 * The date of an item is read from its "pubDate" element.
	 */
	static final String PUB_DATE = "pubDate";

	private final String feedUrl;
	private List<Message> messages;

	public BaseFeedParser(String feedUrl) {
		this.feedUrl = feedUrl;
	}

	private class DataHandler extends DefaultHandler {

		private Message data;
		private StringBuilder builder = new StringBuilder();

		@Override
		public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
			if (localName.equals(ITEM))
				data = new Message();
			builder.setLength(0);
		}

		@Override
		public void endElement(String namespaceURI, String localName, String qName) {
			// Elements outside an item, such as the channel's own title, are ignored.
			if (data == null)
				return;

			String text = builder.toString();
			if (localName.equals(TITLE))
				data.setTitle(text);
			else if (localName.equals(DESCRIPTION))
				data.setDescription(text);
			else if (localName.equals(LINK))
				data.setLink(text);
			else if (localName.equals(PUB_DATE))
				data.setDate(text);
			else if (localName.equals(ITEM)) {
				messages.add(data);
				data = null;
			}
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			builder.append(ch, start, length);
		}
	}

	/**
	 * Any failure (a bad URL, the network, a document that is not XML) gives null.
	 */
	public List<Message> parse() {
		messages = new ArrayList<Message>();
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			XMLReader xr = spf.newSAXParser().getXMLReader();
			xr.setContentHandler(new DataHandler());

			InputStream stream = new URL(feedUrl).openConnection().getInputStream();
			try {
				xr.parse(new InputSource(stream));
			} finally {
				stream.close();
			}
		} catch (Exception e) {
			return null;
		}
		return messages;
	}
}
