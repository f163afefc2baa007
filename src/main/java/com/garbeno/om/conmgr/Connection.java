/*
 * Manages one client connection to a server over TCP. Construction connects to the host and port
 * from the SISString, sends a hello request (with a public key when encryption mode is 2 or 4),
 * reads the hello ACK, optionally upgrades the socket to SSL/TLS, and then starts a daemon
 * listener thread. Callers use send. It assigns a sequence number, registers the transaction in
 * the pending map and writes a framed packet that may be compressed or encrypted. It then waits on
 * the transaction until the listener thread (run) matches a reply by sequence and stores it.
 * Shutdown has two stages that share the m_shutdown, m_close and m_shutdownEx state across
 * threads: shutdownOutput stops new sends, and requestClose abandons pending work and closes the
 * socket.
 */
package com.garbeno.om.conmgr;

import com.garbeno.common.common.CSSException;
import com.garbeno.common.common.CSSMsgMgr;
import com.garbeno.common.common.CSSUtilities;
import com.garbeno.common.common.SiebelErrorMsg;
import com.garbeno.common.crypt.CryptIntr;
import com.garbeno.common.crypt.JCECrypt;
import com.garbeno.common.crypt.RSACrypt;
import com.garbeno.integration.util.SiebelTrace;
import com.garbeno.om.sisnapi.ACK;
import com.garbeno.om.sisnapi.HelloACK;
import com.garbeno.om.sisnapi.HelloRequest;
import com.garbeno.om.sisnapi.LogoffACK;
import com.garbeno.om.sisnapi.LogonACK;
import com.garbeno.om.sisnapi.NAK;
import com.garbeno.om.sisnapi.NSReadKeyACK;
import com.garbeno.om.sisnapi.OMRPCACK;
import com.garbeno.om.sisnapi.Packet;
import com.garbeno.om.sisnapi.Request;
import com.garbeno.om.sisnapi.RequestException;
import com.garbeno.om.sisnapi.SISNotify;
import com.garbeno.om.sisnapi.SessCloseAck;
import com.garbeno.om.sisnapi.SessHelloAck;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Runnable so that run serves as the body of the listener thread created in init.
 */
public class Connection implements Runnable
{
	/**
	 * Source of host, port, encryption and compression modes, SSL/TLS flags and the transport info
	 * placed after a POST prefix.
	 */
	protected SISString	m_sis;
	/**
	 * First set from the hello ACK, then overwritten by readPacket with the session field of every
	 * incoming packet.
	 */
	protected int m_conId;
	protected int m_nMinSvcProc;
	protected int m_nMuxSession;
	protected int m_nMuxConn;
	/**
	 * Taken from the hello ACK and stamped on each request; readPacket sets it to 3 when a NAK
	 * arrives while it is still 0.
	 */
	protected int m_transCode;
	/**
	 * May be null; each successful write calls setFree, and shutdownOutput calls fail on it.
	 */
	protected ConnectionPool m_pool;
	protected Socket m_socket;
	protected Thread m_listener;
	/**
	 * Set once by shutdownOutput. After that, send rejects new requests, while the listener keeps
	 * reading until the pending map is empty.
	 */
	protected boolean m_shutdown = false;
	/**
	 * Set by requestClose; any send still waiting sees it and ends its wait with a "closed" error.
	 */
	protected boolean m_close = false;
	/**
	 * Cause handed to later callers in their exceptions; requestClose supplies a default when
	 * nothing recorded one earlier.
	 */
	protected Exception m_shutdownEx = null;
	/**
	 * Pending transactions keyed by sequence number, shared between sending threads and the
	 * listener thread.
	 */
	protected PendingTxMap m_txMap = new PendingTxMap();
	/**
	 * Written into the version slot of an outgoing header only when that slot still holds zero.
	 */
	protected int m_version = 131077;
	/**
	 * Recorded from the header of each incoming packet by readPacket.
	 */
	protected int m_msgType = 0;
	protected int m_trailerOffset = 0;
	protected int m_trailerLen = 0;
	protected int m_txTimeout = TX_TIMEOUT_MS;
	/**
	 * Stays null unless encryption mode is 2 or 4. When set, every incoming packet is decrypted,
	 * and every outgoing packet is encrypted unless it is written with flag 1.
	 */
	protected CryptIntr m_crypt = null;
	protected byte[] m_serverKey;
	/**
	 * Only changed inside the synchronized getSequence.
	 */
	protected volatile int m_sequence = 0;
	/**
	 * Equal to Integer.MAX_VALUE; getSequence wraps to 1 once this value is reached.
	 */
	static final int SEQ_MAX = 2147483647;
	static final int WAIT_INTERVAL = 250;
	public static final int TX_TIMEOUT_MS = 600000;     // ten minutes

