/*
 * Declares a public class that has no fields, constructors or methods.
 */
package me.valnezo.mysqlapi;

public class MariaDBAPI {
}
