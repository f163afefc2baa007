/*
 * Stand-in for the far end of the outbound RMI transport: the application server's JNDI tree
 * with the dispatcher session bean bound in it. Its bean answers from the request: the reply is
 * the inputs it received, typed <web method>Response, with the endpoint's host and path and the
 * method asked for. Requests and replies are serialized both ways as they would be on the wire.
 */
package dispatcher;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.outbound.dispatcher.DispatcherSessionRemote;

import java.io.*;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NameNotFoundException;
import javax.naming.OperationNotSupportedException;
import javax.naming.spi.InitialContextFactory;

public class DispatcherContextFactory implements InitialContextFactory {
	/** The JNDI name the server binds the dispatcher bean's remote view under. */
	public static final String BOUND_NAME = "ejb/DispatcherSession";

	public Context getInitialContext(Hashtable<?,?> env) {
		Hashtable<?,?> environment = new Hashtable<>(env);
		return (Context)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Context.class}, (proxy, m, a) -> {
			switch (m.getName()) {
			case "lookup":
				if (!BOUND_NAME.equals(a[0].toString()))
					throw new NameNotFoundException(a[0] + " is not bound");
				return new Bean();
			case "getEnvironment": return environment;
			case "close": return null;
			case "toString": return "dispatcher context " + environment.get(Context.PROVIDER_URL);
			case "hashCode": return System.identityHashCode(proxy);
			case "equals": return proxy == a[0];
			default: throw new OperationNotSupportedException(m.getName());
			}
		});
	}

	static class Bean implements DispatcherSessionRemote {
		public SiebelPropertySet invoke(String endPointName, String webMethodName, SiebelPropertySet inputs) throws IOException {
			SiebelPropertySet received = overWire(inputs);
			URL endPoint = new URL(endPointName);	// MalformedURLException for a name that is no URL
			received.setType(webMethodName + "Response");
			received.setProperty("EndPointHost", endPoint.getHost());
			received.setProperty("EndPointPath", endPoint.getPath());
			received.setProperty("WebMethod", webMethodName);
			return overWire(received);
		}
	}

	static SiebelPropertySet overWire(SiebelPropertySet ps) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(ps);
		}
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
			return (SiebelPropertySet)in.readObject();
		} catch (ClassNotFoundException e) {
			throw new IOException(e);
		}
	}
}
