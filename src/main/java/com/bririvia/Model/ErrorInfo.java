/*
 * Serializable error payload with a numeric error code and a message.
 */
package com.bririvia.Model;

import java.io.Serializable;

public class ErrorInfo implements Serializable {
    public int error_code;
    public String message;


}
