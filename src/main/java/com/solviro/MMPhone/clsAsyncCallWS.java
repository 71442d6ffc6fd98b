/*
 * Declares an empty public class with no fields or methods.
 */
package com.solviro.MMPhone;

public class clsAsyncCallWS {
}
