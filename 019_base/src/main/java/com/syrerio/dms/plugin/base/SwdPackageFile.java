/*
 * Parses a package description. The first line must begin with "#", and the rest is split at lines
 * reading "%" into numbered sections of trimmed lines. read then builds the data in a fixed order:
 * a pre-processing hook, the keyword table, one hashtable per file entry, the exclude list, and an
 * extra-data hook. Keywords must be built before file entries, because changeSrcAddDst reads
 * default_dest and src_relpath from them to resolve each entry's source URL and destination path.
 * init clears the parsed state so the object can read again.
 */
package com.syrerio.dms.plugin.base;

import java.io.BufferedReader;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class SwdPackageFile extends SwdPackage {
	private static final String copyrightString = "\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
	
	// for Keywords section
	public static final String KEY_DEFAULT_DEST             = "default_dest";
	public static final String KEY_SRC_RELPATH              = "src_relpath";
	public static final String KEY_NEED_SPACE               = "need_space";
	public static final String KEY_NO_OVERWRITE             = "no_overwrite";
	public static final String KEY_AFTER_PROG_PATH          = "after_prog_path";
	public static final String KEY_AFTER_PROG_PATH_NO_WAIT  = "after_prog_path_no_wait";
	public static final String KEY_CREATE_DIRECTORIES       = "create_directories";
	public static final String KEY_PRECHECK_PROG_PATH       = "precheck_prog_path";
	public static final String KEY_DELETE_RECURSIVE         = "recursive_delete";
	public static final String KEY_IS_APP                   = "is_app";
	public static final String KEY_REBOOT_START             = "reboot_at_start";
	public static final String KEY_REBOOT_END               = "reboot_at_end";  
	public static final String KEY_PROGRAM_UPDATE_MODE      = "program_update_mode";
	public static final String KEY_META_FORMAT              = "meta_format";
	public static final String KEY_META_TYPE                = "meta_type";
	public static final String KEY_URI                      = "uri";
	public static final String KEY_CONTENT_TYPE             = "content_type";
	public static final String KEY_ALERTMSG_TYPE            = "alertMsg_type";
	public static final String KEY_UIALERT_TYPE             = "uiAlert_type";

	// for Files section
	public static final String KEY_FILE_SRC_PATH            = "(internal_key)file_src_path";
	public static final String KEY_FILE_DST_PATH            = "(internal_key)file_dst_path";
	public static final String KEY_FILE_DESCRIPTION         = "Xd";
	public static final String KEY_FILE_DST                 = "d";
	public static final String KEY_FILE_NAME                = "n";
	public static final String KEY_FILE_SRC                 = "s";
	public static final String KEY_FILE_OWNER               = "u";
	public static final String KEY_FILE_GROUP               = "g";
	public static final String KEY_FILE_PERMISSIONS_MODE    = "m";

	/**
	 * Section numbers follow the order of the "%" separators in the file, and getSection looks
	 * sections up by these values.
	 */
	private static final int SECTION_KEYWORD                = 0;
	private static final int SECTION_FILE_DIRECTORY         = 1;
	private static final int SECTION_NESTED_FILE            = 2;
	private static final int SECTION_EXCLUDE_FILE           = 3;
	private static final int SECTION_EXTRA                  = 4;

	/**
	 * Maps an Integer section number to a Vector of that section's trimmed, non-comment lines.
	 */
	private Hashtable sections = new Hashtable();
	private String version_line = "";
  //for Keywords section
	private Hashtable keywords = new Hashtable();
  //for Files and exclude sections
	private Vector exclude_files = new Vector();
	/**
	 * Holds one Hashtable per line of the Files section, with the keys of its tokens plus the two
	 * internal path keys.
	 */
	private Vector files = new Vector();
	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private boolean isSourceFileReturnFullUrl = false;

	/**
	 * Calling read again without this appends file and exclude entries to those from the earlier
	 * read.
	 */
	void init() {
	    sections.clear();
	    this.version_line = "";
	    keywords.clear();
	    files.removeAllElements();
	    exclude_files.removeAllElements();
	}

  //splits the package file into sections, then builds the data of each section
	void read(BufferedReader reader) throws SwdPackageFileException {
		try {
			this.separateSections(reader);
			this.createPreProcessData();
			this.createKeywordData();
			this.createFileDirectoryData();
			this.createExcludeFileData();
			this.createExtraData();
		}
		catch (SwdPackageFileException e) {
			// Wraps the exception again, so the message gains the cause's text; the constructor
			// keeps the innermost original reachable through getOriginalException.
			throw new SwdPackageFileException(e.toString(), e);
		}
	}

  //Get Keywords section, Get hashtable : key = keyword, value = value
	public Hashtable getKeywords() {
		return keywords;
	}

	/**
	 * Returns "" instead of null for an absent key, which lets changeSrcAddDst call replace and
	 * length on default_dest and src_relpath without null checks.
	 */
	public String getValueFromKeyword(String key) {
		String value = (String)keywords.get(key);
		if(value == null) {
			return "";
		}

		return value;
	}

  //Get Files section, one hashtable per file entry
	public Vector getFiles() {
		return files;
	}

	public int getNumOfFiles() {
		return files.size();
	}

  //Get a value of one file entry in the Files section
	public String getValueFromKeyInFilesSection(String key, int num) {
		// An index outside 0 to getNumOfFiles()-1 makes elementAt throw
		// ArrayIndexOutOfBoundsException, and an absent key returns null, unlike
		// getValueFromKeyword.
		Hashtable fileEntry = (Hashtable)files.elementAt(num);

		return (String)fileEntry.get(key);
	}

	public void setIsSourceFileReturnFullUrl(boolean fullUrl) {
		isSourceFileReturnFullUrl = fullUrl;
	}

	public boolean getIsSourceFileReturnFullUrl() {
		return this.isSourceFileReturnFullUrl;
	}

  //get All exclude_files
	public Vector getExcludeFiles() {
		return exclude_files;
	}

  //Get Extra section
	public Vector getExtraSection() {
		return this.getSection(SwdPackageFile.SECTION_EXTRA);
	}

  //Get the lines of a named "[...]" subsection of the Extra section
	public Vector getSpecificExtraSection(String section_name) {
		// Returns null when the file has too few "%" separators to reach the Extra section; a
		// section without the header yields an empty Vector.
		Vector ev = this.getSection(SwdPackageFile.SECTION_EXTRA);
		if (ev == null) {
			return null;
		}

		Vector nv = new Vector();

		String sectionHeader = "[" + section_name + "]";
		boolean during_section = false;
		for (int i=0; i<ev.size(); i++) {
			String line = (String)ev.elementAt(i);
			// A later line starting with "[" ends the subsection, so only the first block with
			// this header is collected; for example, "[a]", "x", "[b]", "y" asked for "a" gives
			// just "x".
			if (during_section == true && 
				line.length() != 0 && 
				line.charAt(0) == '[') {
				break;
			}

			if (during_section == true) {
				nv.addElement(line);
			}

			// The header check comes after the add step, so the header line itself is never
			// included.
			line = line.trim();
			if (line.compareTo(sectionHeader) == 0) {
				during_section = true;
			}
		}

		return nv;
	}

    void createKeywordData() {
	    // Reads section 0, which separateSections always stores, so no null check is needed here.
	    Vector v = getSection(SwdPackageFile.SECTION_KEYWORD);
		int progPath = 0;
		int no_wait = 0;

		for (int i=0;i<v.size();i++) {
			String line = (String)v.elementAt(i);
			String key = SwdPackage.getKeyFromLine(line);
			String value = SwdPackage.getValueFromLine(line);
			// Lines whose key or value comes back empty are skipped; for other keys, a later line
			// overwrites an earlier one with the same key.
			if (key.length() != 0 && 
				value.length() != 0) {
				// Repeated after_prog_path lines are all kept under numbered keys: the first gets
				// "0" appended, the next "1", and so on. The match ignores case, but the stored
				// name keeps the case used in the file; after_prog_path_no_wait is counted
				// separately in the same way.
				if (key.equalsIgnoreCase(KEY_AFTER_PROG_PATH) == true) {
					keywords.put(key + progPath++, value);
				} else if (key.equalsIgnoreCase(KEY_AFTER_PROG_PATH_NO_WAIT) == true) {
					keywords.put(key + no_wait++, value);
				} else {
					keywords.put(key, value);
				}
			}
		}
	}

    protected void createFileDirectoryData() {
	    Vector v = getSection(SwdPackageFile.SECTION_FILE_DIRECTORY);
	    if (v == null) {
	    	return;
	    }

	    for (int i=0;i<v.size();i++) {
		    Hashtable h = new Hashtable();
		    String line = (String)v.elementAt(i);

            SwdStringTokenizer st = new SwdStringTokenizer(line);
			int j = 0;
		    while (st.hasMoreTokens()) {
			    line = st.nextToken();
			    // The first token becomes the entry's source path, with one pair of matching
			    // surrounding quotes removed: 'a b.txt' becomes a b.txt, while a lone quote or
			    // mixed quotes such as "x' stay as they are.
			    if (j == 0) {
					String value = line;
					int vLastIndex = value.length() - 1;
					if (vLastIndex >= 1 && 
					   ((value.charAt(0) == '"' && value.charAt(vLastIndex) == '"') ||
					    (value.charAt(0) == '\'' && value.charAt(vLastIndex) == '\'')    ) ) {
						value = value.substring(1, vLastIndex);
					}
		    		h.put(KEY_FILE_SRC_PATH, value);
				}

			    // Every token, the first included, is also split into a key and value, and the
			    // same quote stripping is applied to the value.
			    String key = SwdPackage.getKeyFromLine(line);
			    String value = SwdPackage.getValueFromLine(line);
				int vLastIndex = value.length() - 1;
				if (vLastIndex >= 1 && 
				   ((value.charAt(0) == '"' && value.charAt(vLastIndex) == '"') ||
				    (value.charAt(0) == '\'' && value.charAt(vLastIndex) == '\'')    ) ) {
					value = value.substring(1, vLastIndex);
				}
		        h.put(key, value);

				j++;
		    }
		
			changeSrcAddDst(h);

		    files.addElement(h);
	    }
	}

	/**
	 * Turns every backslash in the inputs into a slash, rewrites the entry's source path to a full
	 * location, and adds its destination path.
	 */
	void changeSrcAddDst(Hashtable headers) {
	    String default_dst = this.getValueFromKeyword(KEY_DEFAULT_DEST);
	    String default_src = this.getValueFromKeyword(KEY_SRC_RELPATH);
		//if URL has "\", change "\" to "/"
		default_dst = default_dst.replace('\\', '/');
		default_src = default_src.replace('\\', '/');

	    String spec_dst = new String();
	    if (headers.containsKey(KEY_FILE_DST) == true) {
	    	spec_dst = (String)headers.get(KEY_FILE_DST);
			//if URL has "\", change "\" to "/"
			spec_dst = spec_dst.replace('\\', '/');
	    }
	    String spec_src = new String();
	    if (headers.containsKey(KEY_FILE_SRC) == true) {
	    	spec_src = (String)headers.get(KEY_FILE_SRC);
			//if URL has "\", change "\" to "/"
			spec_src = spec_src.replace('\\', '/');
	    }
	    String spec_name = new String();
	    if (headers.containsKey(KEY_FILE_NAME) == true) {
	    	spec_name = (String)headers.get(KEY_FILE_NAME);
	    }
		String oldSrc = new String();
	    if (headers.containsKey(KEY_FILE_SRC_PATH) == true) {
			oldSrc = (String)headers.get(KEY_FILE_SRC_PATH);
			//if URL has "\", change "\" to "/"
			oldSrc = oldSrc.replace('\\', '/');
	    }
        String newSrc = oldSrc;
		if (spec_src.length() != 0) {
			newSrc = getAddPath(spec_src, oldSrc);
		} else {
			URL defUrl = this.getUrl();
			if (default_src != null && 
				default_src.length() > 0) {
				if (default_src.endsWith("/") == false) {
					default_src = default_src + '/';
				}
				// If src_relpath cannot be resolved, the base stays at getUrl(); likewise, a
				// failed resolution below leaves the source path unchanged.
				try{
					defUrl = new URL(defUrl, default_src);
				} catch (MalformedURLException me) {
				}
			}
			try {
				URL newUrl = new URL(defUrl, oldSrc);
				newSrc = newUrl.toString();
			} catch(MalformedURLException me) {
			}
		}
		if (oldSrc.compareTo(newSrc) != 0) {
			headers.remove(KEY_FILE_SRC_PATH);
			headers.put(KEY_FILE_SRC_PATH, newSrc);
		}

		// The "n" value replaces the source only as the name used for the destination; the stored
		// source path keeps the resolved location.
		if (spec_name.length() != 0) {
			newSrc = spec_name;
		}

		String newDst = "";
		if (spec_dst.length() != 0) {
			newDst = getDstFullPathName(newSrc, spec_dst);
		} else {
			if (default_dst.length() != 0) {
				newDst = getDstFullPathName(newSrc, default_dst);
			} else {
				//With no destination given, Dst is the part of src after the last "/".
				//EX: "http://host.example/yy/tests.txt" -> "tests.txt"
				int lastIndex = newSrc.lastIndexOf('/');
				// A source with no slash, or one ending in a slash, is used whole as the
				// destination.
				if (lastIndex >= 0 && 
					lastIndex + 1 < newSrc.length()) {
					newDst = newSrc.substring(lastIndex + 1);
				} else {
					newDst = newSrc;
				}
			}
		}

		headers.put(KEY_FILE_DST_PATH, newDst);
	}

	/**
	 * Joins two paths with exactly one slash at the seam: "a/" and "/b", "a" and "b", and "a/" and
	 * "b" all give "a/b".
	 */
	private String getAddPath(String base, String tail) {
		if (base.endsWith("/") == true && tail.startsWith("/") == true) {
			return base + tail.substring(1);
		} else if (base.endsWith("/") == false && tail.startsWith("/") == false) {
			return base + "/" + tail;
		} else {
			return base + tail;
		}
	}

	private String getDstFullPathName(String src, String dst) {//String src:URL, String dst
	    StringTokenizer st = new StringTokenizer(src, "/");
		String SrcFileName = new String();
		while (st.hasMoreTokens()) {
			SrcFileName = st.nextToken();
		}
		return getAddPath(dst, SrcFileName);
	}

	void createExcludeFileData() {
	    Vector v = getSection(SwdPackageFile.SECTION_EXCLUDE_FILE);
	    if (v == null) {
	    	return;
	    }

	    // Exclude lines are stored as read, already trimmed, without any parsing.
	    for (int i=0; i<v.size(); i++) {
		    String f = (String)v.elementAt(i);
		    exclude_files.addElement(f);
	    }
	}

  //hooks for subclasses of SwdPackageFile
	protected void createExtraData() {
	    /* nothing to do */
	}

	/**
	 * Runs right after the sections are split and before any keyword or file data is built, so an
	 * override sees the raw sections but none of the parsed tables.
	 */
	protected void createPreProcessData() {
	    /* nothing to do */
	}

	/**
	 * Lines are kept without their surrounding blanks. Only a line that is then exactly "%" starts
	 * the next section, numbered from 0 in the order of the SECTION_ constants. Blank and "#" lines
	 * are dropped. Sections after the last "%" are absent, and getSection returns null for them.
	 */
	void separateSections(BufferedReader reader)
	throws SwdPackageFileException {
		try {
			// The first line is not trimmed before the check, so leading blanks make it fail. An
			// empty reader gives null here, and the resulting NullPointerException in
			// checkVersionLine is wrapped by the catch(Exception) below.
			if(this.checkVersionLine(reader.readLine()) == false) {
			    // Because this is thrown inside the try, the catch(Exception) below wraps it once
			    // more, prefixing "package file separation Exception ".
			    throw new SwdPackageFileException("package file version error ");
			}

			String s;
			int section_number = 0;
			Vector v = new Vector();
			while((s = reader.readLine())!= null) {
				s = s.trim();
				if(s.length() == 0 || s.startsWith("#")) continue;
				if(s.compareTo("%") == 0) {
					// Each "%" closes the current section, even an empty one, so consecutive "%"
					// lines still advance the numbering.
					sections.put(new Integer(section_number), v);
					section_number++;
					v = new Vector();
				}
				else {
					v.addElement(s);
				}
			}

			sections.put(new Integer(section_number), v);
		}
		catch(IOException e) {
			throw new SwdPackageFileException("package file separation IO error ", e);
		}
		catch(Exception e) {
			throw new SwdPackageFileException("package file separation Exception ", e);
		}
	}

	/**
	 * Only the leading "#" is checked; the rest of the line is neither examined nor kept.
	 */
	boolean checkVersionLine(String line) {
		if(line.startsWith("#")) return true;
		else return false;
	}

	/**
	 * Returns null for a section number the file never reached.
	 */
	public Vector getSection(int section_number) {
		return (Vector)(sections.get(new Integer(section_number)));
	}

}
