/*
 * Result holder with a code and a message; isSuc is true only when code is 0, which is also its
 * default.
 */
package com.bririvia.Model;

import java.io.Serializable;

public class BaseBean implements Serializable{
    public int code = 0;
    public String message;
    
    public boolean isSuc() {
        return code == 0;
    }
}
