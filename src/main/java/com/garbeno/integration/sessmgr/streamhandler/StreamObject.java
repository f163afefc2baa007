package com.garbeno.integration.sessmgr.streamhandler;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.common.util.FileManager;
import com.garbeno.data.SiebelPropertySet;
import com.garbeno.data.StreamingException;
import com.garbeno.integration.util.SiebelTrace;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CodingErrorAction;

/**
 * Temporary file that carries one stream, read back in chunks of at most CHUNK_SIZE bytes or built
 * up from appended strings, with a StreamState and a sequence number tracking progress.
 */
public class StreamObject {

	/**
	 * Upper bound in bytes for each getChunk read; a read returning fewer bytes is treated as the
	 * final chunk.
	 */
	public static final Integer CHUNK_SIZE = 1617;

	private StreamState m_state;
	private Integer m_seqNo;
	private File m_file;
	private RandomAccessFile m_raf;
	private FileWriter m_fw;
	private BufferedWriter m_bw;

	public StreamObject() {
		m_state = StreamState.STRM_NO_STATE;
		m_seqNo = 0;

		m_file = null;
		m_raf = null;
		m_fw = null;
		m_bw = null;
	}

	public StreamObject(StreamState state, Integer seqNo) {
		m_state = state;
		m_seqNo = seqNo;
		m_file = null;
		m_raf = null;
		m_fw = null;
		m_bw = null;
	}

	public void init() throws StreamingException {

		SiebelTrace.getInstance().trace(null, 3, "StreamObject::init",
				"Entering Stream Object Initialization.");

		// The thread id goes into the temp file name, so streams opened by different threads get
		// different names.
		String threadId = Long.valueOf(Thread.currentThread().getId()).toString();
		SiebelTrace.getInstance().trace(null, 4, "StreamObject::init", "threadId:" + threadId);

		String userDir = System.getProperty("weblogic.home");
		SiebelTrace.getInstance().trace(null, 4, "StreamObject::init",
				"User Directory Location:" + userDir);

		String tmpDir = userDir + System.getProperty("file.separator") + "_siebel_tmp"
				+ System.getProperty("file.separator") + "Dir" + threadId;

		// Create the Temporary File
		SiebelTrace.getInstance().trace(null, 3, "StreamObject::init",
				"Creating Temporary Directory.");
		try {
			String fileName = "StreamTempFile" + threadId;
			new FileManager();
			m_file = FileManager.createTempFile(fileName, ".tmp");

			// A file that does not exist after creation is reported with the same error as an
			// IOException.
			if (!m_file.exists()) {
				SiebelTrace.getInstance().trace(null, 1, "StreamObject::init",
						CSSMsgMgr.get(8718788, tmpDir));
				throw new StreamingException(new CSSException(8718788, tmpDir));
			}

		} catch (final SecurityException se) {
			SiebelTrace.getInstance().trace(null, 1, "StreamObject::init",
					CSSMsgMgr.get(8718790));
			SiebelTrace.getInstance().trace(null, 1, "Security Exception:", se.getMessage());
			throw new StreamingException(new CSSException(8718790));
		} catch (final IOException ie) {
			SiebelTrace.getInstance().trace(null, 1, "StreamObject::init",
					CSSMsgMgr.get(8718788, tmpDir));
			SiebelTrace.getInstance().trace(null, 1, "IO Exception:", ie.getMessage());
			throw new StreamingException(new CSSException(8718788, tmpDir));
		}

		return;
	}

	public void setSeqNo(Integer seqNo) {
		m_seqNo = seqNo;
	}

	public Integer getSeqNo() {
		return m_seqNo;
	}

	/**
	 * The file is deleted when an IOException is caught or when the encoder returns false.
	 */
	public void encodeToFile(SiebelPropertySet version) throws StreamingException {

		Boolean bErrorOccured = false;

		SiebelTrace.getInstance().trace(null, 3, "StreamObject::encodeToFile",
				"Entering Stream Object encodingToFile.");

		try {
			// 1. Encode the file
			final Boolean bEncodeCompleted = version.encodeToFile(m_file);

			// 2. Check if there is an error
			if (!bEncodeCompleted) {
				bErrorOccured = true;
				SiebelTrace.getInstance().trace(null, 1, "StreamObject::encodeToFile",
						CSSMsgMgr.get(8718799));
				throw new StreamingException(new CSSException(8718791));
			}
		} catch (final IOException ie) {
			bErrorOccured = true;
			SiebelTrace.getInstance().trace(null, 1, "StreamObject::encodeToFile",
					CSSMsgMgr.get(8718791));
			SiebelTrace.getInstance().trace(null, 1, "IO Exception:", ie.getMessage());
			throw new StreamingException(new CSSException(8718791));
		} finally {
			if (bErrorOccured == true && m_file != null) {
				// - Delete the file
				m_file.delete();
			}
		}
		return;
	}

