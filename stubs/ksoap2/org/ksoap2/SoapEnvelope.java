/*
 * Stand-in for ksoap2's org.ksoap2.SoapEnvelope, which no registry here serves: only the members
 * that XiehouyuService uses, written for this project.
 */
package org.ksoap2;

public class SoapEnvelope {
	/** SOAP 1.1. */
	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** The request body, a SoapObject naming the operation. */
	public Object bodyOut;

	/** The reply body, filled by the transport: the operation's response element. */
	public Object bodyIn;

	/** Only SOAP 1.1 is written, whatever the version. */
	public SoapEnvelope(int version) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}
}
