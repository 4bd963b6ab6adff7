/*
 * Stand-in for the dictionary ASMX web service that XiehouyuService calls, which can't be had here:
 * SOAP 1.1 over HTTP on loopback, the nine operations answered from the small data set in
 * dictionary.tsv beside this file. Run on its own: see README.
 */
package stub.dictionary;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class DictionaryService {
	public static final String NAMESPACE = "http://www.dictionary.example/";
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final String SEPARATOR = "|||";

	/** Rows of each kind, in file order. */
	private final Map<String, List<String[]>> data = new HashMap<String, List<String[]>>();
	private final List<String> advice = new CopyOnWriteArrayList<String>();
	private final HttpServer server;

	/** Serves on loopback at the given port, 0 for any free one. */
	public DictionaryService(int port) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(
				DictionaryService.class.getResourceAsStream("dictionary.tsv"), StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				String[] fields = line.split("\t");
				data.computeIfAbsent(fields[0], k -> new ArrayList<String[]>())
						.add(Arrays.copyOfRange(fields, 1, fields.length));
			}
		}
		in.close();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/service1.asmx", this::handle);
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/service1.asmx";
	}

	/** The messages that RecieveAdv has received, oldest first. */
	public List<String> getAdvice() {
		return advice;
	}

	public void stop() {
		server.stop(0);
	}

	private List<String[]> rows(String kind) {
		return data.getOrDefault(kind, new ArrayList<String[]>());
	}

	/** The operation's answer as text, or null when there is no such operation. */
	String answer(String operation, Map<String, String> params) throws XMLStreamException {
		List<String> found = new ArrayList<String>();
		switch (operation) {
		case "GetXiehouyuByQuestion":
			StringWriter text = new StringWriter();
			XMLStreamWriter xml = XMLOutputFactory.newInstance().createXMLStreamWriter(text);
			xml.writeStartElement("xiehouyus");
			for (String[] row : rows("xiehouyu")) {
				if (row[0].contains(params.get("question"))) {
					found.add(row[0]);
					xml.writeStartElement("xiehouyu");
					xml.writeStartElement("question");
					xml.writeCharacters(row[0]);
					xml.writeEndElement();
					xml.writeStartElement("value");
					xml.writeCharacters(row[1]);
					xml.writeEndElement();
					xml.writeEndElement();
				}
			}
			xml.writeEndElement();
			xml.close();
			return found.isEmpty() ? "" : text.toString();
		case "GetCategory":
			Set<String> categories = new LinkedHashSet<String>();
			for (String[] row : rows("dream")) {
				categories.add(row[0]);
			}
			found.addAll(categories);
			break;
		case "GetTitles":
			for (String[] row : rows("dream")) {
				if (row[0].equals(params.get("category"))) {
					found.add(row[1]);
				}
			}
			break;
		case "GetDataByTitle":
			for (String[] row : rows("dream")) {
				if (row[0].equals(params.get("category")) && row[1].equals(params.get("title"))) {
					found.add(row[2]);
				}
			}
			break;
		case "GetPorridgeNames":
			for (String[] row : rows("porridge")) {
				if (row[0].contains(params.get("name"))) {
					found.add(row[0]);
				}
			}
			break;
		case "GetPorridgeContentByName":
			for (String[] row : rows("porridge")) {
				if (row[0].equals(params.get("name"))) {
					found.add(row[1]);
				}
			}
			break;
		case "GetNutritionByName":
			for (String[] row : rows("nutrition")) {
				if (row[0].contains(params.get("name"))) {
					found.add(String.join("^", row));
				}
			}
			break;
		case "GetSmsContentByType":
			// Rows start..end of the type, counted from 1, both included.
			int start = Integer.parseInt(params.get("start"));
			int end = Integer.parseInt(params.get("end"));
			int index = 0;
			for (String[] row : rows("sms")) {
				if (row[0].equals(params.get("type")) && ++index >= start && index <= end) {
					found.add(row[1]);
				}
			}
			break;
		case "RecieveAdv":
			advice.add(params.get("message"));
			System.out.println("RecieveAdv: " + params.get("message"));
			return "true";
		default:
			return null;
		}
		return String.join(SEPARATOR, found);
	}

	/** ASMX style: the SOAPAction header names the operation, the body's element its parameters. */
	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String reply;
		String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction"))
				.replace("\"", "");
		String operation = action.startsWith(NAMESPACE) ? action.substring(NAMESPACE.length()) : "";
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
					.getDocumentElement().getElementsByTagNameNS(ENV, "Body").item(0);
			Map<String, String> params = new HashMap<String, String>();
			for (Node call = body.getFirstChild(); call != null; call = call.getNextSibling()) {
				if (call instanceof Element && operation.equals(call.getLocalName())) {
					for (Node p = call.getFirstChild(); p != null; p = p.getNextSibling()) {
						if (p instanceof Element) {
							params.put(p.getLocalName(), p.getTextContent());
						}
					}
				}
			}
			String result = answer(operation, params);
			if (result == null) {
				throw new IllegalArgumentException(
						"Server did not recognize the value of HTTP Header SOAPAction: " + action);
			}
			reply = envelope(operation, result, false);
		} catch (Exception e) {
			status = 500;
			reply = envelope("soap", String.valueOf(e.getMessage()), true);
		}
		byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** A reply envelope: OpResponse/OpResult holding the text, or a Fault with it as faultstring. */
	private static String envelope(String operation, String text, boolean fault) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			XMLStreamWriter xml = XMLOutputFactory.newInstance().createXMLStreamWriter(out, "UTF-8");
			xml.writeStartDocument("UTF-8", "1.0");
			xml.writeStartElement("soap", "Envelope", ENV);
			xml.writeNamespace("soap", ENV);
			xml.writeStartElement("soap", "Body", ENV);
			if (fault) {
				xml.writeStartElement("soap", "Fault", ENV);
				xml.writeStartElement("faultcode");
				xml.writeCharacters("soap:Client");
				xml.writeEndElement();
				xml.writeStartElement("faultstring");
			} else {
				xml.writeStartElement("", operation + "Response", NAMESPACE);
				xml.writeDefaultNamespace(NAMESPACE);
				xml.writeStartElement("", operation + "Result", NAMESPACE);
			}
			xml.writeCharacters(text);
			xml.writeEndDocument();
			xml.close();
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (XMLStreamException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Starts the stand-in on the port given as the first argument, 8089 by default. */
	public static void main(String[] args) throws IOException {
		DictionaryService service = new DictionaryService(
				args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("Dictionary service stand-in at " + service.getUrl());
	}
}
