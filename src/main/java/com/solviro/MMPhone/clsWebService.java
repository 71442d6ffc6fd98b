/*
 * Sends a clsDataUpdates object to a .NET SOAP service and returns the reply as text. The object
 * is serialized to JSON with Gson and becomes the single string parameter "data" of
 * DataAddJsonStr. That request goes in a SOAP 1.1 envelope posted over HTTP with ksoap2.
 */
package com.solviro.MMPhone;

import com.google.gson.Gson;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class clsWebService {

	private static String NAMESPACE = "http://tempuri.org/";
	public static String URL = "https://server.example/WebServices/MMPhoneWebservices.asmx";
	private static String SOAP_ACTION = "http://tempuri.org/";

	public static String invokeDataAddWS(clsDataUpdates dataCls, String webMethName)
	{
		String methodName = "DataAddJsonStr";
		Gson gson = new Gson();
		String json = gson.toJson(dataCls); 

		//Create request
		SoapObject request = new SoapObject(NAMESPACE, methodName);
		PropertyInfo dataPI=new PropertyInfo();
		dataPI.setName("data");
		dataPI.setValue(json);
		dataPI.setType(String.class);
		request.addProperty(dataPI);

		//Create envelope
		SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
		    SoapEnvelope.VER11);
		// Makes ksoap2 encode the request the way .NET services expect, with parameters in the
		// method namespace.
		envelope.dotNet = true; 

		envelope.setOutputSoapObject(request);

		//Initialise the transport
		HttpTransportSE androidHttpTransport = new HttpTransportSE(URL);

		// The call blocks on network I/O; on Android, a call from the main thread fails and lands
		// in the catch below.
		try {
			//Invoke web service
			androidHttpTransport.call(SOAP_ACTION+methodName, envelope);

			// Get the response
	    	SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
		 
			return response.toString();
		} catch (Exception e) {
			e.printStackTrace();
			// Failures are returned rather than thrown, so callers can detect them only by this
			// message prefix.
			return "Error occured: "+ e.getLocalizedMessage();
		}

	}
}
