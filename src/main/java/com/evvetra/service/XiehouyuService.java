/*
 * Calls operations of one SOAP 1.1 web service and returns each reply as a string. Each public
 * method puts its arguments into a map keyed by the remote parameter names, then passes the
 * operation name, that map and the SOAPAction to invokeService. invokeService wraps the arguments
 * in a SoapObject under NAMESPACE, posts the envelope over HTTP to URL and turns the response into
 * text. No state is kept between calls apart from the static address. Transport and parse failures
 * are printed and produce an empty string.
 */
package com.evvetra.service;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Thin client for one SOAP service: each public method names a remote operation and its SOAPAction,
 * then delegates to invokeService, which returns the reply as text.
 */
public class XiehouyuService {

	/**
	 * XML namespace for every request element; each SOAPAction string below is this value followed
	 * by the operation name.
	 */
	private static final String NAMESPACE = "http://www.dictionary.example/";

	/** The service address: the system property xiehouyu.url, else the published service. */
	private static String URL = System.getProperty("xiehouyu.url",
			"http://webservice.example/service1.asmx");

	/**
	 * Sends the text as the single "message" parameter of the RecieveAdv operation, with the
	 * operation name passed exactly as written.
	 */
	public String sendMessage(String message) {
		String methodName = "RecieveAdv";
		String actionName = "http://www.dictionary.example/RecieveAdv";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("message", message);
		return invokeService(methodName, map, actionName);
	}

	/** 调用Web Service的公共方法，得到服务器返回的内容 */
	private String invokeService(String methodName,
			Map<String, Object> properties, String actionName) {
		// Starts empty, so a failed call or a reply of neither SOAP type returns "" rather than
		// null.
		String result = "";
		try {
			SoapObject rpc = new SoapObject(NAMESPACE, methodName);

			// A null map is allowed, as getCategories shows, and sends a request with no
			// parameters.
			if (properties != null) {
				Set<String> keys = properties.keySet();
				// Parameters are added in HashMap iteration order, which need not match the order
				// the callers put them in.
				for (String key : keys) {
					rpc.addProperty(key, properties.get(key));
				}
			}
			SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
					SoapEnvelope.VER11);
			// bodyOut is set here and again by setOutputSoapObject below; both refer to the same
			// rpc object.
			envelope.bodyOut = rpc;
			// Switches ksoap2 to the encoding it uses for .NET services.
			envelope.dotNet = true;

			envelope.setOutputSoapObject(rpc);
			HttpTransportSE transport = new HttpTransportSE(URL);
			// With debug on, the transport records the raw request and response text, but this
			// transport object is dropped once the method returns.
			transport.debug = true;
			// Blocks the calling thread until the server replies or the connection fails.
			transport.call(actionName, envelope);
			// A SOAP fault is raised by ksoap2 as a SoapFault, which extends IOException, so it is
			// caught below and also yields "".
			Object response = envelope.getResponse();
			if (response instanceof SoapObject) {
				SoapObject soapObject = (SoapObject) response;
				// For a complex reply, toString gives ksoap2's own text form of the object, not
				// XML, so callers parse that format.
				result = soapObject.toString();
			} else if (response instanceof SoapPrimitive) {
				SoapPrimitive primitive = (SoapPrimitive) response;
				// For a simple reply, this is the plain value text.
				result = primitive.toString();
			}

		} catch (IOException e) {
			// Errors are only printed, so a caller cannot tell a failure from an empty reply.
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getXiehouyuByQuestion(String question) {
		String methodName = "GetXiehouyuByQuestion";
		String actionName = "http://www.dictionary.example/GetXiehouyuByQuestion";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("question", question);
		return invokeService(methodName, map, actionName);
	}

	public String getCategories() {
		String methodName = "GetCategory";
		String actionName = "http://www.dictionary.example/GetCategory";

		// Passes null instead of an empty map because the operation takes no parameters.
		return invokeService(methodName, null, actionName);
	}

	public String getTitles(String category) {
		String methodName = "GetTitles";
		String actionName = "http://www.dictionary.example/GetTitles";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("category", category);
		return invokeService(methodName, map, actionName);
	}

	public String getContent(String category, String title) {
		String methodName = "GetDataByTitle";
		String actionName = "http://www.dictionary.example/GetDataByTitle";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("category", category);
		map.put("title", title);
		return invokeService(methodName, map, actionName);
	}

	public String getPorridgeNames(String name) {
		String methodName = "GetPorridgeNames";
		String actionName = "http://www.dictionary.example/GetPorridgeNames";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("name", name);
		return invokeService(methodName, map, actionName);
	}

	public String getPorridgeContentByName(String name) {
		String methodName = "GetPorridgeContentByName";
		String actionName = "http://www.dictionary.example/GetPorridgeContentByName";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("name", name);
		return invokeService(methodName, map, actionName);
	}

	public String getNutritionListByName(String name) {
		String methodName = "GetNutritionByName";
		String actionName = "http://www.dictionary.example/GetNutritionByName";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("name", name);
		return invokeService(methodName, map, actionName);
	}

	/**
	 * start and end are boxed to Integer and sent as separate parameters next to type.
	 */
	public String getSmscontent(String type, int start, int end) {
		String methodName = "GetSmsContentByType";
		String actionName = "http://www.dictionary.example/GetSmsContentByType";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("type", type);
		map.put("start", start);
		map.put("end", end);
		return invokeService(methodName, map, actionName);
	}
}
