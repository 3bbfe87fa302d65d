package com.syrerio.dms.plugin.base.restpage;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

/**
 * The files a restpage parameter file asks for, with their full paths on the device and the
 * URLs of their sources. Destinations are relative to the destination base directory unless
 * absolute; sources are relative to the source base URL, which itself is relative to the
 * parameter file. A file given without a source comes from its destination name relative to
 * the source base URL.
 */
public class RestPageFileList
{
   private static final String copyrightString =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

   private URL parameterFileURL;
   private URL sourceBaseURL;
   private String destBaseDir = "";

   /** Part files: sent as they are. Elements are String[] {destination, source URL}. */
   private Vector partFiles = new Vector();
   /** Template files: variables expanded, then sent. Elements as for partFiles. */
   private Vector templateFiles = new Vector();
   /** Files to remove from the device: full paths. */
   private Vector removingFiles = new Vector();

   /**
    * @param parameterFileURL URL of the parameter file, the first source base URL
    */
   public RestPageFileList(URL parameterFileURL)
   {
      this.parameterFileURL = parameterFileURL;
      this.sourceBaseURL = parameterFileURL;
   }

   public void setSourceBaseURL(String url) throws RestPageException
   {
      if(url == null || url.length() == 0) {
         sourceBaseURL = parameterFileURL;
         return;
      }
      // a base names a directory
      if(!url.endsWith("/"))
         url = url + "/";
      try {
         sourceBaseURL = new URL(parameterFileURL, url);
      }
      catch(MalformedURLException e) {
         throw new RestPageException("bad source base URL: " + url, e);
      }
   }

   public void setDestBaseDir(String dir)
   {
      destBaseDir = (dir == null) ? "" : dir.replace('\\', '/');
   }

   public void addPartFile(String destination, String source) throws RestPageException
   {
      partFiles.addElement(entry(destination, source));
   }

   public void addTemplateFile(String destination, String source) throws RestPageException
   {
      templateFiles.addElement(entry(destination, source));
   }

   public void addRemovingFile(String path) throws RestPageException
   {
      removingFiles.addElement(getDestinationPath(path));
   }

   public Vector getPartFiles()
   {
      return partFiles;
   }

   public Vector getTemplateFiles()
   {
      return templateFiles;
   }

   public Vector getRemovingFiles()
   {
      return removingFiles;
   }

   private String[] entry(String destination, String source) throws RestPageException
   {
      if(source == null || source.length() == 0)
         source = destination;
      try {
         return new String[] { getDestinationPath(destination),
                               new URL(sourceBaseURL, source).toExternalForm() };
      }
      catch(MalformedURLException e) {
         throw new RestPageException("bad source URL: " + source, e);
      }
   }

   /**
    * "a.html" under "/rest" gives "/rest/a.html"; "/x/a.html" and "C:/x/a.html" stay as they are.
    */
   private String getDestinationPath(String path) throws RestPageException
   {
      if(path == null || path.length() == 0)
         throw new RestPageException("file name missing");
      path = path.replace('\\', '/');
      boolean absolute = path.startsWith("/") ||
                         (path.length() > 1 && path.charAt(1) == ':');
      if(absolute || destBaseDir.length() == 0)
         return path;
      if(destBaseDir.endsWith("/"))
         return destBaseDir + path;
      return destBaseDir + "/" + path;
   }
}
