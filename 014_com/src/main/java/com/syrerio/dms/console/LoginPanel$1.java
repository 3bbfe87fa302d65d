/*
 * Empty package-private class with no fields or methods of its own.
 */
package com.syrerio.dms.console;

class LoginPanel$1 {
}