	/**
	 * The ASCII prefix "POST " written ahead of the transport info when a packet is sent as a
	 * post.
	 */
	private static final byte [] m_postBuffer = {'P', 'O', 'S', 'T', ' '};
	private static final byte [] m_nSisMagicBuffer =
	{
		(byte)0xBC, (byte)0x96, (byte)0x14, (byte)0xE7
	};

	public int getConId()
	{
		return(m_conId);
	}
	public SISString getSISString()
	{
		return(m_sis);
	}
	
	public boolean isShuttingDown()
	{
		return(m_shutdown);
	}
	public int getMuxSession()
	{
		return(m_nMuxSession);
	}
	public int getTransCode()
	{
		return(m_transCode);
	}
	public int getMuxConn()
	{
		return(m_nMuxConn);
	}
	public int getMinSvcProc()
	{
		return(m_nMinSvcProc);
	}

	public PendingTxMap getTxMap()
	{
		return(m_txMap);
	}
	public int getTxTimeout()
	{
		return(m_txTimeout);
	}
	/**
	 * Values of zero or less are ignored. Passing 0 to the constructor therefore keeps the
	 * ten-minute default, and 30000 sets a thirty-second wait.
	 */
	public void setTxTimeout(int nTxTimeout)
	{
		if(nTxTimeout > 0)
			{ m_txTimeout = nTxTimeout; }
	}

	/**
	 * Blocks on network I/O, because init connects, completes the hello exchange and starts the
	 * listener before the constructor returns.
	 */
	public Connection(SISString sis, int nTxTimeout) throws IOException, CSSException, RequestException, ConMgrException, HelloNAKException, MaxTasksException
	{
		m_sis = sis;
		setTxTimeout(nTxTimeout);
		init();
	}
	public Connection(SISString sis) throws IOException, CSSException, RequestException, ConMgrException, HelloNAKException, MaxTasksException
	{
		this(sis, TX_TIMEOUT_MS);
	}

	/**
	* Shutdown the transmit side of the connection.
	*/
	public void shutdownOutput()
	{
		// Makes repeated calls harmless; the flag is set before requestClose can re-enter this
		// method.
		if(m_shutdown)
			{ return;}

		//
		// Since we are shutting down the connection,
		// close the associated pool
		//
		m_shutdown = true;
		if(m_pool != null)
			{ m_pool.fail(this); }

		//
		// Shutdown the socket
		//
		try
		{
			// SSL sockets are not half-closed. Otherwise only the write side closes, so replies to
			// pending transactions can still be read.
			if(m_socket != null && !m_sis.isSSL())
				{ m_socket.shutdownOutput(); }
		}
		catch(IOException e)
		{
			// If the half-close fails, no replies are expected, so every pending transaction is
			// abandoned.
			m_txMap.abandonAll();
		}

		//
		// If no transactions are pending,
		// request immediate close of connection
		//
		if(m_txMap.isEmpty())
			{ requestClose(); }
	}

	public void requestClose()
	{
		// shutdownOutput may call back into requestClose when nothing is pending. m_shutdown is
		// already true by then, so the two calls do not loop.
		if(!m_shutdown) shutdownOutput();
		// Marks pending transactions abandoned, which is one of the conditions that end the wait
		// loop in send.
		if(!m_txMap.isEmpty()) m_txMap.abandonAll();
		// The socket is closed only on the first call; later calls only refresh the flags.
		boolean wasClosed = m_close;
		m_close = true;				// set make sure closed
		if(!wasClosed && m_socket != null)
		{
			try { m_socket.close(); } catch(IOException ioe) { ioe = null; /*ignored*/ }
		}
		if(m_shutdownEx == null)
			{ m_shutdownEx = new ConMgrException(8716606, Integer.toHexString(getConId())); }
	}

	/**
	* Transmit a request and wait for its ACK.
	*/
	public ACK send(Transaction tx) throws ConMgrException, CSSException, HelloNAKException, MaxTasksException
	{
		// After shutdownOutput, new requests fail at once and wrap the recorded shutdown cause.
		if(m_shutdown)
			{ throw new ConMgrException(8716600, m_shutdownEx); }

		// Flags 0 allow compression and encryption; the packet is not sent as a post.
		return(send(tx, 0, false));
	}

	public void setPool(ConnectionPool newPool)
	{
		m_pool = newPool;
	}

