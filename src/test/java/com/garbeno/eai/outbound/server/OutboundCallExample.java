package com.garbeno.eai.outbound.server;

import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessService;

import java.lang.reflect.Constructor;

/**
 * Does the part of the object-manager server's Java host for a business service: loads the
 * message texts, creates the service class by name, calls invokeMethod and destroys it.
 * Command line: className method name=value ... (prints the outputs).
 */
public class OutboundCallExample {

	public static SiebelPropertySet call(String className, String method, SiebelPropertySet inputs) throws Exception {
		CSSMsgMgr.loadMessages("enu");
		// The host creates the class by name with its no-argument constructor, whatever its access.
		Constructor<?> ctor = Class.forName(className).getDeclaredConstructor();
		ctor.setAccessible(true);
		SiebelBusinessService service = (SiebelBusinessService)ctor.newInstance();
		SiebelPropertySet outputs = new SiebelPropertySet();
		service.invokeMethod(method, inputs, outputs);
		service.destroy();
		return outputs;
	}

	public static void main(String[] args) throws Exception {
		SiebelPropertySet inputs = new SiebelPropertySet();
		for (int i = 2; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			inputs.setProperty(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		System.out.println(call(args[0], args[1], inputs));
	}
}
