// Stand-in for com.syrerio.agentmgr.resources.RegistrationConfiguration, which no registry serves: the registration settings read from the properties.
package com.syrerio.agentmgr.resources;

import java.util.Properties;

public class RegistrationConfiguration {
    private final Properties props;
    private String registrationPW;
    private String keyRingPW;

    public RegistrationConfiguration(Properties props) {
        this.props = props;
        this.registrationPW = props.getProperty("Registration.Server.PW");
        this.keyRingPW = registrationPW;
    }

    public String getRegistrationPW() { return registrationPW; }
    public void setRegistrationPW(String registrationPW) { this.registrationPW = registrationPW; }
    public String getKeyRingPW() { return keyRingPW; }
    public void setKeyRingPW(String keyRingPW) { this.keyRingPW = keyRingPW; }

    public String getKeyRingName() {
        return props.getProperty("SSL.KeyRing.Name");
    }

    public String getTrustStoreName() {
        return props.getProperty("SSL.TrustStore.Name");
    }

    /** Upper bound, in seconds, of the random pause before registering. */
    public long getRegistrationWait() {
        return number("Registration.MaxWaitSeconds", 0);
    }

    public int getRegistrationRetries() {
        return (int) number("Registration.retries", 0);
    }

    /** Seconds between registration attempts. */
    public int getRegistrationRetryInterval() {
        return (int) number("Registration.Retry.Interval", 0);
    }

    private long number(String key, long defaultValue) {
        String value = props.getProperty(key);
        if (value == null || value.trim().length() == 0) {
            return defaultValue;
        }
        return Long.parseLong(value.trim());
    }
}
