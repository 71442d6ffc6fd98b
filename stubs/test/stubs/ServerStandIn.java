/*
 * Stand-in for the app's server (server.example), which can't be had here:
 * - GET /mmphonedata/NAME serves NAME from the data folder (stubs/mmphonedata) with its length;
 *   a missing file gets 404.
 * - POST /WebServices/MMPhoneWebservices.asmx takes the SOAP method DataAddJsonStr, parses its
 *   "data" element as JSON, appends it as one line to the log file and answers the saved reply;
 *   JSON that doesn't parse, or another method, gets a SOAP Fault.
 * Run on its own: java -cp GSON_JAR stubs/test/stubs/ServerStandIn.java [port [data folder [log]]]
 */
package stubs;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

public class ServerStandIn {
	static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	static final String SAVED = "\u05e0\u05ea\u05d5\u05e0\u05d9\u05dd \u05e0\u05e9\u05de\u05e8\u05d5";

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
				new File(args.length > 1 ? args[1] : "stubs/mmphonedata"),
				new File(args.length > 2 ? args[2] : "target/updates.log"));
		System.out.println("listening on http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	/** Starts on the loopback address; port 0 takes a free one. */
	public static HttpServer start(int port, File dataFolder, File log) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/mmphonedata/", exchange -> {
			File file = new File(dataFolder, exchange.getRequestURI().getPath().substring("/mmphonedata/".length()));
			if (file.isFile())
				send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
			else
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		});
		server.createContext("/WebServices/MMPhoneWebservices.asmx", exchange -> {
			String reply;
			int status = 200;
			try {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setNamespaceAware(true);
				Element body = (Element) factory.newDocumentBuilder().parse(exchange.getRequestBody())
						.getElementsByTagNameNS(ENV, "Body").item(0);
				Element method = (Element) body.getElementsByTagNameNS("*", "*").item(0);
				if (!"DataAddJsonStr".equals(method.getLocalName()))
					throw new IllegalArgumentException("Unknown method " + method.getLocalName());
				String json = JsonParser.parseString(method.getElementsByTagNameNS("*", "data").item(0)
						.getTextContent()).getAsJsonObject().toString();
				synchronized (ServerStandIn.class) {
					Files.write(log.toPath(), (json + "\n").getBytes(StandardCharsets.UTF_8),
							StandardOpenOption.CREATE, StandardOpenOption.APPEND);
				}
				reply = "<DataAddJsonStrResponse xmlns=\"http://tempuri.org/\"><DataAddJsonStrResult>" + SAVED
						+ "</DataAddJsonStrResult></DataAddJsonStrResponse>";
			} catch (Exception e) {
				status = 500;
				reply = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + e.toString().replace("&", "&amp;").replace("<", "&lt;")
						+ "</faultstring></soap:Fault>";
			}
			send(exchange, status, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\""
					+ ENV + "\"><soap:Body>" + reply + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8));
		});
		server.start();
		return server;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
