package com.garbeno.eai.xsdcreatorsvc;

import com.garbeno.data.SiebelPropertySet;
import com.garbeno.eai.SiebelBusinessService;

import java.io.File;

/**
 * Does the host's part for the XSD creator service: creates it by class name, reads the
 * integration-object definition (an encoded property-set file) and calls GetXsdObject.
 * Command line: definitionFile outputXsdFile
 */
public class XsdFromPropertySetExample {

	public static void main(String[] args) throws Exception {
		SiebelBusinessService service = (SiebelBusinessService)Class.forName("com.garbeno.eai.xsdcreatorsvc.XSDCreatorService")
				.getDeclaredConstructor().newInstance();
		SiebelPropertySet inputs = new SiebelPropertySet(), outputs = new SiebelPropertySet();
		if (!inputs.decodeFromFile(new File(args[0])))
			throw new IllegalArgumentException("not a property-set file: " + args[0]);
		inputs.setProperty("FileName", args[1]);
		service.invokeMethod("GetXsdObject", inputs, outputs);
		service.destroy();
		if (outputs.getProperty("ErrorCode") != null) {
			System.err.println("Error " + outputs.getProperty("ErrorCode") + ": " + outputs.getProperty("ErrorMsg"));
			System.exit(1);
		}
		System.out.println(new File(args[1]).exists() ? "Wrote " + args[1] : "No XSD written (see the trace above)");
	}
}
