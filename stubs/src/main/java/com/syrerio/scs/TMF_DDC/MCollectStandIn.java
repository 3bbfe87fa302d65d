// Stand-in for the native upload library EndpointMCollect (request_collection), which no registry serves and whose receiving host can't be had: the collection is written to a folder.
package com.syrerio.scs.TMF_DDC;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ResourceBundle;

/**
 * Collects a data file as the native library would hand it to the receiver: the file is copied to
 * COLLECTION_DIR/&lt;receiver id&gt;/ (bundle "mcollectStandIn"; a relative folder is taken below
 * user.home), then the completion file is written.
 */
public class MCollectStandIn {

    public MCollectStandIn(String source_label, String source_oid, String receiver_id, String receiver_method,
                           String datFile, String doneFile, Property[] client_props) throws IOException {
        File dir = new File(ResourceBundle.getBundle("mcollectStandIn").getString("COLLECTION_DIR"));
        if (!dir.isAbsolute()) {
            dir = new File(System.getProperty("user.home"), dir.getPath());
        }
        dir = new File(dir, receiver_id);
        dir.mkdirs();
        File dat = new File(datFile);
        Debug.log("collecting " + datFile + " from " + source_label + " for " + receiver_id + "." + receiver_method + " into " + dir);
        Files.copy(dat.toPath(), new File(dir, dat.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        new FileOutputStream(doneFile).close();
    }
}
