/*
 * Stand-in for the ksoap2 library, which Maven Central does not serve: only the members that
 * clsWebService calls. A SOAP 1.1 envelope; its request is written and its reply read by
 * org.ksoap2.transport.HttpTransportSE.
 */
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** Only SOAP 1.1 is written, whatever the version. */
	public SoapEnvelope(int version) {
	}
}
