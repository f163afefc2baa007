/*
 * Acts as a JAX-WS SOAP handler that traces inbound calls and rewrites outbound responses and
 * faults, switching to a backward-compatibility mode when the message context carries a particular
 * role. On inbound messages handleMessage only traces the WSDL service, port and operation. On
 * outbound ones it copies the context's SessToken value into a SessionToken header. In
 * compatibility mode it also strips prefixes and namespaces from the response payload through the
 * mutually recursive traverse and traverseSibling, moves the envelope and body to the SOAP-ENV
 * prefix, and then reserializes the message through findAndReplaceEmptyNS to drop empty
 * default-namespace declarations. handleFault rebuilds outbound faults from the text found between
 * ErrMsg tags, and the class keeps no fields, so each call works only on the context it is given.
 */
package com.garbeno.integration.adapter;

import com.garbeno.integration.util.SiebelTrace;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.Detail;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.Name;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPFault;
import javax.xml.soap.SOAPMessage;
import javax.xml.soap.SOAPPart;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

import org.w3c.dom.Node;

public class SessionTokenHandler implements SOAPHandler<SOAPMessageContext> {

	@Override
	public Set<QName> getHeaders() {
		// An empty set tells the JAX-WS runtime that this handler claims no header blocks for
		// mustUnderstand processing.
		return Collections.emptySet();
	}

	@Override
	public boolean handleMessage(SOAPMessageContext context) {

		SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()",
				"Executing SessionTokenHandler::handleMessage...");

		SOAPMessage message = context.getMessage();