	protected void init() throws IOException, RequestException, CSSException, ConMgrException, HelloNAKException, MaxTasksException
	{
		Transaction handshake = new Transaction();
		byte[] pubKey = null;

		//
		// Create encryption handle
		//
		if(m_sis.getEncryption() == 2 ||
		   m_sis.getEncryption() == 4)
		{
			// An existing crypt handle is reused, so the key pair is created only once per object.
			if(m_crypt == null)
			{
				if(ConnectionManager.isJCE())
					{ m_crypt = new JCECrypt(); }
				else
					{ m_crypt = new RSACrypt(); }
                m_crypt.init();
			}
			// The client public key travels inside the hello request so the server can set up the
			// session key.
			pubKey = m_crypt.getPublicKey();
		}

		//
		// Construct hello request
		//
		HelloRequest helloRequest = new HelloRequest(131077,
													 8,
													 m_sis.getEncryption(),
													 m_sis.getCompression(),
													 pubKey);
		handshake.setRequest(helloRequest);

		//
		// Create listener and open socket
		//
		m_listener = new Thread(ConnectionManager.getThreadGroup(), this);
        m_listener.setDaemon(true);
		open();

		//
		// Send Hello
		//
		Request request = handshake.getRequest();
		request.setSequence(getSequence());
		request.setTransCode(getTransCode());
		request.startRequest();
		HelloACK ack = null;
		try
		{
			// Flag 1 sends the hello without encryption. Posting adds the "POST " prefix and
			// transport info and also prevents compression.
			writePacket(request, 1, true);         // sent as a post
			if(m_pool != null)
				{ m_pool.setFree(this); }

			// Read directly on this thread because the listener is not running yet; the reply is
			// expected to be a HelloACK.
			ack = (HelloACK)readPacket(m_socket.getInputStream());
		}
		finally
		{
			// When no ACK was read, whether from an exception or a null result, the socket is
			// closed before the error propagates.
			if(ack == null)
			{
				try { m_socket.close(); } catch(IOException ioe) { ioe = null; /*ignored*/ }
			}
		}
		// Session id, server key, trans code and the multiplexing and service-process values all
		// come from the hello ACK.
		m_conId = ack.getSessionId();
		m_serverKey = ack.getServerKey();
		m_transCode = ack.getTransCode();
		m_nMuxSession = ack.getMuxSession();
		m_nMuxConn = ack.getMuxConn();
		m_nMinSvcProc = ack.getMinSvcProc();

		//
		// Import the server public key
		//
		if(m_crypt != null)
			{ m_crypt.importSessionKey(m_serverKey); }

		//
		// Check for ssl streams
		//
		ConnectInfo conInfo = m_sis.getConnectInfo();
		// The SSL/TLS upgrade happens after the cleartext hello. A result other than 1 from open
		// closes the socket and fails with a connect error.
		if(m_sis.isSSL() || m_sis.isTLS())
		{
			SSLClient sc = new SSLClient(m_sis.getCommType());
		 	if( 1 != sc.open(m_socket, conInfo.getHost(), conInfo.getPort()))
			{
				m_socket.close();
				String[] args = {conInfo.getHost(), String.valueOf(conInfo.getPort())};
				throw new RequestException(8716691, args);
			}
			m_socket = sc.getSSLSocket();
		}

		// Started last, so the listener reads from the final socket, which is SSL-wrapped when
		// configured.
		m_listener.start();
	}

	public void run()
	{
		try
		{
			if(m_socket == null)
				{ throw new IOException(CSSMsgMgr.get(8716699)); }
			InputStream socketInput = m_socket.getInputStream();

			// Keeps reading while the connection is live, and after shutdown until every pending
			// transaction has its reply.
			while(!m_shutdown || !m_txMap.isEmpty())
			{
				Packet response = this.readPacket(socketInput);
				// Replies are matched only by sequence number. A reply whose transaction was
				// already removed (for example after a timeout) is logged and dropped.
				Transaction tx = m_txMap.removeTransaction(response.getSequence());
				if(tx == null)
				{
					System.err.println("[CMGR WARNING] Homeless packet: #" +
									   response.getSequence() + " " + response +
									   " connection:" + Integer.toHexString(getConId()));
				}
				else
				{
					// Holds the monitor of the transaction, the same one send waits on, while the
					// response is stored.
					synchronized(tx)
					{
						if(SiebelTrace.getInstance().getLogLevel() >= 3)
							{ tx.setStopTimeFast(System.currentTimeMillis()); }
						tx.setResponseFast(response);
					}
				}
			}
		}
		catch(Exception e)
		{
			// Any read failure ends the listener, including the EOF or socket error caused by
			// requestClose. m_shutdown is sampled first, so only unexpected failures print a stack
			// trace.
			m_shutdownEx = e;
			boolean bNormal = m_shutdown;
			requestClose();
			if(!bNormal)
			{
				e.printStackTrace();
				System.err.println("[CMGR FATAL] Error: " + e + " connection:" + Integer.toHexString(getConId()));
			}
		}
	}

	public String getQualifiedHostName()
	{
		// Does a reverse lookup on the peer address, which can block on DNS.
		return(m_socket.getInetAddress().getHostName());
	}

