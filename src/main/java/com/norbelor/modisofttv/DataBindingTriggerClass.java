/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.norbelor.modisofttv;

public class DataBindingTriggerClass {}
