package com.syrerio.dms.twg.api.types;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;

/**
 * The contents of a software meta package file (metapackage.swpkg): one package part and the
 * application sections, written as "key=value" lines in the layout the server's meta package
 * reader expects:
 * <pre>
 * PackageName=...
 * PackageVersion=...
 * PackageDescription=...
 * PackageUserSelection=...
 * [Application1]
 * ApplicationUrl=...
 * </pre>
 * Keys without a value are left out.
 */
public class MetaParams implements Serializable {

    private static final String LINE_END = "\n";

    private MetaPackage metaPackage;
    private ArrayList applications = new ArrayList();

    /**
     * Sets the package part; a later call replaces it.
     */
    public void put(MetaPackage aMetaPackage) {
        metaPackage = aMetaPackage;
    }

    /**
     * Adds an application section after the ones already added.
     */
    public void put(MetaApplication aMetaApplication) {
        applications.add(aMetaApplication);
    }

    public MetaPackage getMetaPackage() {
        return metaPackage;
    }

    /**
     * Writes the meta package file, replacing an existing one (UTF-8).
     */
    public void writeMetafile(File metaFile) throws IOException {
        Writer out = new OutputStreamWriter(new FileOutputStream(metaFile), "UTF-8");
        try {
            if (metaPackage != null) {
                writeLine(out, "PackageName", metaPackage.getPackageName());
                writeLine(out, "PackageVersion", metaPackage.getPackageVersion());
                writeLine(out, "PackageDescription", metaPackage.getPackageDescription());
                writeLine(out, "PackageUserSelection", metaPackage.getPackageUserSelection());
            }
            for (int i = 0; i < applications.size(); i++) {
                MetaApplication app = (MetaApplication) applications.get(i);
                out.write("[Application" + (i + 1) + "]" + LINE_END);
                writeLine(out, "ApplicationUrl", app.getApplicationUrl());
            }
        } finally {
            out.close();
        }
    }

    private static void writeLine(Writer out, String key, String value) throws IOException {
        if (value != null && value.length() > 0) {
            out.write(key + "=" + value + LINE_END);
        }
    }
}