	/**
	 * The finally block deletes the file on success and failure alike, so the file can be decoded
	 * only once.
	 */
	public SiebelPropertySet decodeFromFile() throws StreamingException {

		SiebelPropertySet spsVersionData = new SiebelPropertySet();

		SiebelTrace.getInstance().trace(null, 3, "StreamObject::decodeFromFile",
				"Entering Stream Object decodeFromFile.");

		try {
			// 1. Decode the file
			final Boolean bDecodeCompleted = spsVersionData.decodeFromFile(m_file);

			// 2. Check if there is an error
			if (!bDecodeCompleted) {
				SiebelTrace.getInstance().trace(null, 1, "StreamObject::decodingFromFile",
						CSSMsgMgr.get(8718800));
				throw new StreamingException(new CSSException(8718792));
			}
		} catch (final IOException ie) {
			SiebelTrace.getInstance().trace(null, 1, "StreamObject::decodingFromFile",
					CSSMsgMgr.get(8718792));
			SiebelTrace.getInstance().trace(null, 1, "IO Exception:", ie.getMessage());
			throw new StreamingException(new CSSException(8718792));
		} finally {
			if (m_file != null) {
				m_file.delete();
			}
		}

		return spsVersionData;
	}

	public String getChunk() throws StreamingException {
		Integer readChunkCount = -1;
		String chunk = "";
		Boolean bLastChunk = false;
		Boolean bErrorOccured = false;
		SiebelTrace.getInstance().trace(null, 3, "StreamObject::getChunk",
				"Entering Stream Object getChunk.");

		try {
			// Opened on the first call and reused afterwards, so each call continues where the
			// previous read stopped.
			if (m_raf == null) {
				// - Open File for Random Access
				m_raf = new RandomAccessFile(m_file, "r");
			}
			// - Increment the sequential number
			readChunkCount = getSeqNo();
			// The new number is stored only after a successful read, so a failed read leaves the
			// sequence number unchanged.
			readChunkCount++;

			SiebelTrace.getInstance().trace(null, 3, "StreamObject::getChunk",
					"Reading Chunk: " + readChunkCount.toString());

			// - Read from the file with Random Access
			final ByteArrayOutputStream baos = new ByteArrayOutputStream(CHUNK_SIZE);
			final byte[] buffer = new byte[CHUNK_SIZE];
			// Example: a 2000-byte file gives 1617 bytes, then 383 bytes (last). A 3234-byte file
			// gives two full reads, then -1 and an empty chunk.
			final Integer chunkSize = m_raf.read(buffer);

			// - If number of bytes read equals -1, we are at the end of the
			// file
			if (chunkSize == -1) {
				bLastChunk = true;
				try {
					baos.close();
					m_raf.close();
					SiebelTrace.getInstance().trace(null, 3, "StreamObject::getChunk",
							"Last chunk read. ");
				} catch (final IOException ie) {
					bErrorOccured = true;
					SiebelTrace.getInstance().trace(null, 1, "StreamObject::getChunk",
							CSSMsgMgr.get(8718793));
					SiebelTrace.getInstance().trace(null, 1, "IO Exception:", ie.getMessage());
					throw new StreamingException(new CSSException(8718793));
				}
			} else {
				// - Write the chunk into the buffer
				baos.write(buffer, 0, chunkSize);
				// - Extract the String out of the string buffer; the bytes of a character cut
				// at the chunk's end stay undecoded and are read again with the next chunk
				final ByteBuffer bytes = ByteBuffer.wrap(baos.toByteArray());
				final CharBuffer chars = CharBuffer.allocate(chunkSize);
				Charset.defaultCharset().newDecoder().onMalformedInput(CodingErrorAction.REPLACE)
						.onUnmappableCharacter(CodingErrorAction.REPLACE).decode(bytes, chars, false);
				chunk = chars.flip().toString();
				m_raf.seek(m_raf.getFilePointer() - bytes.remaining());
				baos.close();
				// - If fewer than CHUNK_SIZE bytes were read, this is the
				// last chunk. Subsequent reads should not be attempted.
				if (chunkSize < CHUNK_SIZE) {
					// - Indicate that the last chunk has been read
					bLastChunk = true;
					try {
						m_raf.close();
						SiebelTrace.getInstance().trace(null, 3, "StreamObject::getChunk",
								"Last chunk read. ");
					} catch (final IOException ie) {
						bErrorOccured = true;
						SiebelTrace.getInstance().trace(null, 1, "StreamObject::getChunk",
								CSSMsgMgr.get(8718793));
						SiebelTrace.getInstance().trace(null, 1, "IO Exception:", ie.getMessage());
						throw new StreamingException(new CSSException(8718793));
					}
				}
			}

			final StreamState state = this.getState();

			// If this is the first call and stream state is no_state, set state
			// to START, or to END when the first chunk is also the last
			if (state == StreamState.STRM_NO_STATE) {
				this.setState(bLastChunk ? StreamState.STRM_END : StreamState.STRM_START);
			} else {

				// While chunks remain the stream is in progress; once the last
				// chunk has been read the stream ends.
				if (!bLastChunk
						&& (state == StreamState.STRM_START || (state == StreamState.STRM_INPROG))) {
					this.setState(StreamState.STRM_INPROG);
				} else if (bLastChunk
						&& (state == StreamState.STRM_START || (state == StreamState.STRM_INPROG))) {
					// This is the last chunk to be read.
					this.setState(StreamState.STRM_END);
				}
			}

			// - Update the sequence number in the stream object
			this.setSeqNo(readChunkCount);

		} catch (final IOException ie) {
			bErrorOccured = true;
			SiebelTrace.getInstance().trace(null, 1, "StreamObject::getChunk",
					CSSMsgMgr.get(8718793));
			SiebelTrace.getInstance().trace(null, 1, "IO Exception:",
					ie.getMessage());
			throw new StreamingException(new CSSException(8718793));
		} finally {

			// After the last chunk or an error the file is closed and deleted, so no more chunks
			// can be read.
			if (bLastChunk == true || bErrorOccured == true) {
				// - If the last chunk has been read or file access failed,
				// close the file
				try {
					if (m_raf != null) {
						m_raf.close();
					}
				} catch (final IOException ie) {
					SiebelTrace.getInstance().trace(null, 1, "StreamObject::getChunk",
							CSSMsgMgr.get(8718794));
					SiebelTrace.getInstance().trace(null, 1, "IO Exception:",
							ie.getMessage());
					throw new StreamingException(new CSSException(8718794));
				}
				// - Delete the file
				m_file.delete();
			}
		}

		return chunk;
	}