	/**
	 * The Socket constructor connects immediately. Only ConnectException is mapped to a request
	 * error; other IOExceptions propagate unchanged.
	 */
	protected void open() throws IOException, RequestException, CSSException
	{
		ConnectInfo conInfo = m_sis.getConnectInfo();

		try { 
            m_socket = new Socket(conInfo.getHost(), conInfo.getPort());
            m_socket.setTcpNoDelay(true);

            // set a minimum receive buffer size of 16384
            if(m_socket.getReceiveBufferSize() < 16384)
            {
                // Both buffers are raised together, and only when the default receive buffer is
                // under 16384 bytes.
                m_socket.setReceiveBufferSize(16384);
                m_socket.setSendBufferSize(16384);
            }

            StringBuffer sb = new StringBuffer(32).append("creating socket for listening thread: host=").append(conInfo.getHost()).
                    append(" port=").append(conInfo.getPort());
            SiebelTrace.getInstance().trace(null, 4, "", sb.toString());
        }
		catch(ConnectException ce)
		{
			String[] args = {conInfo.getHost(), String.valueOf(conInfo.getPort())};
			throw new RequestException(8716691, args);
		}
	}
	/**
	 * Writes nVal big-endian and returns pos + 4. For example, 0x01020304 at pos 8 fills bytes 8
	 * to 11 with 01 02 03 04 and returns 12.
	 */
	protected static int writeInt(byte[] b, int nVal, int pos)
	{
		int tmpPos = pos;
		b[tmpPos++] = (byte)(nVal >>> 24);
		b[tmpPos++] = (byte)(nVal >>> 16);
		b[tmpPos++] = (byte)(nVal >>> 8);
		b[tmpPos++] = (byte)(nVal);
		return(tmpPos);
	}

	/**
	 * The first byte is not masked, but shifting it left by 24 discards its sign-extended bits, so
	 * the result matches bytesToInt. For example, FF FF FF FE gives -2.
	 */
	protected static int justReadInt(byte[] b, int pos)
	{
		int val = 0;

        val |= b[pos++] << 24;
        val |= (b[pos++] & 0xFF) << 16;
        val |= (b[pos++] & 0xFF) << 8;
		val |= (b[pos++] & 0xFF);
		return(val);
	}

	/**
	 * Flag bit 2 disables compression, and a flag value of exactly 1 disables encryption. The
	 * packet's first 48 bytes are a header that is filled in here before sending.
	 */
	protected void writePacket(Packet toWrite, int compress, boolean isPosting) throws CSSException, IOException
	{
		//
		// Check for closed connection
		//
		if(m_socket == null)
		{
			requestClose();
			throw new IOException(CSSMsgMgr.get(8716700));
		}

		//
		// Determine need to compress
		//
		int compValue = 0;
		// Compression applies only when the connection enables it, flag bit 2 is clear, the packet
		// is at least 100 bytes and it is not a post.
		if (m_sis.getCompression() != 0 &&
			(compress & 2) == 0 &&
			toWrite.getLength() >= 100 &&
             !isPosting)                    // posts are not compressed
            {
                compValue = 16;
            }

		int packetLength = toWrite.getLength();
		// A packet must carry data beyond its 48-byte header; exactly 48 bytes or fewer is
		// rejected.
		if(packetLength <= 48)
			{ throw new CSSException(8716689); }

        int actualLength;
        int actualStart;
        // final buffer for write operation
        byte[] toSend;

		//
		// Compress the packet if desired
		//
		if (compValue == 16)
		{
			int ptrs[] = {0};
			// Deflates the body after the header into a buffer whose first 48 bytes are reserved,
			// then copies the header into them. ptrs[0] is 48 plus the compressed size: a
			// 1000-byte packet whose 952-byte body compresses to 300 gives 348.
			byte[] compressed = zlibDeflate( toWrite.getPacketData(), toWrite.getStartingOfst() + 48,
                                             toWrite.getLength() - 48,
                                             48, ptrs );
			System.arraycopy(toWrite.getPacketData(), 0, compressed, 0, 48 );
			toSend = compressed;
			actualLength = ptrs[0];     // length of packed portion in compressed
			packetLength = ptrs[0];
			actualStart = 0;            // start compressed block
		}
		else
		{
			actualLength = toWrite.getLength();     // length of packet sent over wire

			// ssl delivery and posting
			byte[] transportInfo = m_sis.getTransportInfo(toWrite.getLength());
			// A post needs transport info to follow the "POST " prefix.
			if(isPosting && (transportInfo == null || compValue != 0))
				{ throw new CSSException(8716602); }

			int destIndex = 0;
			// add space for the POST HEADER
			if(isPosting)
				{ actualLength += m_postBuffer.length + transportInfo.length; }

			// allocate buffer for data
			toSend = new byte[actualLength];

			// add POST HEADER
			if(isPosting)
			{
				// Post layout is "POST ", then the transport info, then the raw packet. The header
				// is then patched at actualStart, just past this prefix.
				System.arraycopy(m_postBuffer, 0, toSend, destIndex, m_postBuffer.length);
				destIndex += m_postBuffer.length;
				System.arraycopy(transportInfo, 0, toSend, destIndex, transportInfo.length);
				destIndex += transportInfo.length;
			}

			// add data
			System.arraycopy(toWrite.getPacketData(), toWrite.getStartingOfst(), toSend, destIndex, toWrite.getLength());

			// compute start of sent data - to be used for packet header computation
			if(isPosting)
				{ actualStart = m_postBuffer.length + transportInfo.length; }
			else
				{ actualStart = 0; }
		}

		//
		// Compute values to write into packet header
		//
		int setLength = packetLength - 4;                      // packet length minus the length field
		int setCompValue = compValue;                          // set compression field

		// From actualStart the header fields are, in order: length minus 4, compression flag (16
		// or 0), version, sequence, session id, message type, data length (packet minus 48) and a
		// zero field.
		int offset = actualStart;                              // set start of data to be written

		//
		// Fill in message length field
		//
		offset = writeInt(toSend, setLength, offset);          // advances offset

		//
		// Fill in compression field
		//
		int nVersion = Connection.justReadInt(toSend, offset); // read packet version
		// The version slot keeps any nonzero value already in the packet and receives m_version
		// only when it is zero.
		if(nVersion != -1)
			{ offset = writeInt(toSend, setCompValue, offset); }
		else
			{ offset = writeInt(toSend, setCompValue, offset); }

		//
		// Fill in version if not yet set
		//

		// advances offset
		if(Connection.justReadInt(toSend, offset) == 0)
			{ offset = writeInt(toSend, m_version, offset); }
		else
			{ offset += 4; }

		//
		// Fill in sequence number
		//
		offset = writeInt(toSend, toWrite.getSequence(), offset);

		//
		// Fill in session ID
		//
		if(nVersion != -1)
		{
			// advances offset
			offset = writeInt(toSend, toWrite.getSessionId(), offset);
		}
		else
			{ offset += 4; }

		//
		// Set message type
		//
		offset = writeInt(toSend, toWrite.getMessageType(), offset);

		//
		// Set message data length
		//
		offset = writeInt(toSend, packetLength - 48, offset);

		//
		// Set other controls
		//
		offset = writeInt(toSend, 0, offset);

		//
		// Encrypt the packet if needed
		//
		OutputStream socketOutput = m_socket.getOutputStream();
		// Everything after the first four bytes is encrypted. Those bytes are rewritten as the
		// encrypted count and stay clear, so the reader can frame the packet. Exactly length bytes
		// are copied back, so the cipher output is taken to be the same size as its input.
		if(m_crypt != null && compress != 1)
		{
			int length = actualLength - 4;
			byte[] newBuffer = m_crypt.encrypt(toSend, 4, length);
			writeInt(toSend, length, 0);
			System.arraycopy(newBuffer, 0, toSend, 4, length);
			socketOutput.write(toSend, 0, actualLength);
		}
		else
		{
			socketOutput.write(toSend, 0, actualLength);
		}

        //
		// Flush the write
		//

		socketOutput.flush();
	}

