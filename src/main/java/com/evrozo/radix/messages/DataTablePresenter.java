/*
 * Declares a package-private class with no fields, methods or behavior.
 */
package com.evrozo.radix.messages;

class DataTablePresenter
{
}
