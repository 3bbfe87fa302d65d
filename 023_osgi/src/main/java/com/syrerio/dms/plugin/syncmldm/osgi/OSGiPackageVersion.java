/*
 * Parses a dot-separated version string into major, minor and micro integers, with missing parts
 * left at zero, and orders versions numerically part by part. The constructor builds a normalized
 * three-part string once, and equality, hashing and printing all use it, so "1.2" and "1.02.0" are
 * equal.
 */
package com.syrerio.dms.plugin.syncmldm.osgi;

import com.syrerio.dms.ras.DMRASConstants;
import com.syrerio.dms.ras.DMRASTraceLogger;

import java.util.StringTokenizer;

public class OSGiPackageVersion implements Comparable {
	static final String copyright =
		"\n\n(C) Copyright Example Vendor 2000, 2002\n\n";
		
	private Integer major = new Integer(0);
	private Integer minor = new Integer(0);
	private Integer micro = new Integer(0);
	private String versionAsString = "";

	private OSGiPackageVersion() {
	}

	public OSGiPackageVersion(String packageVersion) {
		StringTokenizer packageVersionTokenizer =
			new StringTokenizer(packageVersion, ".");

		int elementNumber = 0;
		// StringTokenizer skips empty tokens, so "1..2" yields major 1 and minor 2.
		while (packageVersionTokenizer.hasMoreTokens()) {
			Integer versionNumber;
			String nextToken = packageVersionTokenizer.nextToken().trim();
			// A non-numeric part throws NumberFormatException; parts after the third are parsed
			// but dropped.
			versionNumber = new Integer(nextToken);
			elementNumber++;

			switch (elementNumber) {
				case 1 :
					this.major = versionNumber;
					break;
				case 2 :
					this.minor = versionNumber;
					break;
				case 3 :
					this.micro = versionNumber;
					break;
			}
		}

		// For example, "3" becomes "3.0.0".
		this.versionAsString = major + "." + minor + "." + micro;

		DMRASTraceLogger.debug(this, "OSGiPackageVersion", DMRASConstants.COMP_PLUGINS,
			"major.minor.micro = " + this.versionAsString);

	}

	public String getVersionAsString() {
		return versionAsString;
	}

	public Integer getMajorVersion() {
		return major;
	}

	public Integer getMinorVersion() {
		return minor;
	}

	public Integer getMicroVersion() {
		return micro;
	}

	/**
	 * Minor is compared only when major ties, and micro only when minor ties, so 1.10.0 sorts
	 * after 1.9.5.
	 */
	public int compareTo(Object thePackageVersionToCompareWith) {
		OSGiPackageVersion packageVersionToCompareWith =
			(OSGiPackageVersion) thePackageVersionToCompareWith;

		int returnValue;

		returnValue = this.major.compareTo(packageVersionToCompareWith.major);
		if (returnValue == 0) {
			returnValue =
				this.minor.compareTo(packageVersionToCompareWith.minor);
			if (returnValue == 0) {
				returnValue =
					this.micro.compareTo(packageVersionToCompareWith.micro);
			}
		}
		return returnValue;
	}

	public boolean equals(Object object) {
		if (this.getClass().isInstance(object)) {
			return this.versionAsString.equals(
				((OSGiPackageVersion) object).versionAsString);
		} else {
			return false;
		}
	}

	public int hashCode() {
		return versionAsString.hashCode();
	}

	public String toString() {
		return versionAsString;
	}

}
