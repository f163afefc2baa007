/*
 * Local EJB view of DispatcherSession, adding no methods of its own.
 */
package com.garbeno.eai.outbound.dispatcher;

import javax.ejb.Local;

@Local
public interface DispatcherSessionLocal extends DispatcherSession {
}