		// The full message dump is produced only when the trace level is exactly 5, because it
		// serializes the whole message.
		if (SiebelTrace.getInstance().getLogLevel() == 5) {
			this.logSOAPMessage(message);
		}
		// True when the runtime is sending the message and false when it has been received; every
		// branch below is chosen from this flag together with the role test.
		Boolean outboundProperty = (Boolean) context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);

		int backwardCompatibility = 0;
		// The role set is the only switch for compatibility mode; a chain configured with the role
		// turns on all the payload and prefix rewrites below.
		Set roles = context.getRoles();
		if (roles != null && roles.contains("SiebelEAI")) {
			SiebelTrace.getInstance().trace(null, 5, "SSessionTokenHandler.handleMessage()",
					"Backward compatibility mode set.");
			backwardCompatibility = 1;
		}
		try {
			// Inbound messages are only traced at level 3 here; nothing in them is changed.
			if (!outboundProperty) {
				QName serviceName = (QName) context.get(MessageContext.WSDL_SERVICE);
				SiebelTrace.getInstance().trace(null, 3, "SessionTokenHandler.handleMessage()",
						"Executing WSDL Service Name: " + serviceName.getLocalPart());
				QName portName = (QName) context.get(MessageContext.WSDL_PORT);
				SiebelTrace.getInstance().trace(null, 3, "SessionTokenHandler.handleMessage()",
						"Executing WSDL Service Port: " + portName.getLocalPart());
				QName operationName = (QName) context.get(MessageContext.WSDL_OPERATION);
				SiebelTrace.getInstance().trace(null, 3, "SessionTokenHandler.handleMessage()",
						"Executing WSDL Operation: " + operationName.getLocalPart());
			}

			if (backwardCompatibility != 0 && outboundProperty) {
				SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()",
						"Executing response request in backward compatibility mode...");

				SOAPBody body = context.getMessage().getSOAPBody();
				// Starts at the first child of the body's first child, which are the children of
				// the response wrapper element; the casts assume each of these nodes is an
				// element.
				SOAPElement childNext = (SOAPElement) body.getFirstChild().getFirstChild();
				while (childNext != null) {

					boolean flag = true;// Traverse this child until element is
										// reached.
					if (childNext.getFirstChild() != null) {// Element node
						if (childNext.getFirstChild().getNodeType() == Node.TEXT_NODE) {// Leaf
																						// element
							// Found the last element of the this hierachy - The
							// leaf element/text node
							flag = false;
						}
					}

					// A non-leaf child first has its subtree stripped to bare local names by
					// traverse, then keeps its own namespace URI but is given an empty prefix
					// after the declaration for its old prefix is removed.
					if (flag) {
						traverse(childNext);
						if (childNext != null) {
							String uri = childNext.getElementQName().getNamespaceURI();
							childNext.removeNamespaceDeclaration(childNext.getPrefix());
							childNext.setElementQName(
									new javax.xml.namespace.QName(uri, childNext.getElementQName().getLocalPart(), ""));
						}
					} else {
						// A leaf child is moved to the ns prefix; its sibling is read first and
						// the loop continues, so the shared advance at the bottom is not taken for
						// this case.
						SOAPElement temp = (SOAPElement) childNext.getNextSibling();
						childNext.removeNamespaceDeclaration(childNext.getPrefix());
						childNext.setPrefix("ns");

						childNext = temp;
						continue;
					}

					childNext = (SOAPElement) childNext.getNextSibling();
				}

				// The wrapper keeps its namespace URI but is renamed to the ns prefix, which
				// matches the prefix given to the leaf children above.
				SOAPElement grandNode = (SOAPElement) body.getFirstChild();
				String rootNodeNS = grandNode.getElementQName().getNamespaceURI();

				grandNode.removeNamespaceDeclaration(grandNode.getPrefix());
				grandNode.setElementQName(
						new javax.xml.namespace.QName(rootNodeNS, grandNode.getLocalName(), "ns"));

				// Use the SOAP-ENV prefix on the response body and envelope
				SOAPMessage soapMessage = context.getMessage();
				SOAPBody soapBody = soapMessage.getSOAPBody();
				soapBody.setPrefix("SOAP-ENV");

				// Get SOAP part
				SOAPPart soapPart = soapMessage.getSOAPPart();
				// Get envelope
				SOAPEnvelope soapEnvelope = soapPart.getEnvelope();
				// Declares xsi and xsd on the envelope and removes the S declaration once the
				// envelope and body use SOAP-ENV.
				soapEnvelope.addNamespaceDeclaration("xsi", "http://www.w3.org/2001/XMLSchema-instance");
				soapEnvelope.addNamespaceDeclaration("xsd", "http://www.w3.org/2001/XMLSchema");
				soapEnvelope.setPrefix("SOAP-ENV");
				soapEnvelope.removeNamespaceDeclaration("S");

				String sessionToken = (String) context.get("SessToken");
				SOAPEnvelope envObject = context.getMessage().getSOAPPart().getEnvelope();
				// Only a non-null, non-empty token is written; otherwise, in this mode, the whole
				// Header element is detached instead of being sent empty.
				if ((sessionToken != null) && (!(sessionToken.equals("")))) {
					// Send the session token in the soap response header

					SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()",
							"Updating session token header and its value in the soap response header.");

					// The header element is created in its own namespace with a fixed prefix and
					// carries the token as its only text.
					Name name = envObject.createName("SessionToken", "siebel-header",
							"http://garbeno.com/webservices");
					((SOAPElement) envObject.getHeader().addHeaderElement(name)).addTextNode(sessionToken);

					// The token value itself is never written to the trace.
					SiebelTrace.getInstance().trace(null, 5,
							"SessionTokenHandler.handleMessage()", "Session token value: <hidden>");

					// After the header element is added, the Header gets the same SOAP-ENV prefix
					// as the envelope and body.
					envObject.getHeader().setPrefix("SOAP-ENV");

					SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()",
							"Updated session token header and its value in the soap response header.");
				} else {
					envObject.getHeader().detachNode();
				}

				// Use the SOAP-ENV prefix on the response body and envelope
				SOAPMessage soapMessageSS = context.getMessage();
				// The same prefix and declaration settings are applied once more after the header
				// has been added or detached.
				SOAPBody soapBodySS = soapMessageSS.getSOAPBody();
				soapBodySS.setPrefix("SOAP-ENV");
				SOAPPart soapPartSS = soapMessageSS.getSOAPPart();
				SOAPEnvelope envObjectSS = soapPartSS.getEnvelope();
				envObjectSS.addNamespaceDeclaration("xsi", "http://www.w3.org/2001/XMLSchema-instance");
				envObjectSS.addNamespaceDeclaration("xsd", "http://www.w3.org/2001/XMLSchema");
				envObjectSS.setPrefix("SOAP-ENV");
				envObjectSS.removeNamespaceDeclaration("S");

				SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()",
						"Executed response request in backward compatibility mode.");
			}

			// Without the role, outbound messages only gain the token header; the payload, the
			// prefixes and an existing empty header are left as they are.
			if (backwardCompatibility == 0 && outboundProperty) {

				SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()",
						"Executing response request.");

				String sessionToken = (String) context.get("SessToken");
				SOAPEnvelope envObject = context.getMessage().getSOAPPart().getEnvelope();
				if ((sessionToken != null) && (!(sessionToken.equals("")))) {
					// Send the session token in the soap response header

					SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()",
							"Updating session token header and its value in the soap response header...");

					Name name = envObject.createName("SessionToken", "siebel-header",
							"http://garbeno.com/webservices");
					((SOAPElement) envObject.getHeader().addHeaderElement(name)).addTextNode(sessionToken);

					SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()",
							"Session token value: <hidden>");

					envObject.getHeader().setPrefix("SOAP-ENV");

					SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()",
							"Updated session token header and its value in the soap response header.");
				}
				SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()", "Executed response request.");
			}

			// Inbound messages in compatibility mode are only traced; no rewriting happens on the
			// request side.
			if (backwardCompatibility != 0 && !outboundProperty) {

				SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()",
						"Executing request in backward compatibility mode...");

				SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()",
						"Executed request in backward compatibility mode.");
			}

			// Runs after all the DOM edits because it reserializes the current message; a null
			// result leaves the edited message in the context.
			if (backwardCompatibility != 0 && outboundProperty) {
				SOAPMessage new_messagee = findAndReplaceEmptyNS(context.getMessage());
				if (new_messagee != null) {
					context.setMessage(new_messagee);
				}
			}
		} catch (SOAPException e) {
			// A SOAPException is only traced, and the method still returns true, so the chain
			// continues with whatever edits were made before the error.
			SiebelTrace.getInstance().trace(null, 1, "SessionTokenHandler.handleMessage()",
					"Exception : " + e.getMessage());
		}
		SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()",
				"Executed SessionTokenHandler::handleMessage.");
		return true;
	}

	/**
	 * Returns a new message parsed from the serialized form of message with every literal xmlns=""
	 * removed, built with empty MIME headers; the input message itself is left unchanged.
	 */
	public SOAPMessage findAndReplaceEmptyNS(SOAPMessage message) {

		FileInputStream fis = null;
		FileWriter fw = null;
		BufferedReader br = null;
		BufferedWriter bw = null;
		FileReader fr = null;
		FileOutputStream fout = null;
		SOAPMessage message_new = null;
		File outputFile = null;
		File outputFile1 = null;

		try {
			ByteArrayOutputStream baos1 = new ByteArrayOutputStream();
			message.writeTo(baos1);
			// Byte size of the serialized message, which picks between the in-memory and the
			// file-based path.
			int stringLength9700 = Integer.valueOf(baos1.size());

			// Small payloads are processed in memory
			if (stringLength9700 < 30 * 1024 * 1024) { // 30 MB
				String testString4 = new String(baos1.toByteArray(), Charset.forName("UTF-8"));

				// Removes each exact occurrence of the eight-character text xmlns=""; declarations
				// written with other spacing or quote characters are not matched.
				testString4 = testString4.replace("xmlns=\"\"", "");

				MimeHeaders headers = new MimeHeaders();
				MessageFactory m_Factory = MessageFactory.newInstance();
				ByteArrayInputStream bins = null;
				bins = new ByteArrayInputStream(testString4.getBytes(Charset.forName("UTF-8")));
				message_new = m_Factory.createMessage(headers, bins);
			} // For huge payload
			else {

				SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.findAndReplaceEmptyNS()",
						"Soap message greater than 30 MB, so need to chunk soap message");

				// The thread id goes into the file name suffix. Both temp files are deleted once
				// processing ends.
				outputFile = File.createTempFile("streamResponse_",
						(Thread.currentThread().getId() + ".tmp"));
				String fileLocation = outputFile.getAbsolutePath();
				fout = new FileOutputStream(outputFile);
				// Write the whole message to the file
				message.writeTo(fout);
				// Close the content stream
				fout.flush();
				fout.close();
				// Read the soap message from the file and remove the
				// xmlns=\"\" and write back again
				fr = new FileReader(outputFile, Charset.forName("UTF-8"));
				br = new BufferedReader(fr);
				outputFile1 = File.createTempFile("chunkResponse_",
						(Thread.currentThread().getId() + ".tmp"));
				String fileLocation1 = outputFile1.getAbsolutePath();
				fw = new FileWriter(outputFile1, Charset.forName("UTF-8"));
				bw = new BufferedWriter(fw);
				// totalLength is the raw file's size in bytes, and all the chunk arithmetic below
				// is measured against it.
				Long totalLength = outputFile.length();
				long chunkSize = 100 * 1024L;
				// The first read asks for 102,400 chars, or for the whole file when it is shorter.
				Long bufferSize = totalLength > chunkSize ? chunkSize : totalLength.longValue();
				char[] readData = new char[bufferSize.intValue()];
				// chunkOffset starts one chunk in, so it marks the end of the read about to happen
				// rather than its start.
				Long chunkOffset = new Long(chunkSize);
				String prevAppend = "";
				// Read xMB content from input and write back xMB to
				// output.
				int charsRead;
				// For a length of 250,000 the reads are 102,400, 102,400 and then 45,200 chars,
				// after which the size drops to zero and the loop breaks.
				while ((charsRead = br.read(readData, 0, (bufferSize.intValue()))) != -1) {
					String newString = prevAppend + String.copyValueOf(readData, 0, charsRead);
					prevAppend = "";
					// The pattern contains no regex metacharacters, so replaceAll removes the same
					// literal text as the in-memory path.
					newString = newString.replaceAll("xmlns=\"\"", "");
					int offset = 8;
					// Reason for 8 is that
					// "xmlns=\"\"".length() is 8
					int newStringLen = newString.length();

					// Holding back the last 8 chars of each full chunk and prepending them to the
					// next read lets a declaration split across two reads be rejoined and removed;
					// a final partial chunk is written whole.
					if ((bufferSize == chunkSize) && (chunkOffset < totalLength)) {
						prevAppend = newString.substring((newStringLen - offset), newStringLen);
						newString = newString.substring(0, (newStringLen - offset));
					}
					bw.append(newString);
					// With 250,000 chars, after the second read 204,800 + 102,400 is not below the
					// total, so the size becomes 250,000 - 204,800 = 45,200 and chunkOffset
					// reaches 250,000.
					bufferSize = (((chunkOffset + chunkSize) < totalLength) ? bufferSize
							: (totalLength - chunkOffset));
					chunkOffset += bufferSize;

					// Init the readChunk to prevent existing chunk data
					readData = new char[bufferSize.intValue()];

					// A zero size means totalLength has been reached; reading zero chars returns 0
					// rather than -1, so the read test alone would not end the loop.
					if (bufferSize == 0)
						break;
				}
				// The chars held back from the last full chunk are written out unchanged.
				bw.append(prevAppend);
				// Writers and readers are flushed and closed before the cleaned file is reopened,
				// so all buffered text is on disk when it is parsed.
				fw.flush();
				bw.flush();
				bw.close();
				fw.close();
				br.close();
				fr.close();
				// Now read back from the cleaned file and build the new
				// message from it
				fis = new FileInputStream(outputFile1);
				message_new = MessageFactory.newInstance().createMessage(new MimeHeaders(), fis);
				// Finally cleanup
				fis.close();
				// Delete the temp files after usage completes
				new File(fileLocation).delete();
				new File(fileLocation1).delete();
			}
		} catch (SOAPException e) {
			// A failure before the new message is built leaves message_new null, which makes the
			// caller keep its own message.
			SiebelTrace.getInstance().trace(null, 1, "SessionTokenHandler.findAndReplaceEmptyNS()",
					"SOAP Exception : " + e.getMessage());
		} catch (IOException e) {
			SiebelTrace.getInstance().trace(null, 1, "SessionTokenHandler.findAndReplaceEmptyNS()",
					"IO Exception : " + e.getMessage());
		} catch (Exception e) {
			SiebelTrace.getInstance().trace(null, 1, "SessionTokenHandler.findAndReplaceEmptyNS()",
					"Exception : " + e.getMessage());
		} finally {
			// Closes whatever is still open and deletes both temp files on the exception paths as
			// well.
			try {
				if (fout != null)
					fout.close();
				if (fis != null)
					fis.close();
				if (br != null)
					br.close();
				if (fw != null)
					fw.close();
				if (bw != null)
					bw.close();
				if (fr != null)
					fr.close();
			} catch (IOException e) {
				SiebelTrace.getInstance().trace(null, 1, "SessionTokenHandler.findAndReplaceEmptyNS()",
						"IO Exception : " + e.getMessage());
			}
			if (outputFile != null)
				outputFile.delete();
			if (outputFile1 != null)
				outputFile1.delete();
		}
		SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.findAndReplaceEmptyNS()",
				"Executed empty namespace quote replacement");
		return message_new;
	}

	// Traverses the subtree until the child node is leaf node.
	private void traverse(SOAPElement childNode) {
		try {
			// For an element whose first child is an element, it recurses into that child's
			// following siblings and then strips the child to a bare local name; for an element
			// with no children or a text child, it handles the following siblings and then strips
			// the element itself.
			if (childNode != null && childNode.getNodeType() != Node.TEXT_NODE) {
				if (childNode.getFirstChild() != null
						&& childNode.getFirstChild().getNodeType() != Node.TEXT_NODE) {

					SOAPElement next = (SOAPElement) childNode.getFirstChild();

					SOAPElement childNext = (SOAPElement) next.getNextSibling();

					traverse(childNext);

					// A QName built from only a local part has an empty namespace URI and prefix,
					// so the element leaves its namespace.
					next.setElementQName(new javax.xml.namespace.QName(next.getLocalName()));
				} else {
					// Leaf node of a hierarchical structure
					traverseSibling(childNode);
					childNode.setElementQName(new javax.xml.namespace.QName(childNode.getLocalName()));
				}
			} else if (childNode != null) {
				childNode.setElementQName(new javax.xml.namespace.QName(childNode.getLocalName()));
			}
			// Always ends with the node's own following siblings; traverseSibling also descends
			// into the node's first child when that child is an element, which is how deeper
			// levels are reached.
			traverseSibling(childNode);
		} catch (SOAPException e) {
			SiebelTrace.getInstance().trace(null, 1, "SessionTokenHandler.traverseSibling()",
					"Exception : " + e.getMessage());
		}
	}

	/**
	 * Visits childNode's subtree and then each later sibling, stripping every visited sibling and
	 * its element first child to bare local names; a null node is ignored.
	 */
	private void traverseSibling(SOAPElement childNode) {
		if (childNode == null) {
			return;
		}
		try {
			// The condition reduces to: the first child exists and is not a text node.
			if (!(childNode.getFirstChild() == null
					|| (childNode.getFirstChild() != null
							&& childNode.getFirstChild().getNodeType() == Node.TEXT_NODE))
					|| childNode.getFirstChild() != null
							&& childNode.getFirstChild().getNodeType() != Node.TEXT_NODE) {
				traverse((SOAPElement) childNode.getFirstChild());
			}

			// count is the number of steps from childNode needed to reach the next sibling to
			// visit.
			int count = 1;
			SOAPElement childNext = (SOAPElement) childNode.getNextSibling();
			while (childNext != null) {
				// Siblings that are empty or hold text keep their children untouched; only their
				// own name is stripped.
				if (childNext.getFirstChild() == null
						|| (childNext.getFirstChild() != null
								&& childNext.getFirstChild().getNodeType() == Node.TEXT_NODE)) {
					// Do nothing

				} else {
					traverse(((SOAPElement) childNext.getFirstChild()));
					QName currQname = ((SOAPElement) childNext.getFirstChild()).getElementQName();
					QName qname1 = new QName(currQname.getLocalPart());
					((SOAPElement) childNext.getFirstChild()).setElementQName(qname1);
				}
				childNext.setElementQName(new javax.xml.namespace.QName(childNext.getElementQName().getLocalPart()));

				// Step from the first node to the next unvisited sibling
				childNext = childNode;
				count++;
				// After the first sibling, count becomes 2 and the walk from childNode takes two
				// steps to the second sibling, then three steps to the third, and it ends when a
				// walk reaches null.
				for (int i = 0; i < count; i++) {
					childNext = (SOAPElement) childNext.getNextSibling();
				}
			}
		} catch (SOAPException e) {

			SiebelTrace.getInstance().trace(null, 1, "SessionTokenHandler.traverse()",
					"Exception: " + e.getMessage());
		}
	}

	/**
	 * Rewrites outbound faults only and lets inbound faults pass through; it returns false, which
	 * stops further fault handling in the chain, only when a SOAPException is raised.
	 */
	@Override
	public boolean handleFault(SOAPMessageContext context) {
		SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleFault()",
				"Executing SessionTokenHandler::handleFault...");
		Boolean outboundProperty = (Boolean) context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
		SOAPMessage message = context.getMessage();
		SOAPPart soapPart = message.getSOAPPart();

		boolean backwardCompatibility = false;
		Set roles = context.getRoles();
		if (roles != null && roles.contains("SiebelEAI")) {
			backwardCompatibility = true;
		}
		// Stays empty when no fault text is found, and in compatibility mode that empty string
		// becomes the text of the new fault.
		String soapFaultString = "";
		try {
			if (backwardCompatibility && outboundProperty) {
				SOAPEnvelope envObject = soapPart.getEnvelope();
				String errMsgValue = "";
				String errCodeValue = "";

				if (message.getSOAPBody().getFault() != null) {
					SOAPFault soapFault = message.getSOAPBody().getFault();
					// Without a detail, the text is read by position: the first child of the
					// fault's second child node.
					if (!soapFault.hasDetail()) {
						soapFaultString = soapFault.getFirstChild().getNextSibling().getFirstChild().getNodeValue();
					} else {
						SOAPFault soapFaultTemp = soapFault;

						// With a detail, the candidate text is the first child of the detail's
						// first child, and any missing level leaves faultString null.
						Node soapFaultTempNode = (soapFaultTemp != null ? soapFaultTemp.getDetail() : null);

						Node soapFaultTempFaultTempNode = (soapFaultTempNode != null ? soapFaultTempNode.getFirstChild() : null);

						Node soapFaultTempFaultTemp = (soapFaultTempFaultTempNode != null
								? soapFaultTempFaultTempNode.getFirstChild()
								: null);

						String faultString = (soapFaultTempFaultTemp != null ? soapFaultTempFaultTemp.getNodeValue() : null);
						if (faultString != null) {

							// Parse the soap fault string and see if there
							// are more than one errors. Set the first error
							// as the one instead of complete
							String[] tokenArray = faultString.split("<ErrMsg>");
							errMsgValue = "";
							soapFaultString = "";
							errCodeValue = "";

							// For a<ErrMsg>Bad input</ErrMsg>b, the split gives "a" and "Bad
							// input</ErrMsg>b"; "a" has no closing tag and is skipped, and the
							// second piece yields "Bad input", which becomes the fault string and,
							// since it lacks the code marker, also the symbol.
							for (int token = 0; token < tokenArray.length; token++) {
								String[] tokenArray2 = null;
								// We are parsing something like this
								// xxxx<ErrMsg>
								// Closed due to database failure</ErrMsg>xxxyyy
								if (tokenArray.length > 1) {
									// Pieces with no closing tag, such as the text before the
									// first opening tag, give null and are skipped.
									tokenArray2 = tokenArray[token].indexOf("</ErrMsg") >= 0 ? tokenArray[token].split("</ErrMsg")
											: null;
								}
								if (tokenArray2 != null && tokenArray2.length > 0) {
									// Get the first error
									if (soapFaultString.equals("")) {
										soapFaultString = tokenArray2[0];
									}
									// The code runs from the marker to the end of the first error,
									// with ')' and '.' turned into spaces; it is only ever taken
									// from the first error text.
									if (errCodeValue.equals("") && soapFaultString.indexOf("SBL-EAI") >= 0) {
										errCodeValue = soapFaultString.substring(soapFaultString.indexOf("SBL-EAI"));
										if (errCodeValue.indexOf(")") >= 0) {
											errCodeValue = errCodeValue.replace(')', ' ');
										}
										if (errCodeValue.indexOf(".") >= 0) {
											errCodeValue = errCodeValue.replace('.', ' ');
										}

									}
									// The symbol is the first error text that lacks the code
									// marker, and it is blanked when it contains the "No error
									// strings" text.
									if (errMsgValue.equals("") && tokenArray2[0].indexOf("SBL-EAI") < 0) {
										errMsgValue = tokenArray2[0];
										if (errMsgValue.indexOf("No error strings") >= 0) {
											errMsgValue = "";
										}
									}
								}
							}
							// With no opening tag at all, the whole text is used unchanged.
							if (tokenArray.length == 1) {
								soapFaultString = faultString;
							}
						} else {
							soapFaultString = "";
							errMsgValue = "";
							errCodeValue = "";
						}
					}
					SiebelTrace.getInstance().trace(null, 1, "SessionTokenHandler.handleFault()",
							"Fault String: " + soapFaultString);
				}

				envObject.setPrefix("SOAP-ENV");
				envObject.removeNamespaceDeclaration("S");

				// Replace the fault in the body with one in the Siebel fault
				// format
				message.getSOAPBody().getFault().detachNode();
				SOAPBody body = message.getSOAPBody();
				body.removeNamespaceDeclaration("S");
				body.setPrefix("SOAP-ENV");

				SOAPFault faultGlobal = body.addFault();

				faultGlobal.setFaultString(soapFaultString);

				Detail bodyDetail = faultGlobal.addDetail();

				// The detail nests four levels in one namespace and ends in an error element
				// holding the code, the symbol and the message in that order.
				SOAPElement siebelDetail = bodyDetail.addChildElement("siebdetail", "siebelf",
						"http://www.garbeno.com/ws/fault");

				SOAPElement logName = siebelDetail.addChildElement("logfilename", "siebelf");

				SOAPElement errorStack = logName.addChildElement("errorstack", "siebelf");

				SOAPElement error = errorStack.addChildElement("error", "siebelf");

				error.addChildElement("errorcode", "siebelf").addTextNode(errCodeValue);
				error.addChildElement("errorsymbol", "siebelf").addTextNode(errMsgValue);
				error.addChildElement("errormsg", "siebelf").addTextNode(soapFaultString);
			} else if (backwardCompatibility == false && outboundProperty == true) {

				SOAPEnvelope envObject = soapPart.getEnvelope();

				if (message.getSOAPBody().getFault() != null) {

					SOAPFault soapFault = message.getSOAPBody().getFault();
					if (!soapFault.hasDetail()) {
						soapFaultString = soapFault.getFirstChild().getNextSibling().getFirstChild().getNodeValue();
					} else {
						SOAPFault soapFaultTemp = soapFault;
						
						Node soapFaultTempNode = (soapFaultTemp != null ? soapFaultTemp.getDetail() : null);

						Node soapFaultTempFaultTempNode = (soapFaultTempNode != null ? soapFaultTempNode.getFirstChild() : null);

						Node soapFaultTempFaultTemp = (soapFaultTempFaultTempNode != null
								? soapFaultTempFaultTempNode.getFirstChild()
								: null);

						String faultString = (soapFaultTempFaultTemp != null ? soapFaultTempFaultTemp.getNodeValue() : null);
						if (faultString != null) {

							String[] tokenArray = faultString.split("<ErrMsg>");

							String[] tokenArray2 = null;
							// Only the text between the first opening ErrMsg tag and the next
							// closing one is used.
							if (tokenArray != null && tokenArray.length > 1) {
								tokenArray2 = tokenArray[1].split("</ErrMsg");
								if (tokenArray2 != null && tokenArray2.length > 0) {
									soapFaultString = tokenArray2[0];
									// The target is found by position: the envelope's second
									// child, that node's first child, and then that node's second
									// child, whose text is replaced.
									Node faultElem = envObject.getFirstChild().getNextSibling()
											.getFirstChild();
									faultElem.getFirstChild().getNextSibling().setTextContent(soapFaultString);
									SiebelTrace.getInstance().trace(null, 1,
											"SessionTokenHandler.handleFault()",
											"Fault String: " + soapFaultString);
								}
							}
						}
					}
				}

				String sessionToken = (String) context.get("SessToken");
				// Unlike the compatibility path of handleMessage, a missing token leaves the
				// existing header in place here.
				if ((sessionToken != null) && (!(sessionToken.equals("")))) {

					Name name = envObject.createName("SessionToken", "siebel-header",
							"http://garbeno.com/webservices");
					((SOAPElement) envObject.getHeader().addHeaderElement(name)).addTextNode(sessionToken);
					envObject.getHeader().setPrefix("SOAP-ENV");
				}
			}
		} catch (SOAPException exSOAPException) {
			SiebelTrace.getInstance().trace(null, 1, "SessionTokenHandler.handleFault()",
					"Exception: " + exSOAPException.getMessage());
			return false;
		}
		SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleFault()",
				"Executed SessionTokenHandler::handleFault.");
		return true;
	}

	/**
	 * No fields or resources are held, so there is nothing to release.
	 */
	@Override
	public void close(MessageContext messageContext) {
	}

	/**
	 * Serializes the message as UTF-8 text for the trace; any exception raised while doing so is
	 * swallowed, so a logging error does not interrupt handleMessage.
	 */
	private void logSOAPMessage(SOAPMessage soapMessage) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			soapMessage.writeTo(baos);
			final String soapMsgString = baos.toString("UTF-8");
			SiebelTrace.getInstance().trace(null, 5, "SessionTokenHandler.handleMessage()",
					"SOAP Message : \n" + soapMsgString);
		} catch (Exception ex) {
			// Failures while logging are ignored
		}
	}

}
