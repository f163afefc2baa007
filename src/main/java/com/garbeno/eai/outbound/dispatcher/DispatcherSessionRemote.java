/*
 * Remote EJB view of DispatcherSession, the type EAIOutboundJavaBusSvc looks up over JNDI and
 * calls.
 */
package com.garbeno.eai.outbound.dispatcher;

import javax.ejb.Remote;

@Remote
public interface DispatcherSessionRemote extends DispatcherSession {
}
