package com.garbeno.ejb.jca.peai_integration_object_deploy;

import com.garbeno.OMStandIn;
import com.garbeno.data.SiebelException;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.integration.adapter.SiebelJCAAdapterBase;
import com.garbeno.integration.jca.spi.notx.SiebelNoTxManagedConnectionFactory;
import com.garbeno.integration.util.JCASessionProperties;
import com.garbeno.om.conmgr.SISString;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import javax.naming.NamingException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Job 9: the integration-object deploy session bean called as its container calls it, on the
 * non-managed path: the shipped properties file, read through the thread's context class loader,
 * here one that gives it the object-manager stand-in's free port.
 */
public class EAI_Integration_Object_DeploySessionEJBBeanTest {
	/**
	 * Only requests for this exact resource name get the rewritten copy.
	 */
	private static final String PROPERTIES = "siebel.properties";
	/**
	 * A minimal schema; %s is the name of its one element.
	 */
	private static final String XSD = "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\"><xs:element name=\"%s\"/></xs:schema>";
	@Rule
	public final OMStandIn om = new OMStandIn("alice:secret");
	private ClassLoader loader;

	@Before
	public void start() throws Exception {
		// Saved so stop can restore it; the wrapping loader below also delegates to it.
		loader = Thread.currentThread().getContextClassLoader();
		byte[] shipped;
		try (InputStream in = loader.getResourceAsStream(PROPERTIES)) {
			// getResourceAsStream gives null if the file is missing, and the read then fails
			// before any test runs.
			shipped = in.readAllBytes();
		}
		String props = new String(shipped, StandardCharsets.ISO_8859_1).replaceAll("127\\.0\\.0\\.1:\\d+", "127.0.0.1:" + om.server.getPort());
		Thread.currentThread().setContextClassLoader(new ClassLoader(loader) {
			@Override
			public InputStream getResourceAsStream(String name) {
				// A new stream for each call, since reading one uses it up.
				return name.equals(PROPERTIES) ? new ByteArrayInputStream(props.getBytes(StandardCharsets.ISO_8859_1)) : super.getResourceAsStream(name);
			}
		});
	}

	@After
	public void stop() {
		// Without this, the wrapping loader would stay on the thread for whatever runs next on it.
		Thread.currentThread().setContextClassLoader(loader);
	}

	private static DeployXSDInput deploy(String io, String xsd) {
		DeployXSDInput in = new DeployXSDInput();
		in.setfIntegration_Object_Name(io);
		in.setfXSD_String(xsd);
		return in;
	}

	private static UnDeployXSDInput undeploy(String io) {
		UnDeployXSDInput in = new UnDeployXSDInput();
		in.setfIntegration_Object_Name(io);
		return in;
	}

	/** The deployed integration objects, name and XSD. */
	private static String deployed(GetAllDeployedXSDsOutputResult result) {
		// The deployed list comes back as a property set with one child per integration object.
		SiebelPropertySet all = result.getfGetAllDeployedXSDsOutput().getfAllDeployedXSDs().toPropertySet();
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < all.getChildCount(); i++)
			names.append(all.getChild(i).getProperty("Integration Object Name")).append('=').append(all.getChild(i).getProperty("XSD String")).append(';');
		return names.toString();
	}

	@Test
	public void deploysListsAndUndeploysSchemas() throws Exception {
		EAI_Integration_Object_DeploySessionEJBBean bean = new EAI_Integration_Object_DeploySessionEJBBean();
		String account = String.format(XSD, "Account"), contact = String.format(XSD, "Contact");
		// Without session properties no session token is returned.
		assertNull(bean.DeployXSD(deploy("Account IO", account)).getfSessionToken());
		bean.DeployXSD(deploy("Contact IO", contact));
		// Both schemas are listed, in the order they were deployed.
		assertEquals("Account IO=" + account + ";Contact IO=" + contact + ";", deployed(bean.GetAllDeployedXSDs()));
		bean.UnDeployXSD(undeploy("Account IO"));
		assertEquals("Contact IO=" + contact + ";", deployed(bean.GetAllDeployedXSDs()));
	}

	private static JCASessionProperties session(String user, String password, String token) {
		JCASessionProperties session = new JCASessionProperties();
		session.setSessionUserName(user);
		session.setSessionPassword(password);
		session.setSessionToken(token);
		// Every session built here is stateless; only user, password and token differ.
		session.setSessionType("Stateless");
		return session;
	}

	@Test
	public void sessionPropertiesReachTheSession() throws Exception {
		EAI_Integration_Object_DeploySessionEJBBean bean = new EAI_Integration_Object_DeploySessionEJBBean();
		// Logging in with user and password gives back a session token.
		String token = bean.DeployXSD(deploy("Account IO", String.format(XSD, "Account")), session("alice", "secret", null)).getfSessionToken();
		assertNotNull(token);
		// The token alone opens the session for the next call, and that result carries a token
		// again.
		GetAllDeployedXSDsOutputResult result = bean.GetAllDeployedXSDs(session(null, null, token));
		assertTrue(deployed(result).startsWith("Account IO="));
		assertNotNull(result.getfSessionToken());
		// Each row is user, password, token, and each must be refused with a SiebelException.
		String[][] bad = {{null, null, "not a token"}};
		for (String[] b : bad)
			try {
				bean.GetAllDeployedXSDs(session(b[0], b[1], b[2]));
				// String.join writes null entries as "null", so the failure message shows every
				// field.
				fail("called with " + String.join("/", b[0], b[1], b[2]));
			} catch (SiebelException e) {
				// expected
			}
	}

	@Test
	public void failuresReachTheCaller() throws Exception {
		EAI_Integration_Object_DeploySessionEJBBean bean = new EAI_Integration_Object_DeploySessionEJBBean();
		try {
			// Undeploying a name never deployed fails, with the server's text in
			// getDetailedMessage.
			bean.UnDeployXSD(undeploy("Account IO"));
			fail("undeployed a schema never deployed");
		} catch (SiebelException e) {
			assertTrue(e.getDetailedMessage(), e.getDetailedMessage().contains("No XSD is deployed for integration object Account IO"));
		}
		try {
			// A document whose root is not a schema is refused at deploy.
			bean.DeployXSD(deploy("Account IO", "<Account/>"));
			fail("deployed a document that is no schema");
		} catch (SiebelException e) {
			assertTrue(e.getDetailedMessage(), e.getDetailedMessage().contains("not an XML schema"));
		}
		// managed: the container's resource reference must resolve in JNDI
		new SiebelNoTxManagedConnectionFactory().setResRefName("eis/NoSuchAdapter");
		try {
			// Nothing is bound under that name, so the JNDI lookup fails with NamingException.
			bean.GetAllDeployedXSDs();
			fail("found a connection factory nobody bound");
		} catch (NamingException e) {
			// expected
		} finally {
			SiebelJCAAdapterBase.m_resourceReferenceName = null;
		}
	}
}
