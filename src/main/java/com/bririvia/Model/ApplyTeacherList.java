/*
 * Serializable wrapper that holds a list of ApplyTeacher records.
 */
package com.bririvia.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class ApplyTeacherList implements Serializable {
    public ArrayList<ApplyTeacher> applyParentses;
}
