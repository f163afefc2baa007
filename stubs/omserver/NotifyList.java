/*
 * Stand-in object-manager server (see OMServer): a reply's notify list argument (type 10), which the
 * client only decodes; written through OMServer's reply frame (Frame).
 */
package omserver;

import com.garbeno.common.common.CSSException;
import com.garbeno.om.sisnapi.ArgSpec;
import com.garbeno.om.sisnapi.NotifySpec;
import com.garbeno.om.sisnapi.Packet;

public class NotifyList extends ArgSpec
{
	private NotifySpec[] m_list;

	public NotifyList(NotifySpec[] list)
	{
		m_list = list;
	}

	public int getType()
		{ return 10; }
	public NotifySpec[] getNotifyList()
		{ return m_list; }

	public void addEncoded(Packet pkt) throws CSSException
	{
		Frame frame = (Frame)pkt;
		frame.putInt(10);
		frame.putInt(m_list.length);
		for (int i = 0; i < m_list.length; i++)
			frame.writeDataBlock(m_list[i]);
	}
}
