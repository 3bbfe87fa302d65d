// Stand-in for the application server's naming client factory, which no registry serves: gives the naming of the EJB container started in this JVM.
package com.ibm.websphere.naming;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * The context of the in-process EJB container (EJBContainerStart), whatever provider URL is set:
 * the beans are reached in this JVM, not over IIOP.
 */
public class WsnInitialContextFactory implements InitialContextFactory {

    private static final String CONTAINER_FACTORY = "org.apache.openejb.core.LocalInitialContextFactory";

    public Context getInitialContext(Hashtable environment) throws NamingException {
        Hashtable env = environment == null ? new Hashtable() : (Hashtable) environment.clone();
        env.put(Context.INITIAL_CONTEXT_FACTORY, CONTAINER_FACTORY);
        env.remove(Context.PROVIDER_URL);
        try {
            return ((InitialContextFactory) Class.forName(CONTAINER_FACTORY).newInstance()).getInitialContext(env);
        } catch (NamingException e) {
            throw e;
        } catch (Exception e) {
            NamingException ne = new NamingException("No EJB container naming in this JVM");
            ne.setRootCause(e);
            throw ne;
        }
    }
}
