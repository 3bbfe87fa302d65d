package com.syrerio.dms.plugin.base.rdmi;

import com.syrerio.dms.plugin.base.util.URLEncoder;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Behaves like FileInputStream (well, we do read and skip),
 * but uses a URL instead to read the file.
 *
 */
public class RdmiFileUrlReader {
  private static final String sccsid = "@(#) 1.1 src/com/syrerio/dms/plugin/base/rdmi/RdmiFileUrlReader.java, dms_plugin, webgw_4.2 8/6/01 10:47:19";
  private static final String copyrightString = "\n\n(C) Copyright Sample Corp 2000, 2002\n\n";

  private static final int defaultHTTPTimeout=60;
  private int httpTimeout;

  String url;
  String encoding;

  DataInputStream dis = null;
  long offset = 0;
  long length = 0;

  Socket socket = null;

  private static final String CRLF = "\r\n";

  private static final int defaultHTTPPort = 80;

  public RdmiFileUrlReader(String url, int timeout, String javaEncoding) {
    this.url = url;
    // A zero or negative timeout falls back to the 60 default.
    if (timeout <= 0) {
      timeout = defaultHTTPTimeout;
    }
    httpTimeout = timeout;
    encoding = javaEncoding;
  }

  private boolean openURL(String url) throws IOException {
    DMRASTraceLogger.debug(this, "openURL", DMRASConstants.COMP_PLUGINS, "");
    URL u = new URL(url);
    u = URLEncoder.encodeURLObject(u, encoding);
    URLConnection uc = u.openConnection();
    uc.setConnectTimeout(httpTimeout * 1000);
    uc.setReadTimeout(httpTimeout * 1000);

    if (uc.getDoInput()) {
      // can read data
      length = uc.getContentLength();
      dis = new DataInputStream(uc.getInputStream());
      return true;
    } else {
      // connection does not allow input
      return false;
    }
  }

  public boolean foundFile() throws IOException {
    return foundFile(null);
  }

  public boolean foundFile(String name) throws IOException {
    DMRASTraceLogger.debug(this, "foundFile", DMRASConstants.COMP_PLUGINS, "");

    if (name != null) {
      if (! url.endsWith("/")) {
        name = url + "/" + name;
      } else {
        name = url + name;
      }
    } else {
      name = url;
    }

    return openURL(name);
  }

  /**
   * Reads up to buffer.length bytes from this input stream
   * and stores them in the byte array argument.
   *
   * If the read is interrupted by a timeout then SocketException
   * is thrown.
   *
   * @param buffer the buffer into which the data is read.
   * @return the total number of bytes read into the buffer; less than
   *         buffer.length only if the end of the stream has been reached.
   */
  public int read(byte [] buffer) throws IOException {
    // loop like readFully, but stop at the end of the stream
    int off = 0;
    try {
      for(;;) {
        if (off >= buffer.length) {
          break;
        }
        // A single read may return fewer bytes than asked, so the loop repeats until the buffer is
        // full or the stream ends. foundFile must have opened the stream first.
        int len = dis.read(buffer, off, buffer.length - off);
        if (len < 0) {
          break;
        }

        off += len;
      }
    } catch(InterruptedIOException e) {
      // Rethrown as SocketException, which RdmiException maps to COMMUNICATION_ERROR.
      throw new SocketException("timeout while reading " + url);
    }

    return off;
  }

  /**
   * Skips over specified number of bytes
   * @param offset position within the file
   */
  public void skip(int offset) throws IOException {
    long skippedTotal = 0;
    long skipped = 0;

    do {
      // skip may skip fewer bytes than requested, so the loop repeats until offset is reached. The
      // count is relative to the current position.
      skipped = dis.skip(offset - skippedTotal);
      if (skipped <= 0 && skippedTotal < offset) {
        if (dis.read() < 0) {
          break;
        }
        skipped = 1;
      }
      skippedTotal += skipped;
    } while(skippedTotal < offset);

  }

  /**
   * Moves to position in the file and reads
   * bytes into the supplied byte array
   * @param offset position within the file
   * @param buffer the byte array to read into
   * @return number of bytes read
   */
  public int read(int offset, byte [] buffer) throws IOException {
    // The offset is from the current stream position, so it is a file position only on a freshly
    // opened stream.
    skip(offset);
    return read(buffer);
  }

  /**
   * Returns size of the file
   * @return number of bytes in file
   */
  public long getSize() {
    return length;
  }

  /**
   * Closes all streams and sockets
   */
  public void close() throws IOException {
    DMRASTraceLogger.debug(this, "close", DMRASConstants.COMP_PLUGINS, "");
    if (dis != null) {
      dis.close();
    }

    if (socket != null) {
      socket.close();
    }
  }
}
