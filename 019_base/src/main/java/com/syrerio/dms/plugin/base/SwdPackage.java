package com.syrerio.dms.plugin.base;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Base for package files located through locale and CPU variants of a name relative to a base URL;
 * subclasses supply init and read.
 */
public abstract class SwdPackage {
  private static final String copyrightString = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
  private String urlname = "";         // URL name to search for the file.

    private URL url = null;              // The last open URL
    private URL baseUrl = null;          // The base URL
    private Locale locale = null;        // The last used/permitted locale
    private String encoding = "";        // Encoding of the input file
    private String cpuType = null;       // CPU to use for the search

    abstract void init();
    abstract void read(BufferedReader br) throws SwdPackageFileException;

    /*
     * Set the locale for this package
     */
    public void setLocale(String language, String country) {
      if (language == null) {
        language = "";
      }
      if (country == null) {
        country = "";
      }

      // A combined language like "en_US" with no country is split into language "en" and country
      // "US"; everything after the first underscore becomes the country.
      if (country.equals("") && language.length() > 2 && 
          language.indexOf("_") > 0) {
        country = language.substring(language.indexOf("_") + 1);
        language = language.substring(0, 2);
      }
      locale = new Locale(language, country);
    }

    public Locale getLocale() {
      return locale;
    }

    /**
     * Accessor method to get the URL corresponding to this package
     */
    public URL getUrl() {
      return url;
    }

