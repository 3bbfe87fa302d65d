/*
 * Declares an empty package-private class with no members.
 */
package com.syrerio.dms.console.panels;

class DeviceSelectionPanel$1
{
}
