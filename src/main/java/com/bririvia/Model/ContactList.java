/*
 * Serializable wrapper that holds a list of ContactInfo groups.
 */
package com.bririvia.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class ContactList implements Serializable {
    public ArrayList<ContactInfo> contactInfos;
}
