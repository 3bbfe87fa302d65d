package com.syrerio.dms.console;

import java.util.Vector;

/**
 * This class represents a simple byte buffer with support for "appending". This
 * eliminates the need for byte array copies when bytes are appended to the byte
 * buffer.
 * 
 */
public class ByteBuffer {

	private static final String copyrightLong = "\n\n(C) Copyright Example Corp 2000, 2002\n\n";

	/**
	 * Holds BufferEntry objects in append order; the arrays are kept by reference, so later
	 * changes to a caller's array show up in toByteArray.
	 */
	@SuppressWarnings({ "rawtypes" })
	Vector bufs = new Vector();

	/**
	 * The BufferEntry class.
	 */
	static class BufferEntry {
		public byte[] buf;

		public int index;

		public int length;

		/**
		 * Constructor that takes a buffer, an index and a length.
		 * 
		 * @param myBuf
		 *            the buffer
		 * @param myIndex
		 *            the index of the first byte used
		 * @param myLength
		 *            the number of bytes used
		 */
		public BufferEntry(byte[] myBuf, int myIndex, int myLength) {
			buf = myBuf;
			index = myIndex;
			length = myLength;
		}

		/**
		 * Constructor that takes a buffer.
		 * 
		 * @param myBuf
		 *            the buffer, used in full
		 */
		public BufferEntry(byte[] myBuf) {
			// myBuf.length is read here, so a null array fails with NullPointerException; the
			// other constructors accept null.
			this(myBuf, 0, myBuf.length);
		}

		/**
		 * Constructor that takes a buffer and a length.
		 * 
		 * @param myBuf
		 *            the buffer
		 * @param myLength
		 *            the number of bytes used from the start of the buffer
		 */
		public BufferEntry(byte[] myBuf, int myLength) {
			this(myBuf, 0, myLength);
		}
	}

	/**
	 * Add a buffer of data to this buffer.
	 * 
	 * @param buf
	 *            the buffer to add
	 * @param index
	 *            the beginning index in the buffer
	 * @param length
	 *            the number of bytes to append
	 */
	@SuppressWarnings("unchecked")
	public void add(byte[] buf, int index, int length) {
		// index and length are not checked against the array; bad values surface only as an
		// exception from toByteArray.
		bufs.addElement(new BufferEntry(buf, index, length));
	}

	/**
	 * Add a buffer of data to this buffer.
	 * 
	 * @param buf
	 *            the buffer to add
	 * @param length
	 *            the number of bytes to append
	 */
	@SuppressWarnings("unchecked")
	public void add(byte[] buf, int length) {
		bufs.addElement(new BufferEntry(buf, length));
	}

	/**
	 * Add a buffer of data to this buffer.
	 * 
	 * @param buf
	 *            the buffer to add
	 */
	@SuppressWarnings("unchecked")
	public void add(byte[] buf) {
		bufs.addElement(new BufferEntry(buf));
	}

	/**
	 * Convert this ByteBuffer to a byte array. This method may or may not copy
	 * the bytes in this ByteBuffer.
	 * 
	 * @return the buffer of bytes represented by this buffer
	 */
	public byte[] toByteArray() {
		// With exactly one entry spanning its whole array, that same array is returned without
		// copying, so writes to the result alter the caller's data. A lone null entry returns
		// null.
		if (bufs.size() == 1) {
			// If one element covering its whole array, return it as is
			BufferEntry only = (BufferEntry) bufs.elementAt(0);
			// The null test comes first so only.buf.length is never read on a null array.
			if (only.buf == null
					|| (only.index == 0 && only.length == only.buf.length)) {
				return only.buf;
			}
		}

		// Otherwise, we have to merge.
		int numBytes = 0;
		for (int i = 0; i < bufs.size(); i++) {
			BufferEntry buf = (BufferEntry) bufs.elementAt(i);
			// The total is an int sum; entries adding up past Integer.MAX_VALUE wrap negative and
			// the allocation below throws NegativeArraySizeException. With no entries the result
			// is an empty array.
			numBytes += buf.length;
		}

		byte[] bytes = new byte[numBytes];
		int index = 0;

		for (int i = 0; i < bufs.size(); i++) {
			BufferEntry buf = (BufferEntry) bufs.elementAt(i);
			// Entries are copied back to back: bytes 2 to 4 of one array (index 2, length 3)
			// followed by a whole 4-byte array give 7 bytes, the 3 first. A null array among
			// several entries throws here.
			System.arraycopy(buf.buf, buf.index, bytes, index, buf.length);
			index += buf.length;
		}

		return bytes;
	}

}
