/*
 * Downloads an Atom feed and turns each entry element into a Message, kept in document order.
 * parse resets the message list and builds a namespace-aware SAX reader with external entities
 * turned off. It then streams the connection into a DataHandler, which writes into the outer data
 * and messages fields, so one parse runs at a time per instance. Any failure while parsing,
 * including an RSS document, makes parse return null instead of a list.
 */
package com.ixlalia.athe140.Feeds;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class AtomParser {

	private final URL feedUrl;
	private List<Message> messages;
	private Message data;
	static final String PUBLISHED = "updated";
	static final String TITLE = "title";
	static final String CONTENT = "content";
	static final String LINK = "link";
	static final String ENTRY = "entry";

	/**
	 * A malformed address throws an unchecked exception here, before parse and outside its catch.
	 */
	public AtomParser(String feedUrl) {
		try {
	        this.feedUrl = new URL(feedUrl);
	    } catch (MalformedURLException e) {
	        throw new RuntimeException(e);
	    }
	}

	protected InputStream getInputStream() {
        try {
            return feedUrl.openConnection().getInputStream();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
	
	/**
	 * Tells endElement which Message setter receives the buffered text; with NONE the text is
	 * dropped.
	 */
	private enum EntryFields { TITLE, CONTENT, LINK, PUBLISHED, NONE };

	public class DataHandler extends DefaultHandler {

		private Message _data;
		private StringBuilder builder;
		private EntryFields currentField;
		private boolean _inSection, _inArea;
		/**
		 * Stays false until the first entry opens, so feed-level title and updated elements before
		 * it are not captured.
		 */
		private boolean isEntry = false;

		public Message getData() {
			return _data;
		}

		@Override
		public void startDocument() throws SAXException {
			_data = new Message();
		}

		@Override
		public void endDocument() throws SAXException {
		}

		/** Gets be called on opening tags like:
		 * <tag>
		 * Can provide attribute(s), when xml was like:
		 * <tag attribute="attributeValue">*/
		@Override
		public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
			
			// An RSS root aborts with a SAXException, which parse turns into a null result.
			if (localName.equals("rss"))
				throw (new SAXException());

			if (localName.equals(ENTRY))
			{
				data = new Message();
				isEntry = true;
			}

			if (!isEntry)
				return;

			if (localName.equals(TITLE)) {
				currentField = EntryFields.TITLE;
				builder = new StringBuilder();
			}
			else if (localName.equals(CONTENT)) {
				currentField = EntryFields.CONTENT;
				builder = new StringBuilder();
			}
			else if (localName.equals(LINK)) 
			{
				// Atom links carry their address in the href attribute rather than in text, so it
				// is stored at once and no buffer is started.
				if (atts.getValue("href") !=null)
					data.setLink(atts.getValue("href"));
				currentField = EntryFields.LINK;
			}
			else if (localName.equals(PUBLISHED)) {
				currentField = EntryFields.PUBLISHED;
				builder = new StringBuilder();
			}
			else
			{
				currentField = EntryFields.NONE;
			}

		}

		@Override
		public void endElement(String namespaceURI, String localName, String qName) throws SAXException {

			if (currentField != null) {

				// LINK and NONE have no case, so closing those elements only resets the field.
				switch (currentField) {

				case TITLE:
					data.setTitle(builder.toString());
				
					break;
				case CONTENT:
					
					data.setDescription(builder.toString());
					
					break;
				case PUBLISHED:
					
					data.setDate(builder.toString());
						
					break;
				}

				currentField = EntryFields.NONE;
			}
		
			// The entry is added only at its closing tag, after its children have filled it.
			if (localName.equals(ENTRY))
				messages.add(data);
		}

		@Override
		public void characters(char[] ch, int start, int length) {
			// SAX may deliver one element's text in several chunks, so chunks are appended until
			// the element ends.
			if (builder != null)
				builder.append(ch, start, length);
		}
	}

	// Turns off a parser feature, ignoring parsers that do not know it
	private static void disableFeature(XMLReader xr, String feature) {
		try {
			xr.setFeature(feature, false);
		} catch (SAXException e) {
			// feature not supported by this parser
		}
	}

	public List<Message> parse() {

		messages = new ArrayList<Message>();
		try {
			// get a factory

			SAXParserFactory spf = SAXParserFactory.newInstance();
			// localName is filled only by a namespace-aware parser
			spf.setNamespaceAware(true);

			// get a new instance of parser

			SAXParser sp = spf.newSAXParser();

			XMLReader xr = sp.getXMLReader();

			// do not resolve external entities of the downloaded feed
			disableFeature(xr, "http://xml.org/sax/features/external-general-entities");
			disableFeature(xr, "http://xml.org/sax/features/external-parameter-entities");

			// create the data handler
			DataHandler dataHandler = new DataHandler();

			// Set content handler through setter instead of constructor

			xr.setContentHandler(dataHandler);
			InputStream stream = getInputStream();
			try {
				InputSource src = new InputSource(stream);

				xr.parse(src);
			} finally {
				// Closed in finally so the stream is released even when parsing throws.
				stream.close();
			}

		} catch (Exception e) {
			return null;
		}

		return messages;
	}

}
