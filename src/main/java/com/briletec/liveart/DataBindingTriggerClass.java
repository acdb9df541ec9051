/*
 * Declares an empty public class with no fields or methods.
 */
package com.briletec.liveart;

public class DataBindingTriggerClass {
}