	/**
	 * Reads a 4-byte big-endian length and then exactly that many bytes, which are decrypted when
	 * a cipher is set. The length prefix is not kept, so offsets below are counted from the byte
	 * after it.
	 */
	protected Packet readPacket(InputStream is) throws CSSException, IOException
	{
		byte [] temp = new byte[4];
		int nDone = 0;
		int totalRead = 0;
		do
		{
			// Repeats until all four length bytes arrive, because a stream read may return fewer
			// bytes than asked; end of stream fails.
			nDone = is.read(temp, totalRead, 4 - totalRead);
			if(nDone < 0)
				{ throw new CSSException(8716601, String.valueOf(totalRead)); }
			totalRead += nDone;
		}
		while(totalRead < 4);
		if(totalRead != 4)
		{
			throw new CSSException(8716601, String.valueOf(totalRead));
		}
		int nLen = bytesToInt(temp, 0);
		// Lengths under 48 cannot hold a header and are rejected before any buffer is allocated.
		if(nLen < 48)
			{ throw new CSSException(8716698); }

		StringBuffer sb = new StringBuffer(32).append("about to read to bytes: len=").append(nLen);
		SiebelTrace.getInstance().trace(null, 4, "", sb.toString());

		//
		// Read the message into a buffer of message size
		//
		int len = nLen;
		byte buffer[] = new byte[len];

		int total = 0;
		int newBytes = 0;
		int lastLen = len;
		int txNum = 0;

		int readCount = 0; // for trace

		while (total < len)
		{
			lastLen = len - total;
			newBytes = is.read(buffer, total, lastLen);
			readCount++;
			// A read returning less than one byte means the peer has closed, so the partial
			// message is discarded.
			if(newBytes < 1)
				{ throw new IOException(CSSMsgMgr.get(8716699)); }
			total += newBytes;

			// The sequence at offset 8 is decoded once twelve bytes are in, only for the trace
			// lines.
			if (txNum == 0 && total >= 12)
			{
				txNum = Connection.bytesToInt(buffer, 8);
			}
            sb = new StringBuffer(32).append("read some bytes: tx=").append(txNum).
                    append(" len=").append(len).append(" read=").append(newBytes).append(" left=").
                    append( len - total ).append(" count=").append(readCount);
		    SiebelTrace.getInstance().trace(null, 4, "", sb.toString());
		}

		if(m_crypt != null)
		{
			buffer = m_crypt.decrypt(buffer, 0, len);
		}

		int nCompression = bytesToInt(buffer, 0);
		// When any of the bits 0x17 are set, 0x10 must be among them. For example, 0x10 and 0x11
		// pass, while 0x01 or 0x04 alone is rejected.
		if(((nCompression & 0x17) != 0) && ((nCompression & 0x10) == 0))
			{ throw new CSSException(8716702); }

		int nVersion = bytesToInt(buffer, 4);
		int nSequence = bytesToInt(buffer, 8);
		// Overwrites the connection id with the session field of each incoming packet.
		m_conId = bytesToInt(buffer, 12);
		m_msgType = bytesToInt(buffer, 16);
		m_trailerOffset = bytesToInt(buffer, 20);
		m_trailerLen = bytesToInt(buffer, 24);

		byte[] data;
		// The body after the first 44 bytes is inflated into a buffer with those 44 bytes reserved
		// and copied in. len becomes 44 plus the inflated size, and invalid zlib data is rejected.
		if ((nCompression & 0x10) != 0)
		{
			int ptrs[] = {0};
			int origLen = len - 44;
			byte[] inflated = zlibInflate(buffer, 44, origLen, 44, ptrs);
			if(inflated == null)
				{ throw new CSSException(8716698); }
			System.arraycopy(buffer, 0, inflated, 0, 44 );
			len = ptrs[0];                  // update length after decompression
			data = inflated;
		}
		else
			{ data = buffer; }

		// The message kind is read from offset 44: 2 is an ACK, 3 a NAK, 5 a notification, and 1,
		// 4 or any other value is rejected.
		int nMsgType = bytesToInt(data, 44);
		int nTransId = bytesToInt(data, 44);
		int nMinProc = bytesToInt(data, 48);
		int nMaxProc = bytesToInt(data, 52);

		switch(nMsgType)
		{
			case 1:
				throw new CSSException(8716696);
			case 2:
			{
				// ACK and NAK objects are built from offset 8 with len - 8 bytes; an ACK shorter
				// than 48 bytes there is rejected.
				int payloadLen = len - 8;
				if(payloadLen < 48)
				{
					System.err.println("Connection.readPacket: ACK message ill formatted");
					throw new CSSException(8716692);
				}
				// The ACK code at offset 60 selects the ACK class, and unknown codes are rejected.
				int ackCode = bytesToInt(data, 60);
				switch(ackCode)
				{
					case 101:
					{
						HelloACK ack = new HelloACK(data, 8, payloadLen);
						return(ack);
					}
					case 102:
					{
						LogonACK ack = new LogonACK(data, 8, payloadLen, m_transCode);
						return(ack);
					}
					case 103:
					{
						LogoffACK ack = new LogoffACK(data, 8, payloadLen, m_transCode);
						return(ack);
					}
					case 602:
					{
						NSReadKeyACK ack = new NSReadKeyACK(data, 8, payloadLen, m_transCode);
						return(ack);
					}
					case 1101:
					{
						SessHelloAck ack = new SessHelloAck(data, 8, payloadLen, m_transCode);
						return(ack);
					}
					case 1102:
					{
						SessCloseAck ack = new SessCloseAck(data, 8, payloadLen, m_transCode);
						return(ack);
					}
					case 401:
					{
						OMRPCACK ack = new OMRPCACK(data, 8, payloadLen, m_transCode);
						return(ack);
					}
					default:
					{
						System.err.println("Connection.readPacket: unknown ACK code=" + ackCode + " length=" + len);
						throw new CSSException(8716692);
					}
				}
			}
			case 3:
			{
				// A NAK arriving before any trans code is known, as on a refused hello, uses 3.
				if(m_transCode == 0)
					{ m_transCode = 3; }
				NAK nak = new NAK(data, 8, len - 8, m_transCode);
				return(nak);
			}
			case 4:
				throw new CSSException(8716696);
			case 5:
			{
				return(new SISNotify(data, 8, len - 8, m_transCode));
			}
			default:
			{
				throw new CSSException(8716696);
			}
		}
	}

