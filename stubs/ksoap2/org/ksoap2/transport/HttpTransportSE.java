/*
 * Stand-in for ksoap2's HttpTransportSE (see org.ksoap2.SoapEnvelope): POSTs the envelope's request
 * as text/xml with its SOAPAction and reads the reply; a SOAP Fault or an HTTP error throws.
 */
package org.ksoap2.transport;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

public class HttpTransportSE {
	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
		OutputStream out = connection.getOutputStream();
		out.write(envelope.toXml().getBytes("UTF-8"));
		out.close();
		int status = connection.getResponseCode();
		InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
		Element body = null;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			body = (Element) factory.newDocumentBuilder().parse(in)
					.getElementsByTagNameNS(SoapEnvelope.ENV, "Body").item(0);
		} catch (Exception e) {
			if (status < 400) throw e;
		} finally {
			if (in != null) in.close();
		}
		if (body != null && body.getElementsByTagNameNS(SoapEnvelope.ENV, "Fault").getLength() > 0)
			throw new IOException(body.getElementsByTagName("faultstring").item(0).getTextContent());
		if (status >= 400 || body == null) throw new IOException("HTTP " + status);
		// the method's response element holds its result element
		Node result = firstElement(firstElement(body));
		// Only the first result element's text is kept, as a SoapPrimitive, whereas ksoap2 returns
		// a SoapObject for a complex result.
		envelope.setResponse(result == null ? null : new SoapPrimitive(result.getTextContent()));
	}

	private static Node firstElement(Node parent) {
		if (parent == null) return null;
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n.getNodeType() == Node.ELEMENT_NODE) return n;
		return null;
	}
}
