// Stand-in for com.syrerio.core.component.ComponentVersion, which no registry serves: the base of a component's version data.
package com.syrerio.core.component;

public abstract class ComponentVersion {
    public abstract String getMyVersion();

    public abstract String getMyFullVersion();
}