	/**
	 * Big-endian decode with every byte masked; FF FF FF FE gives -2.
	 */
	protected static int bytesToInt(byte[] b, int pos)
	{
		int val = 0;
		val |= (b[pos + 0] & 0xFF) << 24;
		val |= (b[pos + 1] & 0xFF) << 16;
		val |= (b[pos + 2] & 0xFF) << 8;
		val |= (b[pos + 3] & 0xFF);
		return(val);
	}

	/**
	 * Output starts at destOffset, leaving room for a header the caller copies in. The buffer
	 * doubles each round (1024, 2048, and so on), and the bytes produced so far are copied
	 * forward. id[0] receives the end offset, so the returned array is usually longer than the
	 * data. Corrupt input returns null.
	 */
	protected static final byte[] zlibInflate(byte[] src, int offset, int srcLen, int destOffset, int[] id)
	{
		try
		{
			int requested = 512;
			Inflater decompresser = new Inflater();
			decompresser.setInput(src, offset, srcLen);
			byte[] buffer = null;
			while(true)
			{
				requested *= 2;
				byte[] grown = new byte[requested];
				// keep the data inflated so far
				if (buffer != null)
					{ System.arraycopy(buffer, 0, grown, 0, destOffset); }
				// Fills the free space after what has been inflated so far; destOffset moves
				// forward by the bytes produced this round.
				int resultLen = decompresser.inflate(grown, destOffset, requested - destOffset);
				destOffset += resultLen;
				if( decompresser.finished() )
				{
					decompresser.end();
					id[0] = destOffset;
					return grown;
				}
				buffer = grown;
			}
		}
		catch ( DataFormatException dfe )
		{
			return null;
		}
	}

