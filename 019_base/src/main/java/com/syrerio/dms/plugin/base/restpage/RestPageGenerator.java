package com.syrerio.dms.plugin.base.restpage;

import com.syrerio.dms.plugin.base.JobLocale;
import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Builds the pages a restpage management job puts on a device from a parameter file.
 * <p>Each line of the parameter file is one command; empty lines and lines starting with '#'
 * are skipped:
 * <pre>
 *   &lt;Command&gt; [&lt;name&gt;=]&lt;value&gt; [&lt; &lt;source&gt;]
 * </pre>
 * The command names a RestPageCommand class (Var, Part, Template, UnusedFile, DestBaseDir,
 * SourceBaseURL). A name before '=' (letters, digits and '_') defines a variable holding the
 * value, for the commands that define variables; the source after " &lt; ", for the commands
 * that take one, is where the file comes from. Values and sources may refer to variables as
 * $name, ${name}; "$$" is a '$'. Example:
 * <pre>
 *   SourceBaseURL pages/$LANGUAGE
 *   DestBaseDir /restpage
 *   Var TITLE=Service pages
 *   Part LOGO=images/logo.gif
 *   Template index.html &lt; index.tmpl
 *   UnusedFile old.html
 * </pre>
 * The variables LANGUAGE, COUNTRY, LOCALE and ENCODING hold the job locale. Parts are sent as
 * they are, templates after replacing their variable references with the values the whole file
 * defines, encoded in the device encoding; then the unused files are removed.
 */
public class RestPageGenerator
{
   private static final String copyrightString =
      "\n\n(C) Copyright IBM Corp 2000, 2002\n\n";

   private static final String SOURCE_SEPARATOR = " < ";

   /**
    * Reads the parameter file, works out the files and hands them to the callback.
    *
    * @param locale the device's language and encoding
    * @param paramFileUrl URL of the parameter file
    * @param callBack receives the files to send and remove
    * @exception RestPageException when a file cannot be read or the parameter file is wrong
    */
   public void generate(JobLocale locale, String paramFileUrl, RestPageCallBackApi callBack)
      throws RestPageException
   {
      DMRASTraceLogger.debug(this, "generate", DMRASConstants.COMP_PLUGINS, "parameter file: " + paramFileUrl + ", locale: " + locale);
      URL paramURL;
      try {
         paramURL = new URL(paramFileUrl);
      }
      catch(MalformedURLException e) {
         throw new RestPageException("bad parameter file URL: " + paramFileUrl, e);
      }
      String encoding = locale.getJavaEncoding();

      RestPageVarList varList = new RestPageVarList();
      varList.add("LANGUAGE", locale.getLanguage());
      varList.add("COUNTRY", locale.getCountry());
      varList.add("LOCALE", locale.toString());
      varList.add("ENCODING", encoding == null ? "" : encoding);
      RestPageFileList fileList = new RestPageFileList(paramURL);

      StringTokenizer lines = new StringTokenizer(readText(paramURL, encoding), "\r\n");
      while(lines.hasMoreTokens())
      {
         String line = lines.nextToken().trim();
         if(line.length() == 0 || line.startsWith("#"))
            continue;
         RestPageCommand command = parseLine(line);
         if(command == null)
            throw new RestPageException("unknown command in " + paramFileUrl + ": " + line);
         command.interpret(varList, fileList);
      }

      Vector files = fileList.getPartFiles();
      for(int i = 0; i < files.size(); i++)
      {
         String[] file = (String[])files.elementAt(i);
         callBack.putFile(file[1], file[0]);
      }

      files = fileList.getTemplateFiles();
      for(int i = 0; i < files.size(); i++)
      {
         String[] file = (String[])files.elementAt(i);
         String page = varList.evaluateString(readText(toURL(file[1]), encoding));
         byte[] buf;
         try {
            buf = (encoding == null || encoding.length() == 0) ? page.getBytes() : page.getBytes(encoding);
         }
         catch(UnsupportedEncodingException e) {
            throw new RestPageException("unsupported encoding: " + encoding, e);
         }
         callBack.putFile(buf, buf.length, file[0]);
      }

      files = fileList.getRemovingFiles();
      for(int i = 0; i < files.size(); i++)
      {
         callBack.removeFile((String)files.elementAt(i));
      }
   }

   /**
    * Splits one line into the command and its name, value and source.
    */
   private RestPageCommand parseLine(String line)
   {
      int space = indexOfWhitespace(line);
      String cmd = (space < 0) ? line : line.substring(0, space);
      String rest = (space < 0) ? "" : line.substring(space).trim();

      RestPageCommand command = RestPageCommand.createCommand(cmd);
      if(command == null)
         return null;

      if(command.isSourcePathCanBeDefined())
      {
         int sep = rest.indexOf(SOURCE_SEPARATOR);
         if(sep >= 0) {
            command.setSourcePath(rest.substring(sep + SOURCE_SEPARATOR.length()).trim());
            rest = rest.substring(0, sep).trim();
         }
      }
      if(command.isVariableCanBeDefined())
      {
         int eq = rest.indexOf('=');
         if(eq > 0 && isName(rest.substring(0, eq))) {
            command.setVarName(rest.substring(0, eq));
            rest = rest.substring(eq + 1).trim();
         }
      }
      command.setValue(rest);
      return command;
   }

   private static int indexOfWhitespace(String s)
   {
      for(int i = 0; i < s.length(); i++)
      {
         if(Character.isWhitespace(s.charAt(i)))
            return i;
      }
      return -1;
   }

   private static boolean isName(String s)
   {
      for(int i = 0; i < s.length(); i++)
      {
         char c = s.charAt(i);
         if(!((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || c == '_'))
            return false;
      }
      return true;
   }

   private static URL toURL(String url) throws RestPageException
   {
      try {
         return new URL(url);
      }
      catch(MalformedURLException e) {
         throw new RestPageException("bad URL: " + url, e);
      }
   }

   /**
    * Reads a text file in the charset its server names, else in the given encoding.
    */
   private String readText(URL url, String encoding) throws RestPageException
   {
      InputStream in = null;
      try {
         URLConnection uc = url.openConnection();
         uc.setUseCaches(false);
         in = uc.getInputStream();
         ByteArrayOutputStream baos = new ByteArrayOutputStream();
         byte[] buf = new byte[4096];
         int n;
         while((n = in.read(buf)) > 0)
            baos.write(buf, 0, n);

         String charset = getCharset(uc.getContentType());
         if(charset == null)
            charset = encoding;
         if(charset == null || charset.length() == 0)
            return baos.toString();
         return baos.toString(charset);
      }
      catch(IOException e) {
         throw new RestPageException("cannot read " + url, e);
      }
      finally {
         if(in != null) {
            try {
               in.close();
            }
            catch(IOException e) {
            }
         }
      }
   }

   /** @return the charset parameter of a content type, or null */
   private static String getCharset(String contentType)
   {
      if(contentType == null)
         return null;
      StringTokenizer st = new StringTokenizer(contentType, ";");
      while(st.hasMoreTokens())
      {
         String p = st.nextToken().trim();
         if(p.toLowerCase().startsWith("charset="))
         {
            String cs = p.substring("charset=".length()).trim();
            if(cs.startsWith("\"") && cs.endsWith("\"") && cs.length() > 1)
               cs = cs.substring(1, cs.length() - 1);
            return cs;
         }
      }
      return null;
   }
}
