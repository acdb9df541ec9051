/*
 * Empty final class with no fields, methods or constructors declared.
 */
package com.briletec.liveart;

public final class ApplicationEx_ComponentTreeDeps {
}
