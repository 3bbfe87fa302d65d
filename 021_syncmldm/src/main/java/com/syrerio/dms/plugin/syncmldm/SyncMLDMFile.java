/*
 * Fetches the bytes of a file named by a source URL, which is either absolute (starting with
 * "http") or relative to the directory of a base URL. Callers call open() first to set both
 * fields; name() then gives the last path segment. getContent() rebuilds the URL with its path
 * encoded in the configured encoding, opens a connection, rejects HTTP replies outside 2xx and
 * reads the whole body. Text types are read in 1024-byte blocks; all other types are read in
 * 512-byte chunks bounded by the content length.
 */
package com.syrerio.dms.plugin.syncmldm;

import com.syrerio.dms.plugin.base.SwdPackageFileException;
import com.syrerio.dms.plugin.base.util.URLEncoder;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class SyncMLDMFile
{
  private static final String copyrightString = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";

	public String srcURL;
    /**
     * Only read when srcURL is relative, but getContent then dereferences it, so it must be
     * non-null in that case.
     */
    public URL baseURL = null;

    /**
     * Encoding used when encoding the path of the source URL in getContent().
     */
    public String encoding = null;

  /**
    * Default constructor for the class.
    */
	private
	SyncMLDMFile() {
	}
    /**
     * Constructor for the class.
     *
     * @param enc  encoding used for the URL path
     */
	public SyncMLDMFile(String enc) {
        this.encoding = enc;
    }

	/**
	 * Both fields are assigned before the check, so a rejected call still replaces the previous
	 * values.
	 */
	public void open(URL baseUrl, String aUrl) throws SwdPackageFileException {
		baseURL = baseUrl;
        srcURL  = aUrl;
		if((srcURL == null) || (srcURL.length() == 0)) {
			throw new SwdPackageFileException("No source file path.");
		}
	}
	
	public String name() throws IOException {
		if(srcURL == null) {
			return null;
		}
		// For "a/b/c.jar" lastIndexOf gives 3 and the result is "c.jar"; with no slash it gives
		// -1, so the whole string is returned; a trailing slash yields an empty name.
		int lastSlashIndex = srcURL.lastIndexOf('/');
		return srcURL.substring(lastSlashIndex+1);
	}
	
	public byte [] getContent() throws IOException, BadParamException {
		URL 
            url = null;
        try {
            DMRASTraceLogger.debug(this,  "getContent",  DMRASConstants.COMP_PLUGINS, 
                "baseURL=" + baseURL + " encoded url:" + srcURL);
            // The prefix test also matches "https" and any other scheme beginning with "http".
            if (srcURL != null && srcURL.startsWith("http")) {
                URL temp = new URL(srcURL);
                // getFile returns the path together with any query, so both pass through
                // encodePath; protocol, host and port are kept as parsed, including -1 for no
                // explicit port.
                url = new URL(temp.getProtocol(), temp.getHost(), temp.getPort(), 
                    URLEncoder.encodePath (new URL(srcURL).getFile(), encoding));
            } else {
				// relative source: resolve against the directory of the base URL
			    String path = baseURL.getPath();
                if (path == null || path.length() == 0){ 
                    path = "/";
                } else {
                    // Base path "/pkgs/app/index.xml" has its last slash at 9 and becomes
                    // "/pkgs/app/", so source "x.jar" resolves to "/pkgs/app/x.jar"; "/index.xml"
                    // has its slash at 0 and becomes "/".
                    int lastSlash = path.lastIndexOf("/");
                    if (lastSlash <= 0) {
                        path = "/";
                    } else {
                        path = path.substring (0, lastSlash+1);
                    }
                }
                url = new URL (baseURL.getProtocol(), baseURL.getHost(), baseURL.getPort(), 
                    URLEncoder.encodePath(path + srcURL, encoding));
            }
            DMRASTraceLogger.debug(this,  "getContent",  DMRASConstants.COMP_PLUGINS, 
                "encoded url:" + url);
        }
        catch (MalformedURLException e) {
            // Any malformed URL from either branch is reported with the original source string,
            // not the encoded one.
            throw new BadParamException("DYM6455E_CANNOT_READ_URL_P", srcURL);
        }
        try
        {
            URLConnection 
                uc = url.openConnection();
            Object 
                obj = uc.getContent();
            if (uc instanceof HttpURLConnection) {
                HttpURLConnection 
                    huc = (HttpURLConnection) uc;
                int resp = huc.getResponseCode();
                // Integer division groups status codes by class: 200 to 299 give 2 and pass, while
                // 404 gives 4 and closes the body before failing.
                if (resp / 100 != 2) {
                    if (obj instanceof InputStream) {
                        ((InputStream) obj).close();
                    }
                    throw new BadParamException ("DYM6455E_CANNOT_READ_URL_P", srcURL);
                }
            }

            String contentType = uc.getContentType();
            // Text bodies are read until end of stream, ignoring any declared Content-Length.
            if(contentType != null && contentType.startsWith("text/") == true) {
                // text content: read it completely
                BufferedInputStream 
                    bis = new BufferedInputStream((InputStream) obj);
                ByteArrayOutputStream 
                    bos = new ByteArrayOutputStream();
                byte 
                    buff [] = new byte [1024];
                int 
                    read;
                try {
                    // read returns 0 only for a zero-length buffer, so in practice the loop ends
                    // at -1.
                    while ((read = bis.read(buff)) > 0) {
                        bos.write(buff, 0, read);
                    }
                } catch (IOException ix) {
                    try {
                        bis.close();
                    } catch (IOException cx) {
                        // ignored, the read failure is reported below
                    }
                    throw new BadParamException ("DYM6455E_CANNOT_READ_URL_P", srcURL);
                }
                bos.close();
                bis.close();
                return (bos.toByteArray());
            } else {
			    // binary content: read in chunks up to the content length (or to the end if unknown)
                int bytesToRead = 512;
                // getContentLength returns -1 when the length is unknown, which makes the loop
                // below read until end of stream.
                int contentLength = uc.getContentLength();
                DMRASTraceLogger.debug(this,  "getContent",  DMRASConstants.COMP_PLUGINS, 
                            "**** contenLength = " + contentLength);
                ByteArrayOutputStream dataBuffer = new ByteArrayOutputStream();
                byte[] chunk = new byte[bytesToRead];
                InputStream dataFile = uc.getInputStream();
                int offset = 0;
                int bytesRead = 0;
                try {
                while (contentLength < 0 || offset < contentLength) {
                    DMRASTraceLogger.debug(this,  "getContent",  DMRASConstants.COMP_PLUGINS, 
                            "**** offset = " + offset + "**** bytesRead = " + bytesRead);
                    int len = bytesToRead;
                    // With a length of 1300, the reads request 512, 512 and then 276 bytes at
                    // offset 1024, so nothing past the declared length is requested.
                    if (contentLength >= 0 && contentLength - offset < len) {
                        len = contentLength - offset;
                        DMRASTraceLogger.debug(this,  "getContent",  
                            DMRASConstants.COMP_PLUGINS, "**** last bytes read = " + len);
                    }
                    bytesRead = dataFile.read(chunk, 0, len);
                    // A stream that ends early breaks out and returns the bytes read so far
                    // without an error.
                    if (bytesRead < 0) {
                        break;
                    }
                    dataBuffer.write(chunk, 0, bytesRead);
                    offset += bytesRead;
                }
                } finally {
                    // Closing in finally releases the stream even when a read throws; that
                    // IOException still propagates to the caller.
                    dataFile.close();
                }
				return (dataBuffer.toByteArray());
			}

        }
        catch (FileNotFoundException fnfx)
        {
            // Only FileNotFoundException is mapped to BadParamException here; other IOExceptions
            // reach the caller unchanged.
            throw new BadParamException ("DYM6455E_CANNOT_READ_URL_P", srcURL);
        }
	}
}
