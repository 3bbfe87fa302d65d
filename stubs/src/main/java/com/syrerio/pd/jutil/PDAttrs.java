// Stand-in for the access-rule server's Java admin API (com.syrerio.pd.jutil), which no registry serves: extended attributes of an ACL or protected object.
package com.syrerio.pd.jutil;

import java.util.HashMap;

public class PDAttrs extends HashMap {
}
