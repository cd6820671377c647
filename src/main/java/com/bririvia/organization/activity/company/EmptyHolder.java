/*
 * Package-private class with no members; nothing shown uses it.
 */
package com.bririvia.organization.activity.company;

class EmptyHolder
{
}
