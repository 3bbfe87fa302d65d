// Stand-in for com.syrerio.agent.utils.ConfigurationConstants, which no registry serves: where the agent keeps its password file.
package com.syrerio.agent.utils;

import java.io.File;

public class ConfigurationConstants {

    /** The system property agent.password.file, else cert/PWD under the working directory. */
    public static String getPasswordFile() {
        return System.getProperty("agent.password.file", "cert" + File.separatorChar + "PWD");
    }
}
