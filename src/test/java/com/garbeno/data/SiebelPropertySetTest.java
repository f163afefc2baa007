/*
 * Checks that property sets survive conversion to and from their string encodings. The nested tree
 * built in the first test must encode to the fixed TREE string, decode back to the same data and
 * re-encode unchanged, and its back-tick session-token form must decode to the same tree. The
 * other tests give CSSPropertySetEx malformed strings and the older layout, write a tree holding a
 * file reference to disk and read it back into a temporary attachment folder, and check what
 * copies keep and share.
 */
package com.garbeno.data;

import static org.junit.Assert.*;

import com.garbeno.common.common.CSSPropertySetEx;
import com.garbeno.common.util.FileManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Property sets: the "@0*0*" string, its session-token form, files with file references, the old format
 * and copies.
 */
public class SiebelPropertySetTest {

	/** Root (value rv, k=v*1) > Bin (bytes 0,1,2,-1) > G (empty value, p="") **/
	private static final String TREE = "@0*0*1*1*4*Root3*2*rv1*k3*v*10*1*3*Bin2*4*AAEC/w==1*0*1*G3*0*1*p0*";

	/**
	 * Gives each test method a new folder. The file test writes the encoded set and the attached
	 * file here and uses a subfolder as the attachment directory.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Builds a set with the given type and value and nothing else; each test then adds properties,
	 * bytes or children as it needs.
	 */
	private static SiebelPropertySet set(String type, String value) {
		SiebelPropertySet ps = new SiebelPropertySet();
		ps.setType(type);
		ps.setValue(value);
		return ps;
	}

	@Test
	public void treeRoundTripsThroughString() {
		SiebelPropertySet root = set("Root", "rv");
		root.setProperty("k", "v*1");
		SiebelPropertySet bin = set("Bin", "");
		// Setting bytes makes Bin a non-string value, which the decoded copy must report by
		// isStringValue returning false.
		bin.setByteValue(new byte[] {0, 1, 2, -1});
		SiebelPropertySet g = set("G", "");
		// An empty property value must come back as an empty string after the round trip.
		g.setProperty("p", "");
		bin.addChild(g);
		root.addChild(bin);
		assertEquals(TREE, root.encodeAsString());

		// Decoding through the constructor must rebuild the whole tree, so re-encoding at the end
		// gives TREE again character for character.
		SiebelPropertySet back = new SiebelPropertySet(TREE);
		assertEquals("rv", back.getValue());
		assertEquals("v*1", back.getProperty("k"));
		assertFalse(back.getChild(0).isStringValue());
		assertArrayEquals(new byte[] {0, 1, 2, -1}, back.getChild(0).getByteValue());
		assertEquals("", back.getChild(0).getChild(0).getProperty("p"));
		assertEquals(TREE, back.encodeAsString());

		// the session token form only swaps the separator; the '*' inside a value stays
		String token = root.encodeSessionTokenAsString();
		assertEquals("@0`0`1`1`4`Root3`2`rv1`k3`v*10`1`3`Bin2`4`AAEC/w==1`0`1`G3`0`1`p0`", token);
		SiebelPropertySet fromToken = new SiebelPropertySet();
		// decodeSessionTokenFromString reports success as a boolean and fills the set it is called
		// on.
		assertTrue(fromToken.decodeSessionTokenFromString(token));
		assertEquals(TREE, fromToken.encodeAsString());
	}

	@Test
	public void badStringsAreRejected() {
		// One instance is reused for every decode, so the checks after the failures also show what
		// a rejected string leaves behind.
		CSSPropertySetEx ps = new CSSPropertySetEx();
		// Both malformed inputs return false rather than throwing. The first is the valid TREE
		// with extra text appended, so text left over after a complete tree must be rejected.
		assertFalse(ps.decodeFromString(TREE + "1*"));
		assertFalse(ps.decodeFromString("@0*0*0*1*1*T3*0*0*0*1*C9*"));
		// After the failed decodes the set has an empty type and no children, so a rejected string
		// leaves nothing half-built.
		assertEquals("", ps.getType());
		assertEquals(0, ps.getChildCount(null));
		// An empty string is accepted as a valid, empty encoding.
		assertTrue(ps.decodeFromString(""));
	}

