/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bririvia.parents.activity;

class EmptyHolder {
}
