/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapSerializationEnvelope, which no registry here
 * serves: writes the SOAP 1.1 request from bodyOut and reads the reply into SoapObject and
 * SoapPrimitive values.
 */
package org.ksoap2.serialization;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/** Qualifies the parameters with the operation's namespace, as an ASMX (.NET) service expects. */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/** The first property of the reply, e.g. the OpResult of an OpResponse; null if it has none. */
	public Object getResponse() {
		// With several properties, ksoap2 returns a Vector of them all; this stub returns only the
		// first.
		if (bodyIn instanceof SoapObject && ((SoapObject) bodyIn).getPropertyCount() > 0) {
			return ((SoapObject) bodyIn).getProperty(0);
		}
		return null;
	}

	/** The request document for bodyOut, UTF-8 encoded. */
	public byte[] createRequest() throws IOException {
		SoapObject rpc = (SoapObject) bodyOut;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			XMLStreamWriter xml = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
			xml.writeStartDocument("UTF-8", "1.0");
			xml.writeStartElement("v", "Envelope", ENV);
			xml.writeNamespace("v", ENV);
			xml.writeEmptyElement("v", "Header", ENV);
			xml.writeStartElement("v", "Body", ENV);
			if (dotNet) {
				xml.writeStartElement("", rpc.getName(), rpc.getNamespace());
				xml.writeDefaultNamespace(rpc.getNamespace());
			} else {
				xml.writeStartElement("n0", rpc.getName(), rpc.getNamespace());
				xml.writeNamespace("n0", rpc.getNamespace());
			}
			for (int i = 0; i < rpc.getPropertyCount(); i++) {
				xml.writeStartElement(rpc.getPropertyName(i));
				xml.writeCharacters(String.valueOf(rpc.getProperty(i)));
				xml.writeEndElement();
			}
			xml.writeEndDocument();
			xml.close();
		} catch (XMLStreamException e) {
			throw new IOException(e);
		}
		return out.toByteArray();
	}

	/** Reads the reply's body into bodyIn; a SOAP fault is thrown as an IOException. */
	public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
		Element envelope;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
		} catch (Exception e) {
			throw new XmlPullParserException("unreadable reply: " + e.getMessage());
		}
		Element body = firstChild(envelope, "Body");
		Element reply = body == null ? null : firstChild(body, null);
		if (reply == null) {
			throw new XmlPullParserException("reply has no body");
		}
		// ksoap2 keeps a fault in bodyIn as a SoapFault and throws it from getResponse, while this
		// stub throws it here.
		if ("Fault".equals(reply.getLocalName())) {
			Element reason = firstChild(reply, "faultstring");
			throw new IOException(reason == null ? "SOAP fault" : reason.getTextContent());
		}
		bodyIn = read(reply);
	}

	private static Object read(Element element) {
		if (firstChild(element, null) == null) {
			return new SoapPrimitive(element.getTextContent());
		}
		SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
		for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				object.addProperty(n.getLocalName(), read((Element) n));
			}
		}
		return object;
	}

	/** The first child element, of the given local name or of any name when it is null. */
	private static Element firstChild(Element parent, String localName) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
				return (Element) n;
			}
		}
		return null;
	}
}