    /**
     * Set the base URL for searches that will be used by this package.
     */
    public void setBaseUrl(URL baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Set the desired encoding
     */
    public void setEncoding(String encoding) {
      this.encoding = encoding;
    }

    /**
     * Get the encoding used
     */
    public String getEncoding() {
        return encoding;
    }

    /**
     * Set the cpu type desired
     */
    public void setCPUType(String cpuType) {
        this.cpuType = cpuType;
    }

    /**
     * get the cpu type
     */
    public String getCPUType() {
        return cpuType;
    }

    /**
     * open converts the given name, locale, and cpu type into candidate
     * URLs, then reads the first one that can be opened.
     * <p>The algorithm followed is (assuming the doc
     * name str given is U/V (U=base and V=doc) and a cpu type of cpuType (can be null) 
     * and a locale of (language, country) where neither of
     * language or country is empty):
     * <ol>
     *    <li>U/cpuType/V_language_country.ext, cpuType included if given
     *    <li>U/cpuType/V_language.ext, cpuType included if given
     *    <li>U/cpuType/V_country.ext, cpuType included if given
     *    <li>U/cpuType/V.ext, cpuType included if given
     *    <li>U/V_language_country.ext
     *    <li>U/V_language.ext
     *    <li>U/V_country.ext
     *    <li>U/V.ext
     * </ol>
     */
    public void open(String urlname) throws SwdPackageFileException {
        this.urlname = urlname;

        Vector v = createNamesFromLocaleAndCPU(urlname);
// Now v will contain the list of target URL strings for the
// given CPU and locale in the correct order for searching

        String targetUrl = "";
        String log  = "";
        String swdMessage = "";
        boolean find = false;
            // Candidates are tried in order and the first that opens and parses wins. A
            // SocketException aborts the whole search; other failures move on, keeping the last
            // parse message for the final error.
            for(int i = 0; i < v.size(); i++) {
                try {
                   log += "," + (String)v.elementAt(i);
                   targetUrl = (String)v.elementAt(i);

                   // Names are resolved against baseUrl; with a null baseUrl each name must be an
                   // absolute URL.
                   URL temp = new URL(baseUrl,targetUrl);
                    // Set before open2 because open2 reads this field; after a total failure it
                    // holds the last candidate tried.
                    url = temp;
				   DMRASTraceLogger.debug(this, "open", DMRASConstants.COMP_PLUGINS,
						                   "temp read file name ->"+url.toString());
                   open2();
				   find = true;
				   break;
				 } catch(IOException e) {
                    if (e instanceof java.net.SocketException) {
                        throw new SwdPackageFileException(e.toString(), e);
                    }
				 } catch(SwdPackageFileException swdE) {
					Exception origEx = swdE.getOriginalException();
					if (origEx != null && origEx instanceof java.net.SocketException) {
                        throw swdE;
                    }
					swdMessage = swdE.getMessage();
				 }
              }
        try {
              // log lists every candidate tried, each prefixed with a comma.
              if (!find) throw new SwdPackageFileException("no target url file :"+log + " - " + swdMessage);
				DMRASTraceLogger.debug(this, "open", DMRASConstants.COMP_PLUGINS,
						                "read file name ->"+url.toString());
            } catch(SwdPackageFileException swde) {
              throw new SwdPackageFileException(swde.toString(), swde);
            }     
    }

    private void open2() throws SwdPackageFileException {
        // Clears state left by a previous candidate before reading.
        init();

        SwdPackageFileException exceptionToBeSent = null;
        String error = new String();
        BufferedReader br = null;
        try {
			URLConnection uc = url.openConnection();
			int contentLength = uc.getContentLength();
			Object ob = uc.getContent();
			// Content of unknown length (-1) or zero length is rejected even if a stream is
			// available.
			if (contentLength > 0 && (ob instanceof InputStream)) {
				// An empty encoding uses the platform default charset.
				if (encoding.length() == 0) {
                  br = new BufferedReader(new InputStreamReader((InputStream)ob));
			    } else {
                  br = new BufferedReader(new InputStreamReader((InputStream)ob, encoding));
                }
				read(br);
		    } else {
              if (ob instanceof InputStream) {
                try {
                  ((InputStream)ob).close();
                } catch (IOException ioe) {}
              }
              throw new SwdPackageFileException("Content is "+ob.toString());
            }
        } catch (UnsupportedEncodingException e) {
          error = "UnsupportedEncodingException";
        } catch(IOException e) {
          error = "IO Error";
          exceptionToBeSent = new SwdPackageFileException(error+":"+url.toString(), e);
        } catch(SwdPackageFileException e) {
          error = e.toString();
          if (error == null)
            error = "SwdPackage exception";
        } finally {
          try {
            if (br != null) {
              br.close();
            }
          } catch (IOException ioe) {}

          // The reader is closed first, then any recorded error is thrown; only IO errors keep
          // their cause, others carry just the message and URL.
          if (error.length() != 0) {
            if (exceptionToBeSent == null) 
              exceptionToBeSent = new SwdPackageFileException(error+":"+url.toString());
            throw exceptionToBeSent;
          }
        }
    }

    /**
     * CPU-specific names come first, followed by the plain names.
     */
    private Vector createNamesFromLocaleAndCPU(String f) {
      if(cpuType == null) {
        return createNamesFromLocale(f, null);
      }

      Vector v1 = createNamesFromLocale(f, cpuType);
      Vector v2 = createNamesFromLocale(f, null);

      int vectorLen = v2.size();
      for (int i = 0 ; i < vectorLen ; i++){
        v1.addElement(v2.elementAt(i));
      }
      return v1;
    }

    /**
     * Example: f "pkg/app.txt", CPU "arm", locale en_US gives "pkg/arm/app_en_US.txt",
     * "pkg/arm/app_en.txt", "pkg/arm/app_US.txt", "pkg/arm/app.txt". A null locale returns f
     * unchanged, with no CPU directory.
     */
    private Vector createNamesFromLocale(String f, String cpuType) {
      Vector v = new Vector();
      // target would be the first one in the vector
      // (most specific) and the names become less specific
      // until the last one which is the name as-is (this
      // is the traditional open method)
      if (locale == null) {
        v.addElement(f);
        return v;
      }

      String ext = f;
      // ext first holds the last path segment, the file name.
      StringTokenizer st = new StringTokenizer(f, "/");
      while (st.hasMoreTokens()) {
        ext = st.nextToken();
      }

      if(cpuType != null) {
        // This local shadows the field: it is the directory part with trailing slash, so the CPU
        // becomes the last directory; "app.txt" becomes "arm/app.txt".
        String baseUrl = f.substring(0, f.length()-ext.length());

        StringBuffer sb = new StringBuffer();

        sb.append(baseUrl);
        sb.append(cpuType);
        sb.append('/');
        sb.append(ext);

        f = sb.toString();
      }

      // Only the last dot of the file name counts, so "app.tar.gz" gives ".gz" and dots in
      // directories are ignored.
      int dotIndex = ext.lastIndexOf(".");
      if (dotIndex != -1) {
        ext = ext.substring(dotIndex);
      } else {
        ext = "";
      }

      // Now rc contains the input string up to the .
      // extension, and ext contains the extension
      String rc = f.substring(0, f.length()-ext.length());

      if (locale.getLanguage().length() != 0 && 
          locale.getCountry().length() != 0) {
				v.addElement(rc + "_" + locale.getLanguage() + "_" + 
                     locale.getCountry() + ext);
      }
      if (locale.getLanguage().length() != 0) {
        v.addElement(rc + "_" + locale.getLanguage() + ext);
      }
      if (locale.getCountry().length() != 0) {
        v.addElement(rc + "_" + locale.getCountry() + ext);
      }

      // Simple case...
      v.addElement(rc + ext);

      return v;
    }

    /*************************************************
     *************************************************
     *   Static methods for line parsing
     *************************************************
     ************************************************/
    protected static String getKeyFromLine(String s) {
        // Splits on the first '=', so values may contain '='. Nothing is trimmed, so "a = b" gives
        // key "a ".
        int i = s.indexOf("=");
        if (i == -1) {
            return("");
        }
        else {
            return(s.substring(0, i));
        }
    }

    protected static String getValueFromLine(String s) {
        int i = s.indexOf("=");
        if (i == -1) {
            return("");
        }
        else {
            return(s.substring(i+1));
        }
    }

}
