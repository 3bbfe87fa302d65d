// Stand-in for com.ibm.logging.IRecordType, which no registry serves: the record type interface that callers' constant interfaces extend.
package com.ibm.logging;

public interface IRecordType {
}
