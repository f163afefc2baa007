/*
 * Stand-in for the service CRM's REST API that the Android app (com/zenteria/...) calls, which cannot be had here.
 * HTTPS on 127.0.0.1:443 with the certificate of the javax.net.ssl.keyStore settings (made at build time by keytool,
 * naming every host the app's URLs use); the app's JVM maps those names to 127.0.0.1 (-Djdk.net.hosts.file) and
 * trusts the certificate (-Djavax.net.ssl.trustStore), so no URL in the app changes.
 * Every service call is a POST of JSON whose "body" the endpoint answers from an in-memory store seeded from
 * restdata.json beside this class. Basic auth: the caller must be a user or client of the store with its password,
 * else 401. The endpoints are the table in the constructor, keyed by the URL path after /siebel/v1.0/service/: add
 * one line there and a handler method. The few paths the app calls without Basic auth (photo upload, last known
 * location, the GST API) are the "open" table, keyed by the full path.
 *
 *   java -cp target/classes:<gson jar> -Djavax.net.ssl.keyStore=target/rest-tls.p12 -Djavax.net.ssl.keyStorePassword=changeit restserver.RestServer
 */
package restserver;

import com.google.gson.JsonArray;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class RestServer implements AutoCloseable {

	static final String SERVICE = "/siebel/v1.0/service/";

	interface Endpoint {
		JsonObject answer(JsonObject body);
	}

	/** A path served without Basic auth (the app sends none there): answers from the call (query, headers) and its raw body. */
	interface OpenEndpoint {
		JsonObject answer(HttpExchange call, String request);
	}

	/** The data: top-level settings ("Active Version") and sections of records (users, clients, partners, ...). */
	public final JsonObject store;
	private final Map<String, Endpoint> endpoints = new HashMap<>();
	/** Full URL paths served without auth; a key ending in '/' serves every path one level below it. */
	private final Map<String, OpenEndpoint> open = new HashMap<>();
	private final SecureRandom random = new SecureRandom();
	private HttpsServer server;

	public RestServer(JsonObject store) {
		this.store = store;
		endpoints.put("UPBGDealerAppCustomAPI/QuerySRList", this::querySrList);
		endpoints.put("UPBGDealerAppCustomAPI/QueryDetail", this::queryDetail);
		endpoints.put("UPBGAccountSRQueryAPI/QuerySRWithContact", this::querySrWithContact);
		endpoints.put("UPBGDealerAppCustomAPI/QueryAsset", this::queryAsset);
		endpoints.put("UPBGDealerAppCustomAPI/CheckAsset", this::checkAsset);
		endpoints.put("UPBGDealerAppCustomAPI/InsertAsset", this::insertAsset);
		endpoints.put("UPBGDealerAppCustomAPI/QueryBranch", this::queryBranch);
		endpoints.put("UPBGDealerAppCustomAPI/BranchLogin", this::branchLogin);
		endpoints.put("UPBGDealerAppCustomAPI/CheckPartner", this::checkPartner);
		endpoints.put("UPBGDealerAppCustomAPI/CheckGSTIN", this::checkGstin);
		endpoints.put("UPBGDealerAppCustomAPI/InsertPartner", this::insertPartner);
		endpoints.put("UPBGVisitQuery/QueryVisit", this::queryVisit);
		endpoints.put("UPBGUpdateVisit/UpdateVisit", this::updateVisit);
		open.put("/safety/location/lastKnown/", this::lastKnown);
		open.put("/oauth/access_token", this::gstToken);
		open.put("/commonapis/searchgstin", this::searchGstin);
		endpoints.put("UPBGMobileAppRestAPIBS/SendOTP", this::sendOtp);
		endpoints.put("UPBGMobileAppRestAPIBS/ValidateOTP", this::validateOtp);
		endpoints.put("UPBGDealerAppCustomAPI/QueryListOfValues", this::queryListOfValues);
		endpoints.put("UPBGDealerAppCustomAPI/QueryListValues", this::queryListOfValues);
		endpoints.put("UPBGDealerAppCustomAPI/QueryAreaMap", this::queryAreaMap);
		endpoints.put("UPBGVisitQueryActiveTechnician/QueryTech", this::queryTech);
		endpoints.put("UPBGAppAPI/Dispatch", this::dispatch);
		endpoints.put("UPBGDealerAppCustomAPI/ValidateSR", this::validateSr);
		open.put("/dms/uploadFromMobile", this::uploadFromMobile);
		endpoints.put("UPBGDealerAppCustomAPI/QueryAccount", this::queryAccount);
		endpoints.put("UPBGDealerAppCustomAPI/UPBGInsertAccount", this::insertAccount);
		endpoints.put("UPBGDealerAppCustomAPI/CustomerDetails", this::customerDetails);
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
		OpenEndpoint free = open.getOrDefault(path, open.get(path.substring(0, path.lastIndexOf('/') + 1)));
		JsonObject reply;
		int code = 200;
		try (InputStream in = call.getRequestBody()) {
			String request = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			if (free != null) {
				reply = free.answer(call, request);
			} else if (endpoint == null) {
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

	/** JSON (numbers may stand unquoted). */
	static JsonObject parse(String text) {
		return JsonParser.parseString(text).getAsJsonObject();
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

	/** The SR numbers of a dealer ("srs" whose "SR Account Id" is the request's). */
	private JsonObject querySrList(JsonObject body) {
		String dealer = text(at(body, "SiebelMessage", "ListOfUPBGMobileSRListIO", "UPBGMobileSRListBC"), "SR Account Id");
		JsonArray rows = new JsonArray();
		for (JsonObject sr : all("srs", "SR Account Id", dealer))
			rows.add(object("SRNumber", text(sr, "SR Number")));
		return siebelMessage("UPBGMobileSRListBC", rows);
	}

	/**
	 * An SR's details, gathered from the SR, its customer's account, the branch of the account's pincode ("branches":
	 * its BSM and ASM), the dealer (the first user of the SR's "SR Account Id") and the technician ("Last,First"). An
	 * unknown SR number leaves the record out.
	 */
	private JsonObject queryDetail(JsonObject body) {
		JsonObject sr = find("srs", "SR Number", text(at(body, "SiebelMessage", "ListOfUPBGSRDetailAPIIO", "UPBGAPIDetailSRBC"), "SRNUM"));
		JsonArray rows = new JsonArray();
		if (sr != null) {
			JsonObject account = find("accounts", "Id", text(sr, "Account Id")), area = find("areas", "Pincode", text(account, "Postal Code"));
			JsonObject dealer = find("users", "Account Id", text(sr, "SR Account Id")), technician = find("technicians", "Id", text(sr, "Technician Id"));
			JsonObject detail = copy(find("branches", "Branch Id", text(area, "Branch Id")), "BSM Name", "BSM Phone", "ASM Name", "ASM Phone");
			String[] name = text(technician, "Name").split(" ", 2);
			detail.addProperty("SA Name", (text(dealer, "First Name") + " " + text(dealer, "Last Name")).trim());
			detail.addProperty("SA Phone", text(dealer, "Phone"));
			detail.addProperty("Contact", text(account, "Account Name"));
			detail.addProperty("RegisteredPhone", text(account, "Registered Phone"));
			detail.addProperty("City", text(area, "City"));
			for (String key : new String[]{"Status", "SubStatus", "CallType", "UnitStatus", "Category"})
				detail.addProperty(key, text(sr, key));
			detail.addProperty("Technician", name.length == 2 ? name[1] + "," + name[0] : name[0]);
			detail.addProperty("Technician Phone", text(technician, "Phone"));
			detail.addProperty("SRNUM", text(sr, "SR Number"));
			rows.add(detail);
		}
		return siebelMessage("UPBGAPIDetailSRBC", rows);
	}

	/** The accounts registered with the phone number, each with the numbers of its SRs. */
	private JsonObject querySrWithContact(JsonObject body) {
		JsonArray accounts = new JsonArray();
		for (JsonObject account : all("accounts", "Registered Phone", text(body, "Phone Number"))) {
			JsonObject row = object("Account_Name", text(account, "Account Name"));
			JsonArray srs = new JsonArray();
			for (JsonObject sr : all("srs", "Account Id", text(account, "Id")))
				srs.add(object("SR_Number", text(sr, "SR Number")));
			addRows(row, "UPBGServiceRequestRestAPIBC", srs);
			accounts.add(row);
		}
		return siebelMessage("UPBGAccountRestAPIBC", accounts);
	}

	/** The stock of a dealer ("assets" of the request's Site Id). */
	private JsonObject queryAsset(JsonObject body) {
		String site = text(at(body, "SiebelMessage", "ListOfAsset Mgmt - Asset QueryAssetAPI IO", "Asset Mgmt - Asset_New"), "Site Id");
		return siebelMessage("Asset Mgmt - Asset_New", rows(all("assets", "Site Id", site), "Type", "Serial Number", "Group", "Capacity", "Install Date"));
	}

	/**
	 * Asset check before a registration: the product of the serial number (the "productUniverse", keyed by the first
	 * seven characters, the request's "Product Name"), or a StatusMessage when the serial is registered already or its
	 * product is not in the universe.
	 */
	private JsonObject checkAsset(JsonObject body) {
		JsonObject asset = at(body, "SiebelMessage", "ListOfAsset Management - Insert Asset", "Asset Mgmt - Asset");
		JsonObject product = find("productUniverse", "Product Name", text(asset, "Product Name"));
		if (find("assets", "Serial Number", text(asset, "Serial Number")) != null)
			return object("StatusMessage", "Asset " + text(asset, "Serial Number") + " is already registered");
		return product == null ? object("StatusMessage", "Serial Number not found in Product Universe") : copy(product, "Type", "Category", "Capacity");
	}

	/** Registers the serial number as stock of the dealer ("Site Id"), with its product's type, group and capacity. */
	private JsonObject insertAsset(JsonObject body) {
		JsonObject asset = at(body, "SiebelMessage", "ListOfAsset Management - Insert Asset", "Asset Mgmt - Asset");
		JsonObject product = find("productUniverse", "Product Name", text(asset, "Product Name"));
		if (find("assets", "Serial Number", text(asset, "Serial Number")) != null)
			return object("StatusMessage", "Duplicate Asset.");
		if (product == null)
			return object("StatusMessage", "Serial Number not found in Product Universe");
		JsonObject stored = object("Id", "1-AST" + (section("assets").size() + 1), "Site Id", text(asset, "Site Id"), "Type", text(product, "Type"),
				"Serial Number", text(asset, "Serial Number"), "Asset Number", text(asset, "Asset Number"), "Group", text(product, "Category"),
				"Capacity", text(product, "Capacity"), "Install Date", new java.text.SimpleDateFormat("MM/dd/yyyy").format(new java.util.Date()));
		section("assets").add(stored);
		return copy(stored, "Id", "Serial Number");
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

	/** GST check of dealer registration: "Not Registered" unless a partner already has the GSTIN. */
	private JsonObject checkGstin(JsonObject body) {
		String gstin = text(body, "GSTIN");
		JsonObject partner = gstin.isEmpty() ? null : find("partners", "GSTIN", gstin);
		return partner == null ? object("Status", "Not Registered") : object("Status", "Registered", "Dealer Code", text(partner, "Dealer Code"));
	}

	/**
	 * Dealer registration: the request's partner is stored under a new dealer code (CSN), or "Error" says which check failed:
	 * GSTIN or PAN already a partner's, the GSTIN not built on the PAN, a pincode not in "areas", or a sub dealer whose
	 * parent dealer code is no partner's.
	 */
	private JsonObject insertPartner(JsonObject body) {
		JsonObject partner = at(body, "SiebelMessage", "ListOfUPBGEAIChannelPartnerCopy", "Channel Partner Mobile");
		JsonElement addresses = at(partner, "ListOfChannel Partner_Business Address").get("Channel Partner_Business Address");
		JsonObject address = addresses == null ? null : (addresses.isJsonArray() ? addresses.getAsJsonArray().get(0) : addresses).getAsJsonObject();
		String gstin = text(partner, "VAT Num"), pan = text(partner, "PAN"), pincode = text(address, "Postal Code"), parent = text(partner, "Parent Dealer");
		String error = "";
		if (!gstin.isEmpty() && find("partners", "GSTIN", gstin) != null || !pan.isEmpty() && find("partners", "PAN", pan) != null)
			error = "PAN and GST Already Associated with another Partner.";
		else if (gstin.length() != 15 || !gstin.substring(2, 12).equalsIgnoreCase(pan))
			error = "Mismatch of GST Number amd PAN Number: the GSTIN " + gstin + " does not carry the PAN " + pan + ".";
		else if (pincode.isEmpty() || find("areas", "Pincode", pincode) == null)
			error = "Value '" + pincode + "' is not in the bounded picklist for the field 'Postal Code' in integration component 'Channel Partner_Business Address'.";
		else if (text(partner, "Sub Dealer").equalsIgnoreCase("Y") && (parent.isEmpty() || find("partners", "Dealer Code", parent) == null))
			error = "Value '" + parent + "' for field 'Parent Dealer' is not in the bounded picklist 'UPBG Parent Dealer Picklist'.";
		if (!error.isEmpty())
			return object("Error", error);
		int n = freeNumber("partners", "Dealer Code", "D");
		section("partners").add(object("Dealer Code", "D" + n, "Dealer Name", text(partner, "Name"), "Mobile", text(partner, "Main Phone Number"), "Site", "D" + n,
				"GSTIN", gstin, "PAN", pan, "Email", text(partner, "Main Email Address"), "Division", text(partner, "Division Type"),
				"Sub Dealer", text(partner, "Sub Dealer"), "Parent Dealer", parent, "Postal Code", pincode));
		JsonObject reply = object("Error", ""), message = new JsonObject();
		message.add("Channel Partner Mobile", object("CSN", "D" + n, "Name", text(partner, "Name")));
		reply.add("SiebelMessage", message);
		return reply;
	}

	static final String[] VISIT_FIELDS = {"Override Id", "Technician First Name", "Technician Last Name", "Account Primay Area", "Account Name",
			"Main Fax Number", "Main Phone Number", "Sample Reference Number", "SR Number", "SR Status", "Product Category", "Product Group",
			"SR Postal Code", "SR Call Type", "Franchisee Code", "Due", "Started", "Id", "Helper First Name", "Helper Last Name", "Helper Name",
			"Technician Name", "Customer Comments", "Purchase Date", "Unit status", "UPBG Expected SR Attend time"};

	/** The franchisee's visits ("visits") as SiebelMessage "Action" rows, with the names of their technician and helper. */
	private JsonObject queryVisit(JsonObject body) {
		String franchisee = text(body, "Franchisee Code");
		JsonArray rows = new JsonArray();
		for (JsonElement e : section("visits")) {
			JsonObject visit = e.getAsJsonObject();
			if (franchisee.isEmpty() || !text(visit, "Franchisee Code").equalsIgnoreCase(franchisee))
				continue;
			JsonObject row = copy(visit, VISIT_FIELDS);
			for (String role : new String[]{"Technician", "Helper"}) {
				String[] name = text(find("technicians", "Id", text(visit, role + " Id")), "Name").split(" ", 2);
				row.addProperty(role + " First Name", name[0]);
				row.addProperty(role + " Last Name", name.length > 1 ? name[1] : "");
				row.addProperty(role + " Name", String.join(" ", name));
			}
			row.addProperty("Override Id", text(visit, "Technician Id"));
			rows.add(row);
		}
		return siebelMessage("Action", rows);
	}

	/**
	 * Assigns a visit: an L1-L4 technician and (optionally) an L0 helper of the visit's franchisee, at a future appointment
	 * (MM/dd/yyyy HH:mm:ss). A refusal comes with "Show" Y.
	 */
	private JsonObject updateVisit(JsonObject body) {
		JsonObject visit = find("visits", "Id", text(body, "VisitId"));
		JsonObject technician = find("technicians", "Id", text(body, "TechId")), helper = find("technicians", "Id", text(body, "HelperId"));
		String refusal = null, appointment = text(body, "Appointment");
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("MM/dd/yyyy HH:mm:ss", java.util.Locale.US);
		format.setLenient(false);
		java.util.Date due = format.parse(appointment, new java.text.ParsePosition(0));
		if (visit == null)
			refusal = "Visit " + text(body, "VisitId") + " not found";
		else if (!text(visit, "Started").isEmpty())
			refusal = "Visit of SR " + text(visit, "SR Number") + " has already started";
		else if (!text(technician, "Franchisee Code").equalsIgnoreCase(text(visit, "Franchisee Code")) || !text(technician, "Skill Level").matches(".*L[1-4].*"))
			refusal = "Technician " + text(body, "TechId") + " is no active L1-L4 technician of " + text(visit, "Franchisee Code");
		else if (!text(body, "HelperId").isEmpty() && (!text(helper, "Franchisee Code").equalsIgnoreCase(text(visit, "Franchisee Code")) || !text(helper, "Skill Level").contains("L0")))
			refusal = "Helper " + text(body, "HelperId") + " is no active L0 helper of " + text(visit, "Franchisee Code");
		else if (due == null || !due.after(new java.util.Date()))
			refusal = "Appointment '" + appointment + "' must be a date and time to come";
		if (refusal != null)
			return object("StatusMessage", refusal, "Show", "Y");
		visit.addProperty("Technician Id", text(technician, "Id"));
		visit.addProperty("Helper Id", text(helper, "Id"));
		visit.addProperty("Due", appointment);
		return object("StatusMessage", "Visit of SR " + text(visit, "SR Number") + " assigned to " + text(technician, "Name") + " on " + appointment);
	}

	/** Last known location of a technician (GET .../lastKnown/<technician id>, no auth) from "locations"; none is a bad request. */
	private JsonObject lastKnown(HttpExchange call, String request) {
		String path = call.getRequestURI().getPath(), id = path.substring(path.lastIndexOf('/') + 1);
		JsonObject location = find("locations", "Technician Id", id);
		if (location == null)
			throw new IllegalArgumentException("no known location of technician " + id);
		return location.deepCopy();
	}

	/** The GST API's token (POST oauth/access_token, a password grant): a new bearer token for a client of "gstclients". */
	private JsonObject gstToken(HttpExchange call, String request) {
		JsonObject grant = parse(request), client = find("gstclients", "client_id", text(grant, "client_id"));
		for (String key : new String[]{"client_secret", "username", "password"})
			if (client != null && !text(client, key).equals(text(grant, key)))
				client = null;
		if (client == null || !text(grant, "grant_type").equals("password"))
			return object("error", "invalid_client", "error_description", "Client authentication failed");
		client.addProperty("access_token", Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong()));
		return object("access_token", text(client, "access_token"), "token_type", "Bearer", "expires_in", "3600");
	}

	/** The GST API's taxpayer search (GET commonapis/searchgstin?gstin=, bearer token and client_id headers) from "gstins". */
	private JsonObject searchGstin(HttpExchange call, String request) {
		JsonObject client = find("gstclients", "client_id", call.getRequestHeaders().getFirst("client_id")), reply = new JsonObject();
		JsonObject taxpayer = find("gstins", "gstin", query(call).get("gstin"));
		boolean authorised = client != null && !text(client, "access_token").isEmpty()
				&& ("Bearer " + text(client, "access_token")).equals(call.getRequestHeaders().getFirst("Authorization"));
		reply.addProperty("error", !authorised || taxpayer == null);
		if (!authorised || taxpayer == null) {
			reply.addProperty("message", authorised ? "Invalid GSTIN" : "Invalid token or client_id");
			return reply;
		}
		JsonObject data = copy(taxpayer, "gstin", "tradeNam", "lgnm", "sts", "rgdt"), address = new JsonObject();
		address.add("addr", copy(taxpayer, "stcd", "pncd"));
		data.add("pradr", address);
		reply.add("data", data);
		return reply;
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

	/** The records of a section, which is created empty when the store has none. */
	public JsonArray section(String name) {
		if (!store.has(name))
			store.add(name, new JsonArray());
		return store.getAsJsonArray(name);
	}

	/** A copy of the record's named fields (as text, "" when absent). */
	static JsonObject copy(JsonObject record, String... keys) {
		JsonObject o = new JsonObject();
		for (String key : keys)
			o.addProperty(key, text(record, key));
		return o;
	}

	/** {"SiebelMessage": {name: rows}}: one row as an object, several as an array, none leaves the name out. */
	static JsonObject siebelMessage(String name, JsonArray rows) {
		JsonObject message = new JsonObject(), reply = new JsonObject();
		addRows(message, name, rows);
		reply.add("SiebelMessage", message);
		return reply;
	}

	/** The decoded name=value pairs of the call's query string. */
	static Map<String, String> query(HttpExchange call) {
		Map<String, String> pairs = new HashMap<>();
		String raw = call.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			pairs.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
		}
		return pairs;
	}

	/**
	 * Lists of values: the active "lovs" records of the request's Type, narrowed to its Parent and Description where it
	 * gives them (case ignored), each with the nine fields of a list-of-values row.
	 */
	private JsonObject queryListOfValues(JsonObject body) {
		JsonObject query = at(body, "SiebelMessage", "ListOfUPBGListValuesRestIO", "UPBGListOfValuesRestAPIBC");
		JsonArray rows = new JsonArray();
		for (JsonElement e : section("lovs")) {
			JsonObject lov = e.getAsJsonObject();
			String active = lov.has("Active") ? text(lov, "Active") : "Y";
			boolean match = text(lov, "Type").equalsIgnoreCase(text(query, "Type")) && (text(query, "Active").isEmpty() || text(query, "Active").equalsIgnoreCase(active));
			for (String key : new String[]{"Parent", "Description"})
				match &= text(query, key).isEmpty() || text(query, key).equalsIgnoreCase(text(lov, key));
			if (match)
				rows.add(object("Description", text(lov, "Description"), "Type", text(lov, "Type"), "Parent", text(lov, "Parent"), "Language", "ENU",
						"Active", active, "Name", text(lov, "Value"), "Value", text(lov, "Value"), "Language Name", "English-American", "Sub Type", text(lov, "Sub Type")));
		}
		return siebelMessage("UPBGListOfValuesRestAPIBC", rows);
	}

	/** The areas of a pincode ("areas"); none leaves the list out. */
	private JsonObject queryAreaMap(JsonObject body) {
		String pincode = text(at(body, "SiebelMessage", "ListOfUPBGAreaMasterIO", "UPBGAreaQueryRestAPIBC"), "Pincode");
		return siebelMessage("UPBGAreaQueryRestAPIBC", rows(all("areas", "Pincode", pincode), "Pincode", "Area", "District", "City", "State", "Branch Id", "Branch Name"));
	}

	/** The franchisee's technicians as SiebelMessage "Contact" rows, or a StatusMessage when it has none. */
	private JsonObject queryTech(JsonObject body) {
		String franchisee = text(body, "Franchisee Code");
		JsonArray rows = rows(all("technicians", "Franchisee Code", franchisee), "Id", "Name", "Skill Level");
		return rows.size() == 0 ? object("StatusMessage", "No active technician found for " + franchisee) : siebelMessage("Contact", rows);
	}

	/** The rule dispatcher: the Entity QuerySRDupReasonLOV lists the duplicate-SR reasons ("lovs" of Type SR_DUP_REASON). */
	private JsonObject dispatch(JsonObject body) {
		if (!text(body, "Entity").equals("QuerySRDupReasonLOV"))
			return object("Error", "Unknown Entity: " + text(body, "Entity"));
		JsonArray values = new JsonArray();
		for (JsonElement e : section("lovs"))
			if (text(e.getAsJsonObject(), "Type").equals("SR_DUP_REASON"))
				values.add(object("Value", text(e.getAsJsonObject(), "Value")));
		JsonObject message = new JsonObject(), reply = new JsonObject();
		message.add("List Of Values", values);
		reply.add("SiebelMessage", message);
		return reply;
	}

	/** Creates the requested service request (refused as a duplicate, see duplicateSr) and answers its new SR number. */
	private JsonObject validateSr(JsonObject body) {
		JsonObject sr = at(body, "SiebelMessage", "ListOfUPBGSRValRestAPIIO", "UPBGSRValidateRestAPIBC");
		String duplicate = duplicateSr(sr);
		if (duplicate != null)
			return object("Error Message", duplicate);
		JsonObject stored = newSr(sr, text(sr, "Account Id"), text(sr, "Personal Location Id"));
		JsonObject reply = object("Error Message", ""), response = new JsonObject();
		response.add("UPBGSRValidateRestAPIBC", copy(stored, "Id", "SR Number"));
		reply.add("Response", response);
		return reply;
	}

	/** A "Duplicate SR" message when an open SR has the request's serial number ("Lot Number") and call type ("SR Sub Type")
	 * and the request gives no DuplicateReason; else null. */
	String duplicateSr(JsonObject sr) {
		String serial = text(sr, "Lot Number"), callType = text(sr, "SR Sub Type");
		if (serial.isEmpty() || !text(sr, "DuplicateReason").isEmpty())
			return null;
		for (JsonElement e : section("srs")) {
			JsonObject open = e.getAsJsonObject();
			if (text(open, "Status").equalsIgnoreCase("Open") && text(open, "Serial Number").equalsIgnoreCase(serial) && text(open, "CallType").equalsIgnoreCase(callType))
				return "Duplicate SR: " + text(open, "SR Number") + " is open for serial number " + serial + " and call type " + callType;
		}
		return null;
	}

	/** Stores an open SR from the request's fields under the next free SR number; its dealer ("SR Account Id") is the
	 * routing dealer, else the account. */
	JsonObject newSr(JsonObject sr, String accountId, String addressId) {
		int n = freeNumber("srs", "SR Number", "1-SR");
		String dealer = text(sr, "Selected SR Routing Dealer Id");
		JsonObject stored = object("SR Number", "1-SR" + n, "Id", "1-SRID" + n, "Account Id", accountId, "SR Account Id", dealer.isEmpty() ? accountId : dealer,
				"Address Id", addressId, "Status", "Open", "CallType", text(sr, "SR Sub Type"), "Category", text(sr, "UPBG Product Category"),
				"Group", text(sr, "UPBG Product Group"), "Capacity", text(sr, "UPBG Capacity"), "Serial Number", text(sr, "Lot Number"),
				"Symptom", text(sr, "UPBG Symptom"), "Purchase Date", text(sr, "Purchase Date"), "Appointment", text(sr, "UPBG Appointment Date Time"),
				"Comments", text(sr, "Customer Comments"), "External SR", text(sr, "External SR"), "Source", text(sr, "INS Requested By"),
				"Duplicate Reason", text(sr, "DuplicateReason"), "Duplicate Remarks", text(sr, "DuplicateReasonRemarks"));
		section("srs").add(stored);
		return stored;
	}

	/** Document upload: stores each file of the JSON array body ("attachments") under the SR named by entity_id. */
	private JsonObject uploadFromMobile(HttpExchange call, String request) {
		Map<String, String> query = query(call);
		String number = query.getOrDefault("entity_id", "");
		if (find("srs", "SR Number", number) == null)
			return object("status_code", "1001", "message", "No " + query.get("entity_name") + " " + number);
		JsonArray files = JsonParser.parseString(request).getAsJsonArray();
		for (JsonElement e : files) {
			JsonObject file = e.getAsJsonObject();
			int size = Base64.getMimeDecoder().decode(text(file, "ActivityFileBuffer")).length;
			if (size == 0)
				return object("status_code", "1002", "message", "Empty file " + text(file, "ActivityFileName"));
			JsonObject stored = object("SR Number", number, "Entity Name", query.get("entity_name"), "Source", query.get("source"),
					"File Name", text(file, "ActivityFileName"), "File Ext", text(file, "ActivityFileExt"), "Comments", text(file, "ActivityComments"),
					"Attach Source", text(file, "UPBGAttachSource"), "Size", String.valueOf(size), "File Buffer", text(file, "ActivityFileBuffer"));
			section("attachments").add(stored);
		}
		return object("status_code", "1000", "message", files.size() + " file(s) attached to " + number);
	}

	/** The first number from 1001 + the section's size that gives no record's key field, after the prefix. */
	int freeNumber(String section, String key, String prefix) {
		int n = 1001 + section(section).size();
		while (find(section, key, prefix + n) != null)
			n++;
		return n;
	}

	/** The records of a section whose key field equals the value. */
	List<JsonObject> all(String section, String key, String value) {
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement e : section(section))
			if (text(e.getAsJsonObject(), key).equalsIgnoreCase(value))
				found.add(e.getAsJsonObject());
		return found;
	}

	/** The rows of the records' named fields (see siebelMessage for their shape). */
	static JsonArray rows(List<JsonObject> records, String... keys) {
		JsonArray rows = new JsonArray();
		for (JsonObject record : records)
			rows.add(copy(record, keys));
		return rows;
	}

	/** Adds the rows under the name: one row as an object, several as an array, none leaves the name out. */
	static void addRows(JsonObject o, String name, JsonArray rows) {
		if (rows.size() > 0)
			o.add(name, rows.size() == 1 ? rows.get(0) : rows);
	}

	/** The customer accounts of a registered phone, each with its addresses, installed products and service requests. */
	private JsonObject queryAccount(JsonObject body) {
		String phone = text(at(body, "SiebelMessage", "ListOfUPBGAccountRestAPIIO", "UPBGAccountRestAPIBC"), "Registered Phone");
		JsonArray accounts = new JsonArray();
		for (JsonObject account : phone.isEmpty() ? List.<JsonObject>of() : all("accounts", "Registered Phone", phone)) {
			JsonObject row = copy(account, "Account Name", "Alternate Phone", "Registered Phone", "Email", "Id", "Account Type", "Sub Type",
					"Key Account Name", "UPBG Validate Email Flag");
			String id = text(account, "Id");
			addRows(row, "UPBGAddressRestAPIBC", rows(all("addresses", "Account Id", id), "Street Address", "Street Address 2", "Postal Code",
					"Metro Area", "City", "District", "Primary Address Flg", "State", "Id"));
			addRows(row, "UPBGInstalledAssetRestAPIBC", rows(all("installedAssets", "Account Id", id), "SerialNumber", "ProductName",
					"ProductCategory", "ProductGroup", "ProductCapacity", "PurchasedFrom", "PurchaseDate"));
			addRows(row, "UPBGServiceRequestRestAPIBC", rows(all("srs", "Account Id", id), "SR Number", "Status"));
			accounts.add(row);
		}
		return siebelMessage("UPBGAccountRestAPIBC", accounts);
	}

	/**
	 * A new customer account (Id "0") or an existing one, with its new addresses and service requests, all or nothing:
	 * refused ("Error", "Error Message") when a new account repeats an account's name and phone, an address is another
	 * account's, or an SR is a duplicate (duplicateSr). Answers the account's Id, its (first new) address and the SR made.
	 */
	private JsonObject insertAccount(JsonObject body) {
		JsonObject request = at(body, "SiebelMessage", "ListOfUPBGAccountRestAPIIO", "UPBGAccountRestAPIBC");
		String id = text(request, "Id");
		boolean create = id.isEmpty() || id.equals("0");
		JsonObject account = create ? null : find("accounts", "Id", id);
		if (create) {
			for (JsonObject same : all("accounts", "Registered Phone", text(request, "Registered Phone")))
				if (text(same, "Account Name").equalsIgnoreCase(text(request, "Account Name")))
					return object("Error", "UPBGAccountRestAPIBC: an account with these values exists (" + text(same, "Id") + ")",
							"Error Message", "Account with the same details already exists");
		} else if (account == null)
			return object("Error", "UPBGAccountRestAPIBC: no account " + id, "Error Message", "Account not found");
		JsonArray addresses = list(at(request, "ListOfUpbgaddressrestapibc"), "UPBGAddressRestAPIBC");
		for (JsonElement e : addresses)
			for (JsonElement known : section("addresses")) {
				JsonObject a = e.getAsJsonObject(), k = known.getAsJsonObject();
				if (!text(k, "Account Id").equals(id) && text(k, "Postal Code").equals(text(a, "Postal Code"))
						&& text(k, "Street Address").equalsIgnoreCase(text(a, "Street Address")) && text(k, "Street Address 2").equalsIgnoreCase(text(a, "Street Address 2")))
					return object("Error", "UPBGAddressRestAPIBC: address " + text(k, "Id") + " belongs to another account", "Error Message", "Address already registered");
			}
		JsonArray srs = list(at(request, "ListOfUPBGServiceRequestRestInsertAPIBO"), "UPBGServiceRequestRestAPIBC");
		for (JsonElement e : srs) {
			String duplicate = duplicateSr(e.getAsJsonObject());
			if (duplicate != null)
				return object("Error", "UPBGServiceRequestRestAPIBC: duplicate", "Error Message", duplicate);
		}
		if (create) {
			id = "1-ACC" + (100 + section("accounts").size());
			account = copy(request, "Account Name", "Alternate Phone", "Registered Phone", "Email", "Account Type", "Sub Type", "Key Account Name");
			account.addProperty("Id", id);
			account.addProperty("UPBG Validate Email Flag", "N");
			section("accounts").add(account);
		}
		JsonObject reply = object("Id", id);
		for (JsonElement e : addresses) {
			JsonObject address = copy(e.getAsJsonObject(), "Street Address", "Street Address 2", "Postal Code", "Metro Area", "City", "District", "Primary Address Flg", "State");
			address.addProperty("Id", "1-ADR" + (100 + section("addresses").size()));
			address.addProperty("Account Id", id);
			section("addresses").add(address);
			if (!reply.has("UPBGAddressRestAPIBC"))
				reply.add("UPBGAddressRestAPIBC", copy(address, "Id"));
		}
		List<JsonObject> known = all("addresses", "Account Id", id);
		if (!reply.has("UPBGAddressRestAPIBC") && !known.isEmpty())
			reply.add("UPBGAddressRestAPIBC", copy(known.get(0), "Id"));
		for (JsonElement e : srs)
			reply.add("UPBGServiceRequestRestAPIBC", copy(newSr(e.getAsJsonObject(), id, text(at(reply, "UPBGAddressRestAPIBC"), "Id")), "Id", "SR Number"));
		JsonObject message = new JsonObject(), answer = new JsonObject();
		message.add("UPBGAccountRestAPIBC", reply);
		answer.add("SiebelMessage", message);
		return answer;
	}

	/** The records under a name, sent as an array or a single object. */
	static JsonArray list(JsonObject o, String name) {
		JsonArray a = new JsonArray();
		if (o.has(name) && o.get(name).isJsonArray())
			a.addAll(o.getAsJsonArray(name));
		else if (o.has(name) && o.get(name).isJsonObject())
			a.add(o.get(name));
		return a;
	}

	/** A customer's call-back request, kept in "callbacks" for the call centre. */
	private JsonObject customerDetails(JsonObject body) {
		if (text(body, "Customer Name").isEmpty() || !text(body, "Mobile Number").matches("[0-9]{10}"))
			return object("Status", "Customer Name and a 10-digit Mobile Number are required");
		section("callbacks").add(copy(body, "Customer Name", "Mobile Number", "Alternate Number"));
		return object("Status", "Callback Scheduled");
	}
}
