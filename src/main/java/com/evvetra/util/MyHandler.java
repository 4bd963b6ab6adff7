/*
 * Collects xiehouyu entries from a SAX parse. startElement clears the text buffer and opens a new
 * entry at each xiehouyu element, and characters adds text to the buffer. endElement stores the
 * buffer into question or value, and appends the entry to the list that getResult returns when its
 * xiehouyu element closes.
 */
package com.evvetra.util;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler for the service's reply
 * &lt;xiehouyus&gt;&lt;xiehouyu&gt;&lt;question/&gt;&lt;value/&gt;&lt;/xiehouyu&gt;...&lt;/xiehouyus&gt;:
 * each xiehouyu element becomes one XiehouyuInfo.
 */
public class MyHandler extends DefaultHandler {
	private List<XiehouyuInfo> result = new ArrayList<XiehouyuInfo>();
	private XiehouyuInfo info;
	private StringBuilder text = new StringBuilder();

	public List<XiehouyuInfo> getResult() {
		return result;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// The buffer is cleared at every start tag, so endElement sees only the text of the
		// element that just closed, such as a question or value.
		text.setLength(0);
		if ("xiehouyu".equals(qName)) {
			info = new XiehouyuInfo();
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (info == null) {
			return;
		}
		if ("question".equals(qName)) {
			info.setQuestion(text.toString());
		} else if ("value".equals(qName)) {
			info.setValue(text.toString());
		} else if ("xiehouyu".equals(qName)) {
			result.add(info);
			info = null;
		}
	}
}
