/*
 * Declares a public class in the database package that has no members.
 */
package com.belneza.database;

public class XUtils_Notification {

}
