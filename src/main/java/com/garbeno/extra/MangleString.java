package com.garbeno.extra;

import java.io.Serializable;
import java.security.SecureRandom;

public class MangleString implements Serializable{

	protected static final int MAX_CHAR		= 127;
	protected static final int MIN_CHAR		= 32;

	protected static final String encryptSeed =	"xiqAU7~SBt-2aL/v\"#_(pK6b|.s;O+9uyfgk4{c1QV\\$[h&N8C*]@rG<%3wH?T=lW^zE0'Y)dImPDj!ZFe5:n XJRM,o}>`";
	protected static final String decryptSeed  ="un01KXNe3gR=z*9.dG+YDr6%P>s;W^}\\T#(QlcpV[iw5-yO<kHx']$I`vfoLJSa2~,7FhqABM!mC_jt{4\"U:)?/Z @bE8|&";

	private static void deleteCharAt(int index, StringBuffer seed) {
		// Shift the characters after index one place left and shrink the buffer.
		int max = seed.length();

		for (int from = index + 1; from < max; from++) {
			seed.setCharAt(from - 1, seed.charAt(from));
		}
		max--;
		seed.setLength(max);
	}
	// Create Seeds. [Encrypt] and [Decrypt]
	
	public static void create() {
		
		StringBuffer input = new StringBuffer(); // All characters
		StringBuffer forward = new StringBuffer(); // Encoder
		StringBuffer backward = new StringBuffer(); // Decoder
		SecureRandom random = new SecureRandom();
		
		for (int i = MIN_CHAR; i < MAX_CHAR; i++) {
			char c = (char) i;
			input.append(c);
			forward.append(c);
			backward.append(c);
		}

		// Let's take a number of random character.
		for (int i = MIN_CHAR; i < MAX_CHAR; i++) {
			// retrieve a random index
			int pos = random.nextInt(input.length());
			char c = input.charAt(pos); // Get the random "char",
			deleteCharAt(pos, input); // remove it
			//  forward encoder has character from 32 to MAX_CHAR
			forward.setCharAt(i - MIN_CHAR, (char) c); // set new char
			// backward maps the chosen char back to its position
			backward.setCharAt(c - MIN_CHAR, (char) i);
		}
		
		// Escape backslashes and quotes for the printed Java declarations, each buffer with its own index
		for (int i = 0; i < forward.length(); i++) {
			if (forward.charAt(i) == '\\' || forward.charAt(i) == '"') {
				forward.insert(i, '\\');
				i++;
			}
		}
		for (int i = 0; i < backward.length(); i++) {
			if (backward.charAt(i) == '\\' || backward.charAt(i) == '"') {
				backward.insert(i, '\\');
				i++;
			}
		}
		System.out.println("\tprotected final static String encryptSeed = \"" + forward + "\";");
		System.out.println("\tprotected final static String decryptSeed = \"" + backward + "\";");

	}

	public String crypt(String input) {
		return mangle(input);
	}

	// Decrypt data
	public String decrypt(String input) {
		return demangle(input);
	}

	public String demangle(String input) {

		StringBuffer retour = new StringBuffer();
		for (int i = 0; i < input.length(); i++) {
			retour.append(decryptSeed.charAt(input.charAt(i) - MIN_CHAR));
		}
		return retour.toString();
	}

	public static void main(String[] args) {
		MangleString mangler = new MangleString();
		System.out.println("Java seeds declarations");
		MangleString.create(); // Create an Encode/Decode Map

		System.out.println("\n\n");
		mangler.test();
	}

	// Encrypt data
	public String mangle(String input) {
		StringBuffer retour = new StringBuffer();
		for (int i = 0; i < input.length(); i++) {
			retour.append(encryptSeed.charAt(input.charAt(i) - MIN_CHAR));
		}
		return retour.toString();
	}

	public void test() {
		// Build a string from MIN_CHAR to MAX_CHAR
		StringBuffer interval = new StringBuffer();
		for (int i = MIN_CHAR; i < MAX_CHAR; i++) {
			interval.append((char) i);
		}

		String interval_str = interval.toString();
		String interval_str1 = crypt(interval_str);
		String str2 = null;
		System.out.println("Encrypt : \"" + interval_str + "\"");
		System.out.println("          \"" + interval_str1 + "\"");
		str2 =  demangle(interval_str1);
		System.out.println("Decrypt : \"" + str2 + "\"");
		str2 =  decrypt(interval_str1);
		System.out.println("          \"" + str2 + "\"");
	}
}
