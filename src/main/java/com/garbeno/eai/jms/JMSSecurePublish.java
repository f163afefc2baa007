/*
 * Defers a publish on a JMSBusinessService until run, so it can execute inside a security context;
 * run hands the stored properties to publish and returns its result.
 */
package com.garbeno.eai.jms;

import java.security.PrivilegedExceptionAction;

class JMSSecurePublish implements PrivilegedExceptionAction
{
        private JMSBusinessService jmsSvc = null;
        private SiebelJMSProperties inputPS = null;

        public JMSSecurePublish(JMSBusinessService jms,
                SiebelJMSProperties in)
        {
                jmsSvc = jms;
                inputPS = in;
        }

        public Object run()
                throws Exception
        {
                return jmsSvc.publish(inputPS);
        }
}
