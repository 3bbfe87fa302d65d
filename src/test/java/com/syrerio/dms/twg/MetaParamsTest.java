/*
 * Checks that MetaParams writes the package's name and version first, then one numbered
 * [ApplicationN] section per MetaApplication, in the order they were put.
 */
package com.syrerio.dms.twg;

import static org.junit.jupiter.api.Assertions.*;

import com.syrerio.dms.twg.api.types.MetaApplication;
import com.syrerio.dms.twg.api.types.MetaPackage;
import com.syrerio.dms.twg.api.types.MetaParams;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** A meta package file written from its package and application parts. */
class MetaParamsTest {

    @Test
    void writesTheMetaFile() throws Exception {
        MetaPackage pkg = new MetaPackage();
        pkg.setPackageName("Tools");
        pkg.setPackageVersion("2.0");
        // An empty user selection is expected to leave no PackageUserSelection line in the file.
        pkg.setPackageUserSelection("");
        MetaParams params = new MetaParams();
        params.put(pkg);
        // The two applications become [Application1] and [Application2], counted from one.
        params.put(new MetaApplication("http://host/twg/device/tools.jar"));
        params.put(new MetaApplication("http://host/twg/device/help.jar"));
        File file = File.createTempFile("metapackage", ".swpkg");
        params.writeMetafile(file);
        assertEquals("PackageName=Tools\nPackageVersion=2.0\n"
            + "[Application1]\nApplicationUrl=http://host/twg/device/tools.jar\n"
            + "[Application2]\nApplicationUrl=http://host/twg/device/help.jar\n",
            new String(Files.readAllBytes(file.toPath()), "UTF-8"));
    }
}
