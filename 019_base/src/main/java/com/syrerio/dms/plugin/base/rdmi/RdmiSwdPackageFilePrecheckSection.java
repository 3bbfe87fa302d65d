package com.syrerio.dms.plugin.base.rdmi;

import com.syrerio.dms.plugin.base.SwdPackageFile;

import java.net.URL;
import java.util.Vector;

/**
 * The file entries of the precheckFiles section of an RDMI package definition file. The lines
 * have the form of the Files section and are read the same way: source and destination paths
 * are completed from the keywords (default_dest, src_relpath) and the URL of the package
 * definition file the section belongs to.
 */
public class RdmiSwdPackageFilePrecheckSection extends SwdPackageFile
{
   private static final String copyrightString =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

   /** Index of the Files section in SwdPackageFile's numbering. */
   private static final int SECTION_FILE_DIRECTORY = 1;

   private Vector lines;
   private SwdPackageFile packageFile;

   /**
    * @param lines the lines of the section; null or empty for no files
    * @param packageFile the package definition file holding the section
    */
   public RdmiSwdPackageFilePrecheckSection(Vector lines, SwdPackageFile packageFile)
   {
      this.lines = (lines == null) ? new Vector() : lines;
      this.packageFile = packageFile;
      createFileDirectoryData();
   }

   /** The section's lines stand in for the Files section. */
   public Vector getSection(int section_number)
   {
      if(section_number == SECTION_FILE_DIRECTORY)
         return lines;
      return new Vector();
   }

   /** Keywords are those of the package definition file. */
   public String getValueFromKeyword(String key)
   {
      return packageFile.getValueFromKeyword(key);
   }

   /** Relative sources are resolved against the package definition file. */
   public URL getUrl()
   {
      return packageFile.getUrl();
   }
}
