/*
 * Loads the raw bytes of named classes and properties files, first through the class loader, then
 * by scanning each java.class.path entry as a jar or zip archive or as a directory. The scan
 * covers only the names the loader could not supply. setResources must be called before process().
 * Each name is turned into a resource path, and only relative paths are looked up. Each name that
 * is found maps to its bytes in the result, which a ResourceFinderResponseMessage carries. Names
 * that fail the relative check are dropped: they are neither searched nor returned.
 */
package com.syrerio.dms.dmserver;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

public class ResourceFinderCommandMessage extends Command {
   private static final String copyright = 
      "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
   /**
    * Holds the requested names, each a dotted class name or a name ending in .properties. The
    * original name is the key in the result map.
    */
   private ArrayList names;
   
   
   public Response process() {
      int i, len;

      HashMap result = new HashMap();     
      // getClassLoader may return null for the bootstrap loader, hence the fallback to the system
      // loader below.
      ClassLoader loader = getClass().getClassLoader();
      ArrayList missing = new ArrayList();
      // Both maps are keyed by the original name. converted1 holds a missing name's
      // slash-separated resource path, and converted2 holds the same path with backslashes.
      HashMap converted1 = new HashMap();
      HashMap converted2 = new HashMap();
      String fname = null, filename, classpath, path, ext, separator;
      byte[] b = null;
      InputStream is;
      BufferedInputStream bis;

      for (i = 0; i < names.size(); i++) {      
         filename = (String) names.get(i);
         
         // "com.x.Foo" becomes "com/x/Foo.class", while "app.properties" is kept as is because its
         // dot belongs to the file name.
         if (filename.endsWith(".properties"))
             fname = filename;
         else
             fname = new StringBuffer().append(filename.replace('.', '/')).
                 append(".class").toString();  
         
         if (!isRelativeResourceName(fname))
             continue;
         
         // Clearing b for each name keeps a previous name's bytes from being recorded for this one
         // when no stream is found.
         b = null;
         
         if (loader != null)
            is = loader.getResourceAsStream(fname);
         else
            is = ClassLoader.getSystemResourceAsStream(fname);
         
         if (is != null) {
            bis = new BufferedInputStream(is);
                  
            try {
               // The length reported by available() is taken as the size and read once. A resource
               // reporting zero leaves b null, so the name counts as missing.
               len = bis.available();
              
               if (len > 0) {
                  b = new byte[len];
                  bis.read(b);
               }
               
               bis.close();

            } catch (IOException ioe) {
               b = null;
            }               
         }
         
         if (b != null) {
            result.put(filename, b);
         } else {
            missing.add(filename);
            converted1.put(filename, fname);
            // also remember a backslash-separated variant for archive lookups
            fname = fname.replace('/', '\\');
            converted2.put(filename, fname);
         }
      }

      // search the class path entries for anything the class loader could not supply
      classpath = System.getProperty("java.class.path", null);
      separator = System.getProperty("path.separator", null);
      
      // Class path entries are split on the platform's path separator.
      StringTokenizer st = new StringTokenizer(classpath, separator);

      // The search stops as soon as every missing name is found or the entries run out.
      while ((missing.size() > 0 ) && st.hasMoreTokens()) {
         path = st.nextToken();
         
         // The extension is compared case-insensitively, so "lib/A.JAR" counts as an archive. An
         // entry with no dot is treated as a directory.
         if (path.indexOf(".") != -1) {
            ext = path.substring(path.lastIndexOf("."));
            ext = ext.toLowerCase();
         } else
            ext = "";
         
         if (ext.equals(".jar") || ext.equals(".zip")) {
            ZipFile zipFile = null;
            ZipEntry zipEntry = null;
            
            // An entry that cannot be opened as an archive is skipped without error.
            try {
                zipFile = new ZipFile(path);
            } catch (ZipException ze) {
            } catch (IOException ioe) {
            }
            
            if (zipFile != null) {
                for (i = 0; i < missing.size(); i++) {                
                   filename = (String) missing.get(i);
                   fname = (String) converted1.get(filename);               
                   
                   b = null;
                   zipEntry = zipFile.getEntry(fname);
                   
                   // Falls back to the backslash form of the path when the slash form has no entry
                   // in the archive.
                   if (zipEntry == null) {
                       fname = (String) converted2.get(filename);               
                       zipEntry = zipFile.getEntry(fname);

                   }

                   if (zipEntry != null) {
                       try {
                           is = zipFile.getInputStream(zipEntry);
                           if (is != null) {
                               bis = new BufferedInputStream(is);
                               len = bis.available();                  
                               
                               if (len > 0) {
                                   b = new byte[len];
                                   bis.read(b);                    
                               }

                               bis.close();                                        
                           }
                       } catch (IOException ioe) {
                       b = null;
                       }
         
                   }

                   // Removing a found name shifts later names down, so i steps back to revisit the
                   // same index. For example, finding missing[0] of three makes the next check
                   // missing[0] again.
                   if (b != null) {
                       result.put(filename, b);
                       missing.remove(i);
                       i--;
                   } 
                }
                try {
                    zipFile.close();
                } catch (IOException ioe) {
                }
            }
         } else {
            // A trailing slash is added so the slash-separated path from converted1 can be
            // appended directly.
            if (!path.endsWith("/"))
               path = new StringBuffer().append(path).append("/").toString();               
               
            for (i = 0; i < missing.size(); i++) {                
               filename = (String) missing.get(i);
               fname = path + ((String) converted1.get(filename));             
               
               // A FileNotFoundException means the file is not in this directory, and the name
               // stays missing for later entries.
               try {
                   is = new FileInputStream(fname);
                   
                   b = null;
                   
                   if (is != null) {
                      bis = new BufferedInputStream(is);
                                 
                      try {
                         len = bis.available();
                        
                         if (len > 0) {
                            b = new byte[len];
                            bis.read(b);
                         }
                         
                         bis.close();
                     } catch (IOException ioe) {
                          b = null;
                    }
                   }

                   if (b != null) {
                       result.put(filename, b);
                       missing.remove(i);
                       i--;
                    } 
              } catch (FileNotFoundException fnfe) {
              }
           }
         }
         
      }
      
      // Names still missing after every entry are simply absent from the map.
      ResourceFinderResponseMessage resp = new ResourceFinderResponseMessage();
      
      resp.setResult(result);
      
      return resp;
   }   
   
   public void setResources(ArrayList n) {
      names = n;
   }
   
   /**
    * Rejects names that start with either slash, contain a colon, or have a ".." segment between
    * slashes of either kind. For example, "a/../b.class" and "C:x" fail, and "a/b.class" passes.
    */
   private static boolean isRelativeResourceName(String name) {
      if (name.startsWith("/") || name.startsWith("\\") || name.indexOf(':') != -1)
         return false;
      StringTokenizer tokens = new StringTokenizer(name, "/\\");
      while (tokens.hasMoreTokens()) {
         if (tokens.nextToken().equals(".."))
            return false;
      }
      return true;
   }
}
