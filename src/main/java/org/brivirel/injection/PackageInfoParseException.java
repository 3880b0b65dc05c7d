package org.brivirel.injection;

/**
 * The package info of an app could not be made from its package name and signature.
 */
public class PackageInfoParseException extends Exception {
    public PackageInfoParseException(String message) {
        super(message);
    }
}
