/*
 * Empty package-private class with no fields or methods declared.
 */
package com.bririvia.parents.fragment;

class PlaceholderOne {
}