	/**
	 * Same doubling growth as zlibInflate. finish is called first, so the loop ends once all input
	 * is compressed. The first destOffset bytes are left zero for the caller's header, and id[0]
	 * receives the end offset.
	 */
	protected static final byte[] zlibDeflate(byte[] src, int offset, int srcLen, int destOffset, int id[])
	{
		Deflater er = new Deflater();
		er.setInput(src, offset, srcLen);
		er.finish();

		int requested = 512;
		byte[] buffer = null;
		while( !er.finished() )
		{
			requested *= 2;
			byte[] grown = new byte[requested];
			// keep the data deflated so far
			if (buffer != null)
				{ System.arraycopy(buffer, 0, grown, 0, destOffset); }
			int resultLen = er.deflate( grown, destOffset, requested - destOffset);
			destOffset += resultLen;
			buffer = grown;
		}
		er.end();
		id[0] = destOffset;
		return buffer;
	}

	/**
	 * Synchronized so that concurrent senders never receive the same number. Values run from 1 to
	 * SEQ_MAX and then wrap: at SEQ_MAX the counter resets to 0 and returns 1, so 0 is never
	 * handed out.
	 */
	protected synchronized int getSequence()
	{
		if (m_sequence >= SEQ_MAX)
		{
			m_sequence = 0;
		}
		return ++m_sequence;
  	}

