package com.garbeno.eai;

import com.garbeno.data.SiebelPropertySet;

public abstract class SiebelBusinessService {

    public abstract void doInvokeMethod (String methodName, SiebelPropertySet inputs, SiebelPropertySet outputs)
        throws SiebelBusinessServiceException;

    public void invokeMethod (String methodName, SiebelPropertySet inputs, SiebelPropertySet outputs) {
        // Points the thread's context class loader at this class's loader so loader-based lookups
        // inside doInvokeMethod find this service's classes. The previous loader is restored afterwards.
        ClassLoader previousLoader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(getClass().getClassLoader());
        try {
            doInvokeMethod(methodName, inputs, outputs);
        }
        catch (SiebelBusinessServiceException e) {
            // Failures are reported through outputs, not thrown; the exception's getters never
            // return null.
            outputs.setProperty("ErrorCode", e.getErrorCode());
            outputs.setProperty("ErrorMsg", e.getErrorMessage());
        }
        finally {
            Thread.currentThread().setContextClassLoader(previousLoader);
        }
    }

    public void destroy() {
    }
}
