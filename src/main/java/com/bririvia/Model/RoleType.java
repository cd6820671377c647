/*
 * Holds a role string; hasAdminRole is true only when the string equals admin exactly, case
 * included, and null or empty gives false.
 */
package com.bririvia.Model;

import android.text.TextUtils;

import java.io.Serializable;

public class RoleType implements Serializable {
    public String roleType;

    public boolean hasAdminRole() {
        boolean result = false;
        if (!TextUtils.isEmpty(roleType) && roleType.equals("admin")) {
            result = true;
        }
        return result;
    }
}
