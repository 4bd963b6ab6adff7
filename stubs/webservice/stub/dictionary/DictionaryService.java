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
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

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

	/**
	 * The rows of the kind whose leading fields equal the keys, or, with contains, whose first field
	 * contains the one key.
	 */
	private List<String[]> rows(String kind, boolean contains, String... keys) {
		List<String[]> rows = new ArrayList<String[]>();
		for (String[] row : data.getOrDefault(kind, new ArrayList<String[]>())) {
			boolean match = !contains || row[0].contains(keys[0]);
			for (int i = 0; !contains && i < keys.length; i++) {
				match &= row[i].equals(keys[i]);
			}
			if (match) {
				rows.add(row);
			}
		}
		return rows;
	}

	/** Field column of each row, or with column -1 the whole row joined by "^"; joined by "|||". */
	private static String join(List<String[]> rows, int column) {
		return rows.stream().map(row -> column < 0 ? String.join("^", row) : row[column])
				.collect(Collectors.joining(SEPARATOR));
	}

	/** The operation's answer as text, or null when there is no such operation. */
	private String answer(String operation, Map<String, String> params) throws XMLStreamException {
		switch (operation) {
		case "GetXiehouyuByQuestion":
			List<String[]> found = rows("xiehouyu", true, params.get("question"));
			StringWriter text = new StringWriter();
			XMLStreamWriter xml = XMLOutputFactory.newInstance().createXMLStreamWriter(text);
			xml.writeStartElement("xiehouyus");
			for (String[] row : found) {
				xml.writeStartElement("xiehouyu");
				xml.writeStartElement("question");
				xml.writeCharacters(row[0]);
				xml.writeEndElement();
				xml.writeStartElement("value");
				xml.writeCharacters(row[1]);
				xml.writeEndElement();
				xml.writeEndElement();
			}
			xml.writeEndElement();
			xml.close();
			return found.isEmpty() ? "" : text.toString();
		case "GetCategory":
			return rows("dream", false).stream().map(row -> row[0]).distinct()
					.collect(Collectors.joining(SEPARATOR));
		case "GetTitles":
			return join(rows("dream", false, params.get("category")), 1);
		case "GetDataByTitle":
			return join(rows("dream", false, params.get("category"), params.get("title")), 2);
		case "GetPorridgeNames":
			return join(rows("porridge", true, params.get("name")), 0);
		case "GetPorridgeContentByName":
			return join(rows("porridge", false, params.get("name")), 1);
		case "GetNutritionByName":
			return join(rows("nutrition", true, params.get("name")), -1);
		case "GetSmsContentByType":
			// Rows start..end of the type, counted from 1, both included.
			List<String[]> messages = rows("sms", false, params.get("type"));
			int start = Math.max(Integer.parseInt(params.get("start")), 1);
			int end = Math.min(Integer.parseInt(params.get("end")), messages.size());
			return join(messages.subList(Math.min(start - 1, end), end), 1);
		case "RecieveAdv":
			advice.add(params.get("message"));
			System.out.println("RecieveAdv: " + params.get("message"));
			return "true";
		default:
			return null;
		}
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
