package com.garbeno.integration.xsdcreator;

import com.garbeno.integration.common.XSDObject;

/**
 * Writes the XSD of an integration object read from the repository database.
 * Command line: jdbcUrl user password integrationObjectName outputXsdFile
 * (PostgreSQL driver, schema "repo" as repository.sql creates it).
 */
public class XsdFromRepositoryExample {

	public static DBProperties settings(String url, String user, String password) {
		DBProperties p = new DBProperties();
		p.setOraDriver("org.postgresql.Driver");
		p.setDbConnectString(url);
		p.setUsername(user);
		p.setPassword(password);
		p.setDatasource("repo");
		return p;
	}

	public static void main(String[] args) throws Exception {
		SiebelDBTransaction db = new SiebelDBTransaction();
		db.setDbConsts(settings(args[0], args[1], args[2]));
		XSDObject object = db.BuildXSDObjectFromIO(args[3]);
		db.ReleaseDbConnection();
		if (object == null || object.getXsdComponents() == null)
			throw new IllegalStateException("Integration object not read: " + args[3]);
		XSDCreator creator = new XSDCreator();
		creator.createXSD(args[4], creator.buildHierarchy(object));
		System.out.println("Wrote " + args[4]);
	}
}
