package com.syrerio.dms.twg.api.types;

import java.io.Serializable;

/**
 * The package part of a software meta package file: name, version, description and the choices
 * offered to the device user (for example "yes/delay/reject").
 */
public class MetaPackage implements Serializable {

    private String packageName;
    private String packageVersion;
    private String packageDescription;
    private String packageUserSelection;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageVersion() {
        return packageVersion;
    }

    public void setPackageVersion(String packageVersion) {
        this.packageVersion = packageVersion;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public void setPackageDescription(String packageDescription) {
        this.packageDescription = packageDescription;
    }

    public String getPackageUserSelection() {
        return packageUserSelection;
    }

    public void setPackageUserSelection(String packageUserSelection) {
        this.packageUserSelection = packageUserSelection;
    }
}
