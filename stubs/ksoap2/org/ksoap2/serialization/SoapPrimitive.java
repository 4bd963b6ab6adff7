/*
 * Stand-in for ksoap2's org.ksoap2.serialization.SoapPrimitive, which no registry here serves: a
 * reply element that holds text only.
 */
package org.ksoap2.serialization;

/**
 * Holds text only, unlike ksoap2's, which also keeps a namespace and name.
 */
public class SoapPrimitive {
	private String value;

	public SoapPrimitive(String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
