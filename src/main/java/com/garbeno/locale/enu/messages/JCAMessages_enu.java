/*
 * Registers the English text for each message id. Callers look a text up by id and fill each {n}
 * with the item of that index, so a text may place its items in any order: 7668068 names type {1}
 * before type {0}. Four entries also pass a group and a number before the text. Their ids also
 * appear in the JCA, SMI and EAI error codes.
 */
package com.garbeno.locale.enu.messages;

import com.garbeno.common.messages.CSSMsgBundle;

/**
 * English (enu) message texts, loaded by name by CSSMsgMgr.loadMessages("enu") through the default
 * constructor. Ids are the ones the code formats (named in JCAConsts), in numeric order; texts read with items use {n}.
 */
public class JCAMessages_enu extends CSSMsgBundle
{
	/**
	 * Only fills the table. No id below appears twice, but some texts do, such as the full and
	 * short name of May, so a text cannot identify its id.
	 */
	public void initMessages()
	{
		// object manager errors
		setMessage(7667847, "Field {0} does not exist in business component {1}.");
		setMessage(7667927, "There is no active record.");
		setMessage(7667939, "Service method call failed: {0}");
		setMessage(7667954, "The end of the working set was reached.");
		setMessage(7667957, "Cannot get the {0} business component for field {1} of business component {2}.");
		setMessage(7667959, "Cannot get the multi-value group business component.");
		setMessage(7667960, "Cannot get the parent business component for field {0} of business component {1}.");
		setMessage(7667961, "Cannot get pick list {0} for field {1} of business component {2}.");
		setMessage(7668002, "No association records are available for field {0}.");
		// value type errors
		setMessage(7668068, "Cannot assign a value of type {1} to a value of type {0}.");
		setMessage(7668071, "Invalid date or time value: {0}");
		setMessage(7668076, "Beginning of the record set.");
		setMessage(7668090, "Division by zero.");
		setMessage(7668105, "End of the record set.");
		setMessage(7668133, "Invalid value.");
		// {0} is the value, {1} the lower bound and {2} the upper bound. With items 15, 1 and 12
		// this reads "Value 15 is out of range (1 to 12)."
		setMessage(7668188, "Value {0} is out of range ({1} to {2}).");
		setMessage(7668191, "Operator {0} is not valid for type {1}.");
		setMessage(7668192, "Operator {0} is not valid for types {1} and {2}.");
		setMessage(7668194, "No pick list is available for field {0}.");
		// full day names, full month names, short day names, short month names (CSSLocale)
		setMessage(7717758, "Friday");
		// Day ids follow the names' alphabetical order, not the week's. Friday comes first at
		// 7717758, so Monday is 7717759 and Sunday is 7717761.
		setMessage(7717759, "Monday");
		setMessage(7717760, "Saturday");
		setMessage(7717761, "Sunday");
		setMessage(7717762, "Thursday");
		setMessage(7717763, "Tuesday");
		setMessage(7717764, "Wednesday");
		// Month ids run January, October, November, December, then February to September. So an id
		// cannot be found by adding a month's position to January's 7717765.
		setMessage(7717765, "January");
		setMessage(7717766, "October");
		setMessage(7717767, "November");
		setMessage(7717768, "December");
		setMessage(7717769, "February");
		setMessage(7717770, "March");
		setMessage(7717771, "April");
		setMessage(7717772, "May");
		setMessage(7717773, "June");
		setMessage(7717774, "July");
		setMessage(7717775, "August");
		setMessage(7717776, "September");
		// Each short name sits 19 ids after its full name. Friday 7717758 + 19 gives 7717777 here,
		// and January 7717765 + 19 gives Jan at 7717784.
		setMessage(7717777, "Fri");
		setMessage(7717778, "Mon");
		setMessage(7717779, "Sat");
		setMessage(7717780, "Sun");
		setMessage(7717781, "Thu");
		setMessage(7717782, "Tue");
		setMessage(7717783, "Wed");
		setMessage(7717784, "Jan");
		setMessage(7717785, "Oct");
		setMessage(7717786, "Nov");
		setMessage(7717787, "Dec");
		setMessage(7717788, "Feb");
		setMessage(7717789, "Mar");
		setMessage(7717790, "Apr");
		setMessage(7717791, "May");
		setMessage(7717792, "Jun");
		setMessage(7717793, "Jul");
		setMessage(7717794, "Aug");
		setMessage(7717795, "Sep");
		// date and time formats; phone country prefix template ('+' takes the code) and extension separator
		setMessage(7717967, "+ ");
		setMessage(7717968, " x");
		// tools and resource adapter
		setMessage(8716393, "JCA", "0031", "Invalid connection.");
		setMessage(8716394, "Invalid connection event.");
		setMessage(8716395, "Invalid connection spec: user name, password and connect string are required.");
		setMessage(8716396, "The connection is not in a valid state for this operation.");
		setMessage(8716397, "Invalid interaction spec.");
		setMessage(8716398, "Invalid managed connection.");
		setMessage(8716399, "Invalid principal: the user name does not match the credential.");
		setMessage(8716400, "The connection properties file is missing or incomplete.");
		setMessage(8716401, "Invalid record type: a property set record is required.");
		setMessage(8716402, "Invalid connection request info.");
		setMessage(8716403, "The connection has no valid session.");
		setMessage(8716404, "The business service call failed.");
		setMessage(8716405, "Low-level communication error with the server.");
		setMessage(8716408, "No credentials found: a user name and password are required.");
		setMessage(8716409, "Local transactions are not supported.");
		setMessage(8716410, "Turning off auto-commit is not supported.");
		setMessage(8716411, "Result sets are not supported.");
		setMessage(8716412, "XA transactions are not supported.");
		setMessage(8716413, "Could not open a connection to the server.");
		// data bean and connection manager
		setMessage(8716491, "Invalid value {1} for parameter {0}.");
		setMessage(8716492, "Syntax error in the virtual server list.");
		setMessage(8716493, "Already logged in as {0}.");
		// ConnectionManager.open raises this id with the whole connect string as {0} when
		// SISString.verifySpec rejects it, before any connection is taken.
		setMessage(8716494, "Invalid connect string: {0}");
		setMessage(8716495, "Not logged in.");
		setMessage(8716496, "Parameter {0} cannot be null.");
		setMessage(8716589, "Unknown virtual server, or virtual servers are not initialized.");
		// ConnectionManager.getConnection wraps an IOException from the pool in this id. The
		// exception's message, which may be null, becomes {0}.
		setMessage(8716590, "Communication with the server failed: {0}");
		// The group "SMI" and number "00107" match the SBL-SMI-00107 that ConnectionManager.send
		// documents for a session whose server task shut down. 8716600 carries the same pair. The
		// items are the request, its number, the milliseconds elapsed, the connection and the
		// cause.
		setMessage(8716591, "SMI", "00107", "Request {0} (#{1}) ended after {2} ms: connection {3} to the server task was shut down: {4}");
		setMessage(8716599, "The connection pool has been shut down.");
		setMessage(8716600, "SMI", "00107", "The connection to the server task is not available: {0}");
		setMessage(8716601, "The connection was closed after {0} bytes of the packet size were read.");
		setMessage(8716602, "Compression is not supported over this transport.");
		setMessage(8716603, "Request {0} (#{1}) was abandoned after {2} ms on connection {3}.");
		// ConnectionManager.send raises this id when the transaction's request is null, before it
		// looks up or changes any session.
		setMessage(8716604, "The transaction has no request.");
		setMessage(8716605, "Request {0} (#{1}) on connection {2} timed out after {3} ms.");
		setMessage(8716606, "Connection {0} was closed.");
		setMessage(8716608, "Decryption failed: {0}");
		setMessage(8716609, "Encryption failed: {0}");
		setMessage(8716610, "Could not initialize encryption: {0}");
		setMessage(8716611, "Could not get the public key: {0}");
		setMessage(8716612, "Could not import the session key: {0}");
		setMessage(8716613, "The encryption module is not initialized.");
		setMessage(8716614, "The encryption module cannot be initialized again.");
		setMessage(8716615, "The session key is null.");
		setMessage(8716616, "Code page {0} is not supported.");
		setMessage(8716617, "The client and server encryption settings do not match.");
		setMessage(8716618, "Invalid reply from the server.");
		setMessage(8716619, "No reply from the server.");
		// HelloNAKException uses this id with the item "Hello" when the NAK carries no errors. The
		// result is "Request Hello failed with no error information."
		setMessage(8716622, "Request {0} failed with no error information.");
		setMessage(8716623, "The character encoding of the connection is not set.");
		setMessage(8716624, "The server uses an unknown encryption type.");
		setMessage(8716625, "Encryption type {0} is not supported.");
		// wire protocol
		setMessage(8716689, "Client packet format error.");
		setMessage(8716690, "Argument type mismatch.");
		setMessage(8716691, "Cannot connect to host {0} on port {1}.");
		setMessage(8716692, "Invalid ACK message.");
		setMessage(8716693, "Invalid argument type: {0}");
		setMessage(8716694, "Invalid client message type.");
		setMessage(8716695, "Invalid client request.");
		setMessage(8716696, "Invalid server message type.");
		setMessage(8716697, "Error reading the packet.");
		setMessage(8716698, "Server packet format error.");
		setMessage(8716699, "Error reading from the socket.");
		setMessage(8716700, "Error writing to the socket.");
		setMessage(8716702, "Unsupported compression type.");
		// session manager, security and code generation
		setMessage(8716788, "A client upgrade is required: {0}");
		setMessage(8716792, "Could not generate the RSA key: {0}");
		setMessage(8716793, "EAI", "04608", "Invalid session token.");
		setMessage(8716794, "The maximum number of anonymous users has been reached.");
		setMessage(8716796, "Incomplete input: a service name and a method name are required.");
		setMessage(8716798, "Method not implemented.");
		setMessage(8716799, "No connection could be obtained.");
		setMessage(8716800, "The session token has expired.");
		// These texts describe the same cases XSDGenerator.WriteXSD lists for the creator: a
		// parent that was not created, more than one root component and a key without fields.
		// XSDObject keeps a null component list until its first addXSDComponent.
		setMessage(8716802, "The XSD object contains no XSD components.");
		setMessage(8716803, "The parent of an XSD component was not created.");
		setMessage(8716804, "Key {0} of XSD component {1} has no key fields.");
		setMessage(8716805, "The XSD object has more than one root XSD component.");
		setMessage(8716826, "Invalid sequence number in key {0}.");
		setMessage(8716827, "Key field {0} does not exist in XSD component {1}.");
		// generated wrappers
		setMessage(8718306, "No conversion is defined for this type.");
		setMessage(8718309, "Could not parse the value into a calendar.");
		setMessage(8718310, "Could not convert the value into an XML calendar.");
		setMessage(8718312, "Could not convert the property value.");
		// outbound service
		setMessage(8718489, "No reply was received before the JMS request timed out.");
		setMessage(8718490, "The transport type is not specified.");
		setMessage(8718491, "Invalid transport type: use JMS or RMI.");
		// streaming
		setMessage(8718788, "Cannot create a temporary file in directory {0}.");
		setMessage(8718790, "Could not initialize the stream.");
		setMessage(8718791, "Error encoding the request to a file.");
		setMessage(8718792, "Error decoding the reply from a file.");
		setMessage(8718793, "Error reading a chunk.");
		setMessage(8718794, "Error cleaning up the stream files.");
		setMessage(8718795, "Error appending to the file.");
		setMessage(8718796, "The server rejected a chunk (NAK received).");
		setMessage(8718799, "Encoding to the file failed.");
		setMessage(8718800, "Decoding from the file failed.");
		setMessage(8718804, "Invalid file format for decoding.");
		setMessage(8718807, "The connection to the server was lost. Log in again.");
		// XSD generation
		setMessage(8719288, "Validating the XSD.");
	}
}
