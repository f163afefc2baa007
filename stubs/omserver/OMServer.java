/*
 * Stand-in for the object-manager server that the data bean (and the resource adapter) log in to,
 * which cannot be had here. It speaks the project's wire format (om/conmgr Connection framing,
 * om/sisnapi message bodies): the Hello sent as an HTTP-like POST, then raw frames for SessHello,
 * Logon, OMRPC, Logoff and SessClose, with zlib compression and RSA/RC4 encryption when the
 * connect string asks for them. Session-level OMRPCs are answered here from the session's state;
 * business objects and components (object types 5 and 6) go to BusSession over busdata.txt;
 * business services are those in SERVICES (EAIServices adds the adapter, code generator and deploy ones).
 * With the JSSE key store settings (javax.net.ssl.keyStore, keyStorePassword) a client that starts
 * TLS after the Hello (ssl/tls connect strings) gets a TLS server on the same socket.
 *
 *   java -cp target/classes omserver.OMServer <port> user:password ...
 */
package omserver;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.om.sisnapi.ArgList;
import com.garbeno.om.sisnapi.ArgSpec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class OMServer implements Runnable
{
	/** Error codes the server answers with. SESSION_TIMEOUT is the one the retry wrapper retries on. */
	public static final int SESSION_TIMEOUT = 106, LOGON_FAILED = 4001, NOT_FOUND = 4002, NOT_SUPPORTED = 4003, INVALID_INPUT = 4004;
	static final int TRANS_CODE = 4;	// UTF-8 strings

	/** Positions a user may hold (id, name); user n starts in position n. */
	static final String[][] POSITIONS = {{"1-P1", "Administrator"}, {"1-P2", "Sales Representative"}, {"1-P3", "Service Agent"}};
	/** Currencies: code, symbol, standard scale, extended scale, minimum accounting unit, euro flag, units per USD. */
	static final String[][] CURRENCIES = {{"USD", "$", "2", "4", "0.01", "0", "1"}, {"EUR", "\u20ac", "2", "4", "0.01", "1", "0.9"},
		{"GBP", "\u00a3", "2", "4", "0.01", "0", "0.8"}, {"JPY", "\u00a5", "0", "2", "1", "0", "150"}};
	/** Phone formats by country prefix ('0' one digit). */
	static final String[][] PHONE_FORMATS = {{"+1", "(000) 000-0000"}, {"+44", "00 0000 0000"}, {"+49", "000 00000000"}};

	/** A business service method: reads the input property set and fills the output set. */
	public interface Method
	{
		void run(Session session, CSSPropertySetEx in, CSSPropertySetEx out) throws OMError;
	}

	/** A business service: its user properties and methods. Services are added to SERVICES by name. */
	public static class Service
	{
		final String name;
		final Map<String, String> props = new LinkedHashMap<String, String>();
		final Map<String, Method> methods = new LinkedHashMap<String, Method>();

		public Service(String name, String... props)
		{
			this.name = name;
			for (int i = 0; i + 1 < props.length; i += 2)
				this.props.put(props[i], props[i + 1]);
			SERVICES.put(name, this);
		}
		public Service method(String name, Method m)
		{
			methods.put(name, m);
			return this;
		}
	}
	public static final Map<String, Service> SERVICES = new LinkedHashMap<String, Service>();
	static
	{
		// the resource adapter pings the server with Echo
		new Service("EAI JCA Service", "Description", "Answers a ping with its inputs")
			.method("Echo", (s, in, out) -> out.copy(in));
		EAIServices.register();
	}

	/** A session opened by a SessHello; logged in after a Logon. */
	public static class Session
	{
		final int id, timeout;
		long lastUse = System.currentTimeMillis();
		String user, loginId, positionId, positionName, currency = "USD";
		OMServer server;
		BusSession bus;
		final Map<String, String> profile = new HashMap<String, String>();
		final Map<Integer, String> services = new HashMap<Integer, String>();
		Writer trace;
		String traceCategory;
		StringBuilder stream;	// the chunks of a streamed request received so far

		Session(int id, int timeout)
		{
			this.id = id;
			this.timeout = timeout;
		}
	}

	private final ServerSocket m_server;
	private final Map<String, String> m_users = new LinkedHashMap<String, String>();	// upper-case name -> password
	private final Map<Integer, Session> m_sessions = new ConcurrentHashMap<Integer, Session>();
	private final Set<Socket> m_sockets = ConcurrentHashMap.newKeySet();
	final BusData m_data;
	final Map<String, Object> m_serviceData = new HashMap<String, Object>();	// services' data by service name
	private final SSLContext m_tls;
	private int m_nextId = 0x100;

	/**
	 * Listens on 127.0.0.1:port (0 picks a free port) for the users given as "user:password".
	 */
	public OMServer(int port, String... users) throws IOException
	{
		for (String u : users)
		{
			int colon = u.indexOf(':');
			if (colon < 1)
				throw new IllegalArgumentException("user:password expected: " + u);
			m_users.put(u.substring(0, colon).toUpperCase(), u.substring(colon + 1));
		}
		InputStream in = OMServer.class.getResourceAsStream("busdata.txt");
		m_data = (in == null) ? null : BusData.load(in);
		m_tls = tlsContext(System.getProperty("javax.net.ssl.keyStore"), System.getProperty("javax.net.ssl.keyStorePassword"));
		m_server = new ServerSocket();
		m_server.setReuseAddress(true);
		m_server.bind(new java.net.InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		Thread t = new Thread(this, "OMServer:" + getPort());
		t.setDaemon(true);
		t.start();
	}

	public int getPort()
	{
		return m_server.getLocalPort();
	}

	/**
	 * Stops listening and closes every connection; the sessions are lost.
	 */
	public void stop()
	{
		try { m_server.close(); } catch (IOException e) { }
		for (Socket s : m_sockets)
			try { s.close(); } catch (IOException e) { }
		m_sessions.clear();
	}

	private static SSLContext tlsContext(String keyStore, String password) throws IOException
	{
		if (keyStore == null || password == null)
			return null;
		try (InputStream in = new FileInputStream(keyStore))
		{
			KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
			ks.load(in, password.toCharArray());
			KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			kmf.init(ks, password.toCharArray());
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(kmf.getKeyManagers(), null, null);
			return tls;
		}
		catch (Exception e)
		{
			throw new IOException("Cannot load key store " + keyStore + ": " + e, e);
		}
	}

	public static void main(String[] args) throws Exception
	{
		if (args.length < 1)
		{
			System.err.println("usage: OMServer <port> user:password ...");
			System.exit(2);
		}
		OMServer server = new OMServer(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
		System.out.println("Object manager stand-in listening on 127.0.0.1:" + server.getPort() + " (" + SERVICES.keySet() + ")");
		Thread.currentThread().join();
	}

	public void run()
	{
		while (!m_server.isClosed())
		{
			try
			{
				Socket s = m_server.accept();
				m_sockets.add(s);
				Thread t = new Thread(new Conn(s, newId()), "OMServer-conn");
				t.setDaemon(true);
				t.start();
			}
			catch (IOException e) { }
		}
	}

	/** One client connection: the Hello, then request frames answered in order. */
	private class Conn implements Runnable
	{
		final Socket m_socket;
		final int m_conId;
		DataInputStream m_in;
		OutputStream m_out;
		boolean m_compress;
		SecretKeySpec m_key;	// RC4 session key once the Hello set up encryption

		Conn(Socket socket, int conId)
		{
			m_socket = socket;
			m_conId = conId;
		}

		public void run()
		{
			try
			{
				PushbackInputStream in = new PushbackInputStream(m_socket.getInputStream());
				m_in = new DataInputStream(in);
				m_out = m_socket.getOutputStream();
				if (!readLine().startsWith("POST "))
					return;
				while (readLine().length() > 0)
					;	// the other POST header lines
				hello(readFrame());
				int first = in.read();
				if (first == 0x16 && m_tls != null)	// a TLS handshake record
				{
					SSLSocket tls = (SSLSocket)m_tls.getSocketFactory().createSocket(m_socket,
						new ByteArrayInputStream(new byte[] {(byte)first}), true);
					tls.setUseClientMode(false);
					tls.setEnabledProtocols(tls.getSupportedProtocols());
					m_in = new DataInputStream(tls.getInputStream());
					m_out = tls.getOutputStream();
				}
				else
					in.unread(first);
				while (true)
				{
					byte[] buf = readFrame();
					int seq = Frame.get(buf, 8), session = Frame.get(buf, 12), type = Frame.get(buf, 56);
					write(answer(type, seq, session, new Frame(buf, 72, TRANS_CODE)));
				}
			}
			catch (Exception e) { }	// closed by the client or by stop()
			finally
			{
				m_sockets.remove(m_socket);
				try { m_socket.close(); } catch (IOException e) { }
			}
		}

		String readLine() throws IOException
		{
			ByteArrayOutputStream line = new ByteArrayOutputStream();
			int c;
			while ((c = m_in.read()) != '\n')
			{
				if (c < 0)
					throw new IOException("closed");
				if (c != '\r')
					line.write(c);
			}
			return line.toString("UTF-8");
		}

		/** A frame after its length word, decrypted and inflated. */
		byte[] readFrame() throws Exception
		{
			byte[] buf = new byte[m_in.readInt()];
			m_in.readFully(buf);
			if (m_key != null)
				buf = rc4(buf, 0, buf.length);
			if ((Frame.get(buf, 0) & 0x10) != 0)
			{
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				out.write(buf, 0, 44);
				new InflaterInputStream(new java.io.ByteArrayInputStream(buf, 44, buf.length - 44)).transferTo(out);
				buf = out.toByteArray();
			}
			return buf;
		}

		/** Compresses (from byte 48, as the client does) and encrypts a reply, then sends it. */
		void write(byte[] frame) throws Exception
		{
			if (m_compress && frame.length >= 100)
			{
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				out.write(frame, 0, 48);
				try (DeflaterOutputStream z = new DeflaterOutputStream(out))
					{ z.write(frame, 48, frame.length - 48); }
				frame = out.toByteArray();
				Frame.put(frame, 0, frame.length - 4);
				Frame.put(frame, 4, 0x10);
			}
			if (m_key != null)
				System.arraycopy(rc4(frame, 4, frame.length - 4), 0, frame, 4, frame.length - 4);
			m_out.write(frame);
			m_out.flush();
		}

		byte[] rc4(byte[] b, int off, int len) throws Exception
		{
			Cipher c = Cipher.getInstance("RC4");
			c.init(Cipher.ENCRYPT_MODE, m_key);
			return c.doFinal(b, off, len);
		}

		/**
		 * HelloRequest: version, services, encryption, compression, client public key. The reply
		 * (plain) carries the translation mode and, with encryption, an RC4 key under that public key.
		 */
		void hello(byte[] buf) throws Exception
		{
			Frame req = new Frame(buf, 72, TRANS_CODE);
			req.getInt();
			req.getInt();
			int encryption = req.getInt();
			m_compress = req.getInt() != 0;
			byte[] clientKey = req.getBytes();
			byte[] serverKey = null;
			SecretKeySpec key = null;
			if (encryption != 0 && clientKey != null)
			{
				byte[] rc4 = new byte[16];
				new SecureRandom().nextBytes(rc4);
				Cipher rsa = Cipher.getInstance("RSA");
				rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(clientKey)));
				serverKey = rsa.doFinal(rc4);
				key = new SecretKeySpec(rc4, "RC4");
			}
			Frame ack = new Frame(2, Frame.get(buf, 8), m_conId, 101, TRANS_CODE);
			ack.putInt(TRANS_CODE);
			ack.putInt(1);
			ack.putInt(1);
			ack.putInt(1);
			ack.putBytes(serverKey);
			boolean compress = m_compress;
			m_compress = false;
			write(ack.toBytes());
			m_compress = compress;
			m_key = key;
		}

		byte[] answer(int type, int seq, int sessionId, Frame req) throws Exception
		{
			Session s = m_sessions.get(sessionId);
			if (type == 1101)
			{
				req.getInt();	// version
				s = new Session(newId(), req.getInt());
				s.server = OMServer.this;
				m_sessions.put(s.id, s);
				Frame ack = new Frame(2, seq, m_conId, type, TRANS_CODE);
				ack.putInt((int)ProcessHandle.current().pid());
				ack.putInt(s.id);
				ack.putInt((int)(s.lastUse / 1000));
				ack.putInt(1);
				return ack.toBytes();
			}
			if (type == 1102)
			{
				if (s != null)
					endSession(s);
				m_sessions.remove(sessionId);
				return new Frame(2, seq, m_conId, type, TRANS_CODE).toBytes();
			}
			if (s != null && s.timeout > 0 && System.currentTimeMillis() - s.lastUse > s.timeout * 1000L)
			{
				endSession(s);
				m_sessions.remove(sessionId);
				s = null;
			}
			try
			{
				if (s == null)
					throw new OMError(SESSION_TIMEOUT, "The session has timed out or does not exist.");
				s.lastUse = System.currentTimeMillis();
				if (type == 102)
					logon(s, req);
				else if (type == 103)
					endSession(s);
				else if (type == 401)
					return omrpc(s, seq, req);
				else
					throw new OMError(NOT_SUPPORTED, "Request type " + type + " is not supported.");
				return new Frame(2, seq, m_conId, type, TRANS_CODE).toBytes();
			}
			catch (OMError e)
			{
				if (type == 401)
				{
					Frame ack = new Frame(2, seq, m_conId, type, TRANS_CODE);
					ack.putInt(1);
					ack.putInt(e.code);
					ack.putString(e.getMessage());
					ack.putInt(0);
					return ack.toBytes();
				}
				Frame nak = new Frame(3, seq, m_conId, type, TRANS_CODE);
				nak.putInt(1);
				nak.putInt(2);
				nak.putInt(e.code);
				nak.putString(e.getMessage());
				nak.putInt(sessionId);
				return nak.toBytes();
			}
		}

		byte[] omrpc(Session s, int seq, Frame req) throws Exception
		{
			int code = req.getInt(), objType = req.getInt(), objId = req.getInt();
			ArgList args = req.getArgs();
			if (s.user == null)
				throw new OMError(LOGON_FAILED, "The session is not logged in.");
			ArgList reply;
			if (objType == 5 || objType == 6)
			{
				if (s.bus == null)
					throw new OMError(NOT_FOUND, "The server has no business objects.");
				reply = s.bus.rpc(code, objType, objId, args);
			}
			else
				reply = sessionRpc(s, code, objType, objId, args);
			Frame ack = new Frame(2, seq, m_conId, 401, TRANS_CODE);
			ack.putInt(0);
			ack.writeDataBlock(reply);
			return ack.toBytes();
		}
	}

	private synchronized int newId()
	{
		return ++m_nextId;
	}

	/**
	 * LogonRequest: token, user, password, translation mode, anonymous flag, ...; the user's
	 * login id and first position follow the order the users were given in.
	 */
	void logon(Session s, Frame req) throws CSSException, OMError
	{
		req.getString();
		String user = req.getString(), password = req.getString();
		String key = (user == null) ? null : user.toUpperCase();
		if (key == null || password == null || !password.equals(m_users.get(key)))
			throw new OMError(LOGON_FAILED, "The user name or password is not valid.");
		int n = Arrays.asList(m_users.keySet().toArray()).indexOf(key);
		s.user = key;
		s.loginId = "1-U" + (n + 1);
		s.positionId = POSITIONS[n % POSITIONS.length][0];
		s.positionName = POSITIONS[n % POSITIONS.length][1];
		s.bus = (m_data == null) ? null : m_data.newSession();
	}

	/** Logoff: the session stays open for a SessClose or a new Logon, without a user. */
	void endSession(Session s)
	{
		s.user = null;
		s.bus = null;
		s.services.clear();
		traceOff(s);
	}

	/** The session-level OMRPCs (object type 0) and those on services (object type 12). */
	ArgList sessionRpc(Session s, int code, int objType, int objId, ArgList args) throws Exception
	{
		ArgList reply = new ArgList();
		if (objType == 12)
		{
			String name = s.services.get(objId);
			if (name == null)
				throw new OMError(NOT_FOUND, "No business service with id " + objId + ".");
			if (code == 600)
				s.services.remove(objId);
			else if (code == 603)
				reply.addArg("outputArgs", new ArgSpec(invoke(s, name, str(args, "methodName"), str(args, "inputArgs"))));
			else if (code != 601)
				throw new OMError(NOT_SUPPORTED, "Service request " + code + " is not supported.");
			return reply;
		}
		switch (code)
		{
			case 501:	// startup state, also read by an attach
				ArgList state = new ArgList();
				state.addArg("loginId", new ArgSpec(s.loginId));
				state.addArg("loginName", new ArgSpec(s.user));
				state.addArg("positionId", new ArgSpec(s.positionId));
				state.addArg("positionName", new ArgSpec(s.positionName));
				state.addArg("currencyCode", new ArgSpec(s.currency));
				reply.addArg("startupState", new ArgSpec(state));
				break;
			case 2:		// object definition: services only
				Service svc = SERVICES.get(str(args, "Name"));
				if (!"Service".equals(str(args, "Type")) || svc == null)
					throw new OMError(NOT_FOUND, "No " + str(args, "Type") + " definition " + str(args, "Name") + ".");
				ArgList def = objectDef(svc.name, "Service");
				def.addArg("m_name", new ArgSpec(svc.name));
				for (Map.Entry<String, String> p : svc.props.entrySet())
				{
					ArgList prop = objectDef(p.getKey(), "UserPropMap");
					prop.addArg("value", new ArgSpec(p.getValue()));
					def.addArg("UserProp " + p.getKey(), new ArgSpec(prop));
				}
				for (String m : svc.methods.keySet())
				{
					ArgList method = objectDef(m, "ServiceMethod");
					method.addArg("m_name", new ArgSpec(m));
					def.addArg("Method " + m, new ArgSpec(method));
				}
				reply.addArg("Service", new ArgSpec(def));
				break;
			case 5:		// get service
				String name = str(args, "serviceName");
				if (!SERVICES.containsKey(name))
					throw new OMError(NOT_FOUND, "Business service " + name + " does not exist.");
				int id = newId();
				s.services.put(id, name);
				reply.addArg("serviceId", new ArgSpec(id, 12));
				break;
			case 507:	// invoke by service name (resource adapter)
				reply.addArg("outputArgs", new ArgSpec(invoke(s, str(args, "serviceName"), str(args, "methodName"), str(args, "inputArgs"))));
				break;
			case 506:	// application methods
				String[] params = (args.getArg("parameterArray") == null) ? new String[0] : args.getArg("parameterArray").getValues();
				reply.addArg("returnVal", new ArgSpec(appMethod(s, str(args, "methodName"), params)));
				break;
			case 702:
				reply.addArg("Value", new ArgSpec(profile(s, str(args, "Name"))));
				break;
			case 703:
				s.profile.put(str(args, "Name"), str(args, "Value"));
				break;
			case 511:
			case 512:
				String[] pos = null;
				for (String[] p : POSITIONS)
					if (p[code == 511 ? 0 : 1].equals(str(args, "Value")))
						pos = p;
				if (pos == null)
					throw new OMError(NOT_FOUND, "Position " + str(args, "Value") + " does not exist.");
				s.positionId = pos[0];
				s.positionName = pos[1];
				reply.addArg("positionId", new ArgSpec(pos[0]));
				reply.addArg("positionName", new ArgSpec(pos[1]));
				break;
			case 18:	// detach: the session stays for an attach
				break;
			case 17:	// trace on: lines go to the file named, in append mode
				traceOff(s);
				try
					{ s.trace = new FileWriter(str(args, "FileName"), true); }
				catch (IOException e)
					{ throw new OMError(NOT_FOUND, "Cannot open trace file " + str(args, "FileName") + "."); }
				s.traceCategory = str(args, "Category");
				break;
			case 15:
				if (s.trace != null)
				{
					s.trace.write(s.traceCategory + ": " + str(args, "Msg") + "\n");
					s.trace.flush();
				}
				break;
			case 16:
				traceOff(s);
				break;
			case 6:		// currencies, as a property set
				ArgList props = new ArgList(), subsets = new ArgList();
				props.addArg("currency", new ArgSpec(s.currency));
				for (String[] c : CURRENCIES)
				{
					ArgList cp = new ArgList(), sub = new ArgList();
					String[] names = {"symbol", "stdScale", "extScale", "minAcctUnit", "bEuro"};
					for (int i = 0; i < names.length; i++)
						cp.addArg(names[i], new ArgSpec(c[i + 1]));
					sub.addArg("propArray", new ArgSpec(cp));
					subsets.addArg(c[0], new ArgSpec(sub));
				}
				reply.addArg("propArray", new ArgSpec(props));
				reply.addArg("subsetArray", new ArgSpec(subsets));
				break;
			case 7:
				reply.addArg("currencyCode", new ArgSpec(s.currency));
				break;
			case 8:		// exchange rate from -> to
				reply.addArg("rate", new ArgSpec(String.valueOf(perUsd(str(args, "to")) / perUsd(str(args, "from")))));
				break;
			case 9:		// phone formats, as a property set
				ArgList formats = new ArgList();
				for (String[] f : PHONE_FORMATS)
					formats.addArg(f[0], new ArgSpec(f[1]));
				reply.addArg("propArray", new ArgSpec(formats));
				break;
			default:
				throw new OMError(NOT_SUPPORTED, "Request " + code + " is not supported.");
		}
		return reply;
	}

	static String str(ArgList args, String name)
	{
		ArgSpec a = args.getArg(name);
		return (a == null) ? null : a.getString();
	}

	static ArgList objectDef(String name, String type)
	{
		ArgList def = new ArgList();
		def.addArg("name", new ArgSpec(name));
		def.addArg("type", new ArgSpec(type));
		return def;
	}

	static double perUsd(String code) throws OMError
	{
		for (String[] c : CURRENCIES)
			if (c[0].equalsIgnoreCase(code))
				return Double.parseDouble(c[6]);
		throw new OMError(NOT_FOUND, "Currency " + code + " does not exist.");
	}

	static String profile(Session s, String name)
	{
		String value = s.profile.get(name);
		return (value == null) ? "" : value;
	}

	/** Methods of the data bean's invokeMethod. */
	static String appMethod(Session s, String method, String[] params) throws OMError
	{
		if ("GetProfileAttr".equals(method) && params.length == 1)
			return profile(s, params[0]);
		if ("SetProfileAttr".equals(method) && params.length == 2)
		{
			s.profile.put(params[0], params[1]);
			return "";
		}
		throw new OMError(NOT_SUPPORTED, "Method " + method + " with " + params.length + " arguments is not supported.");
	}

	/** Runs a service method on the decoded inputs and returns the encoded outputs. */
	static String invoke(Session s, String service, String method, String inputs) throws OMError
	{
		Service svc = SERVICES.get(service);
		if (svc == null)
			throw new OMError(NOT_FOUND, "Business service " + service + " does not exist.");
		Method m = svc.methods.get(method);
		if (m == null)
			throw new OMError(NOT_FOUND, "Method " + method + " of business service " + service + " does not exist.");
		CSSPropertySetEx in = new CSSPropertySetEx(), out = new CSSPropertySetEx();
		if (inputs != null && inputs.length() > 0 && !in.decodeFromString(inputs))
			throw new OMError(NOT_SUPPORTED, "The inputs of " + method + " cannot be decoded.");
		if ("true".equals(in.getProperty("Streamed")))	// a chunk of a request the session manager streams
		{
			if ("2".equals(in.getProperty("RequestType")))	// a NAK: the client could not send its next chunk
			{
				s.stream = null;
				throw new OMError(INVALID_INPUT, "The streamed request of " + method + " failed: " + in.getProperty("RequestError"));
			}
			s.stream = ("1".equals(in.getProperty("RequestStatus")) || s.stream == null ? new StringBuilder() : s.stream).append(in.getValue());
			if (!"3".equals(in.getProperty("RequestType")))	// each chunk but the last is acknowledged
				return EAIServices.props("", "RequestType", "1", "SequenceNumber", in.getProperty("SequenceNumber")).encodeAsString();
			if (!in.decodeFromString(s.stream.toString()))	// the last one completes the request
				throw new OMError(NOT_SUPPORTED, "The streamed inputs of " + method + " cannot be decoded.");
			s.stream = null;
		}
		if ("true".equals(in.getProperty("Impersonate")))	// the call runs as the user it names
		{
			String user = in.getProperty("ImpersonateUser"), password = in.getProperty("ImpersonatePasswd");
			if (user == null || password == null || !password.equals(s.server.m_users.get(user.toUpperCase())))
				throw new OMError(LOGON_FAILED, "The user name or password is not valid.");
		}
		m.run(s, in, out);
		return out.encodeAsString();
	}

	static void traceOff(Session s)
	{
		if (s.trace != null)
			try { s.trace.close(); } catch (IOException e) { }
		s.trace = null;
	}
}