    /**
     * Shared path for public send and the flags of writePacket. It writes the request, then waits
     * on the transaction monitor and turns any reply other than an ACK, a close, an abandonment or
     * a timeout into an exception.
     */
    protected ACK send( Transaction tx, int nFlags, boolean forPosting ) throws ConMgrException, CSSException, HelloNAKException, MaxTasksException
	{
		Packet response;
		Request r = tx.getRequestFast();
		if(r == null)
			{ throw new ConMgrException(8716604); }
		int requestType = r.getRequestType();

		// The request is detached from the transaction, so sending the same transaction again
		// fails the null check above.
		tx.setRequestFast(null);
		int sequence = getSequence();
		r.setSequence(sequence);
		r.setTransCode(getTransCode());
		r.startRequest();

		String reqName = r.getRequestTypeName();
		tx.setSequenceFast(sequence);
		tx.setConnectionIdFast(m_sis.getScbURL());

		if(SiebelTrace.getInstance().getLogLevel() >= 3)
			{ tx.setStartTimeFast(System.currentTimeMillis()); }
		StringBuffer sb = new StringBuffer(32).append("set tx=").append(tx.getSequenceFast());
		SiebelTrace.getInstance().trace(null, 4, "", sb.toString());

		//
		// Add transaction to pending transaction map
		//
		m_txMap.addTransaction(tx);

		//
		// Write packet to socket
		//
		try
		{
			// The transaction was registered in the pending map before this write, so a reply that
			// arrives immediately is still matched by the listener.
			writePacket(r, nFlags, forPosting);
			if(m_pool != null)
				{ m_pool.setFree(this); }
		}
		catch(IOException e)
		{
			// A write failure abandons and unregisters this transaction and then shuts the
			// connection down. The I/O error becomes the shutdown cause.
			if(SiebelTrace.getInstance().getLogLevel() >= 3)
				{ tx.setStopTime(System.currentTimeMillis()); }
			tx.abandon();
			m_txMap.removeTransaction(tx.getSequence());
			shutdownOutput();
			m_shutdownEx = e;
			throw new ConMgrException(8716590, e);
		}
		catch(CSSException e)
		{
			// A CSSException from writePacket, such as an undersized packet, does not shut the
			// connection down; the pool is just freed.
			if(m_pool != null)
				{ m_pool.setFree(this); }
			throw e;
		}

		//
		// Wait for response
		//
		synchronized(tx)
		{
			// The deadline is fixed once, so spurious wakeups do not extend the total wait beyond
			// m_txTimeout.
			long maxTime = System.currentTimeMillis() + m_txTimeout;
			boolean first = true;
			int attempt = 0;
			long remaining = 0;
			// The first pass skips the deadline test while remaining is still 0, so it waits 1 ms.
			// Later passes wait the time left plus 1 ms, so a wait of 0 (forever) is never
			// requested.
			while(!tx.isDone() && !tx.isAbandoned() && !m_close &&
						(first || (remaining = maxTime - System.currentTimeMillis()) > 0)
				  )
			{
				first = false;
				try
				{
					++attempt;
					StringBuffer sb2 = new StringBuffer(64).append("wait=").
							append(Integer.toString(attempt)).append(" tx=").
							append(tx.getSequence());
					SiebelTrace.getInstance().trace(null, 4, "", sb2.toString());
					tx.wait(remaining + 1);
				}
				catch(InterruptedException ie)
				{
					// An interrupt abandons the transaction, which ends the loop with an
					// "abandoned" result.
					tx.abandon();
				}
			}
			StringBuffer sb3 = new StringBuffer(64).append("end loop tx=").append(tx.getSequence());
			// The trace reason checks done first, then closed, then abandoned, and otherwise
			// reports timeout, matching the order of the branches below.
			String reason = tx.isDone() ? "isDone" : (m_close ? "closed" : (tx.isAbandoned() ? "abandoned" : "timeout"));
			sb3.append(' ').append(reason);
			SiebelTrace.getInstance().trace(null, 4, "", sb3.toString());

			if(tx.isDone())
			{
				response = tx.getResponseFast();
				if(response.getMessageType() != 2)
				{
					if(response.getMessageType() == 5)
					{
						SISNotify notify = (SISNotify)response;
						// Notify code 201 runs the detail string through SSExecuteFile and then
						// fails the request with that string.
						if( notify.getNotifyCode() == 201 )
						{
							CSSUtilities.SSExecuteFile(notify.getDetailString());
							throw new CSSException(8716788, notify.getDetailString());
						}

					}
					// A NAK to a hello (request type 101) shuts the connection down. First error
					// code 1003 gives a plain CSSException, and any other error gives a
					// HelloNAKException.
					if( requestType == 101 &&
						response.getMessageType() == 3 )
					{
						NAK nak = (NAK)response;
						CSSException cssEx;
						if(nak.getErrorCount() != 0 && nak.getError( 0 ).getErrorCode() == 1003 )
						{
						  cssEx = new CSSException( 8716617 );
						}
						else
						{
						  cssEx = new HelloNAKException(nak);
						}

						m_shutdownEx  = cssEx;
						shutdownOutput();
						throw cssEx;
					}
					else
					if( response.getMessageType() == 5 )
					{
						SISNotify notify = (SISNotify)response;
						SiebelErrorMsg error = notify.getError(0);
						if(error != null)
						{
							String msg = error.getErrorMsg();
							// A notification whose first error message contains SBL-SSM-00012
							// becomes a MaxTasksException, leaving the connection open.
							if( msg != null && -1 != msg.indexOf( "SBL-SSM-00012" ) )
							{
								throw new MaxTasksException( (SISNotify)response );
							}
						}
					}
					throw new RequestException(reqName, response);
				}
			}
			else if(m_close)
			{
				// The connection closed while waiting. The recorded shutdown cause goes into the
				// message, and requestClose always sets one.
				if(SiebelTrace.getInstance().getLogLevel() >= 3)
					{ tx.setStopTimeFast(System.currentTimeMillis()); }
				String[] args = {reqName, String.valueOf(tx.getSequence()),
								String.valueOf(tx.getDuration()), Integer.toHexString(getConId()), m_shutdownEx.getMessage()};
				throw new RequestException(8716591, args);
			}
			else if(tx.isAbandoned())
			{
				String[] args = {reqName, String.valueOf(tx.getSequence()),
								 String.valueOf(tx.getDuration()), Integer.toHexString(getConId())};
				throw new RequestException(8716603, args);
			}
			else
			{
				// Timeout: the transaction leaves the map so a late reply is dropped as homeless,
				// and the whole connection is shut down with the timeout as cause.
				if(SiebelTrace.getInstance().getLogLevel() >= 3)
					{ tx.setStopTimeFast(System.currentTimeMillis()); }
				m_txMap.removeTransaction(tx.getSequence());
				tx.abandonFast();
				RequestException rex;
				String[] args = {reqName, String.valueOf(tx.getSequenceFast()),
								 Integer.toHexString(getConId()), String.valueOf(tx.getDurationFast())
								};
                rex = new RequestException(8716605, args);
				m_shutdownEx = rex;
				shutdownOutput();
				throw rex;
			}
		}
		// Reached only when the reply's message type was 2, so the cast to ACK matches what
		// readPacket built.
		return((ACK)response);
	}
}
