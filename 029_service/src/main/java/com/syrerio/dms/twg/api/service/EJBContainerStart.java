package com.syrerio.dms.twg.api.service;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.security.auth.login.Configuration;

/**
 * Starts the session beans of META-INF/ejb-jar.xml (the gateway services and the device
 * management services they look up) in an embedded OpenEJB container in this JVM, their remote
 * homes bound under the EJBReferences names (META-INF/openejb-jar.xml).
 * <p>
 * The container's naming becomes the default initial context of the JVM (the system property
 * java.naming.factory.initial, unless one is set), as in an application server, so
 * EJBBeanFactory finds the homes with no context properties. There is no IIOP listener: the
 * naming client TWGUserPull names reaches the same naming in this process.
 * <p>
 * Remote calls in this JVM pass their arguments by reference (openejb.localcopy=false, as an
 * application server without local copies), since callers read results from the maps they pass
 * (CommonManagerService.getTwgConfig). The container's own JAAS login configuration is not kept:
 * the server's sign-in modules stay the ones in force.
 */
public class EJBContainerStart {

    /**
     * The initial context factory of the container's naming.
     */
    public static final String CONTAINER_FACTORY = "org.apache.openejb.core.LocalInitialContextFactory";

    private static final String LOGIN_CONFIG = "java.security.auth.login.config";

    private static boolean started;

    /**
     * Starts the container once and deploys the beans; later calls do nothing.
     */
    public static synchronized void start() throws NamingException {
        if (started) {
            return;
        }
        if (System.getProperty(Context.INITIAL_CONTEXT_FACTORY) == null) {
            System.setProperty(Context.INITIAL_CONTEXT_FACTORY, CONTAINER_FACTORY);
        }
        String loginConfig = System.getProperty(LOGIN_CONFIG);
        Properties boot = new Properties();
        boot.put("openejb.localcopy", "false");
        new InitialContext(boot).close();
        if (loginConfig == null ? System.getProperty(LOGIN_CONFIG) != null : !loginConfig.equals(System.getProperty(LOGIN_CONFIG))) {
            if (loginConfig == null) {
                System.clearProperty(LOGIN_CONFIG);
            } else {
                System.setProperty(LOGIN_CONFIG, loginConfig);
            }
            Configuration.setConfiguration(null);
        }
        started = true;
    }

    /**
     * Stops the container and undeploys the beans.
     */
    public static synchronized void stop() throws Exception {
        if (started) {
            Class.forName("org.apache.openejb.OpenEJB").getMethod("destroy", new Class[0]).invoke(null, new Object[0]);
            started = false;
        }
    }
}
