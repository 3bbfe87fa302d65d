// Stand-in for the access-rule server's Java admin API (com.syrerio.mts), which no registry serves: extended attributes of a protected object.
package com.syrerio.mts;

import java.util.HashMap;

public class PDAttrs extends HashMap {
}
