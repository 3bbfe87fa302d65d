package com.syrerio.dms.twg.api.types;

import java.io.Serializable;

/**
 * One application section of a software meta package file: the URL the device downloads the
 * application from.
 */
public class MetaApplication implements Serializable {

    private String applicationUrl;

    public MetaApplication(String applicationUrl) {
        this.applicationUrl = applicationUrl;
    }

    public String getApplicationUrl() {
        return applicationUrl;
    }
}
