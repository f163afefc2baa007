/*
 * Stand-in for the service CRM's REST API that the Android app (com/zenteria/...) calls, which cannot be had here.
 * HTTPS on 127.0.0.1:443 with the certificate of the javax.net.ssl.keyStore settings (made at build time by keytool,
 * naming every host the app's URLs use); the app's JVM maps those names to 127.0.0.1 (-Djdk.net.hosts.file) and
 * trusts the certificate (-Djavax.net.ssl.trustStore), so no URL in the app changes.
 * Every call is a POST of JSON (or the Map.toString() form some screens send) whose "body" the endpoint answers from
 * an in-memory store seeded from restdata.json beside this class. Basic auth: the caller must be a user or client
 * of the store with its password, else 401. The endpoints are the table in the constructor, keyed by the URL path
 * after /siebel/v1.0/service/: add one line there and a handler method.
 *
 *   java -cp target/classes:<gson jar> -Djavax.net.ssl.keyStore=target/rest-tls.p12 -Djavax.net.ssl.keyStorePassword=changeit restserver.RestServer
 */
package restserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class RestServer implements AutoCloseable {

	static final String SERVICE = "/siebel/v1.0/service/";

	interface Endpoint {
		JsonObject answer(JsonObject body);
	}

	/** The data: top-level settings ("Active Version") and sections of records (users, clients, partners, ...). */
	public final JsonObject store;
	private final Map<String, Endpoint> endpoints = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private HttpsServer server;

	public RestServer(JsonObject store) {
		this.store = store;
		endpoints.put("UPBGDealerAppCustomAPI/QueryBranch", this::queryBranch);
		endpoints.put("UPBGDealerAppCustomAPI/BranchLogin", this::branchLogin);
		endpoints.put("UPBGDealerAppCustomAPI/CheckPartner", this::checkPartner);
		endpoints.put("UPBGMobileAppRestAPIBS/SendOTP", this::sendOtp);
		endpoints.put("UPBGMobileAppRestAPIBS/ValidateOTP", this::validateOtp);
	}

	/** Starts a stand-in on 127.0.0.1:port with the data of restdata.json. */
	public static RestServer start(int port) throws Exception {
		try (InputStream in = RestServer.class.getResourceAsStream("restdata.json")) {
			RestServer rest = new RestServer(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
			char[] password = System.getProperty("javax.net.ssl.keyStorePassword", "").toCharArray();
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream file = new FileInputStream(System.getProperty("javax.net.ssl.keyStore"))) {
				keys.load(file, password);
			}
			KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			managers.init(keys, password);
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(managers.getKeyManagers(), null, null);
			rest.server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			rest.server.setHttpsConfigurator(new HttpsConfigurator(tls));
			rest.server.createContext("/", rest::handle);
			rest.server.start();
			return rest;
		}
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 443);
		System.out.println("REST API stand-in on https://127.0.0.1:" + (args.length > 0 ? args[0] : "443") + " (Ctrl-C stops it)");
	}

	@Override
	public void close() {
		server.stop(0);
	}

	private void handle(HttpExchange call) throws java.io.IOException {
		String path = call.getRequestURI().getPath();
		Endpoint endpoint = endpoints.get(path.startsWith(SERVICE) ? path.substring(SERVICE.length()) : path);
		JsonObject reply;
		int code = 200;
		try (InputStream in = call.getRequestBody()) {
			String request = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			if (endpoint == null) {
				code = 404;
				reply = object("Error", "No such service: " + path);
			} else if (!authorised(call.getRequestHeaders().getFirst("Authorization"))) {
				code = 401;
				reply = object("Error", "Unauthorized");
				call.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"service\"");
			} else {
				JsonObject parsed = parse(request);
				reply = endpoint.answer(parsed.has("body") ? parsed.getAsJsonObject("body") : parsed);
			}
		} catch (RuntimeException e) {
			code = 400;
			reply = object("Error", "Bad request: " + e);
		}
		System.out.println("RestServer: " + call.getRequestMethod() + " " + call.getRequestURI() + " -> " + code);
		byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
		call.getResponseHeaders().set("Content-Type", "application/json");
		call.sendResponseHeaders(code, out.length);
		try (OutputStream os = call.getResponseBody()) {
			os.write(out);
		}
	}

	/** Basic user:password of a user or client in the store. */
	private boolean authorised(String header) {
		if (header == null || !header.startsWith("Basic "))
			return false;
		String[] pair = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
		JsonObject account = find("users", "Login Name", pair[0]);
		if (account == null)
			account = find("clients", "Login Name", pair[0]);
		return account != null && pair.length == 2 && text(account, "Password").equals(pair[1]);
	}

	/** JSON (numbers may stand unquoted), or the Map.toString() form {key=value, key={...}}. */
	static JsonObject parse(String text) {
		if (!text.trim().matches("(?s)\\{[^\"{:=]*=.*"))
			return JsonParser.parseString(text).getAsJsonObject();
		int[] at = {text.indexOf('{')};
		return mapForm(text, at);
	}

	private static JsonObject mapForm(String text, int[] at) {
		JsonObject o = new JsonObject();
		for (at[0]++; text.charAt(at[0]) != '}'; ) {
			int eq = text.indexOf('=', at[0]);
			String key = text.substring(at[0], eq).trim();
			at[0] = eq + 1;
			if (text.charAt(at[0]) == '{') {
				o.add(key, mapForm(text, at));
			} else {
				int end = at[0];
				while (text.charAt(end) != ',' && text.charAt(end) != '}')
					end++;
				o.addProperty(key, text.substring(at[0], end));
				at[0] = end;
			}
			if (text.charAt(at[0]) == ',')
				at[0] += 2;
		}
		at[0]++;
		return o;
	}

	/** The record of a section whose key field equals the value (ignoring case), or null. */
	public JsonObject find(String section, String key, String value) {
		if (value != null && store.has(section))
			for (JsonElement e : store.getAsJsonArray(section))
				if (text(e.getAsJsonObject(), key).equalsIgnoreCase(value))
					return e.getAsJsonObject();
		return null;
	}

	static String text(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** The object at a path of member names, or an empty one. */
	static JsonObject at(JsonObject o, String... path) {
		for (String name : path)
			o = o != null && o.has(name) && o.get(name).isJsonObject() ? o.getAsJsonObject(name) : null;
		return o == null ? new JsonObject() : o;
	}

	static JsonObject object(String... keysAndValues) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < keysAndValues.length; i += 2)
			o.addProperty(keysAndValues[i], keysAndValues[i + 1]);
		return o;
	}

	/** Login and the splash's re-authorisation: the branch authorisation of the user named in the request. */
	private JsonObject queryBranch(JsonObject body) {
		JsonObject user = find("users", "Login Name", text(at(body, "SiebelMessage", "ListOfUPBGBranchAuthorizationRequestIO",
				"UPBG Branch Authorization BC"), "Login Name"));
		JsonObject reply = object("Account Id", text(user, "Account Id"), "Address Id", text(user, "Address Id"));
		JsonObject message = new JsonObject();
		reply.add("SiebelMessage", message);
		if (user != null) {
			JsonObject bc = object("Active Version", text(store, "Active Version"));
			for (String key : new String[]{"Login Name", "Security Answer", "Employee Status", "Division", "First Name", "Last Name"})
				bc.addProperty(key, text(user, key));
			if (user.has("Division Code"))
				bc.addProperty("Division Code", text(user, "Division Code"));
			message.add("UPBG Branch Authorization BC", bc);
		}
		return reply;
	}

	/** Password reset: a user id with its registered email or phone gets a new password (and needs no further reset). */
	private JsonObject branchLogin(JsonObject body) {
		JsonObject user = find("users", "Login Name", text(body, "BranchLogin"));
		String email = text(body, "emailadd"), phone = text(body, "phone");
		if (user == null)
			return object("Status", "User Id not found");
		if (!(!email.isEmpty() && email.equalsIgnoreCase(text(user, "Email")) || !phone.isEmpty() && phone.equals(text(user, "Phone"))))
			return object("Status", "Email/Phone not registered for this User Id");
		String password = "Pw" + (100000 + random.nextInt(900000));
		user.addProperty("Password", password);
		user.addProperty("Security Answer", "Success");
		System.out.println("RestServer: new password for " + text(user, "Login Name") + " sent to " + (email.isEmpty() ? phone : email) + ": " + password);
		return object("Status", "Success");
	}

	/** Dealer check: the partner by dealer code, or by phone when the code is "0"; MobileFlag Y when the phone is its registered one. */
	private JsonObject checkPartner(JsonObject body) {
		String phone = text(body, "Phone Number"), code = text(body, "Dealer Code");
		JsonObject partner = code.equals("0") ? find("partners", "Mobile", phone) : find("partners", "Dealer Code", code);
		if (partner == null)
			return object("Status", "Partner not found", "MobileFlag", "N", "Site", "", "Dealer Name", "");
		return object("Status", "Partner found", "MobileFlag", phone.equals(text(partner, "Mobile")) ? "Y" : "N",
				"Site", text(partner, "Site"), "Dealer Name", text(partner, "Dealer Name"));
	}

	/** A new one-time code for the franchisee, "sent" to its mobile (printed here). */
	private JsonObject sendOtp(JsonObject body) {
		JsonObject franchisee = find("franchisees", "Franchisee", text(body, "Franchisee"));
		if (franchisee == null)
			return object("Status", "Franchisee Not Found");
		franchisee.addProperty("OTP", String.valueOf(100000 + random.nextInt(900000)));
		System.out.println("RestServer: OTP for " + text(franchisee, "Franchisee") + " sent to " + text(franchisee, "Mobile") + ": " + text(franchisee, "OTP"));
		return object("Status", "Successfully Sent");
	}

	/** The franchisee's partner status when the code is its current OTP (used up then). */
	private JsonObject validateOtp(JsonObject body) {
		JsonObject franchisee = find("franchisees", "Franchisee", text(body, "Franchisee"));
		if (franchisee == null)
			return object("Status", "Franchisee Not Found", "Name", "");
		if (text(franchisee, "OTP").isEmpty() || !text(franchisee, "OTP").equals(text(body, "OTP1")))
			return object("Status", "Invalid OTP", "Name", "");
		franchisee.remove("OTP");
		return object("Status", text(franchisee, "Status"), "Name", text(franchisee, "Name"));
	}
}
