/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.syrerio.dms.console.panels;

class AddSoftwarePanel$1
{
}
