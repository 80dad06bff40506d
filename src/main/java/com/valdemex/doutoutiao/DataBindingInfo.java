/*
 * Declares DataBindingInfo, an empty class with no fields or methods.
 */
package com.valdemex.doutoutiao;

public class DataBindingInfo {

}