	@Test
	public void oldFormatWithChildrenIsDecoded() {
		CSSPropertySetEx root = new CSSPropertySetEx("T");
		root.setValue("val");
		root.setProperty("a", "b");
		CSSPropertySetEx child = new CSSPropertySetEx("C");
		child.setValue("cv");
		child.addChild(new CSSPropertySetEx("GC"));
		root.addChild(child);
		// The older layout has no leading @0 marker, and decodeFromString accepts it as well as
		// the current one.
		String old = root.encodeOldFormat();
		assertEquals("1*T3*val1*11*a1*b1*128*1*C2*cv1*01*112*2*GC0*1*01*0", old);

		CSSPropertySetEx back = new CSSPropertySetEx();
		assertTrue(back.decodeFromString(old));
		// The comparison goes through the current encoding, so the type, value, property, child
		// and grandchild must all come back.
		assertEquals(root.encodeAsString(), back.encodeAsString());
		// A short string that does not parse in either layout is rejected.
		assertFalse(back.decodeFromString("3*abc"));
	}

	@Test
	public void fileRoundTripCarriesFileReference() throws Exception {
		// A fixed ASCII payload, so the bytes behind the decoded reference can be compared
		// exactly.
		byte[] data = "attached bytes".getBytes("US-ASCII");
		File att = tmp.newFile("att.bin");
		Files.write(att.toPath(), data);
		// A 4000-character property makes this first encoded file large, so the reference and the
		// Tail child come after a long stretch of text. The small tree later covers the opposite
		// case.
		char[] big = new char[4000];
		Arrays.fill(big, 'x');
		SiebelPropertySet root = set("Root", "");
		root.setProperty("big", new String(big));
		SiebelPropertySet ref = set("Att", "");
		// This child holds a reference to the attachment file instead of a value. After decoding,
		// the file that the decoded reference names must hold the same bytes.
		ref.setFileReference(att.getPath());
		root.addChild(ref);
		// A sibling after the reference shows that decoding carries on correctly after the
		// attachment's data.
		root.addChild(set("Tail", "end"));
		File enc = tmp.newFile("enc.txt");
		assertTrue(root.encodeToFile(enc));

		// The attachment directory is a static setting that other tests also use, so the old value
		// is saved here and restored in finally.
		File old = FileManager.getSiebelTmpAttDir();
		FileManager.setSiebelTmpAttDir(tmp.newFolder("att"));
		try {
			SiebelPropertySet back = new SiebelPropertySet();
			assertTrue(back.decodeFromFile(enc));
			assertEquals(new String(big), back.getProperty("big"));
			SiebelPropertySet backRef = back.getChild(0);
			assertTrue(backRef.isFileReference());
			assertArrayEquals(data, Files.readAllBytes(new File(backRef.getFileReference()).toPath()));
			assertEquals("end", back.getChild(1).getValue());

			// a small file: all of it is read in the first chunk
			SiebelPropertySet small = set("S", "");
			// The same reference child is reused under a new, small root, and enc is overwritten
			// with the new encoding.
			small.addChild(ref);
			small.addChild(set("Tail", "end"));
			assertTrue(small.encodeToFile(enc));
			back = new SiebelPropertySet();
			assertTrue(back.decodeFromFile(enc));
			assertArrayEquals(data, Files.readAllBytes(new File(back.getChild(0).getFileReference()).toPath()));
			assertEquals("end", back.getChild(1).getValue());
		} finally {
			FileManager.setSiebelTmpAttDir(old);
		}
	}

	@Test
	public void copyKeepsValueAndFileRef() {
		// The copy of a decoded TREE must encode identically, have no file reference and have a
		// string value at its root.
		SiebelPropertySet src = new SiebelPropertySet(TREE);
		SiebelPropertySet copy = src.copy();
		assertEquals(TREE, copy.encodeAsString());
		assertNull(copy.getFileRef());
		assertTrue(copy.isStringValue());
		// A byte written through the copy's getByteValue must not appear in the source's bytes, so
		// the copy and the source do not share the byte data.
		copy.getChild(0).getByteValue()[0] = 9;
		assertEquals(0, src.getChild(0).getByteValue()[0]);

		src.setFileRef("/some/file");
		SiebelPropertySet into = set("Other", "x");
		// copy(src) overwrites an existing set in place: the value x becomes rv, and the file
		// reference set on src after the first copy is carried over.
		into.copy(src);
		assertEquals("/some/file", into.getFileRef());
		assertEquals("rv", into.getValue());
	}
}
