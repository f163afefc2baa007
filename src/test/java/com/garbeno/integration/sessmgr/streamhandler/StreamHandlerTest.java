/*
 * Tests StreamHandler's chunked transfer of a property set with an attachment, with FileManager's
 * attachment directory pointed at a fresh temporary folder per test. sendRequest returns the first
 * chunk; the receiver answers each chunk with an acknowledgement carrying its sequence number, and
 * sender.handleRequest turns that acknowledgement into the next chunk. A chunk whose request type
 * is "3" is the last, and the receiver's reply to it is the decoded property set rather than an
 * acknowledgement. The second test shows an unstreamed reply passing through unchanged and a NAK,
 * request type "2", ending the stream with a StreamingException.
 */
package com.garbeno.integration.sessmgr.streamhandler;

import com.garbeno.common.util.FileManager;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.data.StreamingException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Streaming a request with an attachment (job 5): the sender encodes the property set to a
 * temporary file and sends it in chunks, one per acknowledgement; the receiver appends the chunks
 * and decodes the property set from the last one.
 */
public class StreamHandlerTest {
	private File dir;

	/** The stream files go to the attachment directory, here a temporary one. */
	@Before
	public void attachmentDirectory() throws Exception {
		dir = Files.createTempDirectory("streams").toFile();
		// Set before any handler runs, so every stream file lands in the folder that the cleanup
		// deletes.
		FileManager.setSiebelTmpAttDir(dir);
	}

	@After
	public void removeAttachmentDirectory() {
		// Reset first so no later test writes into the folder removed below.
		FileManager.setSiebelTmpAttDir(null);
		for (File f : dir.listFiles())
			f.delete();
		dir.delete();
	}

	/**
	 * Appends numbered lines until the content reaches at least size characters, so 6000 yields a
	 * little over 6000; the child is flagged as a streamed attachment so the sender streams it.
	 */
	private static SiebelPropertySet withAttachment(int size) {
		StringBuilder content = new StringBuilder();
		for (int i = 0; content.length() < size; i++)
			content.append("line ").append(i).append(" of the attachment\n");
		SiebelPropertySet attachment = new SiebelPropertySet();
		attachment.setType("Attachment");
		attachment.setProperty(StreamConstants.HAS_ATTACHMENT, "true");
		attachment.setProperty(StreamConstants.IS_STREAMED_ATTACHMENT, "true");
		attachment.setProperty("FileName", "notes.txt");
		attachment.setValue(content.toString());
		SiebelPropertySet request = new SiebelPropertySet();
		request.setType("Request");
		request.setProperty("Id", "1-42");
		request.addChild(attachment);
		return request;
	}

	@Test
	public void aRequestWithAnAttachmentIsSentAndReceivedInChunks() throws Exception {
		SiebelPropertySet request = withAttachment(6000);
		StreamHandler sender = new StreamHandler(), receiver = new StreamHandler();
		StreamObject sent = new StreamObject(), received = new StreamObject();
		SiebelPropertySet chunk = sender.sendRequest(request, sent);
		SiebelPropertySet reply;
		int chunks = 0;
		StringBuilder stream = new StringBuilder();
		// Each pass checks that the sequence number equals the pass count, starting at 1, and that
		// no chunk exceeds CHUNK_SIZE.
		while (true) {
			chunks++;
			assertEquals(String.valueOf(chunks), chunk.getProperty(StreamConstants.STREAM_SEQUENCE_NUM));
			assertTrue(chunk.getValue().length() <= StreamObject.CHUNK_SIZE);
			stream.append(chunk.getValue());
			reply = receiver.handleRequest(chunk, received);
			// Request type "3" marks the final chunk; the receiver's reply to it is the
			// reassembled request.
			if ("3".equals(chunk.getProperty(StreamConstants.STREAM_REQ_TYPE)))
				break;
			// Every other chunk is acknowledged with request type "1" and its own sequence number.
			assertEquals("1", reply.getProperty(StreamConstants.STREAM_REQ_TYPE));
			assertEquals(String.valueOf(chunks), reply.getProperty(StreamConstants.STREAM_SEQUENCE_NUM));
			chunk = sender.handleRequest(reply, sent);
		}
		// The count must equal the ceiling of the stream length over CHUNK_SIZE, e.g. length 10
		// with CHUNK_SIZE 4 gives (10 + 3) / 4 = 3, so every chunk but the last is full.
		assertEquals((stream.length() + StreamObject.CHUNK_SIZE - 1) / StreamObject.CHUNK_SIZE, chunks);
		assertTrue(chunks > 3);
		assertEquals("Request", reply.getType());
		assertEquals("1-42", reply.getProperty("Id"));
		assertEquals(1, reply.getChildCount());
		assertEquals("notes.txt", reply.getChild(0).getProperty("FileName"));
		assertEquals(request.getChild(0).getValue(), reply.getChild(0).getValue());
		// Both handlers remove their temporary stream files once the transfer ends.
		assertEquals(0, dir.list().length);
	}

	/** A reply that is not streamed passes through; a NAK ends the stream with an exception. */
	@Test
	public void unstreamedRepliesPassAndANakEndsTheStream() throws Exception {
		// Without stream properties the handler returns the set as it is.
		SiebelPropertySet plain = new SiebelPropertySet();
		plain.setProperty("Status", "done");
		StreamHandler handler = new StreamHandler();
		assertEquals("done", handler.handleRequest(plain, new StreamObject()).getProperty("Status"));

		StreamObject sent = new StreamObject();
		SiebelPropertySet chunk = handler.sendRequest(withAttachment(4000), sent);
		// A NAK for the sequence number of the first chunk sent.
		SiebelPropertySet nak = new SiebelPropertySet();
		nak.setProperty(StreamConstants.STREAM_REQ_TYPE, "2");
		nak.setProperty(StreamConstants.STREAM_SEQUENCE_NUM, chunk.getProperty(StreamConstants.STREAM_SEQUENCE_NUM));
		try {
			handler.handleRequest(nak, sent);
			fail("a NAK was taken");
		} catch (StreamingException e) {
			assertEquals(8718796, e.getErrorCode());
		}
	}
}
