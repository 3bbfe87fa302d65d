package com.syrerio.dms.common;

/**
 * Base of the database constant interfaces (DBConstants, ServerAPIConstants) and of the query
 * parsers that implement them. It declares no constants of its own: the table field lists are in
 * DBConstants, the table and view names in DMAPIConstants.
 */
public interface BaseDBConstants {
}