	// Opens the temporary file for writing the 1st time it is called.
	// Subsequently writes to the file with the specified contents.
	//
	public void appendToFile(String szContents, Boolean bLastChunk) throws StreamingException {

		Boolean bErrorOccured = false;

		SiebelTrace.getInstance().trace(null, 3, "StreamObject::appendToFile",
				"Entering Stream Object appendToFile.");

		// - Verify if the contents is not empty. If empty don't write

		if (!szContents.isEmpty()) {
			try {
				// FileWriter without the append flag truncates the file, which happens only on the
				// first non-empty call.
				if (m_fw == null && m_bw == null) {
					// - Open stream to Write
					m_fw = new FileWriter(m_file);

					// - Open stream buffer to write to
					// - Write data into the file stream
					m_bw = new BufferedWriter(m_fw);
					// The first write is not flushed here; it reaches the file on a later flush or
					// close.
					m_bw.append(szContents);
				} else {
					// - Write data into the existing file stream
					m_bw.append(szContents);
					m_bw.flush();
				}
			} catch (final IOException ie) {
				bErrorOccured = true;
				SiebelTrace.getInstance().trace(null, 1, "StreamObject::appendToFile",
						CSSMsgMgr.get(8718795));
				SiebelTrace.getInstance().trace(null, 1, "IO Exception:", ie.getMessage());
				throw new StreamingException(new CSSException(8718795));
			} finally {
				// Closing the BufferedWriter also closes the FileWriter beneath it; the second
				// close has no effect.
				if (bLastChunk || bErrorOccured) {
					try {
						if (m_bw != null) {
							m_bw.close();
						}
						if (m_fw != null) {
							m_fw.close();
						}
					} catch (final IOException ie) {
						SiebelTrace.getInstance().trace(null, 1, "StreamObject::appendToFile",
								CSSMsgMgr.get(8718794));
						SiebelTrace.getInstance().trace(null, 1, "IO Exception:",
								ie.getMessage());
						throw new StreamingException(new CSSException(8718794));
					}
					// - Error occurred.
					if (bErrorOccured == true) {
						m_file.delete();
					}
				}
			}
		}
	}

	/**
	 * Closes all writers and the reader that are still open; any close failure deletes the file.
	 */
	public void close() throws StreamingException {

		SiebelTrace.getInstance().trace(null, 3, "StreamObject::close",
				"Entering Stream Object close.");

		try {
			if (m_bw != null) {
				m_bw.close();
			}
			if (m_fw != null) {
				m_fw.close();
			}
			if (m_raf != null) {
				m_raf.close();
			}
		} catch (final IOException ie) {
			// - Error occurred. File may be corrupt. Delete the file.
			m_file.delete();
			SiebelTrace.getInstance().trace(null, 1, "StreamObject::close",
					CSSMsgMgr.get(8718794));
			SiebelTrace.getInstance().trace(null, 1, "IO Exception:", ie.getMessage());
			throw new StreamingException(new CSSException(8718794));
		}
		return;
	}

	public void setState(StreamState state) {
		m_state = state;
	}

	public StreamState getState() {
		return m_state;
	}

}
