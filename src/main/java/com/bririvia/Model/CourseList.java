/*
 * Serializable wrapper that holds a list of CourseInfo records.
 */
package com.bririvia.Model;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseList implements Serializable {
    public ArrayList<CourseInfo> courseInfos;
}
