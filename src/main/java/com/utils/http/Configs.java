/*
 * ROOT is read once when Configs loads and is not final, so code may reassign it before building
 * requests.
 */
package com.utils.http;

/**
 * Backend settings. ROOT is the base URL that every request path is appended to; it is read from
 * the system property "wtp.backend.root" and defaults to a server on this machine.
 */
public class Configs {
    public static String ROOT = System.getProperty("wtp.backend.root", "http://127.0.0.1:8080");
}
